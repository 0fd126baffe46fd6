package app.framework.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.web.ExternalWebActivity
import com.cozyread.app.R
import app.ui.binding.AboutBinding

class SettingsFragment2 : BaseBindingFragment<AboutBinding>() {
  /**
   * Inflating with attachToRoot false lets the fragment framework add the view itself; container
   * only supplies layout params.
   */
  override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): AboutBinding =
    AboutBinding.bind(
      inflater.inflate(R.layout.about_frag, container, false),
    )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.version.text = "Ver 2.4.0 build 5d9cfbd6df"
    mBinding.toolbar.setNavigationOnClickListener(ActivityCenterClickListener2(this, 16))
    // Terms opens the service terms page in ExternalWebActivity and then reports the click to the
    // analytics helper.
    mBinding.terms.setOnClickListener { ExternalWebActivity.start(requireContext(), config.WebConfig.SERVICE_TERMS); SensorsDataAutoTrackHelper.trackViewOnClick(it) }
    mBinding.privacy.setOnClickListener { ExternalWebActivity.launch(requireContext(), config.WebConfig.PRIVACY_POLICY) }
    mBinding.copyright.setOnClickListener(CommentDialogClickListener(this, 24))
  }
}
