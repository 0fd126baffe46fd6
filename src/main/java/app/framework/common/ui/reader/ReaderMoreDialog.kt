/*
 * Shows a bottom sheet of reader settings with report and details actions plus auto-unlock and
 * paragraph-comment switches. Callers build it through create, which packs the theme, the switch
 * states and night mode into arguments, and lazy fields read them back when initViews runs.
 * initViews tints the sheet for the theme and mode, sets the switches and forwards taps to
 * callback properties the caller assigns. A tap whose callback is unset does nothing.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.framework.common.BaseBindingDialogFragment
import app.ui.binding.ReaderMoreSettingsBinding
import com.cozyread.app.R

class ReaderMoreDialog : BaseBindingDialogFragment<ReaderMoreSettingsBinding>() {
    /**
     * The fields are lazy so arguments are read only after create has attached them. Missing
     * values fall back to false, and a missing theme falls back to theme.4.
     */
    private val autoUnlock by lazy { arguments?.getBoolean("autoUnlock", false) ?:false }
    private val showParagraphComments by lazy { arguments?.getBoolean("showParagraphComments", false) ?:false}
    private val themeId by lazy {arguments?.getString("themeId", "theme.4") ?: "theme.4"}
    private val isNightMode by lazy { arguments?.getBoolean("isNightMode", false) ?: false }
    /**
     * These are nullable, and the safe calls in initViews turn an unset callback into a no-op.
     */
    var onReportClick: (() -> Unit)? = null
    var onDetailClick: (() -> Unit)? = null
    var onAutoUnlockChanged: ((Boolean) -> Unit)? = null
    var onShowCommentsChanged: ((Boolean) -> Unit)? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the transparent bottom style, and onStart then sizes and anchors the window.
        return Dialog(requireContext(), R.style.BottomTransparentStyle).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ReaderMoreSettingsBinding {
        return ReaderMoreSettingsBinding.bind(
            inflater.inflate(
                R.layout.reader_more_view,
                container,
                false
            )
        )
    }

    override fun initViews() {
        // An unknown themeId matches no branch and leaves the image view unchanged. night_theme
        // uses a colour resource instead of a parsed literal.
        when(themeId){
            "theme.1" -> {
                mBinding.moreView.setImageDrawable(ColorDrawable(Color.parseColor("#F1E8D7")))
            }
            "theme.2" -> {
                mBinding.moreView.setImageDrawable(ColorDrawable(Color.parseColor("#F3D89C")))
            }
            "theme.3" -> {
                mBinding.moreView.setImageDrawable(ColorDrawable(Color.parseColor("#F0D0DE")))
            }
            "theme.4" -> {
                mBinding.moreView.setImageDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
            }
            "theme.5" -> {
                mBinding.moreView.setImageDrawable(ColorDrawable(Color.parseColor("#B3D4B4")))
            }
            "night_theme" -> {
                mBinding.moreView.setImageResource(R.color.color_282828)
            }
        }
        // isSelected carries night mode to these views, so any state-based drawables or colours
        // they use switch to their selected state.
        mBinding.readerMoreReport.isSelected = isNightMode
        mBinding.readerMoreDetail.isSelected = isNightMode
        mBinding.autoUnlockText.isSelected = isNightMode
        mBinding.commentsText.isSelected = isNightMode
        mBinding.autoUnlockIcon.isSelected = isNightMode
        mBinding.commentsIcon.isSelected = isNightMode
        // The stroke depends only on night mode, not on the theme.
        val stroke = if (isNightMode) R.color.color_3A3A3A else R.color.color_DFDDD9
        mBinding.moreView.setStrokeColorResource(stroke)
        if(isNightMode){
            // Only the left drawable is set, and the zeros leave top, right and bottom empty.
            mBinding.readerMoreReport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_night, 0, 0, 0)
            mBinding.readerMoreDetail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_night, 0, 0, 0)

        } else {
            mBinding.readerMoreReport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_day, 0, 0, 0)
            mBinding.readerMoreDetail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_day, 0, 0, 0)

        }
        with(mBinding) {
            autoUnlockSwitch.isChecked = autoUnlock
            showCommentsSwitch.isChecked = showParagraphComments
            readerMoreReport.setOnClickListener { onReportClick?.invoke()}
            readerMoreDetail.setOnClickListener { onDetailClick?.invoke()}
            // These listen for clicks rather than checked changes, so setting isChecked above
            // fires no callback. The value passed is the state after the toggle.
            autoUnlockSwitch.setOnClickListener { onAutoUnlockChanged?.invoke(autoUnlockSwitch.isChecked) }
            showCommentsSwitch.setOnClickListener { onShowCommentsChanged?.invoke(showCommentsSwitch.isChecked) }
            moreClose.setOnClickListener { dismiss() }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window spans the full width at content height and is pinned to the bottom edge,
        // reapplied on every start.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    companion object Factory {
        const val DEFAULT_INDEX = 0

        /**
         * These keys must match the ones the lazy fields read, or the dialog silently falls back
         * to defaults.
         */
        fun create(
            themeId: String,
            autoUnlock: Boolean,
            showParagraphComments: Boolean,
            isNightMode: Boolean,
        ): ReaderMoreDialog {
            return ReaderMoreDialog().apply {
                arguments = bundleOf("autoUnlock" to autoUnlock, "showParagraphComments" to showParagraphComments,"themeId" to themeId,"isNightMode" to isNightMode)                }
        }
    }
}
