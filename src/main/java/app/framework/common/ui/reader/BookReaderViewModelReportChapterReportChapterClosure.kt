/*
 * Stateless mapper that wraps a complaint result as a Success Resource; it is an object because it
 * holds no state.
 */
package app.framework.common.ui.reader

import app.model.ComplaintChapter
import resource.Resource
import resource.ResourceStatus

// 投诉结果映射器：返回成功状态及章节信息
internal object BookReaderViewModelReportChapterReportChapterClosure : Function1<ComplaintChapter, Resource<ComplaintChapter>> {
  override fun invoke(chapter: ComplaintChapter): Resource<ComplaintChapter> =
    Resource(ResourceStatus.Success, chapter)
}
