/*
 * Shows an endlessly looping horizontal banner of images with one dot per item below it. The
 * adapter reports Int.MAX_VALUE positions and maps each one back with position % size. setData
 * starts the list near the middle, so it can scroll both ways. A Handler-driven runnable advances
 * one page at each interval. Dragging, detaching or hiding the view pauses it, and a scroll
 * ending, attaching or becoming visible resumes it. State 1 means playing and state 2 means
 * paused, and startAutoScroll posts only when the state is not 1, so only one chain runs at a
 * time. The indicator dots follow currentPosition through the updateIndicators extension.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.Glide
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager.widget.ViewPager
import app.framework.common.R.styleable
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import app.model.StoreRecommendBanner
import elritix.io.component.widget.IconTextView
import elritix.io.component.widget.NoConflictRecyclerView

private val AUTO_SCROLL_DELAY_MILLIS = 5000L

open class RecommendBannerView constructor(
        context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    val adapter: BannerAdapter = BannerAdapter()
    private val recyclerView: NoConflictRecyclerView = NoConflictRecyclerView(context)
    internal val indicatorContainer: LinearLayout = LinearLayout(context)

    /**
     * 0 until auto-scroll first starts; startAutoScroll sets 1 and every pause sets 2.
     */
    private var state = 0 // 1: Playing, 2: Paused

    /**
     * Position in the virtual adapter range, not an item index; currentIndex reduces it by the
     * item count.
     */
    private var currentPosition: Int = 0
    private var intervalMillis = AUTO_SCROLL_DELAY_MILLIS

    internal val normalDrawable = GradientDrawable()
    internal val selectedDrawable = GradientDrawable()

    internal var indicatorListener: OnIndicatorPositionChangedListener? = null

    private val handler = Handler()
    /**
     * Posts itself again before doing anything else, so the loop continues even while hidden or
     * with fewer than two items; those cases just skip the scroll.
     */
    private val autoScrollRunnable: Runnable = Runnable {
        handler.postDelayed(autoScrollRunnable, intervalMillis)
        if (isShown) {
            val c = adapter.items.size
            if (c < 2) return@Runnable
            recyclerView.smoothScrollToPosition(++currentPosition)
            updateIndicators(currentPosition)
        }
    }

    init {
        // Default indicator size is 8 dp and the default gap above the indicator row is 16 dp.
        val defIndicatorWidth = DensityUtils.dpToPx(8)
        val defIndicatorMargin = DensityUtils.dpToPx(16)

        // Styled attributes are read by index; 0 and 1 are the indicator colours, 2 the shape
        // flag, 3–6 the sizes, 7 the spacing and 8 the aspect ratio.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.RecommendBannerView)
        val normalIndicatorHeight = typedArray.getDimensionPixelSize(3, defIndicatorWidth)
        val normalIndicatorWidth = typedArray.getDimensionPixelSize(4, defIndicatorWidth)
        val selectedIndicatorHeight = typedArray.getDimensionPixelSize(5, defIndicatorWidth)
        val selectedIndicatorWidth = typedArray.getDimensionPixelSize(6, defIndicatorWidth)
        val indicatorPaddingBottom = typedArray.getDimensionPixelSize(7, defIndicatorMargin)
        val normalIndicatorColor = typedArray.getColor(0, 0x7BFFFFFF)
        // -0x1 is 0xFFFFFFFF, which is opaque white.
        val selectedIndicatorColor = typedArray.getColor(1, -0x1)

        val indicatorAsRect = typedArray.getBoolean(2, false)
        val aspectRatio = typedArray.getFloat(8, 1f)
        typedArray.recycle()

        // Stable ids come from BannerAdapter.getItemId, which hashes the item's image URL.
        adapter.setHasStableIds(true)

        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recyclerView.layoutManager = object : LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false) {
            // With a single item the list cannot be dragged horizontally; together with the
            // auto-scroll check this keeps a lone banner still.
            override fun canScrollHorizontally(): Boolean {
                return adapter.items.size > 1
            }
        }
        // Snaps each fling or drag to exactly one banner page.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        recyclerView.setFocusable(false)
        recyclerView.setFocusableInTouchMode(false)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling settles, the snapped page becomes currentPosition and the dots
                // update. Auto-scroll then restarts if a drag paused it, and does nothing if it is
                // already playing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    this@RecommendBannerView.recyclerView.clearFocus()
                    currentPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    updateIndicators(currentPosition)
                    startAutoScroll(intervalMillis)
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    this@RecommendBannerView.recyclerView.requestFocus();
                    // A user drag pauses auto-scroll by dropping every pending callback on this
                    // handler.
                    if (state == 1) {
                        state = 2
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        })

        indicatorContainer.gravity = Gravity.CENTER
        // indicatorPaddingBottom is applied as the row's top margin, the space between the banner
        // and the dots.
        addView(indicatorContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 80F).apply { topMargin = indicatorPaddingBottom })

        // indicator
        if (indicatorAsRect) {
            // Rect mode draws pills whose corner radius is half the height, for example an 8 px
            // high dot gets 4 px corners.
            normalDrawable.setSize(normalIndicatorWidth, normalIndicatorHeight)
            normalDrawable.setColor(normalIndicatorColor)
            normalDrawable.setCornerRadius((normalIndicatorHeight shr 1).toFloat())

            selectedDrawable.setSize(selectedIndicatorWidth, selectedIndicatorHeight)
            selectedDrawable.setColor(selectedIndicatorColor)
            selectedDrawable.setCornerRadius((selectedIndicatorHeight shr 1).toFloat())
        } else {
            // Circle mode sizes both drawables as squares of normalIndicatorHeight, so the
            // selected size attributes are not used here.
            normalDrawable.setSize(normalIndicatorHeight, normalIndicatorHeight)
            normalDrawable.setColor(normalIndicatorColor)
            normalDrawable.setCornerRadius(normalIndicatorHeight.toFloat())

            selectedDrawable.setSize(normalIndicatorHeight, normalIndicatorHeight)
            selectedDrawable.setColor(selectedIndicatorColor)
            selectedDrawable.setCornerRadius(normalIndicatorHeight.toFloat())
        }
    }

    /**
     * The new interval is stored even when already playing, but then it applies only once the
     * runnable posts itself again.
     */
    fun startAutoScroll(intervalMillis: Long) {
        this.intervalMillis = intervalMillis
        if (state != 1) {
            state = 1
            handler.postDelayed(autoScrollRunnable, intervalMillis)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        var parent = parent
        // Finds the nearest ViewPager ancestor on every event and asks it not to intercept, so
        // swipes inside the banner do not page the outer pager.
        while (parent != null) {
            if (parent is ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true)
                break
            }
            parent = parent.parent
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll(intervalMillis)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (state == 1) {
            state = 2
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        // Measures children again with an exact height equal to this view's measured height, then
        // keeps this view's size.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            startAutoScroll(intervalMillis)
        } else if (state == 1) {
            state = 2
            handler.removeCallbacksAndMessages(null)
        }
    }

    open fun setData(list: List<BannerItem<*>>) {
        if (list.isEmpty()) return
        // Clears any pending tick and, if playing, posts it again so a full interval passes before
        // the first move on the new data.
        handler.removeCallbacksAndMessages(null)
        if (state == 1) handler.postDelayed(autoScrollRunnable, intervalMillis)
        adapter.items.clear()
        val count = list.size
        if (indicatorContainer.childCount > 0) {
            indicatorContainer.removeAllViews()
        }

        // Dots are built only for two or more items; with one item the container stays empty and
        // updateIndicators returns early.
        if (count > 1) {
            val defIndicatorWidth = DensityUtils.dpToPx(8)
            // The view is reset below to a position that shows the first item.
            val currentIndex = 0
            for (i in 0 until count) {
                val imageView = ImageView(context)
                imageView.setImageDrawable(if (i == currentIndex) selectedDrawable else normalDrawable)
                imageView.setPadding(defIndicatorWidth / 3, 0, defIndicatorWidth / 3, 0)
                indicatorContainer.addView(imageView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
        }

        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        // Starts at the largest multiple of the item count not above Int.MAX_VALUE / 2, so the
        // first item shows with room to scroll both ways; with 4 items 1073741823 becomes
        // 1073741820.
        currentPosition = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % list.size // init half
        recyclerView.scrollToPosition(currentPosition) // init center
    }

    open fun setOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener?) {
        indicatorListener = listener
    }

    open fun setOnItemClickListener(listener: OnItemClickListener2?) {
        adapter.itemClickListener = listener
    }

    /**
     * Maps the virtual position back to an item index, for example 1073741821 with 4 items gives
     * 1.
     */
    open val currentIndex: Int get() = currentPosition % adapter.items.size

    class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var itemClickListener: OnItemClickListener2? = null
        var placeholderColor = -1
        var errorColor = -1
        /** Drawable resources for the loading and failed image; 0 keeps the plain colours. */
        var placeholderDrawable = 0
        var fallbackDrawable = 0
        val items: ArrayList<BannerItem<*>> = ArrayList()

        override fun getItemCount(): Int {
            // An effectively endless count; every use of a position reduces it with % items.size.
            return if (items.isEmpty()) 0 else Int.MAX_VALUE
        }

        override fun getItemId(position: Int): Long {
            return items[position % items.size].getImageUrl().hashCode().toLong()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BannerViewHolder
            // The virtual count is 0 when items is empty, so this is reached only in that edge
            // case.
            if (items.isEmpty()) return
            val bannerItem = items[position % items.size]
            // The -1 colour sentinels fall back to a light grey. A non-zero drawable resource set
            // later in the chain replaces the colour placeholder or error image.
            Glide.with(holder.itemView.context)
                    .load(bannerItem.getImageUrl())
                    .placeholder(ColorDrawable(if (placeholderColor != -1) placeholderColor else "#FFEEEEEE".toColorInt()))
                    .error(ColorDrawable(if (errorColor != -1) errorColor else "#FFEEEEEE".toColorInt()))
                    .apply { if (this@BannerAdapter.placeholderDrawable != 0) placeholder(this@BannerAdapter.placeholderDrawable) }
                    .apply { if (this@BannerAdapter.fallbackDrawable != 0) error(this@BannerAdapter.fallbackDrawable) }
                    .into(holder.coverImage)

            holder.nameText.text = bannerItem.getName()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BannerViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_home_recommend_banner, parent, false)
            ).also {
                // One click listener is attached per holder when it is created, so binding does
                // not create listeners.
                it.itemView.setOnClickListener(BannerItemClickListener(this, it))
            }
        }
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout must contain banner_cover and banner_name, or the non-null
         * assertions throw.
         */
        val coverImage: ImageView = itemView.findViewById<ImageView>(R.id.banner_cover)!!
        val nameText: IconTextView = itemView.findViewById<IconTextView>(R.id.banner_name)!!
    }

    interface BannerItem<T> {
        fun getImageUrl(): String

        fun getName(): String

        fun getLink(): StoreRecommendBanner
    }

    fun interface OnIndicatorPositionChangedListener {
        fun onIndicatorPositionChanged(recommendBannerView: RecommendBannerView, indicatorIndex: Int)
    }

    fun interface OnItemClickListener2 {
        fun onItemClick(item: BannerItem<*>, indicatorIndex: Int, realIndex: Int)
    }
}

/**
 * Uses the number of dots rather than items, which is equal whenever any dots exist, and updates
 * the dots and notifies the listener with the reduced index.
 */
fun RecommendBannerView.updateIndicators(newPosition: Int) {
    val count = indicatorContainer.childCount
    if (count == 0) return
    val currentIndex = newPosition % count
    for (i in 0 until count) {
        (indicatorContainer.getChildAt(i) as ImageView).setImageDrawable(if (i == currentIndex) selectedDrawable else normalDrawable)
    }
    indicatorListener?.let { it.onIndicatorPositionChanged(this, currentIndex) }
}
