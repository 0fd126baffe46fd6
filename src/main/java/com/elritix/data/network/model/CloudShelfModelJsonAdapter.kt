/*
 * Converts a CloudShelfModel to and from a JSON object with Moshi. fromJson matches keys against a
 * fixed options table and reads each value with one of four shared per-type adapters. It also
 * clears one bit per field in a local mask, then either calls the constructor directly or calls
 * the Kotlin default-argument constructor. That constructor is found by reflection and cached in a
 * volatile field. toJson writes all thirteen keys in the same order as the options table, using
 * the same adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CloudShelfModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudShelfModel>() {

    /**
     * The position of each name here is the value selectName returns, so the order must match the
     * when branches in fromJson: book_id is 0 and subclass_name is 12, and any key not listed
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "fav_time",
        "book_name",
        "book_update",
        "last_chapter_id",
        "last_chapter_title",
        "book_cover",
        "isGive",
        "badge_text",
        "badge_color",
        "book_chapters",
        "book_status",
        "subclass_name"
    )

    /**
     * One adapter per value type is shared by every property of that type, so intAdapter also
     * reads last_chapter_id, isGive, book_chapters and book_status.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "bookId"
    )

    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType,
        emptySet(),
        "favTime"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "bookName"
    )

    /**
     * This is the only nullable adapter, so book_cover is the one key whose JSON null is kept
     * instead of rejected.
     */
    private val nullableImageModelAdapter = moshi.adapter<ImageModel?>(
        ImageModel::class.java,
        emptySet(),
        "cover"
    )

    /**
     * Holds the reflective handle on the default-argument constructor. It is looked up when the
     * first object with absent keys is read and reused afterward, and it is volatile so a value
     * written by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<CloudShelfModel>? = null

    /**
     * The capacity 37 equals the output length: 21 characters of prefix, 15 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CloudShelfModel").append(')')
    }

    /**
     * A key present with JSON null throws unexpectedNull, except book_cover. A missing badge_text
     * or badge_color throws missingProperty. Any other absent key falls back to its constructor
     * default.
     */
    override fun fromJson(reader: JsonReader): CloudShelfModel {
        reader.beginObject()
        // A bit still set means that property was absent and takes its default value
        var _set = -1

        // These starting values only fill argument slots; the mask decides whether the constructor
        // keeps them.
        var bookId: Int? = 0
        var favTime: Long? = 0L
        var bookName: String? = null
        var bookUpdate: Long? = 0L
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var cover: ImageModel? = null
        var isGive = 0
        // badge_text and badge_color have no bit in _set, so they must be checked for absence
        // again when the object is built.
        var badgeText: String? = null
        var badgeColor: String? = null
        var bookChapters = 0
        var status = 0
        var subclassName: String? = null

        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    // Each branch stores the value and clears that field's bit, so a key seen
                    // twice keeps its last value and leaves the mask as if it were seen once.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                    _set = _set and 0x1.inv()
                }
                1 -> {
                    favTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "favTime",
                        "fav_time",
                        reader
                    )
                    _set = _set and 0x2.inv()
                }
                2 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookName",
                        "book_name",
                        reader
                    )
                    _set = _set and 0x4.inv()
                }
                3 -> {
                    bookUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookUpdate",
                        "book_update",
                        reader
                    )
                    _set = _set and 0x8.inv()
                }
                4 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastChapterId",
                        "last_chapter_id",
                        reader
                    )
                    _set = _set and 0x10.inv()
                }
                5 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastChapterTitle",
                        "last_chapter_title",
                        reader
                    )
                    _set = _set and 0x20.inv()
                }
                6 -> {
                    // When book_cover is JSON null, cover stays null but its bit is still cleared,
                    // so the declared default cover is not used.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    _set = _set and 0x40.inv()
                }
                7 -> {
                    isGive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isGive",
                        "isGive",
                        reader
                    )
                    _set = _set and 0x80.inv()
                }
                8 -> {
                    // No bit is cleared here, so 0x100, and 0x200 for badge_color, always stay
                    // set.
                    badgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeText",
                        "badge_text",
                        reader
                    )
                }
                9 -> {
                    badgeColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeColor",
                        "badge_color",
                        reader
                    )
                }
                10 -> {
                    bookChapters = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookChapters", "book_chapters", reader
                    )
                    _set = _set and 0x400.inv()
                }
                11 -> {
                    status =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "status",
                            "book_status",
                            reader
                        )
                    _set = _set and 0x800.inv()
                }
                12 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subclassName", "subclass_name", reader
                    )
                    _set = _set and 0x1000.inv()
                }
                //忽略
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // 0x1CFF covers bits 0x1 through 0x80 plus 0x400, 0x800 and 0x1000, the eleven tracked
        // fields. The mask equals its inverse only when all eleven keys were read, because the
        // badge bits 0x100 and 0x200 are never cleared and are not part of 0x1CFF.
        return if (_set == 0x1CFF.inv()) {
            // On this path every tracked field was read as non-null, so the !! assertions cannot
            // fail; the badges still need their own check.
            CloudShelfModel(
                bookId!!,
                favTime!!,
                bookName!!,
                bookUpdate!!,
                lastChapterId!!,
                lastChapterTitle!!,
                cover,
                isGive!!,
                badgeText ?: throw Util.missingProperty(
                    "badgeText",
                    "badge_text",
                    reader
                ),
                badgeColor ?: throw Util.missingProperty(
                    "badgeColor",
                    "badge_color",
                    reader
                ),
                bookChapters!!,
                status!!,
                subclassName!!
            )
        } else {
            // These are the constructor's exact parameter types in declaration order: the thirteen
            // properties, the int mask at 13 and the marker at 14. Any mismatch, including
            // primitive versus boxed, makes getDeclaredConstructor throw NoSuchMethodException.
            val accessorArray = arrayOfNulls<Class<*>?>(15)
            accessorArray[0] = Int::class.javaPrimitiveType
            accessorArray[1] = Long::class.javaPrimitiveType
            accessorArray[2] = String::class.java
            accessorArray[3] = Long::class.javaPrimitiveType
            accessorArray[4] = Int::class.javaPrimitiveType
            accessorArray[5] = String::class.java
            accessorArray[6] = ImageModel::class.java
            accessorArray[7] = Int::class.javaPrimitiveType
            accessorArray[8] = String::class.java
            accessorArray[9] = String::class.java
            accessorArray[10] = Int::class.javaPrimitiveType
            accessorArray[11] = Int::class.javaPrimitiveType
            accessorArray[12] = String::class.java
            accessorArray[13] = Int::class.javaPrimitiveType
            accessorArray[14] = Util.DEFAULT_CONSTRUCTOR_MARKER

            constructorRef = constructorRef ?: CloudShelfModel::class.java.getDeclaredConstructor(
                *accessorArray
            ).also {
                constructorRef = it
            }
            // The mask tells the constructor which arguments to replace with defaults. Example: a
            // body lacking only book_cover leaves bit 0x40 set in addition to the untracked badge
            // bits, so this branch runs and cover gets its declared default instead of the null
            // passed in. The trailing null fills the marker slot.
            constructorRef!!
                .newInstance(
                    bookId,
                    favTime,
                    bookName,
                    bookUpdate,
                    lastChapterId,
                    lastChapterTitle,
                    cover,
                    isGive,
                    badgeText ?: throw Util.missingProperty(
                        "badgeText",
                        "badge_text",
                        reader
                    ),
                    badgeColor ?: throw Util.missingProperty(
                        "badgeColor",
                        "badge_color",
                        reader
                    ),
                    bookChapters,
                    status,
                    subclassName,
                    _set,
                    null
                )
        }
    }

    /**
     * Writes every property under the same key names that fromJson reads. A null model throws, so
     * a caller that needs null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CloudShelfModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)

        writer.name("fav_time")
        longAdapter.toJson(writer, value.favTime)

        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)

        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)

        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)

        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)

        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)

        writer.name("isGive")
        intAdapter.toJson(writer, value.isGive)

        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)

        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)

        writer.name("book_chapters")
        intAdapter.toJson(writer, value.bookChapters)

        writer.name("book_status")
        intAdapter.toJson(writer, value.status)

        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)

        writer.endObject()
    }
}
