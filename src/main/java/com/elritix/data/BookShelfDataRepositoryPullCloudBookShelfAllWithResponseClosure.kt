/*
 * Reads a pulled shelf ResponseBody as one string and decodes it into a CloudBookDataModel. The
 * adapter is built from the repository cache client's shared serializer, and the body can be read
 * only once.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import okhttp3.ResponseBody

class BookShelfDataRepositoryPullCloudBookShelfAllWithResponseClosure(private val repository: BookShelfDataRepository) :
    (ResponseBody) -> CloudBookDataModel {
    override fun invoke(it: ResponseBody): CloudBookDataModel {
        return CloudBookDataModelJsonAdapter(repository.store.cache.client.serializer)
            .fromJson(it.string()) as CloudBookDataModel
    }
}
