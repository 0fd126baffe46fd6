/*
 * Fetches the next page of notifications when the list scrolls far enough, and delivers the
 * outcome through the view model's moreMessageSubject. The fragment's controller shows the
 * load-more row and supplies the page offset. The subscription is added to the view model's
 * disposables, so a refresh or onCleared cancels it.
 */
package app.framework.common.ui.message

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import resource.Resource

class NotificationLoadMoreListener(val fragment: NotificationFragment, manager: RecyclerView.LayoutManager) : LoadMoreRecyclerViewScrollListener(manager) {

    override fun fetchMoreData() {
        fragment.loadMoreListener.setIsLoadMore(true)
        fragment.controller.showLoadMore()
        // The offset is the controller's total item count, so with 20 items shown the next request
        // starts at 20.
        fragment.viewModel.disposables.add(fragment.viewModel.repository.getSiteMessageList(fragment.viewModel.messageType,fragment.controller.getTotalItemCount())
                .doOnSuccess {
                    if (!it.list.isNullOrEmpty()) {
                        // Takes unreadNum from the typeList entry whose type equals messageType,
                        // or 0 when no entry matches.
                        fragment.viewModel.unReadCount = it.typeList?.firstOrNull { dl->dl.type==fragment.viewModel.messageType }?.unreadNum?:0
                        fragment.viewModel.moreMessageSubject.onNext(Resource.success(it))
                    } else {
                        fragment.viewModel.moreMessageSubject.onNext(Resource.empty())
                    }
                }
                .doOnError {
                    fragment.viewModel.moreMessageSubject.onNext(Resource.error(it))
                }
                .subscribe({ }, { }))
    }
}
