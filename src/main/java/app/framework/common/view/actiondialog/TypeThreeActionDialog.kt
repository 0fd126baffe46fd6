/*
 * Image-only popup whose tap regions come from the bound item. bindData hands the cover view a
 * close area and a click area with callbacks, then loads the image and reports a popup show.
 * initViews is empty because nothing can be wired until the item's areas are known.
 */
package app.framework.common.view.actiondialog

import android.view.LayoutInflater
import com.bumptech.glide.Glide
import image.ImageOptions
import androidx.fragment.app.FragmentActivity
import app.framework.common.ConfirmListener
import app.framework.common.CancelListener
import app.framework.common.widgets.AreaClickView
import com.cozyread.app.R
import group.deny.app.analytics.SensorsAnalytics
import jc.ActionDialogItem
import app.ui.binding.UserActionCoverBinding

class TypeThreeActionDialog(activity: FragmentActivity) : ActionDialogBase(activity) {

    private lateinit var binding: UserActionCoverBinding

    override fun createView() {
        binding =
            UserActionCoverBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.dialog_user_action_type3, null, false)
            )
        createDialog(binding.root)
    }

    override fun initViews() {
    }

    override fun setConfirmListener(listener: ConfirmListener) {
        this.confirmListener = listener
    }

    override fun setCancelListener(listener: CancelListener) {
        this.cancelListener = listener
    }

    override fun bindData(info: ActionDialogItem) {
        this.actionInfo = info
        binding.let {
            it.cover.setAreas(object : AreaClickView.AreaClickListener {
                // Closes the dialog first, then tells the confirm listener, passing the cover as
                // the clicked view.
                override fun onConfirmClick() {
                    dismiss()
                    if (confirmListener != null) {
                        confirmListener!!.onClick(it.cover)
                    }
                }

                // Does not dismiss; the cancel dispatch and its listener decide what follows. The
                // click is reported even when no cancel listener is set.
                override fun onCancelClick() {
                    dispatchCancelClick(it.cover)
                    SensorsAnalytics.trackPopupClick(
                        info.id.toString(),
                        "2",
                        info.reportSource,
                        info.reportTag,
                        info.reportExtra
                    )
                }

                // Taps outside both areas are ignored.
                override fun onOutsideClick() {
                }
            }, info.closeArea, info.clickArea)
            // No placeholder shows while loading; a failed load shows the placeholder color.
            Glide.with(it.root.context).load(info.imageUrl).error(R.color.placeholder_color).transition(ImageOptions.defaultTransition()).into(it.cover)
        }
        SensorsAnalytics.trackPopupShow(
            info.id.toString(),
            "2",
            info.reportSource,
            info.reportTag,
            info.reportExtra
        )
    }


}
