package app.framework.common.view.actiondialog

import android.view.LayoutInflater
import androidx.activity.u_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.framework.common.ConfirmListener
import app.framework.common.FeatureAdapter
import app.framework.common.ui.activitycenter.ActivityCenterActionListener
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.epoxy_models.EpoxyActionClickListener
import com.cozyread.app.R
import group.deny.app.analytics.SensorsAnalytics
import jc.ActionDialogItem
import app.ui.binding.UserActionDialogBinding

/**
 * Layout variant one, with a cover image, title, description and a confirm button.
 */
class TypeOneActionDialog(activity: FragmentActivity) : ActionDialogBase(activity) {

    private lateinit var binding: UserActionDialogBinding

    /**
     * Inflated without a parent; sizing comes from the dialog window.
     */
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

    /**
     * The number passed to each listener selects its behaviour in that shared listener class.
     */
    override fun initViews() {
        binding.cancelButton.setOnClickListener(
            ActivityCenterClickListener(
                this, 28
            )
        )
        binding.confirmButton.setOnClickListener(
            ActivityCenterActionListener(
                this, 22
            )
        )
        binding.cover.setOnClickListener(EpoxyActionClickListener(this, 20))
    }

    override fun setConfirmListener(listener: ConfirmListener) {
        confirmListener = listener
    }

    override fun setCancelListener(listener: FeatureAdapter) {
        cancelListener = listener
    }

    /**
     * Call after construction and before show; the show event is tracked at bind time, not on
     * display.
     */
    override fun bindData(info: ActionDialogItem) {
        this.actionInfo = info
        binding.title.text = info.title
        binding.description.text= info.desc
        binding.confirmButton.text= info.buttonText
        // The placeholder drawable is used both while loading and on failure.
        u_2.x(binding.root.context).r(info.imageUrl)
            .M(u_2.x(context).q()
                .R(ContextCompat.getDrawable(context, R.drawable.banner_placeholder)))
            .e()
            .w(R.drawable.banner_placeholder)
            .Z(h3.c_2.d())
            .N(binding.cover)
        SensorsAnalytics.trackPopupShow(info.id.toString(),"2", info.reportSource, info.reportTag, info.reportExtra)
    }

}
