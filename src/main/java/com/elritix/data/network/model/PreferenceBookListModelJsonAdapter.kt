/*
 * Converts PreferenceBookListModel to and from a JSON object whose six keys map one-to-one onto
 * the model's properties. Reading walks the object key by key, hands each value to a per-type
 * adapter built once from the Moshi instance, and records the keys it has seen in a bit mask. The
 * mask then picks either the public constructor or a cached reflective constructor that fills in
 * Kotlin defaults. Writing emits all six keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreferenceBookListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferenceBookListModel>() {
    /**
     * selectName returns a position in this list, so this order must match the when branches in
     * fromJson and the mask bit that each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_list", "free_book",
            "activity", "like_book_page", "other_book_page", "current_class")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java),
            emptySet(), "list")

    private val listOfFreeBookModelAdapter: JsonAdapter<List<FreeBookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FreeBookModel::class.java),
            emptySet(), "freeList")

    private val listOfActAllModelAdapter: JsonAdapter<List<ActAllModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActAllModel::class.java),
            emptySet(), "acts")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "likeBookPage")

    /**
     * List elements are boxed, so the element type is the Integer object class rather than
     * primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
            "currentClass")

    /**
     * Set on the first read that lacks a key and reused after that; it is volatile so other
     * threads see the stored reference, though two threads may each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<PreferenceBookListModel>? = null

    override fun fromJson(reader: JsonReader): PreferenceBookListModel {
        var list: List<BookModel>? = null
        var freeList: List<FreeBookModel>? = null
        var acts: List<ActAllModel>? = null
        // These zeros are placeholders: when a key is missing, its bit stays set and the
        // constructor uses the property's own default instead of this value.
        var likeBookPage: Int? = 0
        var otherBookPage: Int? = 0
        var currentClass: List<Int>? = null
        // Starts with every bit set; reading the key at options index n clears bit n, so a bit
        // that is still set means that property needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the payload do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfBookModelAdapter.fromJson(reader)
                    if (list == null) {
                        // An explicit JSON null for a non-null list throws a data exception that
                        // names both the property and the JSON key; it does not fall back to the
                        // default.
                        throw Util.unexpectedNull("list", "book_list", reader)
                    }
                    // A repeated key overwrites the earlier value, and clearing a bit that is
                    // already cleared changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    freeList = listOfFreeBookModelAdapter.fromJson(reader)
                    if (freeList == null) {
                        throw Util.unexpectedNull("freeList", "free_book", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    acts = listOfActAllModelAdapter.fromJson(reader)
                    if (acts == null) {
                        throw Util.unexpectedNull("acts", "activity", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    likeBookPage = intAdapter.fromJson(reader)
                    if (likeBookPage == null) {
                        throw Util.unexpectedNull("likeBookPage", "like_book_page", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    otherBookPage = intAdapter.fromJson(reader)
                    if (otherBookPage == null) {
                        throw Util.unexpectedNull("otherBookPage", "other_book_page", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    currentClass = listOfIntAdapter.fromJson(reader)
                    if (currentClass == null) {
                        throw Util.unexpectedNull("currentClass", "current_class", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Only the low six bits are tracked, so 0xffffffc0 means all six keys arrived. A body with
        // just book_list and like_book_page leaves the mask at 0xfffffff6 and takes the reflective
        // branch.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            PreferenceBookListModel(
                    list = list!!,
                    freeList = freeList!!,
                    acts = acts!!,
                    likeBookPage = likeBookPage!!,
                    otherBookPage = otherBookPage!!,
                    currentClass = currentClass!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor; the mask selects which defaults apply
            val localConstructor = this.constructorRef ?:
                    PreferenceBookListModel::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, Int::class.java, Int::class.java,
                    List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask fills the extra Int parameter and the trailing null fills the marker
            // parameter, matching the signature looked up above.
            localConstructor.newInstance(
                    list,
                    freeList,
                    acts,
                    likeBookPage,
                    otherBookPage,
                    currentClass,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreferenceBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its list is empty or its page is zero, so the output
        // carries all six keys in options order.
        writer.beginObject()
        writer.name("book_list")
        listOfBookModelAdapter.toJson(writer, value_.list)
        writer.name("free_book")
        listOfFreeBookModelAdapter.toJson(writer, value_.freeList)
        writer.name("activity")
        listOfActAllModelAdapter.toJson(writer, value_.acts)
        writer.name("like_book_page")
        intAdapter.toJson(writer, value_.likeBookPage)
        writer.name("other_book_page")
        intAdapter.toJson(writer, value_.otherBookPage)
        writer.name("current_class")
        listOfIntAdapter.toJson(writer, value_.currentClass)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreferenceBookListModel)"
}
