/*
 * Converts between a JSON object and UserVIPInfoDetailModel with Moshi, handing each of the four
 * values to a nested adapter. fromJson walks the object's keys and clears one bit of a mask for
 * each property it finds. If all four were seen it calls the plain constructor; otherwise it calls
 * a cached reflective constructor that takes the mask and applies the class's defaults to the
 * missing properties. toJson writes the same four keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserVIPInfoDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVIPInfoDetailModel>() {

    @Volatile
    private var constructorRef: Constructor<UserVIPInfoDetailModel>? = null

    /**
     * The key order fixes the indexes selectName returns: 0 for data, 1 for privilege_info, 2 for
     * is_open, 3 for expiry_time, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "privilege_info", "is_open", "expiry_time")

    private val listOfUserVIPRechargeModelAdapter: JsonAdapter<List<UserVIPRechargeModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserVIPRechargeModel::class.java),
            emptySet(),
            "rechargeList"
        )

    private val privilegeInfoModelAdapter: JsonAdapter<PrivilegeInfoModel> =
        moshi.adapter(PrivilegeInfoModel::class.java, emptySet(), "privilegeInfo")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isOpen")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiryTime")

    override fun fromJson(reader: JsonReader): UserVIPInfoDetailModel {
        var rechargeList: List<UserVIPRechargeModel>? = null
        var privilegeInfo: PrivilegeInfoModel? = null
        var isOpen = false
        var expiryTime = 0L
        // A bit stays set while its property is absent, so the constructor default applies to it
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null throws here rather than falling back to a
                    // default.
                    rechargeList =
                        listOfUserVIPRechargeModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rechargeList",
                            "data",
                            reader
                        )
                    // Bits 0 to 3 follow the constructor's parameter order; if a key repeats, the
                    // later value overwrites the earlier one.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    privilegeInfo = privilegeInfoModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "privilegeInfo",
                        "privilege_info",
                        reader
                    )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOpen",
                        "is_open",
                        reader
                    )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiryTime",
                        "expiry_time",
                        reader
                    )
                    mask = mask and 0x8.inv()
                }

                -1 -> {
                    // Unknown keys are consumed along with their whole value, so extra fields in
                    // the input do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared, which means every key was seen, so the
        // non-null casts below cannot fail.
        if (mask == -16) {
            return UserVIPInfoDetailModel(
                rechargeList = rechargeList as List<UserVIPRechargeModel>,
                privilegeInfo = privilegeInfo as PrivilegeInfoModel,
                isOpen = isOpen,
                expiryTime = expiryTime
            )
        }
        // Some properties are absent: the synthetic constructor fills in their defaults
        val localConstructor = constructorRef ?: UserVIPInfoDetailModel::class.java.getDeclaredConstructor(
            List::class.java,
            PrivilegeInfoModel::class.java,
            Boolean::class.java,
            Long::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: input holding only is_open gives mask -1 and not 0x4 = -5, so bits 0, 1 and 3
        // stay set and those three properties take the constructor's defaults; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(rechargeList, privilegeInfo, isOpen, expiryTime, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: UserVIPInfoDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, in the order options lists them, so fromJson reading this output
        // reaches mask -16.
        writer.beginObject()
        writer.name("data")
        listOfUserVIPRechargeModelAdapter.toJson(writer, value_.rechargeList)
        writer.name("privilege_info")
        privilegeInfoModelAdapter.toJson(writer, value_.privilegeInfo)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserVIPInfoDetailModel)"
}
