/*
 * Serializes a VipPreemptInfoModel to JSON with its generated adapter and stores the result in the
 * cache.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPreemptInfoModelJsonAdapter

internal class VipPreemptInfoSaver(
    private val repository: VipDataRepository,
    private val bookId: Int
) : (VipPreemptInfoModel) -> Unit {
    override fun invoke(model: VipPreemptInfoModel) {
        repository.source.cache.apply {
            // For bookId 42 the key is vip_preempt_info_42, so each book has its own key.
            val key = "vip_preempt_info_$bookId"
            val json = VipPreemptInfoModelJsonAdapter(client.serializer).toJson(model)
            putString(key, json)
        }
    }

}
