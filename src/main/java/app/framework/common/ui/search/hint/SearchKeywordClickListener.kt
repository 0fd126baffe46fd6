/*
 * On a keyword click, it runs ArgPairRunnable with code 1, the fragment's view model and the
 * keyword on the io scheduler, then reports the click to Sensors analytics.
 */
package app.framework.common.ui.search.hint

import android.view.View
import app.framework.common.ui.download.manage.ArgPairRunnable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class SearchKeywordClickListener(
  private val fragment: SearchHintFragment,
  private val keyword: String
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val model = fragment.mViewModel
    // This is fire-and-forget, since no Disposable is kept.
    Completable.fromAction(ArgPairRunnable(1, model, keyword))
      .subscribeOn(Schedulers.io())
      .subscribe()

    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
