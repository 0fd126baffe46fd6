/*
 * Turns a chapter-list request into a Single that emits a Resource. On success it counts the
 * chapters with vip == 1 into lastLoadedIndex and wraps the list as Success.
 */
package app.framework.common.ui.reader

import errors.ErrorParser
import io.reactivex.Single
import app.model.Chapter
import resource.Resource
import resource.ResourceStatus

// 目录加载器：请求章节列表并返回结果
internal class BookReaderViewModelCatalogActionDisposableClosure(
  private val model: BookReaderViewModel,
) : Function1<Boolean, Single<out Resource<List<Chapter>>>> {
  override fun invoke(isFree: Boolean): Single<out Resource<List<Chapter>>> =
    model.bookRepository.getBookAdStatus(model.bookId, isFree)
      .doOnSuccess { model.lastLoadedIndex = it.count { chapter -> chapter.vip == 1 } }
      .map { Resource(ResourceStatus.Success, it) }
      .onErrorReturn {
        // onErrorReturn stops the Single from failing, so a parsed error reaches subscribers as an
        // Error status with null data.
        val parsedError = ErrorParser.parse(it)
        Resource<List<Chapter>>(
          ResourceStatus.Error(parsedError.code, parsedError.desc),
          null,
        )
      }
}
