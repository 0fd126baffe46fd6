/*
 * Reads and writes RankBookModel as a JSON object with Moshi, using the model's snake_case keys.
 * fromJson matches each key against a fixed options table and decodes its value with one of four
 * shared child adapters. It also clears one bit in an Int mask for each property it sees. When all
 * nineteen keys arrived, it calls the primary constructor directly; otherwise it passes the mask
 * to Kotlin's synthetic default constructor, which is found once by reflection and cached, so
 * absent properties take their declared defaults. toJson writes the keys back in the same order.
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
 * Child adapters are resolved from the given Moshi once, at construction, and are then reused for
 * every read and write.
 */
class RankBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankBookModel>() {

    /**
     * Caches the reflective lookup of the synthetic constructor and stays null until the first
     * object with a missing key is read; two threads reading at once may each do the lookup, and
     * both get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RankBookModel>? = null

    /**
     * A name's position here is the index that selectName returns, which picks the when branch and
     * the mask bit (1 shl index); reordering or inserting names without changing both would store
     * values into the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "book_name",
        "book_words",
        "read_num",
        "book_status",
        "book_intro",
        "class_name",
        "book_cover",
        "subclass_name",
        "book_tags",
        "book_short_intro",
        "author_name",
        "book_score",
        "total_pv",
        "vip_book_label",
        "data_id",
        "rank_group_id",
        "rank_type",
    )

    /**
     * Shared by all seven Int properties; fromJson turns a null result from it into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    /**
     * Shared by all ten String properties, including totalPv, which the model keeps as text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Used only for bookCover, the one property whose null result is stored instead of rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    /**
     * Used only for score; a null result is rejected as for the Int and String properties.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "score")

    /**
     * Consumes exactly one JSON object from reader, with keys in any order. A repeated key
     * overwrites the earlier value, and its bit stays cleared. A JSON null for any property other
     * than book_cover throws the exception built by Util.unexpectedNull, which names both the
     * Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): RankBookModel {
        reader.beginObject()
        // These starting values only fill the slots: on the direct path every one has been
        // overwritten, and on the reflective path any slot whose bit is still set is replaced by
        // the model's default.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var name: String? = null
        var wordCount: Int? = 0
        var readNum: Int? = 0
        // Example: with no book_status key, bit 0x20 stays set, so the synthetic constructor
        // ignores this 0 and the object gets the declared default 1.
        var bookStatus: Int? = 0
        var intro: String? = null
        var category: String? = null
        var bookCover: ImageModel? = null
        var subCategory: String? = null
        var bookTags: String? = null
        var shortIntro: String? = null
        var authorName: String? = null
        var score: Double? = 0.0
        var totalPv: String? = null
        var vipBookLabel: Int? = 0
        var dataId: String? = null
        var rankGroupId: Int? = 0
        var rankType: String? = null
        // Each bit cleared marks a property that was present in the JSON.
        var mask = -1
        // Each branch reads exactly one value, so the reader is left at the next name or at the
        // end of the object.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their values, nested ones
                    // included, so unknown keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The ?: throw turns a JSON null into an error, so only a non-null Int reaches
                    // the local; every branch except book_cover repeats this pattern.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                    // Index i clears bit 1 shl i: book_id clears bit 0, book_name (index 2) clears
                    // 4, and rank_type (index 18) clears 0x40000.
                    mask = mask and 1.inv()
                }

                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sectionId",
                        "section_id",
                        reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "book_name",
                        reader
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wordCount",
                        "book_words",
                        reader
                    )
                    mask = mask and 8.inv()
                }

                4 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readNum",
                        "read_num",
                        reader
                    )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookStatus",
                        "book_status",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intro",
                        "book_intro",
                        reader
                    )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "category",
                        "class_name",
                        reader
                    )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    // There is no null check here: whatever the adapter returns, null included, is
                    // stored, and the bit is cleared either way.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    subCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subCategory",
                        "subclass_name",
                        reader
                    )
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    bookTags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookTags",
                        "book_tags",
                        reader
                    )
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shortIntro",
                        "book_short_intro",
                        reader
                    )
                    mask = mask and 0x800.inv()
                }

                12 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorName",
                        "author_name",
                        reader
                    )
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    score = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "score",
                        "book_score",
                        reader
                    )
                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    totalPv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalPv",
                        "total_pv",
                        reader
                    )
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipBookLabel", "vip_book_label",
                        reader
                    )
                    mask = mask and 0x8000.inv()
                }

                16 -> {
                    dataId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataId",
                        "data_id",
                        reader
                    )
                    mask = mask and 0x10000.inv()
                }

                17 -> {
                    rankGroupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rankGroupId",
                        "rank_group_id",
                        reader
                    )
                    mask = mask and 0x20000.inv()
                }

                18 -> {
                    rankType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rankType",
                        "rank_type",
                        reader
                    )
                    mask = mask and 0x40000.inv()
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this object for whatever encloses
        // it.
        reader.endObject()
        // -0x80000 is -1 with its low 19 bits cleared, meaning every key was seen, so all locals
        // except a possibly null bookCover hold parsed non-null values and the !! cannot fail.
        // Otherwise, for example, if only book_id and book_name are present, the mask is -1 and ~1
        // and ~4 = -6. The reflective call then passes the same values, this mask (each set bit
        // tells the synthetic constructor to use the declared default) and a trailing null for the
        // marker parameter.
        return if (mask == -0x80000) {
            RankBookModel(
                bookId = bookId!!,
                sectionId = sectionId!!,
                name = name!!,
                wordCount = wordCount!!,
                readNum = readNum!!,
                bookStatus = bookStatus!!,
                intro = intro!!,
                category = category!!,
                bookCover = bookCover,
                subCategory = subCategory!!,
                bookTags = bookTags!!,
                shortIntro = shortIntro!!,
                authorName = authorName!!,
                score = score!!,
                totalPv = totalPv!!,
                vipBookLabel = vipBookLabel!!,
                dataId = dataId!!,
                rankGroupId = rankGroupId!!,
                rankType = rankType!!,
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            @Suppress("UNCHECKED_CAST")
            return (constructorRef
                ?: RankBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }).newInstance(
                    bookId,
                    sectionId,
                    name,
                    wordCount,
                    readNum,
                    bookStatus,
                    intro,
                    category,
                    bookCover,
                    subCategory,
                    bookTags,
                    shortIntro,
                    authorName,
                    score,
                    totalPv,
                    vipBookLabel,
                    dataId,
                    rankGroupId,
                    rankType,
                    mask,
                    null
                )
        }
    }

    /**
     * Writes each of the nineteen properties under its key, in the same order as options,
     * including values equal to their defaults.
     */
    override fun toJson(writer: JsonWriter, value: RankBookModel?) {
        // A null model is rejected with NullPointerException; the message points to nullSafe() as
        // the way to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // beginObject and endObject must bracket the name/value pairs, and each name call must be
        // followed by exactly one value write.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.category)
        writer.name("book_cover")
        // bookCover may be null here; how that is written is left to the ImageModel adapter.
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subCategory)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.bookTags)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_score")
        doubleAdapter.toJson(writer, value.score)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("data_id")
        stringAdapter.toJson(writer, value.dataId)
        writer.name("rank_group_id")
        intAdapter.toJson(writer, value.rankGroupId)
        writer.name("rank_type")
        stringAdapter.toJson(writer, value.rankType)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of the label, so the builder never grows.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(RankBookModel)")
        }
    }
}
