/*
 * Reads and writes NewGenreItemModel as JSON with the keys group_id, group_img, group_name and
 * sort. fromJson reads keys in any order and clears one mask bit per key it finds. With all four
 * present it calls the constructor directly; otherwise it calls the cached reflected defaults
 * constructor with the mask, so absent properties take their declared defaults. toJson writes all
 * four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewGenreItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreItemModel>() {
    /**
     * selectName returns an index into this list, and that index picks both the branch and the
     * mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "group_id",
        "group_img",
        "group_name",
        "sort"
    )

    /**
     * Shared by group_id and sort, while stringAdapter serves group_img and group_name.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "groupId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "groupImg")

    @Volatile
    private var constructorRef: Constructor<NewGenreItemModel>? = null

    override fun fromJson(reader: JsonReader): NewGenreItemModel {
        // The ints start at 0 so an absent key still unboxes into the primitive parameters of the
        // defaults constructor, where the mask bit swaps in the real default.
        var groupId: Int? = 0
        var groupImg: String? = null
        var groupName: String? = null
        var sort: Int? = 0
        // group_id, group_img, group_name and sort clear bits 1, 2, 4 and 8 respectively.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    groupId = intAdapter.fromJson(reader)
                    // A JSON null for a known key throws instead of using the default.
                    if (groupId == null) {
                        throw Util.unexpectedNull("groupId", "group_id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    groupImg = stringAdapter.fromJson(reader)
                    if (groupImg == null) {
                        throw Util.unexpectedNull("groupImg", "group_img", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    groupName = stringAdapter.fromJson(reader)
                    if (groupName == null) {
                        throw Util.unexpectedNull("groupName", "group_name", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    sort = intAdapter.fromJson(reader)
                    if (sort == null) {
                        throw Util.unexpectedNull("sort", "sort", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // Every defaulted field was present, so the primary constructor can be used directly.
        return if (mask0 == 0xFFFFFFF0.toInt()) {
            // Taken only when mask0 equals 0xFFFFFFF0, meaning all four keys were read.
            NewGenreItemModel(
                groupId as Int,
                groupImg as String,
                groupName as String,
                sort as Int
            )

        } else {
            // Missing fields fall back to their defaults via the synthetic defaults constructor.
            val localConstructor: Constructor<NewGenreItemModel> = this.constructorRef
                ?: NewGenreItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For example, {"group_id":5,"sort":2} clears bits 1 and 8, so mask0 is 0xFFFFFFF6.
            // groupImg and groupName are passed as null and replaced by their empty-string
            // defaults.
            localConstructor.newInstance(
                groupId,
                groupImg,
                groupName,
                sort,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null model unless wrapped with nullSafe(); every key is written, defaults
     * included.
     */
    override fun toJson(writer: JsonWriter, value: NewGenreItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("group_img")
        stringAdapter.toJson(writer, value.groupImg)
        writer.name("group_name")
        stringAdapter.toJson(writer, value.groupName)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of the appended text.
        return buildString(39) {
            append("GeneratedJsonAdapter(NewGenreItemModel)")
        }
    }
}
