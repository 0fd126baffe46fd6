/*
 * Draws the purchase panel for a locked chapter in the reader onto a canvas. When the user is not
 * logged in, it draws only a sign-in button. Otherwise it draws a bottom balance bar, a price row
 * (plain or discounted) and one of three button layouts, chosen by the total balance and
 * unlockMode. draw() computes every position from bounds and from chapterState.contentWidth and
 * bottomY, and writes the hit areas it lays out into the public RectF fields, so callers can test
 * touches against them only after a draw pass. One TextPaint is changed step by step (color, size,
 * alignment, strike-through, style), and calculateBaseline and createLayout both read its current
 * state, so each block sets what it needs before measuring or drawing.
 */
package app.framework.common.ui.reader.drawable

import group.deny.reader.config.isDarkTheme
import textlayout.bottom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import com.cozyread.app.R
import group.deny.goodbook.common.config.DimenUtils
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import reader.text.TextLayout
import group.deny.goodbook.common.config.DimenUtils as DensityUtils

/**
 * Prices, balances and mode are fixed at construction; after that, only autoUnlock and the
 * Drawable bounds change what draw produces.
 */
class ChapterUnlockDrawable(
  val context: Context,
  val chapterState: TextLayout,
  val discountRate: Float,
  discountText: String,
  val originalPrice: Int,
  val gemCount: Int,
  val currentPrice: Int,
  val unlockMode: Int,
  val coinCount: Int,
  val voucherCount: Int,
  val isLoggedIn: Boolean
) : Drawable() {

  /**
   * Text sizes are converted from sp to pixels once, when the instance is built.
   */
  private val priceTextSize = DensityUtils.spToPx(14f)
  private val autoUnlockTextSize = DensityUtils.spToPx(14f)
  private val countTextSize = DensityUtils.spToPx(12f)
  private val strikeTextSize = DensityUtils.spToPx(10f)

  /**
   * offPadding is the inset of the discount text on each side of its badge; rowHeight is the band
   * height in which the price row is vertically centered.
   */
  private val offPadding = DimenUtils.dpToPx(10)
  private val rowHeight = DimenUtils.dpToPx(28)

  // Button
  val autoUnlockRect = RectF()
  /**
   * Each draw overwrites only the rects of the layout it draws; rects from other branches keep
   * their last values, or stay empty if that branch never ran.
   */
  val autoUnlockTextRect = RectF()
  val unlockChapterRect = RectF()
  val unlockBulkRect = RectF()
  val getCoinsRect = RectF()
  val unlockBookRect = RectF()
  val signInRect = RectF()

  // 画笔
  private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

  /**
   * Read on every draw to pick the checked or unchecked icon; a change shows only after the next
   * draw.
   */
  var autoUnlock: Boolean = true
  /**
   * Icons are loaded on first use; the non-null assertion throws if the resource cannot be
   * resolved.
   */
  private val autoCheckedIcon by lazy {
    ContextCompat.getDrawable(context, R.drawable.ic_radio_btn_checked)!!
  }
  private val autoUncheckedIcon by lazy {
    ContextCompat.getDrawable(context, R.drawable.ic_radio_btn_unchecked)!!
  }
  private val coinIcon by lazy {
    ContextCompat.getDrawable(context, R.drawable.ic_reader_coins)!!
  }
  private val voucherIcon by lazy {
    ContextCompat.getDrawable(context, R.drawable.ic_reader_vouchers)!!
  }
  private val gemIcon by lazy {
    ContextCompat.getDrawable(context, R.drawable.ic_reader_gems)!!
  }
  private val offIcon by lazy {
    ContextCompat.getDrawable(context, R.drawable.icon_off_discount)!!
  }
  /**
   * Layout sizes in pixels: horizontalPadding insets every full-width button from both sides of
   * the content width, and bottomBarHeight is the strip at the bottom of bounds that holds the
   * balance row.
   */
  private val offBadgeHeight = DimenUtils.dpToPx(21)
  private val checkboxSize = DimenUtils.dpToPx(16)
  private val horizontalPadding = DimenUtils.dpToPx(44)
  private val buttonGap = DimenUtils.dpToPx(14)
  private val buttonHeight = DimenUtils.dpToPx(48)
  private val buttonTextSize = DensityUtils.spToPx(16f)
  private val iconSize = DimenUtils.dpToPx(20)
  private val bottomBarHeight = DimenUtils.dpToPx(45)
  private val balanceTextSize = DensityUtils.spToPx(9.6f)

  // /////////////////////////////////////////////////////////////////////////
  // 公共方法
  // /////////////////////////////////////////////////////////////////////////

  override fun setAlpha(alpha: Int) {
    // Only the text paint takes the alpha; the icon drawables are drawn with their own alpha.
    textPaint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    textPaint.colorFilter = colorFilter
    invalidateSelf()
  }

  /**
   * Reported as translucent; the panel paints only bands and buttons and leaves the rest of its
   * bounds untouched.
   */
  override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

  /**
   * Width follows the current bounds, so it is 0 until bounds are set.
   */
  override fun getIntrinsicWidth() = bounds.width()

  /**
   * Order: sign-in early exit, then the bar background, balance row, price row and buttons; later
   * paint changes depend on the fill style set here.
   */
  override fun draw(canvas: Canvas) {
    with(textPaint) {
      style = Paint.Style.FILL
    }

    val contentWidth = chapterState.contentWidth
    // Used only by the sign-in button, 20dp below the top of bounds.
    val chapterButtonTop = bounds.top.toFloat() + DensityUtils.dpToPx(20f)
    // A radius of half the height gives pill-shaped buttons; e.g. a 96px button gets a 48px
    // radius.
    val buttonCornerRadius = (buttonHeight / 2).toFloat()

    // Logged-out users see only the sign-in button; the return skips every other block, so no
    // other rect is updated.
    if (!isLoggedIn) {
      textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
      signInRect.set(
        horizontalPadding.toFloat(),
        chapterButtonTop,
        contentWidth - horizontalPadding,
        chapterButtonTop + buttonHeight
      )
      canvas.drawRoundRect(signInRect, buttonCornerRadius, buttonCornerRadius, textPaint)

      textPaint.color = ContextCompat.getColor(context, R.color.white)
      textPaint.textSize = buttonTextSize
      textPaint.textAlign = Paint.Align.CENTER
      // With CENTER alignment, x = contentWidth / 2 is the text's midpoint; the size must be set
      // before calculateBaseline, which reads the paint's font metrics.
      canvas.drawText(
        context.getString(R.string.text_sign_in),
        contentWidth / 2,
        calculateBaseline(chapterButtonTop, buttonHeight),
        textPaint
      )
      return
    }

    val optionConfig = chapterState.optionConfig

    // The bar background color is chosen first by theme id, then by the dark-theme check, with a
    // fallback for all other themes.
    val textColor = when {
      optionConfig.getThemeId() == "theme.1" -> Color.parseColor("#FFEBE1CA")
      optionConfig.getThemeId() == "theme.2" -> Color.parseColor("#FFEBCD8B")
      optionConfig.getThemeId() == "theme.3" -> Color.parseColor("#FFECC6D6")
      optionConfig.getThemeId() == "theme.4" -> Color.parseColor("#FFF7F8FC")
      optionConfig.getThemeId() == "theme.5" -> Color.parseColor("#FFA5CFA6")
      optionConfig.isDarkTheme() -> Color.parseColor("#FF292623")
      else -> Color.parseColor("#FFF7F8FC")
    }

    textPaint.color = textColor
    // The bar is the bottom bottomBarHeight strip across the full width of bounds.
    val tabRecyclerRectF = RectF(bounds)
    canvas.drawRect(
      tabRecyclerRectF.left,
      tabRecyclerRectF.bottom - bottomBarHeight.toFloat(),
      tabRecyclerRectF.right,
      tabRecyclerRectF.bottom,
      textPaint
    )

    textPaint.isStrikeThruText = false
    // The paint keeps its state across draws and blocks, so alignment and strike-through are reset
    // before measuring.
    textPaint.textAlign = Paint.Align.LEFT
    // The label is measured at the larger price size and the counts at the balance size, matching
    // how each is drawn, so the row width can be computed before drawing.
    textPaint.textSize = priceTextSize
    val balanceLabel = context.getString(R.string.subscribe_balance_label)
    val balanceLabelWidth = textPaint.measureText(balanceLabel)
    textPaint.textSize = balanceTextSize
    val coinCountWidth = textPaint.measureText(coinCount.toString())
    val voucherCountWidth = textPaint.measureText(voucherCount.toString())
    val gemCountWidth = textPaint.measureText(gemCount.toString())
    // The sum covers the label, the three counts, three icons, 8dp after the label and 4dp after
    // each icon.
    val balanceContentWidth = balanceLabelWidth + coinCountWidth + voucherCountWidth +
      gemCountWidth + DimenUtils.dpToPx(8) + iconSize * 3 + DimenUtils.dpToPx(4) * 3
    val balanceHorizontalPadding = DimenUtils.dpToPx(20)
    // The row is centered with 20dp of padding on each side; e.g. contentWidth 1000, content 400
    // and padding 40 give (1000 - 480) / 2 = 260.
    var balanceLeft = (contentWidth - (balanceContentWidth + balanceHorizontalPadding * 2)) / 2f
    textPaint.color = if (optionConfig.isDarkTheme()) {
      optionConfig.getTextColor()
    } else {
      ContextCompat.getColor(context, R.color.color_A3A1A6)
    }
    textPaint.textSize = priceTextSize
    textPaint.isStrikeThruText = false
    // One baseline, centered in the bar for the label's size, is shared by the smaller count texts
    // so that all text sits on the same line.
    var baseline: Float =
      calculateBaseline(tabRecyclerRectF.bottom - bottomBarHeight.toFloat(), bottomBarHeight)
    canvas.drawText(balanceLabel, balanceLeft, baseline, textPaint)
    balanceLeft += balanceLabelWidth + DimenUtils.dpToPx(8)
    // The icon is vertically centered in the bar; e.g. bar 90 and icon 40 give top = bottom - 65
    // and bottom edge = bottom - 25, leaving 25px above and below.
    coinIcon.setBounds(
      balanceLeft.toInt(),
      (tabRecyclerRectF.bottom - (bottomBarHeight + iconSize) / 2).toInt(),
      (balanceLeft + iconSize).toInt(),
      (tabRecyclerRectF.bottom - (bottomBarHeight - iconSize) / 2).toInt()
    )
    coinIcon.draw(canvas)
    // Each icon is followed by a 4dp gap before its count, and each count by a 20dp gap before the
    // next icon.
    balanceLeft += iconSize + DimenUtils.dpToPx(4)
    textPaint.color = if (optionConfig.isDarkTheme()) {
      optionConfig.getTextColor()
    } else {
      ContextCompat.getColor(context, R.color.color_22162E)
    }
    textPaint.textSize = balanceTextSize
    canvas.drawText(coinCount.toString(), balanceLeft, baseline, textPaint)
    balanceLeft += coinCountWidth + DimenUtils.dpToPx(20)
    // The voucher and gem icons reuse the coin icon's top and bottom, so all three stay aligned.
    voucherIcon.setBounds(
      balanceLeft.toInt(),
      coinIcon.bounds.top,
      (balanceLeft + iconSize).toInt(),
      coinIcon.bounds.bottom
    )
    voucherIcon.draw(canvas)
    balanceLeft += iconSize + DimenUtils.dpToPx(4)
    canvas.drawText(voucherCount.toString(), balanceLeft, baseline, textPaint)
    balanceLeft += voucherCountWidth + DimenUtils.dpToPx(20)
    gemIcon.setBounds(
      balanceLeft.toInt(),
      coinIcon.bounds.top,
      (balanceLeft + iconSize).toInt(),
      coinIcon.bounds.bottom
    )
    gemIcon.draw(canvas)
    balanceLeft += iconSize + DimenUtils.dpToPx(4)
    canvas.drawText(gemCount.toString(), balanceLeft, baseline, textPaint)

    textPaint.isStrikeThruText = false
    textPaint.textSize = priceTextSize

    val priceLabel = context.getString(R.string.unlock_dia_price)
    val priceLabelWidth = textPaint.measureText(priceLabel)
    // Width of the price label, a 2dp gap and the coin icon; currentPriceWidth adds another 2dp
    // and the price digits at countTextSize to give the width of the plain price group.
    val priceIconRight = DimenUtils.dpToPx(2) + priceLabelWidth + iconSize

    textPaint.textSize = countTextSize
    val currentPriceTextWidth = textPaint.measureText(currentPrice.toString())
    val currentPriceWidth = DimenUtils.dpToPx(2) + currentPriceTextWidth + priceIconRight

    // A current price that differs from the original gets the discounted row: label, coin, current
    // price, struck-through original price and a discount badge.
    if (currentPrice != originalPrice) {
      // The bottom of the price row, 12dp above the bar; the text is centered in the rowHeight
      // band above it.
      val baseLine = tabRecyclerRectF.bottom - bottomBarHeight.toFloat() - DimenUtils.dpToPx(12)

      // In Chinese locales the rate times ten is shown to one decimal with trailing zeros stripped
      // (0.8 → 80 → 8.0 → "8", 0.75 → 7.5); other locales show percent off ((1 - 0.8) × 100 rounds
      // to "20%").
      val discountText =
        when (RepositoryProvider.userLocale) {
          Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE -> context.getString(
            R.string.reader_subscribe_off,
            BigDecimal(((discountRate * 100).roundToInt() / 10.0).toString()).stripTrailingZeros().toPlainString()
          )
          else -> context.getString(
            R.string.reader_subscribe_off,
            "${((1 - discountRate) * 100).roundToInt()}%"
          )
        }

      textPaint.textSize = strikeTextSize
      textPaint.isStrikeThruText = true
      // The original price is measured with strike-through at the small size, and the badge text
      // at the same size without it, as each is drawn later.
      val originalPriceWidth = textPaint.measureText(originalPrice.toString())

      val fullWidth = currentPriceWidth + DimenUtils.dpToPx(2) + originalPriceWidth + DimenUtils.dpToPx(4)

      textPaint.isStrikeThruText = false
      val discountTextWidth = textPaint.measureText(discountText)

      val discountWidth = fullWidth + discountTextWidth + offPadding * 2

      textPaint.textSize = priceTextSize
      textPaint.color = if (optionConfig.isDarkTheme()) {
        optionConfig.getTextColor()
      } else {
        ContextCompat.getColor(context, R.color.color_A3A1A6)
      }

      var left = (contentWidth - discountWidth) / 2f

      canvas.drawText(
        context.getString(R.string.unlock_dia_price),
        left,
        calculateBaseline(baseLine - rowHeight, rowHeight),
        textPaint
      )

      left += priceLabelWidth + DimenUtils.dpToPx(2)

      // The coin icon is vertically centered in the rowHeight band that ends at baseLine.
      coinIcon.setBounds(
        left.toInt(),
        (baseLine - (rowHeight + iconSize) / 2).toInt(),
        (left + iconSize).toInt(),
        (baseLine - (rowHeight - iconSize) / 2).toInt()
      )

      coinIcon.draw(canvas)

      textPaint.textSize = countTextSize
      textPaint.color = if (optionConfig.isDarkTheme()) {
        optionConfig.getTextColor()
      } else {
        ContextCompat.getColor(context, R.color.color_22162E)
      }

      left += iconSize + DimenUtils.dpToPx(2)

      canvas.drawText(currentPrice.toString(), left, calculateBaseline(baseLine - rowHeight, rowHeight), textPaint)
      textPaint.color = if (optionConfig.isDarkTheme()) {
        optionConfig.getTextColor()
      } else {
        ContextCompat.getColor(context, R.color.color_A3A1A6)
      }
      textPaint.isStrikeThruText = true
      textPaint.textSize = strikeTextSize
      left += currentPriceTextWidth + DimenUtils.dpToPx(2)
      // The smaller struck-through price is moved down by half the size difference; e.g. 24px and
      // 20px give a 2px shift.
      canvas.drawText(
        originalPrice.toString(),
        left,
        calculateBaseline(baseLine - rowHeight, rowHeight) +
          (countTextSize - strikeTextSize) / 2f,
        textPaint
      )
      left += originalPriceWidth + DimenUtils.dpToPx(4)

      textPaint.isStrikeThruText = false
      textPaint.color = ContextCompat.getColor(context, R.color.white)
      textPaint.textSize = strikeTextSize
      textPaint.textAlign = Paint.Align.LEFT
      // The badge starts at the current x, shares the coin icon's top and is offBadgeHeight tall;
      // its text is drawn offPadding in and 2dp above the row baseline.
      offIcon.setBounds(
        left.toInt(),
        coinIcon.bounds.top,
        (left + discountTextWidth + offPadding * 2).toInt(),
        coinIcon.bounds.top + offBadgeHeight
      )
      offIcon.draw(canvas)
      canvas.drawText(
        discountText,
        left + offPadding,
        calculateBaseline(baseLine - rowHeight, rowHeight) -
          DimenUtils.dpToPx(2),
        textPaint
      )
    } else {
      // The plain price row sits 3dp above the bar, and its group is centered using
      // currentPriceWidth.
      val priceRowBottom = tabRecyclerRectF.bottom - bottomBarHeight.toFloat() - DimenUtils.dpToPx(3)
      textPaint.textSize = priceTextSize
      textPaint.color = if (optionConfig.isDarkTheme()) {
        optionConfig.getTextColor()
      } else {
        ContextCompat.getColor(context, R.color.color_A3A1A6)
      }

      var priceLeft = (contentWidth - currentPriceWidth) / 2f

      canvas.drawText(
        context.getString(R.string.unlock_dia_price),
        priceLeft,
        calculateBaseline(priceRowBottom - rowHeight, rowHeight),
        textPaint
      )

      priceLeft += priceLabelWidth + DimenUtils.dpToPx(2)
      coinIcon.setBounds(
        priceLeft.toInt(),
        (priceRowBottom - (rowHeight + iconSize) / 2).toInt(),
        (priceLeft + iconSize).toInt(),
        (priceRowBottom - (rowHeight - iconSize) / 2).toInt()
      )
      coinIcon.draw(canvas)

      textPaint.textSize = countTextSize
      textPaint.color = if (optionConfig.isDarkTheme()) {
        optionConfig.getTextColor()
      } else {
        ContextCompat.getColor(context, R.color.color_22162E)
      }
      priceLeft += iconSize + DimenUtils.dpToPx(2)
      canvas.drawText(
        currentPrice.toString(),
        priceLeft,
        calculateBaseline(priceRowBottom - rowHeight, rowHeight),
        textPaint
      )
    }

    // When coins, vouchers and gems together are less than the current price, a get-coins button
    // replaces the unlock buttons.
    if ((voucherCount + coinCount + gemCount) < currentPrice) {
      // The button's bottom edge is 190dp above chapterState.bottomY, and the button spans the
      // content width minus horizontalPadding on each side.
      val bottom = chapterState.bottomY - DimenUtils.dpToPx(190)

      textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
      getCoinsRect.set(horizontalPadding.toFloat(), bottom - buttonHeight, contentWidth - horizontalPadding, bottom)
      canvas.drawRoundRect(
        getCoinsRect,
        buttonCornerRadius,
        buttonCornerRadius,
        textPaint
      )

      textPaint.color = ContextCompat.getColor(context, R.color.white)
      textPaint.textSize = buttonTextSize
      textPaint.textAlign = Paint.Align.LEFT
      // save and restore wrap the translate because a StaticLayout draws from the canvas origin.
      canvas.save()
      val subscribe = context.getString(R.string.subscribe_button_get_coins)
      // Uppercasing with Locale.ROOT gives the same result whatever the device locale is.
      val subscribeUp = subscribe.uppercase(Locale.ROOT)
      val contentSubscribe = createLayout(
        subscribeUp,
        (chapterState.contentWidth - horizontalPadding * 2).toInt(),
        true
      )
      // 计算居中
      val contentTop = bottom - (contentSubscribe.height + buttonHeight) / 2
      // contentTop centers the text block in the button; e.g. bottom 1000, button 96 and text 40
      // give 932, leaving 28px above and below.
      canvas.translate(
        horizontalPadding.toFloat(), contentTop
      )
      contentSubscribe.draw(canvas)
      canvas.restore()

      // unlockMode 4 also adds a wrapped note above the button.
      if (unlockMode == 4) {
        textPaint.color = if (optionConfig.isDarkTheme()) {
          optionConfig.getTextColor()
        } else {
          ContextCompat.getColor(context, R.color.color_1B1B1B)
        }
        textPaint.textSize = priceTextSize
        textPaint.isStrikeThruText = false
        canvas.save()
        val unlockBook = context.getString(R.string.will_unlock_all_chapters_of_the_book)
        val contentText = createLayout(
          unlockBook,
          (contentWidth - optionConfig.getMarginStart() * 2).toInt(),
          true
        )
        // The note is placed 10dp above the button, at marginStart, and wrapped to the content
        // width minus both margins.
        canvas.translate(
          optionConfig.getMarginStart().toFloat(), bottom - buttonHeight - contentText.height -
            DimenUtils.dpToPx(10)
        )
        contentText.draw(canvas)
        canvas.restore()
      }
    } else if (unlockMode == 4) {
      val bottom = chapterState.bottomY - DimenUtils.dpToPx(190)

      textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
      unlockBookRect.set(horizontalPadding.toFloat(), bottom - buttonHeight, contentWidth - horizontalPadding, bottom)
      canvas.drawRoundRect(
        unlockBookRect,
        buttonCornerRadius,
        buttonCornerRadius,
        textPaint
      )

      textPaint.color = ContextCompat.getColor(context, R.color.white)
      textPaint.textSize = buttonTextSize
      textPaint.textAlign = Paint.Align.LEFT
      canvas.save()
      val subscribe = context.getString(R.string.subscribe_button_unlock_book)
      val subscribeUp = subscribe.uppercase(Locale.ROOT)
      val contentSubscribe = createLayout(
        subscribeUp,
        (contentWidth - horizontalPadding * 2).toInt(),
        true
      )
      // 计算居中
      val contentTop = bottom - (contentSubscribe.height + buttonHeight) / 2
      canvas.translate(
        horizontalPadding.toFloat(), contentTop
      )
      contentSubscribe.draw(canvas)
      canvas.restore()

      textPaint.color = if (optionConfig.isDarkTheme()) {
        optionConfig.getTextColor()
      } else {
        ContextCompat.getColor(context, R.color.color_1B1B1B)
      }
      textPaint.textSize = priceTextSize
      textPaint.isStrikeThruText = false
      canvas.save()
      val unlockBook = context.getString(R.string.will_unlock_all_chapters_of_the_book)
      val contentText = createLayout(
        unlockBook,
        (contentWidth - optionConfig.getMarginStart() * 2).toInt(),
        true
      )
      canvas.translate(
        optionConfig.getMarginStart().toFloat(), bottom - buttonHeight - contentText.height -
          DimenUtils.dpToPx(10)
      )
      contentText.draw(canvas)
      canvas.restore()
    } else {
      // Otherwise two buttons are stacked: an outlined bulk button whose bottom is 130dp above
      // bottomY, and a filled chapter button buttonGap above it.
      val unlockChapterRectTop = chapterState.bottomY - DimenUtils.dpToPx(130)

      // unlock bulk
      textPaint.style = Paint.Style.STROKE
      // The STROKE style with a 1dp width draws the bulk button as an outline only.
      textPaint.strokeWidth = DensityUtils.dpToPx(1F)
      textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
      unlockBulkRect.set(
        horizontalPadding.toFloat(),
        unlockChapterRectTop - buttonHeight,
        contentWidth - horizontalPadding,
        unlockChapterRectTop
      )
      canvas.drawRoundRect(
        unlockBulkRect,
        buttonCornerRadius,
        buttonCornerRadius,
        textPaint
      )

      // The style goes back to fill for the label; the color stays accent, so the bulk label and
      // the next button are both accent-colored.
      textPaint.style = Paint.Style.FILL
      textPaint.textAlign = Paint.Align.LEFT
      textPaint.textSize = buttonTextSize
      canvas.save()
      val unlockChapter = context.getString(R.string.subscribe_button_unlock_bulk)
      val contentUnlockChapter = createLayout(
        unlockChapter,
        (chapterState.contentWidth - horizontalPadding * 2).toInt(),
        true
      )
      // 计算居中
      val originalPriceY = unlockChapterRectTop - (buttonHeight + contentUnlockChapter.height) / 2
      canvas.translate(horizontalPadding.toFloat(), originalPriceY)
      contentUnlockChapter.draw(canvas)
      canvas.restore()

      // The chapter button's bottom edge is one button height plus buttonGap above the bulk
      // button's bottom edge.
      val unlockChapterRectBottom = unlockChapterRectTop - buttonHeight - buttonGap
      val unlockChapterTop = unlockChapterRectBottom - buttonHeight
      unlockChapterRect.set(
        horizontalPadding.toFloat(),
        unlockChapterTop,
        contentWidth - horizontalPadding,
        unlockChapterRectBottom
      )
      canvas.drawRoundRect(
        unlockChapterRect,
        buttonCornerRadius,
        buttonCornerRadius,
        textPaint
      )

      // The white label is drawn on the filled chapter button.
      textPaint.color = ContextCompat.getColor(context, R.color.white)
      canvas.save()
      val bulkChapter = context.getString(R.string.subscribe_button_unlock_chapter)
      val contentBulkChapter = createLayout(
        bulkChapter,
        (chapterState.contentWidth - horizontalPadding * 2).toInt(),
        true
      )
      canvas.translate(
        horizontalPadding.toFloat(),
        unlockChapterRectBottom - (contentBulkChapter.height + buttonHeight) / 2
      )
      contentBulkChapter.draw(canvas)
      canvas.restore()

      // tips
      textPaint.color = if (optionConfig.isDarkTheme()) {
        optionConfig.getTextColor()
      } else {
        ContextCompat.getColor(context, R.color.color_A3A1A6)
      }
      textPaint.textSize = autoUnlockTextSize
      textPaint.textAlign = Paint.Align.LEFT
      val autoUnlockText = context.getString(R.string.reader_setting_auto_unlock)
      val autoUnlockTextWidth = textPaint.measureText(autoUnlockText)
      // If the checkbox, the label, a 5dp gap and both margins would be wider than the content,
      // the label is wrapped left-aligned in a layout; otherwise it is drawn on one line.
      if (checkboxSize + autoUnlockTextWidth + DimenUtils.dpToPx(5) + optionConfig.getMarginStart() * 2 >
        contentWidth
      ) {
        val marginStart = optionConfig.getMarginStart().toFloat()
        val contentTextAutoUnlock = createLayout(
          autoUnlockText,
          (contentWidth - optionConfig.getMarginStart() * 2 - checkboxSize -
            DimenUtils.dpToPx(5)).toInt(),
          false
        )
        // The wrapped block ends 10dp above the chapter button, and the checkbox is vertically
        // centered on it.
        val autoUnlockTop = unlockChapterTop - DimenUtils.dpToPx(10) - contentTextAutoUnlock.height
        // The touch area extends 5dp past the block on the left, top and bottom, and reaches the
        // right margin.
        autoUnlockTextRect.set(
          marginStart - DimenUtils.dpToPx(5),
          autoUnlockTop - DimenUtils.dpToPx(5),
          contentWidth - optionConfig.getMarginStart(),
          autoUnlockTop + contentTextAutoUnlock.height + DimenUtils.dpToPx(5)
        )

        autoUnlockRect.set(
          marginStart,
          autoUnlockTop + (contentTextAutoUnlock.height - checkboxSize) / 2,
          marginStart + checkboxSize,
          autoUnlockTop + (contentTextAutoUnlock.height + checkboxSize) / 2
        )

        if (autoUnlock) {
          autoCheckedIcon.setBounds(
            autoUnlockRect.left.toInt(),
            autoUnlockRect.top.toInt(),
            autoUnlockRect.right.toInt(),
            autoUnlockRect.bottom.toInt()
          )
          autoCheckedIcon.draw(canvas)
        } else {
          autoUncheckedIcon.setBounds(
            autoUnlockRect.left.toInt(),
            autoUnlockRect.top.toInt(),
            autoUnlockRect.right.toInt(),
            autoUnlockRect.bottom.toInt()
          )
          autoUncheckedIcon.draw(canvas)
        }
        canvas.save()
        // The layout is drawn from a translated origin to the right of the checkbox.
        canvas.translate(
          marginStart +
            autoUnlockTextSize + DimenUtils.dpToPx(5),
          autoUnlockTop
        )
        contentTextAutoUnlock.draw(canvas)
        canvas.restore()
      } else {
        // In the single-line case, the top is 24dp plus autoUnlockTextSize above the chapter
        // button, and startX = (contentWidth - autoUnlockTextSize - 5dp - label width) / 2.
        val autoUnlockTop = unlockChapterTop - DimenUtils.dpToPx(24) - autoUnlockTextSize
        val startX =
          (contentWidth - autoUnlockTextSize - DimenUtils.dpToPx(5) - autoUnlockTextWidth) / 2
        autoUnlockRect.set(
          startX,
          autoUnlockTop,
          startX + checkboxSize.toFloat(),
          autoUnlockTop + checkboxSize.toFloat()
        )

        if (autoUnlock) {
          autoCheckedIcon.setBounds(
            autoUnlockRect.left.toInt(),
            autoUnlockRect.top.toInt(),
            autoUnlockRect.right.toInt(),
            autoUnlockRect.bottom.toInt()
          )
          autoCheckedIcon.draw(canvas)
        } else {
          autoUncheckedIcon.setBounds(
            autoUnlockRect.left.toInt(),
            autoUnlockRect.top.toInt(),
            autoUnlockRect.right.toInt(),
            autoUnlockRect.bottom.toInt()
          )
          autoUncheckedIcon.draw(canvas)
        }
        // The label starts 5dp right of the checkbox, with its baseline centered in the checkbox
        // height; the touch area then spans the checkbox and label with a 5dp margin.
        canvas.drawText(
          autoUnlockText,
          autoUnlockRect.right + DimenUtils.dpToPx(5),
          calculateBaseline(autoUnlockTop, checkboxSize),
          textPaint
        )
        // 移动点击区域
        autoUnlockTextRect.set(
          startX - DimenUtils.dpToPx(5),
          autoUnlockTop - DimenUtils.dpToPx(5),
          autoUnlockRect.right + DimenUtils.dpToPx(10) + autoUnlockTextWidth,
          autoUnlockTop + checkboxSize + DimenUtils.dpToPx(5)
        )
      }
    }
  }

  /**
   * Centers the font box (|ascent| + descent) in height below top and returns the baseline; e.g.
   * top 100, height 56, ascent -30, descent 8 give 109 + 30 = 139. The result depends on the
   * paint's current text size.
   */
  private fun calculateBaseline(top: Float, height: Int): Float {
    val fontMetrics = textPaint.fontMetrics
    return (top + (height - (abs(fontMetrics.ascent) + fontMetrics.descent)) / 2) +
      abs(fontMetrics.ascent)
  }

  /**
   * Builds a StaticLayout from the shared paint, with 1px added plus 1.1× line spacing, at most 10
   * lines, and text past that cut with an ellipsis at the end.
   */
  private fun createLayout(text: String, width: Int, center: Boolean): StaticLayout {
    return StaticLayout.Builder.obtain(
      text,
      0,
      text.length,
      textPaint,
      width
    )
      .setAlignment(
        if (center) {
          Layout.Alignment.ALIGN_CENTER
        } else {
          Layout.Alignment.ALIGN_NORMAL
        }
      )
      .setLineSpacing(1.0f, 1.1f)
      .setMaxLines(10)
      .setEllipsize(TextUtils.TruncateAt.END)
      .build()
  }
}
