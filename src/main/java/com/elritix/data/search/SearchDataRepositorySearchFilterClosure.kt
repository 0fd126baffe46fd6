/*
 * Converts a SearchFilterModel into a SearchFilter entity by passing it to toSearchFilter and
 * returning that result.
 */
package com.elritix.data.search

import com.elritix.data.search.network.model.SearchFilterModel
import app.search.entity.SearchFilter

internal object SearchDataRepositorySearchFilterClosure : (SearchFilterModel) -> SearchFilter {
    override fun invoke(it: SearchFilterModel): SearchFilter {
        return it.run { toSearchFilter(it) }
    }

}
