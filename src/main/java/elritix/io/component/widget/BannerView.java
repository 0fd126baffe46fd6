/*
 * Looping image carousel. A horizontal RecyclerView with page snapping shows one image per page, a
 * row of dots marks the current item, and a mask drawable lies along the bottom. The adapter
 * reports a near-endless count and maps each position to an item by modulo, so swiping and auto
 * scroll never reach an end. A Handler ticks every interval to advance one page, and state records
 * whether that loop runs. Dragging, detaching or hiding pause it, while scroll idle, attaching or
 * becoming visible restart it. setData fills items and dots and jumps to a middle position.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager.widget.ViewPager;

import com.elritix.domain.model.ActOperation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import group.deny.goodbook.common.config.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import elritix.io.component.R;

public class BannerView extends FrameLayout {

    /**
     * Placeholder and error colour used when the adapter's colours are left at -1.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#FFEEEEEE");
    public float ratio = 1.0f;
    public final Runnable autoScrollRunnable = new AutoScrollRunnable();
    public final Handler handler = new Handler();
    public final BannerAdapter adapter;
    public final NoConflictRecyclerView recyclerView;
    /**
     * Auto scroll delay in milliseconds. startAutoScroll overwrites it with each value passed, and
     * the runnable rereads it on every tick.
     */
    public long interval = 5000;
    /**
     * 0 before the first start, 1 while auto scroll is scheduled, 2 after a pause. startAutoScroll
     * posts only when it is not 1, so one chain of ticks runs at a time.
     */
    public int state;
    public OnIndicatorPositionChangedListener indicatorListener;
    public final LinearLayout indicatorLayout;
    public final GradientDrawable defaultIndicator;
    public final GradientDrawable selectedIndicator;
    /**
     * Adapter position of the page shown, set far from zero by setData; modulo the item count it
     * gives the item index.
     */
    public int currentPosition;

    class AutoScrollRunnable implements Runnable {
        @Override
        public void run() {
            // Reposts itself before scrolling, so the chain keeps ticking while hidden or with one
            // item. Only removeCallbacksAndMessages ends it.
            handler.postDelayed(autoScrollRunnable, interval);
            if (isShown()) {
                if (adapter.items.size() >= 2) {
                    // Pre-increment asks for the next adapter position. The scroll listener
                    // rereads the real position once the scroll settles.
                    recyclerView.smoothScrollToPosition(++currentPosition);
                }
            }
        }
    }

    class IndicatorScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);
            // A user drag pauses auto scroll only if it is running, moving state to 2 so the idle
            // branch below can start it again.
            if (i == RecyclerView.SCROLL_STATE_DRAGGING) {
                BannerView.this.recyclerView.requestFocus();
                if (state == 1) {
                    state = 2;
                    handler.removeCallbacksAndMessages(null);
                }
            } else if (i == RecyclerView.SCROLL_STATE_IDLE) {
                BannerView.this.recyclerView.clearFocus();
                // Resynced from the layout, since a swipe can go either way or skip pages.
                currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int childCount = indicatorLayout.getChildCount();
                if (childCount != 0) {
                    // Example: three items at position 1073741825 select dot 1073741825 % 3 = 2. A
                    // single item has no dots, so childCount is 0 and this block is skipped.
                    int selected = currentPosition % childCount;
                    for (int i2 = 0; i2 < childCount; i2++) {
                        ((ImageView) indicatorLayout.getChildAt(i2)).setImageDrawable(i2 == selected ? selectedIndicator : defaultIndicator);
                    }
                    if (indicatorListener != null) {
                        indicatorListener.onIndicatorPositionChanged(selected);
                    }
                }
                // Restarts auto scroll after every settled scroll. If it was never paused, state
                // is still 1 and nothing new is posted.
                startAutoScroll(interval);
            }
        }
    }

    class BannerLayoutManager extends LinearLayoutManager {
        BannerLayoutManager() {
            super(BannerView.this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        }

        @Override
        public boolean canScrollHorizontally() {
            // A single item turns swiping off, although the adapter still reports a huge count.
            return adapter.items.size() > 1;
        }
    }

    /**
     * Serves each page as a full-size, centre-cropped ImageView that Glide loads from the item's
     * URL.
     */
    public final class BannerAdapter extends RecyclerView.Adapter {
        /**
         * -1 means DEFAULT_COLOR is used instead.
         */
        public int placeholderColor = -1;
        public int errorColor = -1;
        public final ArrayList<BannerItem> items = new ArrayList<>();
        public OnItemClickListener itemClickListener;

        // A virtually endless item count lets the banner loop in both directions.
        @Override
        public final int getItemCount() {
            return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Context context = viewGroup.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageViewHolder holder = new ImageViewHolder(imageView);
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            if (!this.items.isEmpty()) {
                // Position modulo item count, e.g. position 7 with 3 items shows item 1.
                BannerItem item = this.items.get(i % this.items.size());
                RequestBuilder<Drawable> request = Glide.with(holder.itemView.getContext()).load(item.getImageUrl());
                // A new ColorDrawable is built on each bind, from the adapter colour or
                // DEFAULT_COLOR.
                request = request.placeholder(new ColorDrawable(this.placeholderColor == -1 ? DEFAULT_COLOR : this.placeholderColor))
                        .error(new ColorDrawable(this.errorColor == -1 ? DEFAULT_COLOR : this.errorColor));
                // Pictures set in imageConfig take the colours' place.
                if (imageConfig.placeholderRes != 0) request = request.placeholder(imageConfig.placeholderRes);
                if (imageConfig.errorRes != 0) request = request.error(imageConfig.errorRes);
                request.into(holder.image);
            }
        }

        @Override
        public final long getItemId(int i) {
            // Stable id from the URL's hash, so every page repeating an item keeps the same id.
            // Items with equal URLs share one id.
            return (long) this.items.get(i % this.items.size()).getImageUrl().hashCode();
        }
    }

    public interface BannerItem<T> {
        ActOperation getActOperation();

        String getImageUrl();
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageViewHolder(ImageView imageView) {
            super(imageView);
            this.image = imageView;
        }
    }

    /** The drawables a page shows while its image loads and when it fails; 0 keeps the plain colour. */
    public static final class ImageConfig {
        public int placeholderRes;
        public int errorRes;
    }

    public final ImageConfig imageConfig = new ImageConfig();

    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }

    public interface OnIndicatorPositionChangedListener {
        void onIndicatorPositionChanged(int position);
    }

    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int defaultSize = DimenUtils.dpToPx(8);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BannerView);
        // When the attributes are absent, indicator size defaults to 8dp and the bottom margin to
        // 16dp; ratio defaults to 1, a square banner.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BannerView_elritix_indicator_size, defaultSize);
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BannerView_elritix_indicator_bottom_margin, DimenUtils.dpToPx(16));
        int color = obtainStyledAttributes.getColor(R.styleable.BannerView_elritix_indicator_color_default, 2080374783);
        int color2 = obtainStyledAttributes.getColor(R.styleable.BannerView_elritix_indicator_color_selected, -1);
        // When true, indicators become 2dp-tall bars as wide as the size instead of size-by-size
        // shapes with corner radius equal to the size.
        boolean newShape = obtainStyledAttributes.getBoolean(R.styleable.BannerView_elritix_indicator_newshap, false);
        this.ratio = obtainStyledAttributes.getFloat(R.styleable.BannerView_elritix_ratio, 1.0f);
        obtainStyledAttributes.recycle();
        this.adapter = new BannerAdapter();
        // Stable ids let the RecyclerView match pages to items through getItemId.
        this.adapter.setHasStableIds(true);
        NoConflictRecyclerView noConflictRecyclerView = new NoConflictRecyclerView(context);
        this.recyclerView = noConflictRecyclerView;
        View view = new View(context);
        view.setBackgroundResource(R.drawable.bg_banner_mask);
        this.indicatorLayout = new LinearLayout(context);
        addView(this.recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        // Mask height scales with screen width, dividing before multiplying. For example, 1080 px
        // wide gives 1080 / 335 = 3, and 3 × 62 = 186 px.
        layoutParams.height = (displayMetrics.widthPixels / 335) * 62;
        layoutParams.gravity = Gravity.BOTTOM;
        // Added after the RecyclerView and before the indicators, so the mask draws over the
        // images and under the dots.
        addView(view, layoutParams);
        getContext();
        noConflictRecyclerView.setLayoutManager(new BannerLayoutManager());
        // Snaps every drag or fling to a whole page.
        new PagerSnapHelper().attachToRecyclerView(noConflictRecyclerView);
        noConflictRecyclerView.setAdapter(this.adapter);
        noConflictRecyclerView.setFocusable(false);
        noConflictRecyclerView.setFocusableInTouchMode(false);
        noConflictRecyclerView.addOnScrollListener(new IndicatorScrollListener());
        this.indicatorLayout.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        this.indicatorLayout.setGravity(Gravity.CENTER);
        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        layoutParams.bottomMargin = dimensionPixelSize2;
        addView(this.indicatorLayout, layoutParams);
        this.defaultIndicator = new GradientDrawable();
        this.selectedIndicator = new GradientDrawable();
        if (newShape) {
            this.defaultIndicator.setSize(dimensionPixelSize, DimenUtils.dpToPx(2));
            this.defaultIndicator.setColor(color);
            float radius = (float) dimensionPixelSize;
            this.defaultIndicator.setCornerRadius(radius);
            this.selectedIndicator.setSize(dimensionPixelSize, DimenUtils.dpToPx(2));
            this.selectedIndicator.setColor(color2);
            this.selectedIndicator.setCornerRadius(radius);
            return;
        }
        this.defaultIndicator.setSize(dimensionPixelSize, dimensionPixelSize);
        this.defaultIndicator.setColor(color);
        float radius = (float) dimensionPixelSize;
        this.defaultIndicator.setCornerRadius(radius);
        this.selectedIndicator.setSize(dimensionPixelSize, dimensionPixelSize);
        this.selectedIndicator.setColor(color2);
        this.selectedIndicator.setCornerRadius(radius);
    }

    /**
     * Updates the interval even while running, and the next tick picks it up. A new post is made
     * only when the loop is not already scheduled.
     */
    public final void startAutoScroll(long j) {
        this.interval = j;
        if (this.state != 1) {
            this.state = 1;
            this.handler.postDelayed(this.autoScrollRunnable, j);
        }
    }

    // Keeps an enclosing ViewPager from taking over the banner's swipes.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Walks up the ancestors on every event and stops at the first ViewPager, which is asked
        // not to intercept the current gesture.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public int getCurrentIndex() {
        // Example: position 1073741824 with 4 items gives item 0.
        return this.currentPosition % this.adapter.items.size();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll(this.interval);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses only a running loop and clears every message on this handler; reattaching calls
        // startAutoScroll again.
        if (this.state == 1) {
            this.state = 2;
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        // Height follows width and ratio, e.g. 1000 px wide with ratio 2.5 gives 400 px. Children
        // are measured exactly at that height, whatever the parent's height spec.
        int height = (int) (((float) measuredWidth) / this.ratio);
        measureChildren(i, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        setMeasuredDimension(measuredWidth, height);
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        // Becoming visible restarts the loop, and any other visibility pauses it as detaching
        // does.
        if (i == View.VISIBLE) {
            startAutoScroll(this.interval);
        } else if (this.state == 1) {
            this.state = 2;
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    public void setData(List<? extends BannerItem> list) {
        // An empty list is ignored, and the old items stay.
        if (!list.isEmpty()) {
            // Scheduled ticks are cleared because the items change. A running auto scroll is
            // scheduled again at once.
            this.handler.removeCallbacksAndMessages(null);
            // Reposting here keeps a running loop alive after the clear, and a paused loop stays
            // paused.
            if (this.state == 1) {
                this.handler.postDelayed(this.autoScrollRunnable, this.interval);
            }
            this.adapter.items.clear();
            int size = list.size();
            ViewGroup viewGroup = this.indicatorLayout;
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            // A single item gets no dots, which also makes the scroll listener skip dot updates.
            if (size > 1) {
                int spacing = DimenUtils.dpToPx(8);
                viewGroup.removeAllViews();
                // The view is reset below to a position that shows the first item.
                int i = 0;
                for (int i2 = 0; i2 < size; i2++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageDrawable(i2 == i ? this.selectedIndicator : this.defaultIndicator);
                    // A third of 8dp, in whole pixels, pads each side of every dot.
                    int i3 = spacing / 3;
                    imageView.setPadding(i3, 0, i3, 0);
                    viewGroup.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            this.adapter.items.addAll(list);
            this.adapter.notifyDataSetChanged();
            // Start near the middle of the virtual range, aligned to the first item.
            this.currentPosition = 1073741823 - (1073741823 % list.size());
            // Jumps without animation; the dots were already built with the first one selected.
            this.recyclerView.scrollToPosition(this.currentPosition);
        }
    }

    public void setOnIndicatorPositionChangedListener(OnIndicatorPositionChangedListener onIndicatorPositionChangedListener) {
        this.indicatorListener = onIndicatorPositionChangedListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.adapter.itemClickListener = onItemClickListener;
    }
}
