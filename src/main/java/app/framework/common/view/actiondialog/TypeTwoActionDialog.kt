/*
 * Centered popup with a cover, title, description, an action button and a close button, hosted by
 * ActionDialogBase. The close button dismisses and then calls the confirm listener. The action
 * button and the cover both go through dispatchCancelClick and report a popup click. bindData
 * fills the views and reports a popup show.
 */
package app.framework.common.view.actiondialog

import android.view.LayoutInflater
import androidx.activity.HeartBeatComponentFactory
import com.bumptech.glide.Glide
import image.ImageOptions
import androidx.fragment.app.FragmentActivity
import app.framework.common.ConfirmListener
import app.framework.common.CancelListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cozyread.app.R
import group.deny.app.analytics.SensorsAnalytics
import jc.ActionDialogItem
import app.ui.binding.DialogUserActionBinding

class TypeTwoActionDialog(activity: FragmentActivity) : ActionDialogBase(activity) {

    private lateinit var binding: DialogUserActionBinding

    override fun createView() {
        binding = DialogUserActionBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_user_action_type2, null, false)
        )
        createDialog(binding.root)
    }

    override fun initViews() {
        // Dismiss runs before the listener, so the listener sees a closed dialog.
        binding.cancel.setOnClickListener { dismiss(); confirmListener?.onClick(it) }
        binding.check.setOnClickListener(ActionClickListener(this))
        // Same path as ActionClickListener on the action button, plus a call to the auto-track
        // helper.
        binding.cover.setOnClickListener { dispatchCancelClick(it); actionInfo?.let { d -> SensorsAnalytics.trackPopupClick(d.id.toString(), "2", d.reportSource, d.reportTag, d.reportExtra) }; SensorsDataAutoTrackHelper.trackViewOnClick(it) }
    }

    override fun setConfirmListener(listener: ConfirmListener) {
        confirmListener = listener
    }

    override fun setCancelListener(listener: CancelListener) {
        cancelListener = listener
    }

    /**
     * Can be called again to rebind; each call reports another popup show.
     */
    override fun bindData(info: ActionDialogItem) {
        this.actionInfo = info
        binding.check.text = info.buttonText
        binding.title.text = info.title
        binding.desc.text = info.desc
        HeartBeatComponentFactory.loadWithPlaceholder(Glide.with(binding.root.context), info.imageUrl, R.drawable.banner_placeholder, R.drawable.banner_placeholder)
            .transition(ImageOptions.defaultTransition())
            .into(binding.cover)
        SensorsAnalytics.trackPopupShow(info.id.toString(),"2", info.reportSource, info.reportTag, info.reportExtra)
    }
}
