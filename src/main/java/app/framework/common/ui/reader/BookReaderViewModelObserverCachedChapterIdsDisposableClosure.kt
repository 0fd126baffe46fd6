/*
 * Forwards each set of cached chapter id strings, unchanged, to the view model's cachedKeys
 * subject.
 */
package app.framework.common.ui.reader

// 缓存章节 ID 集合的观察者：收到集合后直接推送
internal class BookReaderViewModelObserverCachedChapterIdsDisposableClosure(
  private val model: BookReaderViewModel,
) : Function1<Set<String>, Unit> {
  override fun invoke(cachedIds: Set<String>) {
    model.cachedKeys.onNext(cachedIds)
  }
}
