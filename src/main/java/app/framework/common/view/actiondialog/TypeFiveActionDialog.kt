/*
 * Top-anchored, full-width popup built directly on Dialog rather than ActionDialogBase, so it
 * keeps its own listener, item and page fields. Its binding is inflated in the constructor, so
 * bindData can fill the texts, load the cover and report a show before the dialog is ever
 * displayed. onCreate, which runs on first show, attaches the view and configures the window. Taps
 * on the close and action views go to dispatcher objects built with this dialog.
 */
package app.framework.common.view.actiondialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.HeartBeatComponentFactory
import com.bumptech.glide.Glide
import image.ImageOptions
import androidx.fragment.app.FragmentActivity
import app.framework.common.ConfirmListener
import app.framework.common.CancelListener
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatchListener
import util.StatusBarUtils
import com.cozyread.app.R
import group.deny.app.analytics.SensorsAnalytics
import jc.ActionDialogItem
import app.ui.binding.DialogActionBinding

class TypeFiveActionDialog(activity: FragmentActivity) : Dialog(activity), ActionDialog {

    var confirmListener: View.OnClickListener? = null
    var cancelListener: View.OnClickListener? = null
    var actionInfo: ActionDialogItem? = null
    @JvmField
    var page: String = ""

    private val binding: DialogActionBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        binding = DialogActionBinding
            .bind(
                LayoutInflater.from(context).inflate(
                    R.layout.dialog_user_action_type5,
                    null,
                    false
                )
            )
    }

    override fun setConfirmListener(confirmLis: ConfirmListener) {
        this.confirmListener = confirmLis
    }

    override fun setCancelListener(cancelLis: CancelListener) {
        this.cancelListener = cancelLis
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // The empty ColorDrawable is transparent, so only the inflated layout is visible. The
        // translucent flags let the window extend under the status and navigation bars.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable())
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.TOP)
            it.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            it.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        // Because the window draws under the status bar, the container's top padding is replaced
        // with the status bar height to keep the content below it; the other padding is kept.
        val layoutParams = binding.dialogContainer
        val statusHeight = StatusBarUtils.getStatusBarHeight()
        layoutParams.setPadding(
            layoutParams.paddingLeft, statusHeight,
            layoutParams.paddingRight, layoutParams.paddingBottom
        )
        binding.dialogActionCancel.setOnClickListener(ClickDispatchListener(this, 22))
        binding.dialogActionCheck.setOnClickListener(ClickDispatcher(this, 25))
    }

    override fun setPage(page: String) {
        this.page = page
    }

    /**
     * Repeat calls replace the stored item and overwrite the texts and the image.
     */
    override fun bindData(info: ActionDialogItem) {
        this.actionInfo = info
        binding.dialogActionCheck.text = info.buttonText
        binding.userActionTitle.text = info.title
        binding.userActionDesc.text =  info.desc
        HeartBeatComponentFactory.loadWithPlaceholder(Glide.with(context), info.imageUrl, R.color.color_F2F2F2, R.color.color_F2F2F2)
            .transition(ImageOptions.defaultTransition())
            .into(binding.userActionCover)
        // The show event is reported here, at bind time, whether or not a later show succeeds.
        SensorsAnalytics.trackPopupShow(info.id.toString(),"2", info.reportSource, info.reportTag, info.reportExtra)
    }
}
