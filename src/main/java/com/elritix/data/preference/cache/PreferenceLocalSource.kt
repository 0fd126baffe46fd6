package com.elritix.data.preference.cache

import com.elritix.data.preference.network.model.PrefersItemModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV

/**
 * The local source of the preference store: it keeps the reader's chosen preference tags as
 * JSON under "prefers_list".
 */
open class PreferenceLocalSource(private val cacheClient: CacheClient) {

    fun savePrefersList(list: List<PrefersItemModel>) {
        val type = Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
        MMKV.defaultMMKV().encode("prefers_list", Moshi.Builder().build().adapter<List<PrefersItemModel>>(type).toJson(list))
    }
}
