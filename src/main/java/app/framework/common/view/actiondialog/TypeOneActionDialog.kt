/*
 * Centered popup with a cover image, title, description and two buttons, hosted by
 * ActionDialogBase. createView inflates the layout and creates the BaseDialog. initViews wires the
 * two buttons to activity-center listeners built with codes 28 and 22, and wires the cover to the
 * cancel dispatch. bindData fills the views from the item and reports a popup show.
 */
package app.framework.common.view.actiondialog

import android.view.LayoutInflater
import com.bumptech.glide.Glide
import image.ImageOptions
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.framework.common.ConfirmListener
import app.framework.common.CancelListener
import app.framework.common.ui.activitycenter.ActivityCenterClickListener2
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cozyread.app.R
import group.deny.app.analytics.SensorsAnalytics
import jc.ActionDialogItem
import app.ui.binding.UserActionDialogBinding

class TypeOneActionDialog(activity: FragmentActivity) : ActionDialogBase(activity) {

    private lateinit var binding: UserActionDialogBinding

    override fun createView() {
        binding =
            UserActionDialogBinding.bind(
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.dialog_user_action_type1,
                        null,
                        false
                    )
            )
        createDialog(binding.root)
    }

    override fun initViews() {
        binding.cancelButton.setOnClickListener(
            ActivityCenterClickListener(
                this, 28
            )
        )
        binding.confirmButton.setOnClickListener(
            ActivityCenterClickListener2(
                this, 22
            )
        )
        // A cover tap goes through dispatchCancelClick, then reports the click with eventId and
        // groupId as its last two values, unlike the reportTag and reportExtra the other popups
        // send. It then notifies the auto-track helper; without a bound item, only the dispatch
        // and the auto-track call run.
        binding.cover.setOnClickListener { dispatchCancelClick(it); actionInfo?.let { d -> SensorsAnalytics.trackPopupClick(d.id.toString(), "2", d.reportSource, d.eventId, d.groupId) }; SensorsDataAutoTrackHelper.trackViewOnClick(it) }
    }

    override fun setConfirmListener(listener: ConfirmListener) {
        confirmListener = listener
    }

    override fun setCancelListener(listener: CancelListener) {
        cancelListener = listener
    }

    override fun bindData(info: ActionDialogItem) {
        this.actionInfo = info
        binding.title.text = info.title
        binding.description.text= info.desc
        binding.confirmButton.text= info.buttonText
        // Loads the cover cropped to fill. The placeholder shows while loading, and a separate
        // request for the same drawable replaces a failed load.
        Glide.with(binding.root.context).load(info.imageUrl)
            .error(Glide.with(context).asDrawable()
                .load(ContextCompat.getDrawable(context, R.drawable.banner_placeholder)))
            .centerCrop()
            .placeholder(R.drawable.banner_placeholder)
            .transition(ImageOptions.defaultTransition())
            .into(binding.cover)
        SensorsAnalytics.trackPopupShow(info.id.toString(),"2", info.reportSource, info.reportTag, info.reportExtra)
    }

}
