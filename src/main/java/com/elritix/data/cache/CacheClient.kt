/*
 * Gives a Moshi serializer with generated adapters registered for CloudBookModel and ShelfItem. It
 * also opens per-book MMKV instances that hold catalog and chapter data separately from the
 * default instance.
 */
package com.elritix.data.cache

import android.content.Context
import com.elritix.data.network.model.CloudBookModel
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV
import com.elritix.data.network.adapter.CloudBookModelJsonAdapter
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.ShelfItem

class CacheClient(context: Context) : BaseCacheClient(context) {
    companion object {
        @JvmStatic
        fun catalogStore(bookId: Int): MMKV {
            // Each book gets its own instance; bookId 7 opens "book:7:catalog".
            return MMKV.mmkvWithID("book:$bookId:catalog")
        }

        @JvmStatic
        fun chapterStore(bookId: Int): MMKV {
            return MMKV.mmkvWithID("book:$bookId:chapter")
        }
    }

    /**
     * Built on first access, which also builds both adapters below.
     */
    val serializer: Moshi by lazy {
        Moshi.Builder()
            .add(CloudBookModel::class.java, adapter)
            .add(ShelfItem::class.java, adapterRequest)
            .build()
    }

    private val adapter: CloudBookModelJsonAdapter by lazy {
        // Each adapter is built from its own bare Moshi rather than from serializer.
        CloudBookModelJsonAdapter(Moshi.Builder().build())
    }

    private val adapterRequest: RequestBookShelfListModelJsonAdapter by lazy {
        RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
    }
}
