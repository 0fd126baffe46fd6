package com.elritix.data

import cloud.CloudBookModel
import com.squareup.moshi.Types
import okhttp3.ResponseBody

class PushResponseParser(private val repository: BookShelfDataRepository) :
    (ResponseBody) -> List<CloudBookModel> {
    /**
     * A null parse becomes an empty list, so downstream updates receive no books instead of
     * failing.
     */
    override fun invoke(it: ResponseBody) =
        repository.store.cache.jsonParser.moshi().adapter<List<CloudBookModel>>(
            Types.newParameterizedType(
                List::class.java,
                CloudBookModel::class.java
            )
        ).fromJson(it.string()) ?: listOf()
}
