/*
 * Converts a bookshelf folder between JSON and CloudBookShelfFolderModel with Moshi. The options
 * table, the when branches in fromJson and the keys written by toJson must stay in step, since
 * selectName returns a key's index in options. While reading, a bitmask records which fields
 * arrived. A complete object goes through the normal constructor; a partial one goes through a
 * defaults constructor that is found by reflection once and then cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloudBookShelfFolderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudBookShelfFolderModel>() {

    /**
     * Key order fixes the indexes 0 to 4 that fromJson matches, so reordering or inserting keys
     * means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tid", "name", "order", "top", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "tid"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(), "order"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "top"
    )

    private val listOfCloudBookShelfModelAdapter: JsonAdapter<List<CloudBookShelfModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CloudBookShelfModel::class.java
            ),
            emptySet(), "books"
        )

    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null

    override fun fromJson(reader: JsonReader): CloudBookShelfFolderModel {
        // Starts with all bits set, and each field read clears its own bit (tid bit 0, name 1,
        // order 2, top 3, items 4), so bits left set mark absent fields.
        var mask0 = -1
        var tid: String? = null
        var folderName: String? = null
        // order and top start at zero, not null, because their constructor slots are primitive and
        // newInstance cannot unbox null into them when the key is absent.
        var order: Float? = 0f
        var top: Int? = 0
        var books: List<CloudBookShelfModel>? = null

        reader.beginObject()

        var result: CloudBookShelfFolderModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an exception naming both property and
                    // key, rather than falling back to a default.
                    tid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tid", "tid", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    folderName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "folderName", "name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    order = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order", "order",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "top", "top",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    books =
                        listOfCloudBookShelfModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "books", "items",
                            reader
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }

        reader.endObject()

        // Only all five bits cleared gives 0xffffffe0. For example, an object with just tid and
        // name leaves 0xfffffffc, so the reflective branch runs and set bits 2, 3 and 4 make
        // order, top and books take their declared defaults.
        result = if (mask0 == 0xffffffe0.toInt()) {
            // All parameters present, invoke the constructor
            @Suppress("UNCHECKED_CAST")
            CloudBookShelfFolderModel(
                tid as String,
                folderName as String,
                order as Float,
                top as Int,
                books as List<CloudBookShelfModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef
                ?: CloudBookShelfFolderModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The mask fills the extra int slot and null fills the marker slot; values for absent
            // fields are ignored because their bits are set.
            localConstructor.newInstance(
                tid, folderName,
                order,
                top,
                books,
                mask0, null
            )
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: CloudBookShelfFolderModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every field is written under the keys the reader accepts, so toJson output reads back
        // through fromJson.
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)

        writer.name("name")
        stringAdapter.toJson(writer, value_.folderName)

        writer.name("order")
        floatAdapter.toJson(writer, value_.order)

        writer.name("top")
        intAdapter.toJson(writer, value_.top)

        writer.name("items")
        listOfCloudBookShelfModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String {
        return (
                StringBuilder(47)
                    .append("GeneratedJsonAdapter")
                    .append('(')
                    .append("CloudBookShelfFolderModel")
                    .append(')')
                    .toString()
                )
    }
}
