/*
 * Paging contract: fetch the next batch, and report whether more remains.
 */
package app.framework.common.ui.home.model_helpers

interface OnLoadMoreListener {
    fun fetchMoreData()

    fun hasMoreToLoad(): Boolean
}
