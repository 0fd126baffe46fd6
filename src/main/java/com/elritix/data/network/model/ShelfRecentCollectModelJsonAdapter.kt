/*
 * Converts a JSON object to ShelfRecentCollectModel and back. The constructor asks Moshi once for
 * one adapter per value type, and every later call reuses them. fromJson walks the object's keys
 * and maps each one to an index through options. It decodes the value with the matching adapter,
 * keeps it in a local, and builds the model from those locals after endObject. toJson writes the
 * thirteen keys back in a fixed order from the model's properties.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel

class ShelfRecentCollectModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfRecentCollectModel>() {
    /**
     * The position of each key is the index that selectName returns, so the branches 0 to 12 in
     * fromJson depend on this order; for example book_score is index 9 and is stored in score.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
        "user_id", "book_name", "book_tags", "book_status", "class_name", "subclass_name",
        "book_cover", "book_score", "book_addon_icon", "vip_book_label", "total_pv")

    /**
     * This one Int adapter serves id, sectionId, userId, status and vipBookLabel alike; the "id"
     * argument is only the field name Moshi reports if the lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by all six String properties: name, tags, className, subclassName, bookTag and
     * totalPv.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * This is the only adapter whose null result is kept, because cover is the one nullable
     * property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "score")

    /**
     * Reads exactly one JSON object, so the reader must be positioned at its opening brace. Keys
     * may come in any order, and a key that appears twice overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ShelfRecentCollectModel {
        // The locals start at the data class defaults rather than null, so a key absent from the
        // JSON leaves its default in the result; an object holding only book_id 5 yields id 5,
        // name empty and score 0.
        var id: Int? = 0
        var sectionId: Int? = 0
        var userId: Int? = 0
        var name: String? = ""
        var tags: String? = ""
        var status: Int? = 0
        var className: String? = ""
        var subclassName: String? = ""
        var cover: ImageModel? = null
        var score: Float? = 0f
        var bookTag: String? = ""
        var vipBookLabel: Int? = 0
        var totalPv: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the adapter yields null for a non-null property, Util.unexpectedNull builds
                // an exception naming the Kotlin property, the JSON key and the reader position,
                // and it is thrown at once.
                0 -> id = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "book_id", reader)
                1 -> sectionId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sectionId", "section_id", reader)
                2 -> userId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "user_id", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "book_name", reader)
                4 -> tags = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tags", "book_tags", reader)
                5 -> status = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "book_status", reader)
                6 -> className = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("className", "class_name", reader)
                7 -> subclassName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subclassName", "subclass_name", reader)
                // There is no null check here, so a JSON null for book_cover simply sets cover to
                // null.
                8 -> cover = nullableImageModelAdapter.fromJson(reader)
                9 -> score = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("score", "book_score", reader)
                10 -> bookTag = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bookTag", "book_addon_icon", reader)
                11 -> vipBookLabel = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                12 -> totalPv = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("totalPv", "total_pv", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1, so the name is still pending. Skipping the name and
                    // then the whole value, however deeply nested, leaves the reader on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. This must follow the loop so the reader ends up past this
        // object for any enclosing parser.
        reader.endObject()
        // Each argument is either the parsed value or the starting default of its local; cover is
        // passed as read and may be null.
        return ShelfRecentCollectModel(id = id ?: throw Util.missingProperty("id", "book_id",
                reader), sectionId = sectionId ?: throw Util.missingProperty("sectionId",
                "section_id", reader), userId = userId ?: throw Util.missingProperty("userId",
                "user_id", reader), name = name ?: throw Util.missingProperty("name",
                "book_name", reader), tags = tags ?: throw Util.missingProperty("tags",
                "book_tags", reader), status = status ?: throw Util.missingProperty("status",
                "book_status", reader), className = className ?: throw Util.missingProperty(
                "className", "class_name", reader), subclassName = subclassName ?: throw
        Util.missingProperty("subclassName", "subclass_name", reader), cover = cover, score =
                score ?: throw Util.missingProperty("score", "book_score", reader), bookTag =
                bookTag ?: throw Util.missingProperty("bookTag", "book_addon_icon", reader),
                vipBookLabel = vipBookLabel ?: throw Util.missingProperty("vipBookLabel",
                "vip_book_label", reader), totalPv = totalPv ?: throw
                Util.missingProperty("totalPv", "total_pv", reader))
    }

    /**
     * Null models are refused here; a caller that may hold a null must use this adapter through
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: ShelfRecentCollectModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named on each call, in the same order as options; book_cover is named even
        // when cover is null, and that value goes through the nullable adapter without failing.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 characters for "GeneratedJsonAdapter(", 23 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("ShelfRecentCollectModel").append(')')
        }
}
