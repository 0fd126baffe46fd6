/*
 * Converts between JSON objects and CloudBookShelfModel using Moshi's streaming reader and writer.
 * fromJson walks the object's keys and matches each against a fixed key table by index. It decodes
 * each value with a shared per-type adapter and clears one bit in a presence mask. The mask then
 * decides whether the primary constructor or a reflective, defaults-aware constructor builds the
 * model. toJson writes the same twenty keys back in table order, and the reflective constructor is
 * looked up once and cached for later reads with missing keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to obtain the delegate adapters while the fields initialise; it
 * is not stored.
 */
class CloudBookShelfModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CloudBookShelfModel>() {
    /**
     * Starts null and is filled by the first fromJson call that lacks at least one key. Volatile
     * makes a constructor stored by one thread visible to others. Two threads racing on an empty
     * cache each do the lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CloudBookShelfModel>? = null

    /**
     * selectName returns a key's position in this table, so the order must match the when branches
     * in fromJson and the bit each branch clears (position n clears bit n). Inserting or
     * reordering a key without renumbering both breaks decoding.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tid",
            "name",
            "section_id",
            "book_status",
            "book_update",
            "book_chapters",
            "last_chapter_id",
            "last_chapter_title",
            "isGive",
            "book_cover",
            "book_score",
            "badge_text",
            "badge_color",
            "order",
            "order_file",
            "top",
            "vip_book_label",
            "total_pv",
            "class_name",
            "subclass_name",
        )

    /**
     * One String adapter serves every string property for both reading and writing; the name
     * argument only accompanies this lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "tId",
        )

    /**
     * Shared by all eight Int properties, from section_id through vip_book_label.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "sectionId",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "bookUpdate",
        )

    /**
     * Typed as nullable so that decoding book_cover may yield null; no null check follows its use.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(
            ImageModel::class.java,
            emptySet(),
            "cover",
        )

    /**
     * Shared by order and order_file, the only Float properties.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.java,
            emptySet(),
            "order",
        )

    /**
     * Locals start at zero or null and change only when their key appears; a key given twice keeps
     * its last value. An explicit JSON null for any property except book_cover throws through
     * Util.unexpectedNull, which names both the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): CloudBookShelfModel {
        var tId: String? = null
        var bookName: String? = null
        var sectionId: Int = 0
        var bookStatus: Int = 0
        var bookUpdate: Long = 0L
        var bookChapters: Int = 0
        var lastChapterId: Int = 0
        var lastChapterTitle: String? = null
        var isGive: Int = 0
        var cover: ImageModel? = null
        var book_score: String? = null
        var badge_text: String? = null
        var badge_color: String? = null
        var order: Float = 0f
        var order_file: Float = 0f
        var top: Int = 0
        var vip_book_label: Int = 0
        var total_pv: String? = null
        var class_name: String? = null
        var sub_class_name: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next key against options and returns its index, or -1 for a key not in
            // the table.
            when (reader.selectName(options)) {
                0 -> {
                    tId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "tId",
                                "tid",
                                reader,
                            )
                    // Bits follow option order. tid clears bit 0 (0xfffffffe), name clears bit 1,
                    // section_id clears bit 2, and so on up to subclass_name, which clears bit 19
                    // (0xfff7ffff).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    bookName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bookName",
                                "name",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    sectionId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sectionId",
                                "section_id",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    bookStatus =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bookStatus",
                                "book_status",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    bookUpdate =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bookUpdate",
                                "book_update",
                                reader,
                            )
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    bookChapters =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bookChapters",
                                "book_chapters",
                                reader,
                            )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    lastChapterId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lastChapterId",
                                "last_chapter_id",
                                reader,
                            )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    lastChapterTitle =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lastChapterTitle",
                                "last_chapter_title",
                                reader,
                            )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    isGive =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isGive",
                                "isGive",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // book_cover is the only property that accepts null. A JSON null stores null
                    // and still clears bit 9, so the property counts as supplied rather than
                    // defaulted.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    book_score =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "bookScore",
                                "book_score",
                                reader,
                            )
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    badge_text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    badge_color = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("badgeColor", "badge_color", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    order = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("order", "order", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    order_file = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderFile", "order_file", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    top = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("top", "top", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    vip_book_label = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    // The Kotlin name reported here is totaPv, the same property name toJson
                    // reads.
                    total_pv = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totaPv", "total_pv", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    class_name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    sub_class_name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their value, so the loop moves on to
                    // the next key instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for whatever
        // encloses it.
        reader.endObject()
        // All 20 properties present: call the primary constructor directly
        if (mask0 == 0xfff00000.toInt()) {
            // The upper twelve bits are never cleared, so 0xfff00000 means bits 0–19 were all
            // cleared. Each string branch throws on null before clearing its bit, so every String
            // cast here holds.
            return CloudBookShelfModel(
                tId as String,
                bookName as String,
                sectionId,
                bookStatus,
                bookUpdate,
                bookChapters,
                lastChapterId,
                lastChapterTitle as String,
                isGive,
                cover,
                book_score as String,
                badge_text as String,
                badge_color as String,
                order,
                order_file,
                top,
                vip_book_label,
                total_pv as String,
                class_name as String,
                sub_class_name as String,
            )
        } else {
            // Missing properties take the model's defaults through the synthetic constructor
            val localConstructor: Constructor<CloudBookShelfModel> =
                this.constructorRef
                    ?: CloudBookShelfModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        ImageModel::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Float::class.javaPrimitiveType,
                        Float::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The twenty locals are followed by the mask, which tells the constructor which
            // parameters to replace with defaults, and null for the marker parameter. The lookup
            // above must list the model's primary-constructor parameter types in the same order,
            // plus Int and the marker. Example: JSON lacking only "top" leaves bit 15 set, so
            // mask0 is 0xfff08000; only top is defaulted, and the 0 passed in its slot is not
            // used.
            return localConstructor.newInstance(
                tId,
                bookName,
                sectionId,
                bookStatus,
                bookUpdate,
                bookChapters,
                lastChapterId,
                lastChapterTitle,
                isGive,
                cover,
                book_score,
                badge_text,
                badge_color,
                order,
                order_file,
                top,
                vip_book_label,
                total_pv,
                class_name,
                sub_class_name,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property unconditionally, so the output always holds all twenty keys in the
     * same order as the options table.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: CloudBookShelfModel?,
    ) {
        // A null model is rejected here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("book_update")
        longAdapter.toJson(writer, value_.bookUpdate)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("isGive")
        intAdapter.toJson(writer, value_.isGive)
        writer.name("book_cover")
        // cover is the only property handed to a nullable adapter.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("book_score")
        stringAdapter.toJson(writer, value_.bookScore)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("order")
        floatAdapter.toJson(writer, value_.order)
        writer.name("order_file")
        floatAdapter.toJson(writer, value_.orderFile)
        writer.name("top")
        intAdapter.toJson(writer, value_.top)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value_.vipBookLabel)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value_.totaPv)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 19
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("CloudBookShelfModel")
                .append(')')
        }
}
