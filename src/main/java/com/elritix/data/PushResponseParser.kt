/*
 * Decodes a push response body into a list of CloudBookModel, using the repository's serializer
 * with a List<CloudBookModel> parameterized type. It returns an empty list whenever decoding
 * yields null.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookModel
import com.squareup.moshi.Types
import okhttp3.ResponseBody

class PushResponseParser(private val repository: BookShelfDataRepository) :
    (ResponseBody) -> List<CloudBookModel> {
    override fun invoke(it: ResponseBody) =
        repository.store.cache.client.serializer.adapter<List<CloudBookModel>>(
            Types.newParameterizedType(
                List::class.java,
                CloudBookModel::class.java
            )
        ).fromJson(it.string()) ?: listOf()
}
