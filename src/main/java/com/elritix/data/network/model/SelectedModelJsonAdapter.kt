/*
 * Converts between JSON objects and SelectedModel for Moshi, mapping snake_case keys such as
 * book_id and section_type to the model's properties. fromJson walks the object once, fills one
 * local per field and clears a bit in mask0 for each key it sees. When all fourteen keys were
 * present it calls the constructor directly. Otherwise it reflectively calls SelectedModel's
 * default-argument constructor, so absent fields get their declared defaults. toJson writes all
 * fourteen keys in a fixed order, and the private helper writeValueThenName interleaves the values
 * with the following key names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SelectedModelJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedModel>() {

    /**
     * The position of each name here is the index selectName returns, which picks the branch in
     * fromJson and the mask bit (1 shl index) that is cleared, so reordering this list means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "book_id",
        "desc",
        "title",
        "section_type",
        "cover",
        "width",
        "height",
        "subclass_name",
        "ad_type",
        "ad_link",
        "read_num",
        "like",
        "book_cover"
    )

    /**
     * A single adapter serves all ten String properties; the `?: throw` in fromJson turns a null
     * result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    /**
     * Shared by the five Int properties: section_type, width, height, read_num and like.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "sectionType"
    )

    /**
     * Only book_cover may be null, so this is the one adapter whose null result fromJson keeps
     * rather than rejects.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    @Volatile
    private var constructorRef: Constructor<SelectedModel>? = null

    /**
     * Reads one JSON object. Unknown keys are skipped, a repeated key overwrites the earlier
     * value, and a JSON null for any field except book_cover throws the exception built by
     * Util.unexpectedNull, naming both the property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): SelectedModel {
        var type: String? = null
        var bookId: String? = null
        var desc: String? = null
        var title: String? = null
        // Int locals start at 0 so that the reflective call always receives a non-null int. The
        // default constructor ignores the value whenever its mask bit is still set.
        var sectionType: Int? = 0
        var cover: String? = null
        var width: Int? = 0
        var height: Int? = 0
        var subclassName: String? = null
        var adType: String? = null
        var adLink: String? = null
        var readNum: Int? = 0
        var like: Int? = 0
        var bookCover: ImageModel? = null
        // All bits start set, meaning "absent"; bit i stands for options index i, so the low 14
        // bits track the 14 fields.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Dropping both the name and its value keeps the reader aligned on the next
                    // key, so extra keys never cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { // type: String
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader,
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> { // book_id: String
                    bookId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookId", "book_id", reader,
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> { // desc: String
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc", "desc", reader,
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> { // title: String
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader,
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> { // section_type: Int
                    sectionType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sectionType", "section_type", reader,
                    )
                    mask0 = mask0 and 16.inv()
                }
                5 -> { // cover: String
                    cover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cover", "cover", reader,
                    )
                    mask0 = mask0 and 32.inv()
                }
                6 -> { // width: Int
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "width", "width", reader,
                    )
                    mask0 = mask0 and 64.inv()
                }
                7 -> { // height: Int
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "height", "height", reader,
                    )
                    mask0 = mask0 and 128.inv()
                }
                8 -> { // subclass_name: String
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subclassName", "subclass_name", reader,
                    )
                    mask0 = mask0 and 256.inv()
                }
                9 -> { // ad_type: String
                    adType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adType", "ad_type", reader,
                    )
                    mask0 = mask0 and 512.inv()
                }
                10 -> { // ad_link: String
                    adLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adLink", "ad_link", reader,
                    )
                    mask0 = mask0 and 1024.inv()
                }
                11 -> { // read_num: Int
                    readNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readNum", "read_num", reader,
                    )
                    mask0 = mask0 and 2048.inv()
                }
                12 -> { // like: Int
                    like = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "like", "like", reader,
                    )
                    mask0 = mask0 and 4096.inv()
                }
                13 -> { // book_cover: ImageModel?
                    // A JSON null is accepted and still clears bit 8192, so an explicit null
                    // reaches the constructor as null; only a missing key lets SelectedModel's
                    // default apply.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
            }
        }
        reader.endObject()
        // every one of the 14 fields was read
        if (mask0 == -16384) {
            // -16384 is -1 with its low 14 bits cleared. Each cleared bit came with a non-null
            // assignment (book_cover aside), so these casts and !! cannot fail here.
            return SelectedModel(
                type = type as String,
                bookId = bookId as String,
                desc = desc as String,
                title = title as String,
                sectionType = sectionType!!,
                cover = cover as String,
                width = width!!,
                height = height!!,
                subclassName = subclassName as String,
                adType = adType as String,
                adLink = adLink as String,
                readNum = readNum!!,
                like = like!!,
                bookCover = bookCover
            )
        } else {
            // Example: a body with only "type" and "title" gives mask0 = -1 and ~1 and ~8 = -10.
            // The bits still set tell the synthetic constructor to substitute SelectedModel's
            // declared defaults for the other twelve parameters.
            @Suppress("UNCHECKED_CAST")
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter list is the fourteen property types in declaration order, then the
                // Int mask, then the marker type. If it does not match SelectedModel's
                // constructor, getDeclaredConstructor throws NoSuchMethodException.
                constructor = SelectedModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                this.constructorRef = constructor
            }

            // The trailing null fills the marker parameter, which the synthetic constructor only
            // uses to tell itself apart from other overloads.
            return constructor.newInstance(
                type, bookId, desc, title, sectionType, cover, width, height,
                subclassName, adType, adLink, readNum, like, bookCover, mask0, null,
            )
        }
    }

    /**
     * Writes a value and then the name of the next key, so the caller must already have written
     * this value's own name and must write the next value straight after.
     */
    private fun <U> writeValueThenName(value: U, adapter: JsonAdapter<U>, writer: JsonWriter, name: String) {
        adapter.toJson(writer, value)
        writer.name(name)
    }

    /**
     * A null model throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * handles null before it gets here.
     */
    override fun toJson(writer: JsonWriter, value: SelectedModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        stringAdapter.toJson(writer, value.bookId)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("section_type")
        // Writes the section_type value and then the key "cover", so the next line writes cover's
        // value. The chained calls below pair keys and values the same way, and the output order
        // stays type, book_id, desc, title, section_type, cover, width, height, subclass_name,
        // ad_type, ad_link, read_num, like, book_cover.
        writeValueThenName(value.sectionType, intAdapter, writer, "cover")

        stringAdapter.toJson(writer, value.cover)
        writer.name("width")
        writeValueThenName(value.width, intAdapter, writer, "height")

        writeValueThenName(value.height, intAdapter, writer, "subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value.adType)
        writer.name("ad_link")
        stringAdapter.toJson(writer, value.adLink)
        writer.name("read_num")
        writeValueThenName(value.readNum, intAdapter, writer, "like")

        writeValueThenName(value.like, intAdapter, writer, "book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of the result: 20 characters for GeneratedJsonAdapter,
     * 13 for SelectedModel and 2 for the parentheses.
     */
    override fun toString(): String {
        return StringBuilder(35)
            .append("GeneratedJsonAdapter").append('(').append("SelectedModel").append(')')
            .toString()
    }
}
