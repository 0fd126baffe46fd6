/*
 * A zero-argument function object that builds a new DownloadSelectAdapter each time it is invoked,
 * for the download list.
 */
package app.framework.common.ui.download.manage

import kotlin.jvm.internal.Lambda

/** 下载列表的适配器 */
internal object ChapterDownloadManageFragmentMAdapterClosure2 : Lambda<DownloadSelectAdapter>(0), Function0<DownloadSelectAdapter> {

    override fun invoke(): DownloadSelectAdapter {
        return DownloadSelectAdapter()
    }
}
