/*
 * Converts HistoryCloudDelete to and from a JSON object whose only known key is book_id, which
 * holds a nullable string array. fromJson clears bit 0 of a mask when book_id is read. If the bit
 * was cleared, it calls the constructor directly. Otherwise it calls the Kotlin defaults
 * constructor, which is looked up by reflection once and cached in constructorRef. Because the
 * declared default is null, an absent key and an explicit null both end as a null bookIds.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HistoryCloudDeleteJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryCloudDelete>() {
     private val options: JsonReader.Options = JsonReader.Options.of("book_id")
     private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>> = moshi.adapter(
                 Types.arrayOf(String::class.java), emptySet(), "del")
     @Volatile
     private var constructorRef: Constructor<HistoryCloudDelete>? = null
     override fun fromJson(reader: JsonReader): HistoryCloudDelete {
          var mask = -1
          var bookIds: Array<String>? = null
          reader.beginObject()
          while(reader.hasNext()) {
               when (reader.selectName(options)) {
                    0 -> {
                         // A JSON null is accepted here, since there is no unexpectedNull check,
                         // and it still clears bit 0, which leads to the direct-constructor
                         // branch.
                         bookIds = nullableArrayOfStringAdapter.fromJson(reader)
                         mask = mask and 0xfffffffe.toInt()
                    }
                    -1 -> {
                         // Unknown name, skip it.
                         reader.skipName()
                         reader.skipValue()
                    }
               }
          }
          reader.endObject()
          return if (mask == 0xfffffffe.toInt()) {
               // All parameters with reflection defaults are present.
               HistoryCloudDelete(
                    bookIds = bookIds
               )
          } else {
               // Reflectively invoke the synthetic defaults constructor.
               val localConstructor: Constructor<HistoryCloudDelete> = this.constructorRef ?:
                    HistoryCloudDelete::class.java.getDeclaredConstructor(Array<String>::class.java, java.lang.Integer.TYPE,
                         Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
               // Reached only when book_id was absent; bit 0 is still set, so the constructor uses
               // the default null.
               localConstructor.newInstance(bookIds, mask, null)
          }
     }

     override fun toJson(writer: JsonWriter, instance: HistoryCloudDelete?) {
          if (instance == null) {
               throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
          }
          writer.beginObject()
          writer.name("book_id")
          // A null array is handed to the adapter unchanged; whether book_id then appears with a
          // null value depends on how the writer treats nulls.
          nullableArrayOfStringAdapter.toJson(writer, instance.bookIds)
          writer.endObject()
     }

     /**
      * 40 = 21 + 18 + 1 characters, the exact length of the result.
      */
     override fun toString(): String = buildString(40) {
          append("GeneratedJsonAdapter(").append("HistoryCloudDelete").append(')')
     }
}
