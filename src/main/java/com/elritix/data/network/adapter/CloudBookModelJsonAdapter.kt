/*
 * Moshi adapter that decodes one JSON object into one of two CloudBookModel subtypes: a folder or
 * a single book. fromJson first takes a peeked copy of the reader, then lets folder() consume the
 * whole object on the original reader to check whether it has an "items" key. The copy is then
 * parsed with either the five-name folder options or the twenty-name book options. Every name that
 * is found clears one bit in a mask, and the model is built through its cached synthetic
 * default-argument constructor, so fields missing from the JSON take their Kotlin defaults. toJson
 * writes only an empty object.
 */
package com.elritix.data.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import java.lang.reflect.Constructor
import com.elritix.data.network.model.CloudBookModel
import com.squareup.moshi.internal.Util

class CloudBookModelJsonAdapter(moshi: Moshi): JsonAdapter<CloudBookModel>() {
    /**
     * The constructor lookups are cached lazily; on first use two threads may both perform the
     * reflection lookup, and either result works because they resolve the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null
    @Volatile
    private var constructorRefBook: Constructor<CloudBookShelfModel>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(CloudBookModel)"
    }

    override fun fromJson(reader: JsonReader): CloudBookModel? {
        // Values are read from a copy; the original reader is only scanned to pick the model type
        val peekReader = reader.peekJson()
        return if (folder(reader)) {
            peekReader.beginObject()
            var tId: String? = null
            var bookName: String? = null
            // Primitive-backed fields start as non-null placeholders because newInstance cannot
            // pass null to a primitive parameter; the placeholder is replaced by the Kotlin
            // default whenever its mask bit stays set.
            var order: Float? = 0f
            var top: Int? = 0
            var bookList: List<CloudBookShelfModel>? = null
            // Starts with all bits set, and bit i is cleared when field i is read; for example,
            // JSON with only "tid" and "items" gives -1 & ~0x1 & ~0x10 = -18, so name, order and
            // top take defaults.
            var mask0 = -1
            while (peekReader.hasNext()) {
                // selectName returns the index into options, or -1 for any other name, which is
                // skipped along with its value.
                when (peekReader.selectName(options)) {
                    -1 -> {
                        peekReader.skipName()
                        peekReader.skipValue()
                    }
                    0 -> {
                        // A JSON null here raises Moshi's JsonDataException naming both the
                        // property and the JSON key.
                        tId =
                            stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("tid", "tid", peekReader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        bookName =
                            stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("folderName", "name", peekReader)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        order = floatAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("order", "order", peekReader)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        top = intAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("top", "top", peekReader)
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        // The JSON key "items" fills bookList, while errors report it under the
                        // property name "books".
                        bookList = listOfCloudBookShelfModelAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("books", "items", peekReader)
                        mask0 = mask0 and 0x10.inv()
                    }
                }
            }
            peekReader.endObject()
            // The signature is the declared parameters in order, plus an Int mask and the
            // DefaultConstructorMarker; if the model's primary constructor changes, these types
            // and the argument order must change with it, or the lookup throws
            // NoSuchMethodException.
            val localConstructor: Constructor<CloudBookShelfFolderModel> = this.constructorRef ?: CloudBookShelfFolderModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this@CloudBookModelJsonAdapter.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(tId, bookName, order, top, bookList, mask0, null)
        } else {
            peekReader.beginObject()
            var tId: String? = null
            var bookName: String? = null
            var sectionId: Int? = 0
            var bookStatus = 0
            var bookUpdate: Long? = 0
            var chapter: Int? = 0
            var lastChapterId: Int? = 0
            var lastChapterTitle: String? = null
            var isGive: Int? = 0
            var bookCover: ImageModel? = null
            var score: String? = null
            var badgeText: String? = null
            var badgeColor: String? = null
            var order: Float? = 0f
            var orderFile: Float? = 0f
            var top: Int? = 0
            var vipBookLabel: Int? = 0
            var totalPv: String? = null
            var className: String? = null
            var subclassName: String? = null
            // The twenty book fields use bits 0x1 through 0x8_0000 of this one Int mask, in the
            // same order as optionsBook.
            var mask0 = -1
            while (peekReader.hasNext()) {
                when (peekReader.selectName(optionsBook)) {
                    -1 -> {
                        peekReader.skipName()
                        peekReader.skipValue()
                    }
                    0 -> {
                        tId =
                            stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("tId", "tid", peekReader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        bookName =
                            stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("bookName", "name", peekReader)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        sectionId = intAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("sectionId", "section_id", peekReader)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        bookStatus =
                            intAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("bookStatus", "book_status", peekReader)
                        mask0 = mask0 and 8.inv()
                    }
                    4 -> {
                        bookUpdate =
                            longAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("bookUpdate", "book_update", peekReader)
                        mask0 = mask0 and 0x10.inv()
                    }
                    5 -> {
                        chapter =
                            intAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("bookChapters", "book_chapters", peekReader)
                        mask0 = mask0 and 0x20.inv()
                    }
                    6 -> {
                        lastChapterId =
                            intAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("lastChapterId", "last_chapter_id", peekReader)
                        mask0 = mask0 and 0x40.inv()
                    }
                    7 -> {
                        lastChapterTitle =
                            stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("lastChapterTitle", "last_chapter_title", peekReader)
                        mask0 = mask0 and 0x80.inv()
                    }

                    8 -> {
                        isGive =
                            intAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("isGive", "isGive", peekReader)
                        mask0 = mask0 and 0x100.inv()
                    }
                    9 -> {
                        // book_cover is the only field that accepts JSON null; a null value still
                        // clears bit 0x200, so the cover becomes null instead of its default.
                        bookCover = nullableImageModelAdapter.fromJson(peekReader)
                        mask0 = mask0 and 0x200.inv()
                    }
                    10 -> {
                        // book_score is read as a string, not a number.
                        score = stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("bookScore", "book_score", peekReader)
                        mask0 = mask0 and 0x400.inv()
                    }
                    11 -> {
                        badgeText =
                            stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("badgeText", "badge_text", peekReader)
                        mask0 = mask0 and 0x800.inv()
                    }
                    12 -> {
                        badgeColor =
                            stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("badgeColor", "badge_color", peekReader)
                        mask0 = mask0 and 0x1000.inv()
                    }
                    13 -> {
                        order =
                            floatAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("order", "order", peekReader)
                        mask0 = mask0 and 0x2000.inv()
                    }
                    14 -> {
                        orderFile =
                            floatAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("orderFile", "order_file", peekReader)
                        mask0 = mask0 and 0x4000.inv()
                    }
                    15 -> {
                        top = intAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("top", "top", peekReader)
                        mask0 = mask0 and 0x8000.inv()
                    }
                    16 -> {
                        vipBookLabel = intAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("vipBookLabel", "vip_book_label", peekReader)
                        mask0 = mask0 and 0x1_0000.inv()
                    }
                    17 -> {
                        totalPv = stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("totalPv", "total_pv", peekReader)
                        mask0 = mask0 and 0x2_0000.inv()
                    }
                    18 -> {
                        className = stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("className", "class_name", peekReader)
                        mask0 = mask0 and 0x4_0000.inv()
                    }
                    19 -> {
                        subclassName = stringAdapter.fromJson(peekReader) ?: throw Util.unexpectedNull("subclassName", "subclass_name", peekReader)
                        mask0 = mask0 and 0x8_0000.inv()
                    }
                }
            }
            peekReader.endObject()
            // Twenty field types, then the mask Int and the marker; each position must line up
            // with the newInstance arguments below.
            val localConstructor: Constructor<CloudBookShelfModel> = this.constructorRefBook ?: CloudBookShelfModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java,
                String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this@CloudBookModelJsonAdapter.constructorRefBook = it }
            val bookModel = localConstructor.newInstance(tId, bookName, sectionId,
                bookStatus, bookUpdate, chapter, lastChapterId,
                lastChapterTitle, isGive, bookCover, score,
                badgeText, badgeColor, order, orderFile,
                top, vipBookLabel,
                totalPv, className, subclassName,
                mask0, null)
            bookModel.toString()
            bookModel
        }
    }

    /**
     * Any non-null value is written as {}, so no field of either subtype is serialized.
     */
    override fun toJson(writer: JsonWriter, value: CloudBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * Each index here must match its branch in the when above; reordering the names without
     * reordering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tid", "name", "order", "top", "items")
    /**
     * The twenty names map to indices 0 to 19, each paired with the mask bit 1 shl index.
     */
    private val optionsBook: JsonReader.Options = JsonReader.Options.of("tid", "name", "section_id", "book_status", "book_update", "book_chapters", "last_chapter_id", "last_chapter_title", "isGive", "book_cover", "book_score", "badge_text", "badge_color", "order", "order_file", "top", "vip_book_label", "total_pv", "class_name", "subclass_name")
    /**
     * The last argument only labels the field in Moshi's lookup errors; this single adapter serves
     * every string field in both branches.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "order")
    /**
     * Keyed by the primitive type, so one adapter handles top, sectionId, bookStatus and every
     * other Int field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "top")
    private val listOfCloudBookShelfModelAdapter: JsonAdapter<List<CloudBookShelfModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, CloudBookShelfModel::class.java), emptySet(), "books")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "bookUpdate")

    // An object holding an "items" key is a folder; the whole object is consumed from the reader
    private fun folder(reader: JsonReader): Boolean {
        // The loop keeps scanning after a match so that endObject can close the object; values are
        // skipped without being inspected, so "items": null still marks a folder.
        var isNew = false
        reader.beginObject()
        while (reader.hasNext()){
            if (reader.nextName() == "items") {
                isNew = true
                reader.skipValue()
            } else
                reader.skipValue()
        }
        // Leaves the original reader positioned after this object, which is where fromJson's
        // caller expects it.
        reader.endObject()
        return isNew
    }
}
