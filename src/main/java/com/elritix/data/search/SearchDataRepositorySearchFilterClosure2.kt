package com.elritix.data.search

import com.elritix.data.search.network.model.SearchFilterModel
import app.search.entity.SearchFilter

object SearchDataRepositorySearchFilterClosure2 : (SearchFilterModel) -> SearchFilter {
    override fun invoke(model: SearchFilterModel): SearchFilter {
        // Maps one network filter model to its domain entity; the mapping itself lives in toSearchFilter.
        return toSearchFilter(model)
    }
}
