/*
 * Builds the reader's settings panel from one inflated layout and keeps references to its
 * controls. The set* methods push saved reader state into those controls, turning theme strings,
 * indexes and font types into view ids through the lookup tables at the top of the class.
 * onFinishInflate attaches handler objects, each given this view, to the buttons, switches, seek
 * bars and radio groups. Two listener properties hold the receivers for setting changes and menu
 * events. The panel is measured to at most half the screen height.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.ClickDispatchListener
import app.framework.common.ui.bookdetail.epoxy_models.EpoxyModelClickListener
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.dialog.SwitchClickListener
import app.framework.common.widgets.SegmentSeekBar
import group.deny.goodbook.common.config.DimenUtils as DensityUtils
import com.cozyread.app.R
import com.jakewharton.rxbinding3.view.clicks
import elritix.io.component.widget.RadioGroupLayout
import java.util.concurrent.TimeUnit

/**
 * Takes both a Context and an AttributeSet, the two-argument constructor a layout inflater uses.
 */
class ReaderSettingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * Maps each theme radio id to its theme string. setTheme searches this map by value and
     * setFontProgress switches on the same strings, so a new theme needs an entry here and a
     * branch there.
     */
    val themeNames =
        mapOf(R.id.reader_setting_theme_1 to "theme.1", R.id.reader_setting_theme_2 to "theme.2",
            R.id.reader_setting_theme_3 to "theme.3", R.id.reader_setting_theme_4 to "theme.4",
            R.id.reader_setting_theme_5 to "theme.5", R.id.reader_setting_theme_6 to "night_theme")
    /**
     * Segment n of fontProgress, counted from 1, stands for fontSizes[n - 1]. For example, segment
     * 3 is 18.
     */
    val fontSizes = arrayOf(14, 16, 18, 20, 22, 24, 26)
    /**
     * setLineIndex picks from this list by position, so the order matters: index 1 checks line_3
     * and index 2 checks line_2.
     */
    val lineIds = listOf(R.id.reader_setting_line_1,
        R.id.reader_setting_line_3,
        R.id.reader_setting_line_2, R.id.reader_setting_line_default)
    /**
     * setAnimation indexes this list, and an index outside it falls back to position 0, the flip
     * id.
     */
    val animationIds =
        listOf(R.id.reader_setting_animation_flip, R.id.reader_setting_animation_shift,
            R.id.reader_setting_animation_vertical, R.id.reader_setting_animation_fade)
    /**
     * setTextFont relies on this order: 0 is system, 1 is Lato, 2 is Libre.
     */
    val fontIds = listOf(R.id.reader_setting_font_system,
        R.id.reader_setting_font_lato,
        R.id.reader_setting_font_libre)

    /**
     * Both listeners stay null until the fragment sets them; a change reported before that
     * reaches no one.
     */
    var settingListener: SettingChangeListener? = null
    var menuListener: MenuEventListener? = null
    val displayRoot: View
    val currentView: View

    private var menuVisible = true

    val justifySwitch: SwitchCompat
    val hyphenSwitch: SwitchCompat
    val brightnessSeekBar: SeekBar
    val brightnessSystemView: TextView
    val lineLayout: RadioGroupLayout
    val animationLayout: RadioGroupLayout
    val themeLayout: RadioGroupLayout
    val fontProgress: SegmentSeekBar
    val fontBigView: ImageView
    val fontSmallView: ImageView
    val fontStyleGroup: RadioGroup

    val brightnessLabel: TextView
    val themeLabel: TextView
    val fontLabel: TextView
    val fontStyleText: TextView
    /** The one label the theme listener sets by this name: the font style label. */
    val bottomLabel get() = fontStyleText
    val lineLabel: TextView
    val animationLabel: TextView
    val fontSystemView: TextView
    val fontLatoView: TextView
    val fontLibreView: TextView

    val previousView: View
    val nextView: View
    val progressSeekBar: SeekBar
    /** The chapter progress bar, as the reader fragment names it. */
    val chapterProgress get() = progressSeekBar
    val progressText: TextView
    val catalogView: TextView
    val modeView: TextView
    val settingsDisplayView: TextView
    val sendCommentsView: TextView
    val autoUnlockText: TextView
    val paragraphCommentsText: TextView

    // 按主题设置字号进度条的颜色
    internal fun setFontProgress(checkId: String) {
        // Each drawable only carries a parsed colour to one day-theme branch below.
        val first = ColorDrawable(Color.parseColor("#F1E8D7"))
        val secondly = ColorDrawable(Color.parseColor("#F3D89C"))
        val thirdly = ColorDrawable(Color.parseColor("#F0D0DE"))
        val fourly = ColorDrawable(Color.parseColor("#FFFFFF"))
        val fifthly = ColorDrawable(Color.parseColor("#B3D4B4"))
        // All day themes share the first two colours and differ only in the third. A string
        // matching no branch leaves the bar's colours as they were.
        when (checkId) {
            "theme.1" -> fontProgress.setColors(ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                first.color)
            "theme.2" -> fontProgress.setColors(ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                secondly.color)
            "theme.3" -> fontProgress.setColors(ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                thirdly.color)
            "theme.4" -> fontProgress.setColors(ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                fourly.color)
            "theme.5" -> fontProgress.setColors(ContextCompat.getColor(context, R.color.color_8022162e),
                ContextCompat.getColor(context, R.color.color_1a22162e),
                fifthly.color)
            "night_theme" -> fontProgress.setColors(ContextCompat.getColor(context, R.color.color_99fff),
                ContextCompat.getColor(context, R.color.color_1afff),
                ContextCompat.getColor(context, R.color.color_1C1C1C))
        }
    }

    init {
        // Inflates into this view itself, so each lookup below searches the new children.
        // requireViewById throws if an id is missing, so layout edits must keep every id used
        // here.
        View.inflate(context, R.layout.reader_setting_layout, this)
        displayRoot = requireViewById(R.id.reader_setting_display_root)
        currentView = requireViewById(R.id.reader_setting_current)

        justifySwitch = requireViewById(R.id.reader_setting_justify)
        hyphenSwitch = requireViewById(R.id.reader_setting_hyphen)
        brightnessSeekBar = requireViewById(R.id.reader_setting_brightness_progress)
        brightnessSystemView = requireViewById(R.id.reader_setting_brightness_system)
        lineLayout = requireViewById(R.id.reader_setting_line)
        animationLayout = requireViewById(R.id.reader_setting_animation)
        themeLayout = requireViewById(R.id.reader_setting_theme)
        val radio = requireViewById<AppCompatRadioButton>(R.id.reader_setting_line_default)
        // A label longer than 8 characters shrinks to 9sp. For example, a 10-character label gets
        // 9sp and an 8-character one gets 14sp.
        if (radio.text.length > 8) {
            radio.textSize = 9f
        } else {
            radio.textSize = 14f
        }
        fontProgress = requireViewById(R.id.reader_setting_font_progress)
        fontBigView = requireViewById(R.id.reader_setting_font_big)
        fontSmallView = requireViewById(R.id.reader_setting_font_small)
        fontStyleGroup = requireViewById(R.id.reader_setting_font_style_layout)
        brightnessLabel = requireViewById(R.id.reader_setting_brightness_label)
        themeLabel = requireViewById(R.id.reader_setting_theme_label)
        fontLabel = requireViewById(R.id.reader_setting_font_label)
        fontStyleText = requireViewById(R.id.reader_setting_font_style)
        lineLabel = requireViewById(R.id.reader_setting_line_label)
        animationLabel = requireViewById(R.id.reader_setting_animation_label)
        fontSystemView = requireViewById(R.id.reader_setting_font_system)
        fontLatoView = requireViewById(R.id.reader_setting_font_lato)
        fontLibreView = requireViewById(R.id.reader_setting_font_libre)

        previousView = requireViewById(R.id.reader_setting_previous)
        nextView = requireViewById(R.id.reader_setting_next)
        progressSeekBar = requireViewById(R.id.reader_setting_progress)
        progressText = requireViewById(R.id.reader_setting_progress_text)
        catalogView = requireViewById(R.id.reader_setting_catalog)
        modeView = requireViewById(R.id.reader_setting_mode)
        settingsDisplayView = requireViewById(R.id.reader_settings_display)
        sendCommentsView = requireViewById(R.id.reader_setting_send_comments)
        autoUnlockText = requireViewById(R.id.reader_auto_unlock_text)
        paragraphCommentsText = requireViewById(R.id.reader_paragraph_comments_text)
    }

    /**
     * Android calls this only when the view is inflated from XML, so a ReaderSettingView built in
     * code gets none of these handlers.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        justifySwitch.setOnClickListener(ReaderClickListener(this, 1))
        hyphenSwitch.setOnClickListener(ReaderSettingClickListener(this, 0))
        brightnessSystemView.setOnClickListener(EpoxyModelClickListener(this, 12))
        brightnessSeekBar.setOnSeekBarChangeListener(ReaderSeekCallbackListener(this))
        fontProgress.setOnSeekListener(ReaderSegmentChangeListener(this))
        themeLayout.setOnCheckedChangeListener(ReaderFontGroupListener(this))
        lineLayout.setOnCheckedChangeListener(ReaderBackgroundGroupListener(this))
        animationLayout.setOnCheckedChangeListener(ReaderSettingCheckListener(this))
        fontStyleGroup.setOnCheckedChangeListener(FontTypeCheckListener(this))
        catalogView.setOnClickListener(ClickDispatchListener(this, 19))
        modeView.setOnClickListener(SwitchClickListener(this, 15))
        settingsDisplayView.setOnClickListener(ActivityCenterClickListener(this, 19))
        sendCommentsView.setOnClickListener(SendCommentsClickListener(this, 2))

        // throttleFirst passes the first click and drops any others within the next 200 ms, so a
        // fast double tap reaches the closure once.
        nextView.clicks().throttleFirst(200, TimeUnit.MILLISECONDS)
            .doOnNext(ReaderSettingViewInitListenersClosure14(this))
            .subscribe()
        previousView.clicks().throttleFirst(200, TimeUnit.MILLISECONDS)
            .doOnNext(ReaderSettingViewInitListenersClosure15(this))
            .subscribe()
        progressSeekBar.setOnSeekBarChangeListener(ReaderSeekTextListener(this))
        fontBigView.setOnClickListener(CommentDialogClickListener(this, 17))
        fontSmallView.setOnClickListener(ReaderClickListener3(this, 1))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Replaces the parent's height limit with AT_MOST half the screen. On a 2400-pixel-tall
        // display, the panel gets at most 1200 pixels.
        val newHeightSpec = MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels / 2,
            MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    /**
     * Picks the first size whose converted value is at least size, and sets the segment to its
     * index plus 1. For example, if size lies above the converted 18 but no higher than the
     * converted 20, it matches 20 at index 3, giving segment 4.
     */
    fun setTextSize(size: Int) {
        val textSize = fontSizes.firstOrNull { DensityUtils.toPx(it).toInt() >= size }
        // When no entry is large enough, the bar falls back to segment 1, the smallest size, not
        // the largest.
        if (textSize == null) {
            fontProgress.setProgress(1)
        } else {
            fontProgress.setProgress(fontSizes.indexOf(textSize) + 1)
        }
    }

    /**
     * Any type other than LATO and LIBRE checks the system font. RadioGroup.check calls the
     * checked-change listener when the selection changes, so once onFinishInflate has run this
     * also reaches FontTypeCheckListener.
     */
    fun setTextFont(textType: TextFontType) {
        when (textType) {
            TextFontType.LATO -> fontStyleGroup.check(fontIds[1])
            TextFontType.LIBRE -> fontStyleGroup.check(fontIds[2])
            else -> fontStyleGroup.check(fontIds[0])
        }
    }

    /**
     * The theme strings are distinct, so at most one id is checked. An unknown themeId leaves the
     * current selection unchanged.
     */
    fun setTheme(themeId: String) {
        for (k in themeNames) {
            if (k.value == themeId) {
                themeLayout.setChecked(k.key)
            }
        }
    }

    /**
     * While brightness follows the system, the selected icon shows and the seek bar is disabled so
     * it cannot be dragged.
     */
    fun setBrightness(systemBrightness: Boolean) {
        val marginResId =
            if (systemBrightness) R.drawable.ic_reader_brightness_selected else R.drawable.ic_reader_brightness_normal
        brightnessSystemView.setCompoundDrawablesWithIntrinsicBounds(marginResId, 0, 0, 0)
        brightnessSeekBar.isEnabled = !systemBrightness
        brightnessSeekBar.max = 255
        brightnessSeekBar.progress = 30
    }

    /**
     * Unlike setAnimation there is no range check, so an index outside 0..3 throws
     * IndexOutOfBoundsException.
     */
    fun setLineIndex(index: Int) {
        lineLayout.setChecked(lineIds[index])
    }

    fun setAnimation(index: Int) {
        // An index outside 0..3, such as 7, checks the flip id at position 0.
        animationLayout.setChecked(animationIds[index.takeIf { it in animationIds.indices } ?: 0])
    }

    fun setMenuEventListener(listener: MenuEventListener) {
        menuListener = listener
    }

    fun setSettingChangeListener(listener: SettingChangeListener) {
        settingListener = listener
    }

    /**
     * When switch is true, the display root shows and the current view hides; false does the
     * reverse, so exactly one of the two is visible.
     */
    fun setMoreLayout(switch: Boolean) {
        val moreVisible = if (switch) View.GONE else View.VISIBLE
        currentView.visibility = moreVisible
        val displayVisible = if (switch) View.VISIBLE else View.GONE
        displayRoot.visibility = displayVisible
    }

    /**
     * Swaps the four bottom icons between day and night sets. The mode button is labelled with the
     * mode it switches to: in day mode its text is the night label, and in night mode the day
     * label.
     */
    fun setNightTheme(night: Boolean) {
        progressText.isSelected = night
        if (!night) {
            catalogView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_day, 0, 0)
            modeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_day, 0, 0)
            settingsDisplayView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_settings_day, 0, 0)
            sendCommentsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_comment_day, 0, 0)
            modeView.text = context.getString(R.string.reader_setting_night)
        } else {
            catalogView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_night, 0, 0)
            modeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_mode_night, 0, 0)
            settingsDisplayView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_settings_night, 0, 0)
            sendCommentsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_comment_night, 0, 0)
            modeView.text = context.getString(R.string.reader_setting_day)
        }
    }

    /**
     * Setting isChecked does not fire the switch's click listener, so restoring saved state here
     * does not pass through ReaderClickListener.
     */
    fun setJustify(justify: Boolean) {
        justifySwitch.isChecked = justify
    }

    /**
     * As with setJustify, this assignment bypasses the click listener registered on the hyphen
     * switch.
     */
    fun setHyphen(hyphen: Boolean) {
        hyphenSwitch.isChecked = hyphen
    }

    /**
     * Callbacks for each adjustable reading setting. onBrightnessChanged carries both the level
     * and whether the system level is followed.
     */
    interface SettingChangeListener {
        fun onTextFontChanged(textType: TextFontType)

        fun onFontSizeChanged(textSize: Int)

        fun onThemeChanged(theme: String)

        fun onBrightnessChanged(brightness: Int, followSystem: Boolean)

        fun onHyphenChanged(hyphenation: Boolean)

        fun onAnimationChanged(newAnimation: Int)

        fun onLineSpacingChanged(value: Int)

        fun onJustifyChanged(justify: Boolean)
    }

    /**
     * Callbacks for the panel's navigation and menu actions, held in menuListener.
     */
    interface MenuEventListener {
        fun onNextChapter()

        fun onPreviousChapter()

        fun onProgressChanged(progress: Int)

        fun onCatalogClick()

        fun onModeClick()

        fun onHideAddToLibrary()

        fun onCommentClick()
    }
}
