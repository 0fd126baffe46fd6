package androidx.appcompat.app

import com.elritix.data.preference.cache.CacheClient
import com.elritix.data.preference.network.model.PrefersItemModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV

/**
 * The app's own local source of the preference store (no AppCompat class), under the name its
 * callers use: it keeps the reader's chosen preference tags as JSON under "prefers_list".
 */
open class y_2(private val cacheClient: CacheClient) {

    fun savePrefersList(list: List<PrefersItemModel>) {
        val type = Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
        MMKV.defaultMMKV().encode("prefers_list", Moshi.Builder().build().adapter<List<PrefersItemModel>>(type).toJson(list))
    }
}
