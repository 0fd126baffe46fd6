package app.framework.common.ui.search.hint

import android.view.View
import app.framework.common.ui.download.manage.ArgPairRunnable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.internal.operators.completable.d_2

class SearchKeywordClickListener(
  private val fragment: SearchHintFragment,
  private val keyword: String
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val model = fragment.viewModel
    // Runs the keyword action through ArgPairRunnable off the click callback; the result is
    // subscribed but otherwise ignored.
    d_2(ArgPairRunnable(1, model, keyword))
      .g(rd.a_2.c)
      .e()

    // Reports the click to the analytics auto-tracker after the search action has been started.
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
