/*
 * Handles taps on a download row's cancel button. A row with status 2 sets the shared cancelFlag
 * on DownloadChaptersWorkerNovelCat, and any other status runs the view model's cancelDownload for
 * the row's book on the io scheduler.
 */
package app.framework.common.ui.download.manage

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.cozyread.app.R

import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat

import io.reactivex.schedulers.Schedulers

class DownloadCancelClickListener constructor(val fragment: ChapterDownloadManageFragment) :
    OnItemChildClickListener() {
    override fun onSimpleItemChildClick(
        adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int
    ) {
        if (view?.id == R.id.download_item_cancel){
            if (fragment.getSelectAdapter().data[position].status == 2) {
                DownloadChaptersWorkerNovelCat.cancelFlag=2
            } else {
                val model = fragment.getViewModel()
                val bookId = fragment.getSelectAdapter().data[position].bookId
                val single = io.reactivex.Completable.fromAction { model.cancelDownload(bookId) }
                    .subscribeOn(Schedulers.io())
                    .subscribe()
                // Registering the Disposable in model.disposables keeps a handle to it beside the
                // model's other subscriptions.
                model.disposables.add(single)
            }
        }
    }
}
