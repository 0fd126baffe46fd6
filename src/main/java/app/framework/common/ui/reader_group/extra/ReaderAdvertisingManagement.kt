/*
 * Builds the reader's non-text pages (error, book home page, loading, login, chapter payment and
 * bulk unlock) inside an ExtraView supplied by the reader. Each show function inflates its own
 * layout without attaching it, fills it from an untyped payload, then adds the root to the
 * ExtraView. It registers hooks on the ExtraView: a recycle hook that removes the root, a redraw
 * hook that reapplies the reading theme from TextLayout.optionConfig, and on some pages a refresh
 * hook that updates data in place. The theme helpers, price spans and count formatting are shared
 * by those pages. Mutable per-page selection state lives in AtomicReference holders shared between
 * listeners and hooks.
 */
package app.framework.common.ui.reader_group.extra

import group.deny.reader.config.isDarkTheme

import com.bumptech.glide.Glide
import errors.StatusCodeConverter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager

import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.BoundClickListener
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.dialog.SwitchClickListener
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.framework.common.ui.reader_group.unlock.ReaderUnlockBulkAdapter
import app.framework.common.ui.reader_group.price
import app.framework.common.ui.reader_group.originalPrice
import app.framework.common.ui.reader_group.type
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout

import app.ui.binding.BookDetailBinding3
import app.ui.binding.ErrorStateBinding
import app.ui.binding.LoginBinding2
import app.ui.binding.PaymentBalanceHeaderBinding
import app.ui.binding.PaymentBinding
import app.ui.binding.RootOnlyBinding
import app.ui.binding.UnlockPageBinding

import app.reader.chapter.ReaderChapterInfo
import app.reader.chapter.PaymentState
import app.reader.chapter.ReaderBalance

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cozyread.app.R
import com.welvano.app.extra.ExtraView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import resource.ResourceStatus as ComponentState

import group.deny.goodbook.common.config.DimenUtils
import group.deny.reader.config.OptionConfig

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import app.model.Book
import app.model.ChapterDownloadItem
import app.model.PaymentChannel

import reader.text.TextLayout

import transformation.MaskTransformation

import group.deny.goodbook.common.config.DimenUtils as DensityUtils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicReference

/**
 * Singleton that is also a CoroutineScope, so its state and scope live for the whole process
 * rather than for any one page.
 */
object ReaderAdvertisingManagement : CoroutineScope {

    /**
     * Main-dispatcher scope backing coroutineContext below, so anything launched from this object
     * runs on the UI thread.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Maps an age rating to a badge drawable, picking the night variant when isDark is true. Only
     * "10+", "13+" and "17+" are matched exactly; any other string, including an unknown rating,
     * falls through to the eighteen-plus icon. Callers check for an empty rating before calling.
     */
    fun getAgeWarningIcon(ageClass: String, isDark: Boolean): Int {
        return when (ageClass) {
            "10+" -> if (isDark) R.drawable.ic_book_detail_age_warning_ten_plus_night
            else R.drawable.ic_book_detail_age_warning_ten_plus_reader

            "13+" -> if (isDark) R.drawable.ic_book_detail_age_warning_thirteen_plus_nigth
            else R.drawable.ic_book_detail_age_warning_thirteen_plus_reader

            "17+" -> if (isDark) R.drawable.ic_book_detail_age_warning_seventeen_plus_night
            else R.drawable.ic_book_detail_age_warning_seventeen_plus_reader

            else -> if (isDark) R.drawable.ic_book_detail_age_warning_eighteen_plus_nigth
            else R.drawable.ic_book_detail_age_warning_eighteen_plus_reader
        }
    }

    /**
     * Shows the retry page. The retry listener is built from both the callback and the payload, so
     * the payload given here travels with the click.
     */
    fun showReaderErrorView(context: Context, payload: Any?, extraView: ExtraView, blkErrorBtnClick: (Any?) -> Unit) {
        val readerErrorLayoutBinding = ErrorStateBinding.bind(
            LayoutInflater.from(
                context
            ).inflate(R.layout.reader_error_layout, extraView, false)
        )
        // The layout was inflated with attachToRoot false, so it is added to extraView by hand on
        // the next lines, and removed by hand on recycle.
        val click = ErrorRetryClickListener(blkErrorBtnClick, payload)

        readerErrorLayoutBinding.errorBtn.setOnClickListener(click)
        extraView.addView(readerErrorLayoutBinding.root)

        // The recycle hook undoes the addView above, so a reused ExtraView does not stack old
        // pages.
        extraView.setOnRecycle {
            extraView.removeView(readerErrorLayoutBinding.root)
        }
        extraView.setOnReDraw(ReaderAdvertisingManagementReaderErrorViewClosure3)
    }


    /**
     * Builds the book home page. The payload is expected to be a Pair of Book and review count. A
     * Pair of other types returns before anything is added. A payload that is not a Pair still
     * adds the unfilled layout and its hooks, and mBook stays null.
     */
    fun showHomePageView(
        context: Context,
        payload: Any?,
        extraView: ExtraView,
        textLayout: TextLayout,
        blkOnTagClick: (String, String) -> Unit,
        blkAuthorClick: () -> Unit,
        blkReadReportClick: () -> Unit,
        blkViewAllClick: (String) -> Unit
    ) {

        val bookInfoItemHeaderViewBinding = BookDetailBinding3.bind(
            LayoutInflater.from(
                context
            ).inflate(R.layout.reader_home_page_layout, extraView, false)
        )

        // Kept outside the Pair branch so the redraw hook can rebuild tags and the age badge from
        // the same book. It stays null when no Book arrived.
        var mBook: Book? = null

        if (payload is Pair<*, *>) {
            val first = payload.first
            val second = payload.second
            // second is the review count, shown through formatCount, for example 1234 becomes
            // "1.2K reviews" depending on the string resource.
            if (first is Book && second is Int) {
                mBook = first
                // The background image loads the cover through MaskTransformation. On failure it
                // falls back to a second request that decodes the bundled default cover and
                // applies the same transformation, so the background is masked on both paths.
                val maskImageView = bookInfoItemHeaderViewBinding.mask
                // 1. 异步加载底层模糊背景（模糊图）
                Glide.with(maskImageView)
                    .asBitmap()
                    .load(first.cover?.url ?: "")
                    .error(
                        Glide.with(maskImageView)
                            .load(
                                BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.reader_default_cover
                                )
                            )
                            .transform(
                                MaskTransformation(
                                    context.applicationContext
                                )
                            )
                    )
                    .placeholder(R.drawable.place_holder_cover)
                    .transform(
                        MaskTransformation(
                            context.applicationContext
                        )
                    )
                    .listener(object : RequestListener<Bitmap> {
                        // Each listener refreshes blurMask once the underlying image changes.
                        // Returning false lets Glide still deliver the resource or error drawable
                        // to the target as usual.
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            val blurMask = bookInfoItemHeaderViewBinding.blurMask
                            blurMask.refresh()
                            return false
                        }


                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            val blurMask = bookInfoItemHeaderViewBinding.blurMask
                            blurMask.refresh()
                            return false
                        }
                    }).into(maskImageView)

                // The sharp cover uses the same URL without the mask transform. Its listeners also
                // refresh blurMask, because the blur is taken from views that may have changed.
                val bookCoverImageView = bookInfoItemHeaderViewBinding.bookCover

                Glide.with(bookCoverImageView).asBitmap().load(first.cover?.url ?: "").error(
                    R.drawable.reader_default_cover
                ).placeholder(
                    R.drawable.place_holder_cover
                ).listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val blurMask = bookInfoItemHeaderViewBinding.blurMask
                        blurMask.refresh()
                        return false
                    }


                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        val blurMask = bookInfoItemHeaderViewBinding.blurMask
                        blurMask.refresh()
                        return false
                    }
                }).into(bookCoverImageView)

                val bookTitleTextView = bookInfoItemHeaderViewBinding.bookTitle

                bookTitleTextView.text = first.bookName
                val authorName = first.authorName
                val userId = first.userId
                val authorTextView = bookInfoItemHeaderViewBinding.authorText
                // A positive userId marks the author as linkable: a ">" is appended and the
                // underline flag is OR-ed in, keeping the view's other paint flags. For userId 0
                // the plain name is shown.
                if (userId > 0) {
                    authorTextView.text = "$authorName" + ">"
                    authorTextView.paintFlags =
                        authorTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } else {
                    authorTextView.text = "$authorName"
                }
                // A blank author name hides the row entirely, whatever userId is.
                authorTextView.visibility = if (authorName.isNotBlank()) View.VISIBLE else View.GONE

                val textScore = first.score
                val scoreTextView = bookInfoItemHeaderViewBinding.scoreText

                // Scores above zero are shown with one decimal, for example 4.25 becomes "4.2" or
                // "4.3" by the default rounding of String.format. Zero or negative scores show the
                // no-score string.
                val scoreText = if (textScore > 0) {
                    context.getString(
                        R.string.reader_page_home_score, "%.1f".format(textScore)
                    )
                } else {
                    context.getString(R.string.reader_page_home_no_score)
                }

                scoreTextView.text = scoreText

                val totalPV = first.totalPv

                // totalPv is a string, so only the exact text "0" selects the no-reads wording.
                // Any other text, empty included, is inserted as is.
                val totalPVText =
                    if (totalPV != "0") context.getString(R.string.reader_page_home_read, totalPV)
                    else context.getString(R.string.reader_page_home_no_read)

                val readNumTextView = bookInfoItemHeaderViewBinding.readNumText
                readNumTextView.text = totalPVText

                val serialStatus = first.status

                // Status 2 selects the finished label; every other status shows the publishing
                // label.
                val serialStatusText =
                    if (serialStatus == 2) context.getString(R.string.book_finished_briefness) else context.getString(
                        R.string.book_publishing_briefness
                    )

                val comments = bookInfoItemHeaderViewBinding.reviewsText
                val serialStatusTextView = bookInfoItemHeaderViewBinding.serialStatus

                serialStatusTextView.text = serialStatusText

                val feedBackText =
                    context.getString(R.string.reader_page_home_reviews, formatCount(second))

                // Read once here for the initial colors. The redraw hook reads the theme again, so
                // later theme switches are picked up there.
                val isDarkTheme = textLayout.optionConfig.isDarkTheme()

                val maskView3 = bookInfoItemHeaderViewBinding.mask3
                val mBottomTips = bookInfoItemHeaderViewBinding.bottomTips

                comments.text = feedBackText
                comments.paintFlags = comments.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                val blurMask = bookInfoItemHeaderViewBinding.blurMask
                val descViewAll = bookInfoItemHeaderViewBinding.descViewAll
                val descTextView = bookInfoItemHeaderViewBinding.descText

                // Colors are ARGB hex, with the first two digits as alpha. The same palette is
                // repeated in the redraw hook below, so a change to one branch must be mirrored
                // there.
                if (isDarkTheme) {
                    serialStatusTextView.setTextColor("#4DFFFFFF".toColorInt())
                    blurMask.setOverlayColor("#8C000000".toColorInt())
                    authorTextView.setTextColor("#4DFFFFFF".toColorInt())
                    bookTitleTextView.setTextColor("#80FFFFFF".toColorInt())
                    scoreTextView.setTextColor("#80FFFFFF".toColorInt())
                    readNumTextView.setTextColor("#80FFFFFF".toColorInt())
                    comments.setTextColor("#4DFFFFFF".toColorInt())
                    descTextView.setTextColor("#66FFFFFF".toColorInt())
                    descViewAll.setTextColor("#664567FF".toColorInt())
                    mBottomTips.setTextColor("#33FFFFFF".toColorInt())

                    maskView3.visibility = View.VISIBLE
                } else {
                    serialStatusTextView.setTextColor("#80000000".toColorInt())
                    blurMask.setOverlayColor("#bbFFFFFF".toColorInt())
                    authorTextView.setTextColor("#80000000".toColorInt())
                    bookTitleTextView.setTextColor("#FF1B1B1B".toColorInt())
                    scoreTextView.setTextColor("#FF1B1B1B".toColorInt())
                    readNumTextView.setTextColor("#FF1B1B1B".toColorInt())
                    comments.setTextColor("#80000000".toColorInt())
                    descTextView.setTextColor("#CC000000".toColorInt())
                    descViewAll.setTextColor("#FF4567FF".toColorInt())
                    mBottomTips.setTextColor("#66000000".toColorInt())

                    maskView3.visibility = View.GONE
                }

                val tags = first.tags

                // Tags come from a single comma-separated string. Blank segments from ",," or
                // trailing commas are skipped in the loop.
                if (tags.isNotEmpty()) {
                    // 尝试按逗号或分号分割
                    val splitByComma = tags.split(",")

                    val splitByChineseComma = if (splitByComma.isEmpty()) {
                        tags.split(";")
                    } else {
                        splitByComma
                    }

                    val tagsLayout = bookInfoItemHeaderViewBinding.readerBookFlow

                    // Cleared before adding, so running this again does not duplicate chips.
                    tagsLayout.removeAllViews()

                    // The first build adds every non-blank tag. The redraw rebuild below caps the
                    // count through childCount.
                    splitByChineseComma.forEach { s ->
                        if (s.isNotBlank()) {

                            val tagView = LayoutInflater.from(context)
                                .inflate(R.layout.reader_item_book_tab, tagsLayout, false) as TextView

                            tagView.text = s

                            tagView.setBackgroundResource(
                                if (textLayout.optionConfig.isDarkTheme()) {
                                    R.drawable.bg_btn_solid_1affffff_14
                                } else {
                                    R.drawable.bg_btn_solid_14000000_14
                                }
                            )

                            tagView.setTextColor(
                                if (textLayout.optionConfig.isDarkTheme()) {
                                    "#4DFFFFFF".toColorInt()
                                } else {
                                    "#A3000000".toColorInt()
                                }
                            )

                            // The initial chips use ItemClickListener, built from the tag text and
                            // the whole Book. The chips rebuilt on redraw call blkOnTagClick
                            // directly with the section id.
                            tagView.setOnClickListener(ItemClickListener(blkOnTagClick, s, first))
                            tagsLayout.addView(tagView)
                        }
                    }
                    tagsLayout.visibility = View.VISIBLE
                } else {
                    bookInfoItemHeaderViewBinding.readerBookFlow.visibility = View.GONE
                }

                // An empty intro is replaced by the no-intro string, so the description view is
                // never blank.
                val descriptionText = first.intro.ifEmpty { context.getString(R.string.detail_no_intro) }

                descTextView.text = descriptionText

                descriptionText.let { description ->

                    val screenWidth = context.resources.displayMetrics.widthPixels
                    val screenHeight = context.resources.displayMetrics.heightPixels

                    // Narrower screens get more description lines. For example 1080x2400 gives
                    // 0.45, so 5 lines. 1080x1920 gives 0.5625, which is above 0.56, so 3 lines.
                    val aspectRatio = screenWidth.toFloat() / screenHeight.toFloat()

                    val nMaxLines = if (aspectRatio > 0.56) 3 else 5

                    // lineCount is only valid after layout, so the check waits for the first
                    // pre-draw pass.
                    descTextView.doOnPreDraw {
                        val lineCount = descTextView.lineCount
                        descViewAll.visibility =
                            if (lineCount > nMaxLines) View.VISIBLE else View.GONE
                        // "View all" depends on nMaxLines, but maxLines is only clamped when the
                        // text runs past five lines. Below that the full text stays visible.
                        if (lineCount <= 5) return@doOnPreDraw
                        descTextView.maxLines = nMaxLines
                    }
                }

                val ageClazz = first.ageClass

                val ageClassIconView = bookInfoItemHeaderViewBinding.ageClassIcon

                // An empty rating hides the badge. Any non-empty rating shows a badge, using the
                // fallback icon for unknown values.
                if (ageClazz.isNotEmpty()) {
                    ageClassIconView.visibility = View.VISIBLE
                    ageClassIconView.setImageResource(
                        getAgeWarningIcon(ageClazz, textLayout.optionConfig.isDarkTheme())
                    )
                } else {
                    ageClassIconView.visibility = View.GONE
                }

                // The numeric arguments are passed through to the listener classes unchanged.
                authorTextView.setOnClickListener(AuthorCheckInClickListener(0, first, blkAuthorClick))
                comments.setOnClickListener(CommentDialogClickListener(blkReadReportClick, 19))
                descViewAll.setOnClickListener(ViewAllClickListener(0, blkViewAllClick, first))
            } else {
                return
            }
        }

        // Reached for valid Pairs and for non-Pair payloads alike, as described above.
        extraView.addView(bookInfoItemHeaderViewBinding.rootLayout)

        extraView.setOnRecycle {
            extraView.removeView(bookInfoItemHeaderViewBinding.rootLayout)
        }
        // Runs on theme change. It reapplies the same palette as the initial build, then rebuilds
        // tags and the age badge from mBook, because their drawables and colors also depend on the
        // theme.
        extraView.setOnReDraw {
            if (textLayout.optionConfig.isDarkTheme()) {

                bookInfoItemHeaderViewBinding.serialStatus.setTextColor("#4DFFFFFF".toColorInt())
                bookInfoItemHeaderViewBinding.blurMask.setOverlayColor("#8C000000".toColorInt())
                bookInfoItemHeaderViewBinding.authorText.setTextColor("#4DFFFFFF".toColorInt())
                bookInfoItemHeaderViewBinding.bookTitle.setTextColor("#80FFFFFF".toColorInt())
                bookInfoItemHeaderViewBinding.scoreText.setTextColor("#80FFFFFF".toColorInt())
                bookInfoItemHeaderViewBinding.readNumText.setTextColor("#80FFFFFF".toColorInt())
                bookInfoItemHeaderViewBinding.reviewsText.setTextColor("#4DFFFFFF".toColorInt())
                bookInfoItemHeaderViewBinding.descText.setTextColor("#66FFFFFF".toColorInt())
                bookInfoItemHeaderViewBinding.descViewAll.setTextColor("#664567FF".toColorInt())
                bookInfoItemHeaderViewBinding.bottomTips.setTextColor("#33FFFFFF".toColorInt())

                bookInfoItemHeaderViewBinding.mask3.visibility = View.VISIBLE
            } else {
                bookInfoItemHeaderViewBinding.serialStatus.setTextColor("#80000000".toColorInt())
                bookInfoItemHeaderViewBinding.blurMask.setOverlayColor("#bbFFFFFF".toColorInt())
                bookInfoItemHeaderViewBinding.authorText.setTextColor("#80000000".toColorInt())
                bookInfoItemHeaderViewBinding.bookTitle.setTextColor("#FF1B1B1B".toColorInt())
                bookInfoItemHeaderViewBinding.scoreText.setTextColor("#FF1B1B1B".toColorInt())
                bookInfoItemHeaderViewBinding.readNumText.setTextColor("#FF1B1B1B".toColorInt())
                bookInfoItemHeaderViewBinding.reviewsText.setTextColor("#80000000".toColorInt())
                bookInfoItemHeaderViewBinding.descText.setTextColor("#CC000000".toColorInt())
                bookInfoItemHeaderViewBinding.descViewAll.setTextColor("#FF4567FF".toColorInt())
                bookInfoItemHeaderViewBinding.bottomTips.setTextColor("#66000000".toColorInt())

                bookInfoItemHeaderViewBinding.mask3.visibility = View.GONE
            }

            // Skipped when no Book was bound, so a page built from a non-Pair payload only has its
            // colors reapplied.
            mBook?.let { book ->
                val tags = book.tags

                if (tags.isNotEmpty()) {
                    // 尝试按逗号或分号分割
                    val splitByComma = tags.split(",")

                    val splitByChineseComma = if (splitByComma.isEmpty()) {
                        tags.split(";")
                    } else {
                        splitByComma
                    }

                    val mFlexLayout = bookInfoItemHeaderViewBinding.readerBookFlow

                    mFlexLayout.removeAllViews()

                    // childCount <= 4 lets a fifth chip in, then blocks the rest, so at most five
                    // tags survive a redraw. For example eight tags shrink to the first five.
                    splitByChineseComma.forEach { s ->
                        if (s.isNotBlank() && mFlexLayout.childCount <= 4) {

                            val tagView = LayoutInflater.from(context).inflate(
                                R.layout.reader_item_book_tab, mFlexLayout, false
                            ) as TextView

                            tagView.text = s

                            tagView.setBackgroundResource(
                                if (textLayout.optionConfig.isDarkTheme()) {
                                    R.drawable.bg_btn_solid_1affffff_14
                                } else {
                                    R.drawable.bg_btn_solid_14000000_14
                                }
                            )

                            tagView.setTextColor(
                                if (textLayout.optionConfig.isDarkTheme()) {
                                    "#4DFFFFFF".toColorInt()
                                } else {
                                    "#A3000000".toColorInt()
                                }
                            )

                            // The click is reported to SensorsDataAutoTrackHelper by hand, after
                            // the callback runs.
                            tagView.setOnClickListener {
                                blkOnTagClick.invoke(s, book.sectionId.toString())

                                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            }

                            mFlexLayout.addView(tagView)
                        }
                    }
                    mFlexLayout.visibility = View.VISIBLE
                } else {
                    bookInfoItemHeaderViewBinding.readerBookFlow.visibility = View.GONE
                }

                // Same rule as the first build: an empty rating hides the badge, otherwise the
                // icon matches the current theme.
                val ageClass = book.ageClass

                if (ageClass.isNotEmpty()) {
                    bookInfoItemHeaderViewBinding.ageClassIcon.visibility = View.VISIBLE

                    val isDark = textLayout.optionConfig.isDarkTheme()

                    val ageWarningIcon = getAgeWarningIcon(ageClass, isDark)

                    bookInfoItemHeaderViewBinding.ageClassIcon.setImageResource(ageWarningIcon)
                } else {
                    bookInfoItemHeaderViewBinding.ageClassIcon.visibility = View.GONE
                }
            }
        }
        // Refresh only touches the review count. It expects the same Pair shape and ignores data
        // whose second value is not an Int, leaving the old text.
        extraView.setRefreshExtraData { data ->

            if (data is Pair<*, *>) {
                val second = data.second

                if (second is Int) {
                    val feedBackText =
                        context.getString(R.string.reader_page_home_reviews, formatCount(second))

                    bookInfoItemHeaderViewBinding.reviewsText.text = feedBackText
                }
            }
        }
    }


    /**
     * Loading placeholder with no data. Its redraw hook is a shared closure object.
     */
    fun showLoadingView(
        context: Context,
        extraView: ExtraView
    ) {

        val readerLoadingLayoutBinding = RootOnlyBinding.bind(
            LayoutInflater.from(
                context
            ).inflate(R.layout.reader_loading_page_layout, extraView, false)
        )

        extraView.addView(readerLoadingLayoutBinding.root)

        extraView.setOnRecycle {
            extraView.removeView(readerLoadingLayoutBinding.root)
        }
        extraView.setOnReDraw(ReaderAdvertisingManagementReaderLoadingViewClosure2)
    }

    /**
     * Login prompt page. The login and the second button each forward to a caller callback through
     * listener classes given fixed numeric arguments.
     */
    fun showLoginView(
        context: Context, extraView: ExtraView, blkLoginSwitch: () -> Unit, blkActivityCenter: () -> Unit, textLayout: TextLayout
    ) {

        val readerLoginLayoutBinding = LoginBinding2.bind(
            LayoutInflater.from(
                context
            ).inflate(R.layout.reader_login_layout, extraView, false)
        )

        readerLoginLayoutBinding.loginBtn.setOnClickListener(SwitchClickListener(blkLoginSwitch, 17))
        readerLoginLayoutBinding.loginFacebookBtn.setOnClickListener(
            ActivityCenterClickListener(
                blkActivityCenter, 21
            )
        )
        // Assigning paintFlags replaces every flag, including anti-aliasing, so the next line
        // turns anti-aliasing back on.
        readerLoginLayoutBinding.loginBtn.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        readerLoginLayoutBinding.loginBtn.paint.isAntiAlias = true

        // The theme is applied once here and again from the redraw hook, so the login page follows
        // day and night switches.
        applyLoginTheme(readerLoginLayoutBinding, textLayout.optionConfig, context)

        extraView.addView(readerLoginLayoutBinding.root)

        extraView.setOnRecycle {
            extraView.removeView(readerLoginLayoutBinding.root)
        }
        extraView.setOnReDraw {
            applyLoginTheme(readerLoginLayoutBinding, textLayout.optionConfig, context)
        }
    }

    /**
     * Chapter purchase page. With a PaymentState payload it fills balances and price, picks a
     * default channel, and wires the product list and purchase button to a
     * ReaderPaymentDialogController. With any other payload only the themed shell, state helper
     * and hooks are set up.
     */
    fun showPaymentView(
        context: Context,
        payload: Any?,
        extraView: ExtraView,
        blkPayOrReadAsyncClick: (Int, Any, Boolean, Boolean, PaymentChannel?, String?) -> Unit,
        blkErrorBtnClick: () -> Unit,
        blkBannerVisibilityCallback: (String, String, String, Boolean, String, String) -> Unit,
        blkProductPurchased: () -> Unit,
        blkBannerSubsBtn: () -> Unit,
        textLayout: TextLayout
    ) {

        val readerPaymentLayoutBinding = PaymentBinding.bind(
            LayoutInflater.from(
                context
            ).inflate(R.layout.reader_payment_layout, extraView, false)
        )

        // The state helper starts in error-with-retry mode. applyPaymentState later switches it to
        // loading, content, empty or error according to the payload's state.
        val defaultStateHelper = DefaultStateHelper(readerPaymentLayoutBinding.productPageState)

        val emptyDataHint = context.getString(R.string.there_is_nothing)
        defaultStateHelper.setEmptyContent(R.drawable.img_list_empty_state, emptyDataHint)

        val errorMessage = context.getString(R.string.something_went_wrong)
        defaultStateHelper.showErrorWithRetry(
            errorMessage,
            BoundClickListener(2, readerPaymentLayoutBinding, blkErrorBtnClick)
        )

        // Looks up the lifecycle owner through the view tree. When none is found, the helper is
        // simply not tied to any lifecycle.
        val lifecycleOwner = extraView.findViewTreeLifecycleOwner()

        lifecycleOwner?.let {
            defaultStateHelper.observeLifecycle(it)
        }


        // Listens for layout changes of the product list so the bottom fade mark can follow the
        // list's size.
        val bottomMarkListener = PaymentBottomMarkListener(readerPaymentLayoutBinding)

        val mBookProductRv = readerPaymentLayoutBinding.productList

        mBookProductRv.addOnLayoutChangeListener(bottomMarkListener)

        applyPaymentTheme(context, textLayout, readerPaymentLayoutBinding)

        val purchaseController = ReaderPaymentDialogController(textLayout)

        // These holders are shared between the purchase click listener, the epoxy item listener
        // and the refresh closure. A product or channel chosen in one is read by the others when
        // the purchase fires.
        val currentSelectedProduct = AtomicReference<PaymentProduct?>()

        val thirdChannel = AtomicReference<PaymentChannel?>()

        // The platform id and channel id start as empty strings rather than null, until a channel
        // is known.
        val thirdPlatformId = AtomicReference<String?>()
        thirdPlatformId.set("")

        val currentChannelId = AtomicReference<String?>()

        currentChannelId.set("")

        val paymentAutoUnlock = readerPaymentLayoutBinding.paymentAutoUnlock

        if (payload != null && payload is PaymentState) {
            // The first channel in the list is the default until the user picks another. An empty
            // list leaves the channel null and the platform id "".
            if (payload.channels.isNotEmpty()) {
                thirdChannel.set(payload.channels[0])
                thirdPlatformId.set(payload.channels[0].platformId)
            }

            applyPaymentState(payload, defaultStateHelper, context)

            val readerBalance = payload.balance

            if (readerBalance != null) {
                // Prices are compared as strings. For example real 30 and original 50 show the
                // struck-through original, while equal values show only one price.
                val realPrice = readerBalance.realPrice.toString()

                val origin = readerBalance.originalPrice.toString()

                val isShowPrice = realPrice != origin
                val privilegeDesc =
                    context.getString(R.string.subscribe_chapter_price_origin, origin)
                // Type 4 switches the wording to the whole-book price and hides the auto-unlock
                // toggle below.
                val nextStr = if (readerBalance.type == 4) {
                    context.getString(
                        R.string.subscribe_chapter_price_all
                    )
                } else {
                    context.getString(R.string.subscribe_chapter_price_this)
                }

                val mChapterPrice = readerPaymentLayoutBinding.paymentBalanceHeaderView


                setPriceText(nextStr, realPrice, context, isShowPrice, privilegeDesc, mChapterPrice)

                val coinValue = readerBalance.coin.toString()

                mChapterPrice.coinValue.text = coinValue

                val voucherValue = readerBalance.premium.toString()

                mChapterPrice.voucherValue.text = voucherValue

                val gemsValue = readerBalance.dedicatedPremium.toString()

                mChapterPrice.gemsValue.text = gemsValue

                paymentAutoUnlock.visibility =
                    if (readerBalance.type != 4) View.VISIBLE else View.GONE
            }


            // Reads currentSelectedProduct and the channel holders when tapped, so it always sees
            // the latest selection, not the state at binding time.
            readerPaymentLayoutBinding.startPurchase.setOnClickListener(
                PaymentClickListener(
                    currentSelectedProduct,
                    blkPayOrReadAsyncClick,
                    readerPaymentLayoutBinding,
                    payload,
                    thirdChannel,
                    thirdPlatformId
                )
            )

            // Callbacks are attached before setReaderPaymentData feeds the controller its data.
            purchaseController.updatePayProduct = ReaderAdvertisingManagementReaderPaymentViewClosure5x1(
                currentSelectedProduct, readerPaymentLayoutBinding, context
            )
            purchaseController.bannerVisibleChangeListener = ReaderAdvertisingManagementReaderPaymentViewClosure5x2(
                blkBannerVisibilityCallback
            )
            purchaseController.setOnEpoxyItemClickedListener(PaymentEpoxyClickListener(
                purchaseController,
                blkBannerSubsBtn,
                context,
                blkProductPurchased,
                blkPayOrReadAsyncClick,
                readerPaymentLayoutBinding,
                payload,
                thirdChannel,
                thirdPlatformId
            ))
            // The channel id is stored in the shared holder and also sent to the controller, so
            // the refresh closure can compare against it later.
            purchaseController.setReaderPaymentData(payload)

            val channelId = payload.channelId
            currentChannelId.set(channelId)

            purchaseController.updateCurrentChannel(channelId)

            // 3. 绑定适配器
            mBookProductRv.setAdapter(purchaseController.adapter)
            // 4. 关闭默认动画
            mBookProductRv.setItemAnimator(null)

            // The binding is freshly inflated on each call, so this decoration is added once per
            // page.
            mBookProductRv.addItemDecoration(PaymentItemDecoration())
        }

        // Set after applyPaymentTheme, so this fixed grey replaces the theme text color on the
        // first display.
        paymentAutoUnlock.setTextColor(
            "${if (textLayout.optionConfig.isDarkTheme()) "#666666" else "#333333"}".toColorInt()
        )

        extraView.addView(readerPaymentLayoutBinding.root)

        // The recycle closure also receives the state helper, along with the view and binding.
        extraView.setOnRecycle(
            ReaderAdvertisingManagementReaderPaymentViewClosure6(
                extraView, readerPaymentLayoutBinding, defaultStateHelper
            )
        )

        extraView.setOnReDraw(
            ReaderAdvertisingManagementReaderPaymentViewClosure7(
                context,
                textLayout,
                readerPaymentLayoutBinding,
                purchaseController
            )
        )
        // The refresh closure gets the same holders and the original payload, so any channel it
        // stores is what later purchase clicks read.
        extraView.setRefreshExtraData(
            ReaderAdvertisingManagementReaderPaymentViewClosure8(
                defaultStateHelper,
                context,
                purchaseController,
                currentChannelId,
                thirdChannel,
                thirdPlatformId,
                payload
            )
        )
    }

    /**
     * Bulk unlock page. A ReaderChapterInfo with a balance and a non-empty download list fills a
     * three-column chapter grid and a price header. Any other payload leaves only the themed
     * layout.
     */
    fun showUnlockView(
        context: Context,
        payload: Any?,
        extraView: ExtraView,
        textLayout: TextLayout,
        blkItemClick: (Int, Boolean, Boolean, Int) -> Unit
    ) {

        val readerUnlockPageLayoutBinding = UnlockPageBinding.bind(
            LayoutInflater.from(
                context
            ).inflate(R.layout.reader_unlock_layout, extraView, false)
        )

        // Added before theming and data binding. The recycle hook below removes it again.
        extraView.addView(readerUnlockPageLayoutBinding.root)

        applyUnlockTheme(context, textLayout, readerUnlockPageLayoutBinding)

        // Created outside the payload branch so the redraw hook can retheme it even when no data
        // was bound.
        val unlockChaptersAdapter = ReaderUnlockBulkAdapter(textLayout)

        if (payload is ReaderChapterInfo) {
            readerUnlockPageLayoutBinding.unlockPageState.setState(
                StatusLayout.State.CONTENT,
                false
            )
            val readerBalance = payload.balance

            if (readerBalance != null) {

                val mBalance = readerUnlockPageLayoutBinding.paymentBalanceHeader

                val coinValue = readerBalance.coin.toString()

                mBalance.coinValue.text = coinValue

                val voucherValue = readerBalance.premium.toString()

                mBalance.voucherValue.text = voucherValue

                val gemsValue = readerBalance.dedicatedPremium.toString()

                mBalance.gemsValue.text = gemsValue
                val paymentAutoUnlock = readerUnlockPageLayoutBinding.autoUnlock

                paymentAutoUnlock.visibility =
                    if (readerBalance.type != 4) View.VISIBLE else View.GONE

                val downloadList = payload.downloadList

                if (downloadList.data.isNotEmpty()) {


                    // Picks the option whose chapter count matches defaultSelected. With no match
                    // findIndex gives a negative index, and the next line turns it into 0, so the
                    // first option is selected.
                    var nextPosition =
                        DimenUtils.findIndex(downloadList.data) {
                            it.chapterNum == downloadList.defaultSelected
                        }

                    nextPosition = nextPosition.coerceAtLeast(0)

                    unlockChaptersAdapter.setNewData(downloadList.data)

                    // Only triggers a full rebind when the default differs from the adapter's
                    // current selection.
                    if (nextPosition != unlockChaptersAdapter.selectedPosition) {
                        unlockChaptersAdapter.selectedPosition = nextPosition
                        unlockChaptersAdapter.notifyDataSetChanged()
                    }

                    // Holds the chosen option for the unlock button. The grid click listener
                    // replaces it on every tap.
                    val selectedItem = AtomicReference<ChapterDownloadItem?>()

                    val nextItem = downloadList.data[nextPosition]
                    selectedItem.set(nextItem)

                    bindUnlockItem(
                        context,
                        readerBalance,
                        nextItem,
                        readerUnlockPageLayoutBinding
                    )

                    val readerUnlockLayoutManager = GridLayoutManager(context, 3)

                    val layoutManager =
                        readerUnlockPageLayoutBinding.unlockList
                    layoutManager.layoutManager = readerUnlockLayoutManager

                    layoutManager.adapter = unlockChaptersAdapter

                    layoutManager.addOnItemTouchListener(object : OnItemClickListener() {
                        override fun onSimpleItemClick(
                            mAdapter: BaseQuickAdapter<*, *>?,
                            view: View?,
                            position: Int
                        ) {
                            // Guarded against a null adapter. Any non-ChapterDownloadItem entry is
                            // ignored.
                            val item =
                                if (mAdapter != null) mAdapter.data?.get(position) else null

                            if (item is ChapterDownloadItem) {
                                selectedItem.set(item)
                                val next =
                                    mAdapter as ReaderUnlockBulkAdapter
                                // Updates the highlight, then recomputes the price text and button
                                // label for the tapped option.
                                if (position != next.selectedPosition) {
                                    next.selectedPosition = position

                                    next.notifyDataSetChanged()
                                }
                                bindUnlockItem(
                                    context,
                                    readerBalance,
                                    item,
                                    readerUnlockPageLayoutBinding
                                )
                            }
                        }
                    })

                    // The button reads selectedItem on each tap, so it acts on the most recently
                    // tapped option.
                    readerUnlockPageLayoutBinding.bulkUnlockButton.setOnClickListener(
                        UnlockClickListener(
                            blkItemClick,
                            selectedItem,
                            readerBalance,
                            readerUnlockPageLayoutBinding
                        )
                    )
                    paymentAutoUnlock.setTextColor(
                        "${if (textLayout.optionConfig.isDarkTheme()) "#666666" else "#333333"}".toColorInt()
                    )
                }
            }
        }

        // Recycle removes the root that was added right after inflation.
        extraView.setOnRecycle {
            extraView.removeView(readerUnlockPageLayoutBinding.root)
        }
        // The adapter's theme source is refreshed before notifyDataSetChanged, so rebound cells
        // draw with the new theme.
        extraView.setOnReDraw {
            unlockChaptersAdapter.setThemeSource(textLayout)
            unlockChaptersAdapter.notifyDataSetChanged()
            applyUnlockTheme(context, textLayout, readerUnlockPageLayoutBinding)
        }
    }

    /**
     * Applies the reading theme to the payment page: text color and the background drawable. The
     * gradient marks are recolored only when the background is a plain ColorDrawable; image
     * backgrounds leave the marks' previous colors.
     */
    fun applyPaymentTheme(
        context: Context, textLayout: TextLayout, mProductPageLayoutBinding: PaymentBinding
    ) {
        mProductPageLayoutBinding.paymentAutoUnlock.setTextColor(textLayout.optionConfig.getTextColor())

        val textLayoutBackgroundDrawable = textLayout.optionConfig.getBackgroundDrawable(context)

        mProductPageLayoutBinding.paymentBg.background = textLayoutBackgroundDrawable

        // adjustColor derives two shades from one background color for each gradient end.
        if (textLayoutBackgroundDrawable is ColorDrawable) {
            mProductPageLayoutBinding.paymentBalanceMark.setGradientColors(
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 252),
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 5)
            )
            mProductPageLayoutBinding.paymentBalanceMark1.setGradientColors(
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 252),
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 1)
            )
            mProductPageLayoutBinding.paymentBottomMark.setGradientColors(
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 252),
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 5)
            )
        }
    }

    /**
     * Same steps as applyPaymentTheme for the unlock page, which has two marks and no bottom mark.
     */
    fun applyUnlockTheme(
        context: Context, textLayout: TextLayout, mUnlockPageLayoutBinding: UnlockPageBinding
    ) {
        mUnlockPageLayoutBinding.autoUnlock.setTextColor(textLayout.optionConfig.getTextColor())

        val textLayoutBackgroundDrawable = textLayout.optionConfig.getBackgroundDrawable(context)

        mUnlockPageLayoutBinding.paymentBg.background = textLayoutBackgroundDrawable

        if (textLayoutBackgroundDrawable is ColorDrawable) {
            mUnlockPageLayoutBinding.unlockBalanceMark.setGradientColors(
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 252),
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 5)
            )
            mUnlockPageLayoutBinding.unlockBalanceMarkAlt.setGradientColors(
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 252),
                DimenUtils.adjustColor(textLayoutBackgroundDrawable.color, 1)
            )
        }
    }

    /**
     * Writes the price line into the header. The real price is shown bold in a dark grey. When
     * isPrice is true, the privilege text is also shown small, grey and struck through.
     */
    fun setPriceText(
        nextStr: String,
        realPrice: String,
        context: Context,
        isPrice: Boolean,
        privilege: String,
        mChapterPrice: PaymentBalanceHeaderBinding
    ) {
        // hint1 includes the privilege text and hint2 leaves it out. Both must contain realPrice
        // and privilege verbatim, since the span bounds are found by searching the formatted text.
        val realPriceText = if (isPrice) {
            context.getString(R.string.subscribe_chapter_price_hint1, realPrice, privilege, nextStr)
        } else {
            context.getString(R.string.subscribe_chapter_price_hint2, realPrice, nextStr)
        }

        val spannableString = SpannableStringBuilder(realPriceText)
        // indexOf takes the first occurrence. If the same digits appear earlier in the text, the
        // span lands there. For realPrice "30" the bold span covers exactly two characters.
        val startIndex = realPriceText.indexOf(realPrice)
        val endIndex = startIndex + realPrice.length
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val textColor = ContextCompat.getColor(context, R.color.color_555555)
        spannableString.setSpan(
            ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The privilege spans are applied only when real and original prices differ.
        if (isPrice) {
            val originStart = realPriceText.indexOf(privilege)
            val originEnd = originStart + privilege.length

            spannableString.setSpan(
                AbsoluteSizeSpan(DensityUtils.dpToPx(10f).toInt()),
                originStart,
                originEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Starts one character in and ends one character early, so the first and last
            // characters of privilege keep their size and color but are not struck through.
            spannableString.setSpan(
                StrikethroughSpan(), originStart + 1, originEnd - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val textOriginColor = ContextCompat.getColor(context, R.color.color_999999)
            spannableString.setSpan(
                ForegroundColorSpan(textOriginColor),
                originStart,
                originEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // The finished spannable text goes into the header's price view.
        mChapterPrice.chapterPrice.text = spannableString
    }

    /**
     * Applies the reading theme to the login page: title color and background, plus the gradient
     * mark when the background is a plain color.
     */
    fun applyLoginTheme(
        readerLoginLayoutBinding: LoginBinding2,
        optionConfig: OptionConfig,
        context: Context
    ) {
        readerLoginLayoutBinding.loginTitle.setTextColor(optionConfig.getTextColor())

        val textLayoutBackgroundDrawable = optionConfig.getBackgroundDrawable(context)

        readerLoginLayoutBinding.loginBg.background = textLayoutBackgroundDrawable

        // A second drawable is fetched for the type check; only its color is read.
        val backgroundDrawable = optionConfig.getBackgroundDrawable(context)
        if (backgroundDrawable is ColorDrawable) {
            readerLoginLayoutBinding.loginMarkBg.setGradientColors(
                DimenUtils.adjustColor(backgroundDrawable.color, 252),
                DimenUtils.adjustColor(backgroundDrawable.color, 5)
            )
        }
    }

    /**
     * Fills the unlock header for one option and labels the button by whether the combined balance
     * covers its price.
     */
    fun bindUnlockItem(
        context: Context,
        readerBalance: ReaderBalance,
        item: ChapterDownloadItem,
        readerUnlockPageLayoutBinding: UnlockPageBinding
    ) {
        val realPrice = item.price.toString()

        val origin = item.originalPrice.toString()

        // Compared as strings, as on the payment page. Equal values mean no struck-through
        // original.
        val isShowPrice = realPrice != origin
        val privilegeDesc =
            context.getString(R.string.subscribe_chapter_price_origin, origin)
        // Type 4 uses the whole-book wording. Otherwise the singular or plural resource is chosen
        // by chapterNum and given that number, for example 10 chapters uses the batch string.
        val nextStr = if (item.type == 4) {
            context.getString(R.string.subscribe_chapter_price_all)
        } else {
            val chapterNum = item.chapterNum
            context.getString(
                if (chapterNum == 1) R.string.subscribe_chapter_price_next_single
                else R.string.subscribe_chapter_price_next_batch,
                chapterNum
            )
        }

        val mChapterPrice = readerUnlockPageLayoutBinding.paymentBalanceHeader

        setPriceText(nextStr, realPrice, context, isShowPrice, privilegeDesc, mChapterPrice)

        // 余额总和：金币 + 代金券 + 专属券
        val totalBalance = readerBalance.coin + readerBalance.premium + readerBalance.dedicatedPremium

        // Price within balance reads as continue reading, otherwise pay now. For example coin 20,
        // premium 5 and dedicated 10 give 35, so a price of 30 continues reading and 40 asks to
        // pay.
        val buttonText = context.getString(
            if (item.price <= totalBalance) R.string.reader_unlock_bulk_continue_reading
            else R.string.reader_unlock_bulk_pay_now
        )
        readerUnlockPageLayoutBinding.bulkUnlockButton.text = buttonText
    }

    /**
     * Turns a review count into a short label: under 50 gives "< 50", 50 to 999 gives the exact
     * number, and larger counts use K, M or B with one decimal rounded down.
     */
    fun formatCount(count: Int): String {
        return when (count) {
            in 0 until 50 -> "< 50"
            in 50 until 1000 -> count.toString()
            in 1000 until 1000000 -> {
                // FLOOR rounding never rounds up. For example 1999 gives 1.999, which becomes
                // "1.9K", and 1000 gives "1K" because "#" drops a zero decimal.
                val format = DecimalFormat("#.#K")
                format.roundingMode = RoundingMode.FLOOR
                format.format(count / 1000.00)
            }

            in 1000000 until 1000000000 -> {
                val format = DecimalFormat("#.#M")
                format.roundingMode = RoundingMode.FLOOR
                format.format(count / 1000000.00)
            }

            else -> {
                val format = DecimalFormat("#.#B")
                format.roundingMode = RoundingMode.FLOOR
                format.format(count / 1000000000.00)
            }
        }
    }

    /**
     * Maps the payload's resource state onto the state helper. Any other state leaves the helper
     * unchanged.
     */
    fun applyPaymentState(
        readerPaymentData: PaymentState,
        defaultStateHelper: DefaultStateHelper,
        context: Context
    ) {
        // For errors, the message and code are turned into display text by StatusCodeConverter
        // before the error view is shown.
        when (readerPaymentData.state) {
            ComponentState.Loading -> defaultStateHelper.showLoading()
            ComponentState.Success -> defaultStateHelper.showContent()
            ComponentState.Empty -> defaultStateHelper.showEmpty()
            is ComponentState.Error -> {
                val error = readerPaymentData.state as ComponentState.Error
                defaultStateHelper.setErrorMessage(StatusCodeConverter.getErrorMessage(context, error.message, error.code))
                defaultStateHelper.showError()
            }

            else -> {}
        }
    }

    /**
     * Implements CoroutineScope by delegating to the Main-dispatcher scope above.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
}
