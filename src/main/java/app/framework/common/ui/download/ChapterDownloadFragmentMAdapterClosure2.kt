/*
 * Returns a new DownloadAdapter on every invocation and keeps no state of its own.
 */
package app.framework.common.ui.download

internal object ChapterDownloadFragmentMAdapterClosure2 : () -> DownloadAdapter {
    override fun invoke(): DownloadAdapter {
        return DownloadAdapter()
    }
}
