/*
 * Reports impression events for banners, books, messages and recommendations only after an item
 * has stayed visible for one second. Each startOrCancel method keeps one pending one-second timer
 * per item id in its own map and also adds it to the shared CompositeDisposable. A start call
 * while a timer is pending is ignored, and a cancel call removes and disposes that timer. When a
 * timer fires on the main looper, it tracks the event, records the id in a shown set so later
 * calls for that id return at once, and drops its map entry. onCleared disposes every pending
 * timer.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class SensorsAnalyticsViewModel : ViewModel() {
  val shownBannerIds = hashSetOf<String>()
  val shownRecommendIds = hashSetOf<String>()
  val shownBookIds = hashSetOf<String>()
  val shownMessageIds = hashSetOf<String>()
  val bookShowTimers = hashMapOf<String, Disposable>()
  val recommendShowTimers = hashMapOf<String, Disposable>()
  val bannerShowTimers = hashMapOf<String, Disposable>()
  val messageShowTimers = hashMapOf<String, Disposable>()
  val disposables = CompositeDisposable()
  /**
   * Posts each timer callback to a Handler on the main looper, so the maps and sets are changed on
   * the main thread.
   */
  private val mainThreadScheduler =
    Handler(Looper.getMainLooper()).let { handler -> Schedulers.from { command -> handler.post(command) } }

  /**
   * Clearing the composite disposes every pending timer. Only some of the shown sets and timer
   * maps are reset, and ids in the reset sets can be reported again afterwards.
   */
  override fun onCleared() {
    disposables.clear()
    shownBannerIds.clear()
    bookShowTimers.clear()
    recommendShowTimers.clear()
    shownRecommendIds.clear()
  }

  /** Sends an event with the given properties at once. */
  fun track(event: String, properties: Map<String, String>) {
    // Does nothing when sensorsApi is null; every map value becomes a JSON string property.
    SensorsAnalytics.sensorsApi?.track(event, JSONObject(properties))
  }

  fun startOrCancelBannerShowTimer(
    bannerType: String,
    bannerId: String,
    bannerPosition: String,
    start: Boolean,
    eventId: String,
    groupId: String
  ) {
    // An id already in this set returns here, so it neither starts nor cancels a timer.
    if (shownBookIds.contains(bannerId)) return
    if (start) {
      //如果已经开启定时器则直接退出
      if (bannerShowTimers[bannerId] != null) return
      //停留1秒后上报曝光事件
      val disposable = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(mainThreadScheduler).subscribe(
        { _: Long ->
          val properties = JSONObject()
          properties.put("banner_type", bannerType)
          properties.put("banner_id", bannerId)
          properties.put("banner_position", bannerPosition)
          // section is a fixed string here rather than a parameter.
          properties.put("section", "7")
          properties.put("event_id", eventId)
          properties.put("group_id", groupId)
          SensorsAnalytics.sensorsApi?.track("banner_show", properties)
          shownBookIds.add(bannerId)
          bannerShowTimers.remove(bannerId)
        },
        Functions.ON_ERROR_MISSING,
        Functions.EMPTY_ACTION
      )
      // For example, a start at 0 ms followed by a cancel at 500 ms disposes the timer before it
      // emits, so no event is sent; with no cancel, the event goes out at 1000 ms.
      bannerShowTimers[bannerId] = disposable
      disposables.add(disposable)
    } else {
      // CompositeDisposable.remove also disposes the removed timer; cancelling an id that has no
      // pending timer does nothing.
      bannerShowTimers.remove(bannerId)?.let {
        disposables.remove(it)
      }
    }
  }

  fun startOrCancelBookShowTimer(
    start: Boolean,
    page: String,
    sensorData: ItemSensorData
  ) {
    val bookId = sensorData.bookId
    // A book id found in this set is never timed again.
    if (shownBannerIds.contains(bookId)) return
    if (start) {
      //如果已经开启定时器则直接退出
      if (bookShowTimers[bookId] != null) return
      //停留1秒后上报曝光事件
      val disposable = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(mainThreadScheduler).subscribe(
        { _: Long ->
          val recommendId = sensorData.recommendId
          val rankingType = sensorData.rankingType
          val rankId = sensorData.rankId
          val rankingScope = sensorData.rankingScope
          val properties = JSONObject()
          // The optional recommend and ranking fields are added only when non-null, so absent
          // values are left out of the event instead of being sent as null.
          recommendId?.apply { properties.put("recommend_id", this) }
          properties.put("page", page)
          rankingType?.apply { properties.put("ranking_type", this) }
          properties.put("book_id", sensorData.bookId)
          rankId?.apply { properties.put("ranking_id", this) }
          rankingScope?.apply { properties.put("ranking_scope", this) }
          properties.put("index_in_group", sensorData.indexInGroup)
          properties.put("index_in_page", sensorData.indexInPage)
          SensorsAnalytics.sensorsApi?.track("item_show", properties)
          shownBannerIds.add(bookId)
          bookShowTimers.remove(bookId)
        },
        Functions.ON_ERROR_MISSING,
        Functions.EMPTY_ACTION
      )
      bookShowTimers[bookId] = disposable
      disposables.add(disposable)
    } else {
      bookShowTimers.remove(bookId)?.let {
        disposables.remove(it)
      }
    }
  }

  fun startOrCancelMessageShowTimer(
    start: Boolean,
    messageId: String,
    messageType: String,
    bookId: String?,
    hasImage: Boolean,
    isFold: Boolean
  ) {
    if (shownMessageIds.contains(messageId)) return
    if (start) {
      //如果已经开启定时器则直接退出
      if (messageShowTimers[messageId] != null) return
      //停留1秒后上报曝光事件
      val disposable = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(mainThreadScheduler).subscribe(
        { _: Long ->
          val properties = JSONObject()
          properties.put("msg_id", messageId)
          properties.put("type", messageType)
          // book_id is left out when null; has_image and is_fold are sent as JSON booleans.
          bookId?.apply { properties.put("book_id", this) }
          properties.put("has_image", hasImage)
          properties.put("is_fold", isFold)
          SensorsAnalytics.sensorsApi?.track("message_item_show", properties)
          // Recording the id before dropping the timer entry makes later start calls return at the
          // first check.
          shownMessageIds.add(messageId)
          messageShowTimers.remove(messageId)
        },
        Functions.ON_ERROR_MISSING,
        Functions.EMPTY_ACTION
      )
      messageShowTimers[messageId] = disposable
      disposables.add(disposable)
    } else {
      messageShowTimers.remove(messageId)?.let {
        disposables.remove(it)
      }
    }
  }

  fun startOrCancelRecommendShowTimer(
    recommendId: String,
    indexInPage: Int,
    page: String,
    start: Boolean
  ) {
    // Same flow as the other timers, keyed by recommendId, with index_in_page sent as a number.
    if (shownRecommendIds.contains(recommendId)) return
    if (start) {
      //如果已经开启定时器则直接退出
      if (recommendShowTimers[recommendId] != null) return
      //停留1秒后上报曝光事件
      val disposable = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(mainThreadScheduler).subscribe(
        { _: Long ->
          val properties = JSONObject()
          properties.put("recommend_id", recommendId)
          properties.put("page", page)
          properties.put("index_in_page", indexInPage)
          SensorsAnalytics.sensorsApi?.track("recommend_show", properties)
          shownRecommendIds.add(recommendId)
          recommendShowTimers.remove(recommendId)
        },
        Functions.ON_ERROR_MISSING,
        Functions.EMPTY_ACTION
      )
      recommendShowTimers[recommendId] = disposable
      disposables.add(disposable)
    } else {
      recommendShowTimers.remove(recommendId)?.let {
        disposables.remove(it)
      }
    }
  }

  /**
   * Creates only SensorsAnalyticsViewModel, and any other requested class throws
   * IllegalArgumentException. The unchecked cast holds because the class check has already passed.
   */
  class Factory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(SensorsAnalyticsViewModel::class.java)) {
        return SensorsAnalyticsViewModel() as T
      }
      throw IllegalArgumentException("Unknown ViewModel class")
    }
  }
}
