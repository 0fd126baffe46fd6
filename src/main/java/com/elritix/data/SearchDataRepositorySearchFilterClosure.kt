/*
 * Turns a SearchFilterModel into a SearchFilter by rebuilding each tag, status and sort entry as a
 * TagItem2, StatusItem or SortItem, keeping list order and field values.
 */
package com.elritix.data

import app.model.SearchFilter
import app.model.SortItem
import app.model.StatusItem
import app.model.TagItem2
import com.elritix.data.network.model.SearchFilterModel

internal object SearchDataRepositorySearchFilterClosure : (SearchFilterModel) -> SearchFilter {
    override fun invoke(it: SearchFilterModel): SearchFilter {
        return SearchFilter(
            it.tags.map { TagItem2(it.tagName, it.bookNum) },
            it.status.map { StatusItem(it.statusId, it.statusName) },
            it.sort.map { SortItem(it.id, it.code, it.name) }
        )
    }
}
