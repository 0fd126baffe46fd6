/*
 * Reads and writes PrivilegeInfoModel as a JSON object. fromJson passes each recognised key to a
 * list, int or string adapter resolved once from Moshi and records it in a seven-bit mask. With
 * every key present it calls the primary constructor; otherwise it reflectively calls the
 * default-argument constructor, caching it after first use. toJson always emits all seven keys in
 * option order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PrivilegeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeInfoModel>() {

    /**
     * selectName returns the position in this list, which selects the when branch and the mask
     * bit; the two must stay aligned.
     */
    private val options = JsonReader.Options.of(
        "first_buy",
        "first_buy_status",
        "member_privilege",
        "premium_book",
        "premium_book_h5",
        "dedicated_premium",
        "month_dedicated_premium"
    )

    /**
     * Parameterised List types let Moshi find the element adapters for the nested models; each
     * list is decoded whole before the next key is read.
     */
    private val listOfFirstBuyModelAdapter =
        moshi.adapter<List<FirstBuyModel>>(
            Types.newParameterizedType(
                List::class.java,
                FirstBuyModel::class.java
            ), emptySet(), "firstBuy"
        )

    /**
     * Used only for first_buy_status; a JSON null there throws instead of yielding 0.
     */
    private val intAdapter =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "firstBuyStatus")

    private val listOfMemberPrivilegeModelAdapter =
        moshi.adapter<List<MemberPrivilegeModel>>(
            Types.newParameterizedType(
                List::class.java,
                MemberPrivilegeModel::class.java
            ), emptySet(), "memberPrivilege"
        )

    private val listOfPremiumBookModelAdapter =
        moshi.adapter<List<PremiumBookModel>>(
            Types.newParameterizedType(
                List::class.java,
                PremiumBookModel::class.java
            ), emptySet(), "premiumBook"
        )

    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "premiumBookH5")

    /**
     * Filled on the first object missing a key; later partial objects reuse it without another
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PrivilegeInfoModel>? = null

    override fun fromJson(reader: JsonReader): PrivilegeInfoModel {
        // Bit 0 stands for first_buy through bit 6 (0x40) for month_dedicated_premium; a set bit
        // tells the constructor to use the default.
        var mask0 = -1
        // List and string locals can start null because a missing key keeps its bit set, and the
        // constructor then ignores the passed null.
        var firstBuy: List<FirstBuyModel>? = null
        // Starts at 0 because the reflective call unboxes it into a primitive int, where null
        // would fail.
        var firstBuyStatus: Int? = 0
        var memberPrivilege: List<MemberPrivilegeModel>? = null
        var premiumBook: List<PremiumBookModel>? = null
        var premiumBookH5: String? = null
        var dedicatedPremium: String? = null
        var monthDedicatedPremium: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and their whole value is skipped; a duplicate known key
            // replaces the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    // An explicit null list raises JsonDataException; only a missing key falls
                    // back to emptyList.
                    firstBuy = listOfFirstBuyModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstBuy", "first_buy", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    firstBuyStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstBuyStatus", "first_buy_status", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    memberPrivilege = listOfMemberPrivilegeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("memberPrivilege", "member_privilege", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    premiumBook = listOfPremiumBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premiumBook", "premium_book", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    premiumBookH5 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premiumBookH5", "premium_book_h5", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    dedicatedPremium = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    monthDedicatedPremium = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("monthDedicatedPremium", "month_dedicated_premium", reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }

        reader.endObject()

        // All seven fields were read: call the primary constructor, otherwise let defaults fill the gaps
        return if (mask0 == 0x7f.inv()) {
            // Every value is non-null here, since each bit is cleared only after a non-null value
            // was assigned.
            PrivilegeInfoModel(
                firstBuy = firstBuy!!,
                firstBuyStatus = firstBuyStatus!!,
                memberPrivilege = memberPrivilege!!,
                premiumBook = premiumBook!!,
                premiumBookH5 = premiumBookH5!!,
                dedicatedPremium = dedicatedPremium!!,
                monthDedicatedPremium = monthDedicatedPremium!!
            )
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Seven property types followed by the Int mask and the marker type Kotlin appends
                // to default-argument constructors; any mismatch with the class makes the lookup
                // throw.
                localConstructorRef = PrivilegeInfoModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Example: JSON holding only first_buy_status and premium_book_h5 leaves mask0 = -1
            // with bits 1 and 4 (0x12) cleared, so the three lists and the other two strings take
            // their defaults.
            localConstructorRef.newInstance(
                firstBuy,
                firstBuyStatus,
                memberPrivilege,
                premiumBook,
                premiumBookH5,
                dedicatedPremium,
                monthDedicatedPremium,
                mask0,
                null
            )
        }
    }

    /**
     * Lists are written through the same element adapters used for reading, so an empty list comes
     * out as [] rather than being omitted.
     */
    override fun toJson(writer: JsonWriter, value: PrivilegeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_buy")
        listOfFirstBuyModelAdapter.toJson(writer, value.firstBuy)
        writer.name("first_buy_status")
        intAdapter.toJson(writer, value.firstBuyStatus)
        writer.name("member_privilege")
        listOfMemberPrivilegeModelAdapter.toJson(writer, value.memberPrivilege)
        writer.name("premium_book")
        listOfPremiumBookModelAdapter.toJson(writer, value.premiumBook)
        writer.name("premium_book_h5")
        stringAdapter.toJson(writer, value.premiumBookH5)
        writer.name("dedicated_premium")
        stringAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("month_dedicated_premium")
        stringAdapter.toJson(writer, value.monthDedicatedPremium)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length of "GeneratedJsonAdapter(PrivilegeInfoModel)": 21 + 18 + 1
        // characters.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("PrivilegeInfoModel")
            append(')')
        }
    }
}
