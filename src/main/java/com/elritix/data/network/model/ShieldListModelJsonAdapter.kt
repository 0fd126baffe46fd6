/*
 * Reads and writes ShieldListModel as a JSON object with a single "shield_list" array, and hands
 * each element to Moshi's adapter for ShieldChapterListModel. fromJson walks the object's names
 * and fills a local. It also keeps a bit mask of which parameters it has read. The mask then picks
 * either the plain constructor or a defaults constructor found by reflection and cached in
 * constructorRef. toJson always writes the one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShieldListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShieldListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shield_list")

    private val listOfShieldChapterListModelAdapter: JsonAdapter<List<ShieldChapterListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ShieldChapterListModel::class.java
            ),
            emptySet(), "shieldList"
        )

    @Volatile
    private var constructorRef: Constructor<ShieldListModel>? = null

    override fun fromJson(reader: JsonReader): ShieldListModel = with(reader) {
        beginObject()
        var shieldList: List<ShieldChapterListModel>? = null
        var mask0 = -1
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    shieldList = listOfShieldChapterListModelAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("shieldList", "shield_list", this)
                    // Clearing bit 0 marks shieldList as read: -1 and -2 gives 0xfffffffe. A
                    // repeated key clears the same bit again, and the later list replaces the
                    // earlier one.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        return@with if (mask0 == 0xfffffffe.toInt()) {
            ShieldListModel(
               shieldList!!
            )
        } else {
            // This branch runs only when "shield_list" was absent. Kotlin's default-arguments
            // constructor takes the values, then the mask whose set bit 0 says shieldList was not
            // read, then a null marker. The constructor is fetched once and kept in the volatile
            // constructorRef.
            val localConstructor: Constructor<ShieldListModel> = this@ShieldListModelJsonAdapter.constructorRef ?:
                    ShieldListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@ShieldListModelJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                shieldList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShieldListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shield_list")
        listOfShieldChapterListModelAdapter.toJson(writer, value.shieldList)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ShieldListModel").append(')')
    }
}
