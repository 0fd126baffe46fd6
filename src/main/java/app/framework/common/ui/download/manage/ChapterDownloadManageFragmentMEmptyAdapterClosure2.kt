/*
 * A zero-argument function object that builds a new DownloadListEmptyRecommendAdapter on every
 * invocation, for the recommended books in the empty view.
 */
package app.framework.common.ui.download.manage

import kotlin.jvm.internal.Lambda

/** 空视图的推荐适配器 */
internal object ChapterDownloadManageFragmentMEmptyAdapterClosure2 : Lambda<DownloadListEmptyRecommendAdapter>(0), Function0<DownloadListEmptyRecommendAdapter> {

    override fun invoke(): DownloadListEmptyRecommendAdapter {
        return DownloadListEmptyRecommendAdapter()
    }
}
