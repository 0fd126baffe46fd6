/*
 * Converts between JSON and BenefitsModel. The three list keys are decoded through one shared
 * List<BenefitsListModel> adapter, and the banner through a nullable LinkBannerModel adapter. As
 * in BenefitsListModelJsonAdapter, a bit mask records which keys arrived and chooses between the
 * public constructor and a cached reflective defaults constructor. As a result, absent lists
 * become empty and an absent banner becomes null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BenefitsModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsModel>() {
    /**
     * Index order here sets both the when branches and the mask bits used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "welfare_list",
        "once_welfare_list",
        "reuse_welfare_list",
        "banner",
    )

    /**
     * Built from the parameterized List type, so each element goes through the BenefitsListModel
     * adapter. One instance serves all three list keys.
     */
    private val listOfBenefitsListModelAdapter: JsonAdapter<List<BenefitsListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BenefitsListModel::class.java,
            ),
            emptySet(),
            "welfareList",
        )

    /**
     * Unlike the list reads, no null check follows this adapter's result, so "banner": null is
     * accepted.
     */
    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
        moshi.adapter(
            LinkBannerModel::class.java,
            emptySet(),
            "banner",
        )

    @Volatile
    private var constructorRef: Constructor<BenefitsModel>? = null

    override fun fromJson(reader: JsonReader): BenefitsModel {
        // The four keys use bits 1, 2, 4 and 8.
        var _mask1 = -1
        reader.beginObject()

        var welfareList: List<BenefitsListModel>? = null
        var onceList: List<BenefitsListModel>? = null
        var reuseList: List<BenefitsListModel>? = null
        var banner: LinkBannerModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    welfareList = listOfBenefitsListModelAdapter.fromJson(reader)
                    // An explicit JSON null for a list throws rather than taking the empty-list
                    // default; only a missing key gets that default.
                    if (welfareList == null) {
                        throw Util.unexpectedNull(
                            "welfareList",
                            "welfare_list",
                            reader
                        )
                    }
                    _mask1 = _mask1 and 1.inv()
                }
                1 -> {
                    onceList = listOfBenefitsListModelAdapter.fromJson(reader)
                    if (onceList == null) {
                        throw Util.unexpectedNull(
                            "onceList",
                            "once_welfare_list",
                            reader
                        )
                    }
                    _mask1 = _mask1 and 2.inv()
                }
                2 -> {
                    reuseList = listOfBenefitsListModelAdapter.fromJson(reader)
                    if (reuseList == null) {
                        throw Util.unexpectedNull(
                            "reuseList",
                            "reuse_welfare_list",
                            reader
                        )
                    }
                    _mask1 = _mask1 and 4.inv()
                }
                3 -> {
                    // An explicit null banner clears bit 8 and yields null, the same result as an
                    // absent key.
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
                    _mask1 = _mask1 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 has only its low four bits clear, so equality means all four keys were read.
        // Example: a payload with only welfare_list gives -1 and -2 (that is, ~1), which equals
        // -2. That mask takes the else branch, where onceList, reuseList and banner get their
        // declared defaults.
        return if (_mask1 == (-16)) {
            BenefitsModel(
                welfareList = welfareList!!,
                onceList = onceList!!,
                reuseList = reuseList!!,
                banner = banner,
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The shape is the four property types, Integer.TYPE for the mask, then the marker
                // type. It must keep matching BenefitsModel's constructor, or the lookup throws
                // NoSuchMethodException.
                constructorRef = BenefitsModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    LinkBannerModel::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.constructorRef = constructorRef
            }
            // Set mask bits make the constructor ignore the passed nulls and use the declared
            // defaults; the final null fills the marker slot.
            constructorRef.newInstance(
                welfareList,
                onceList,
                reuseList,
                banner,
                _mask1,
                null,
            )
        }
    }

    /**
     * Always writes all four keys in table order, with the banner going through its nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsModel?) {
        // A null model is rejected. Wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, value.welfareList)
        writer.name("once_welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, value.onceList)
        writer.name("reuse_welfare_list")
        listOfBenefitsListModelAdapter.toJson(writer, value.reuseList)
        writer.name("banner")
        nullableLinkBannerModelAdapter.toJson(writer, value.banner)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 35 is 21 characters for "GeneratedJsonAdapter(", plus 13 for
        // "BenefitsModel", plus 1 for ')'.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("BenefitsModel").append(')')
        }
    }
}
