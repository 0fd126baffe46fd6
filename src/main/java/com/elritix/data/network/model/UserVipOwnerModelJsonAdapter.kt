/*
 * Converts between JSON objects and UserVipOwnerModel with Moshi, reading and writing the sixteen
 * snake_case keys listed in options. fromJson walks the object once, storing each recognised value
 * in a local and clearing one bit of a mask for each key it sees. If all sixteen keys arrived, the
 * mask leads to a direct constructor call; otherwise it leads to a reflective call to the defaults
 * constructor, which is looked up once and cached in constructorRef. toJson writes all sixteen
 * keys in the same order as options, so a round trip produces an object with every key present.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the properties below are initialised, to obtain the four
 * delegate adapters; it is not stored.
 */
class UserVipOwnerModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserVipOwnerModel>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, and that
     * index also picks the mask bit, so reordering or inserting names means updating both the when
     * branches and the bit constants.
     */
    private val options =
        JsonReader.Options.of(
            "desc",
            "is_open",
            "expiry_time",
            "is_auto_subscribe",
            "product_id",
            "purchase_token",
            "platform",
            "member_h5",
            "member_privilege_h5",
            "member_desc",
            "vip_type",
            "is_has_active",
            "subscript",
            "vip_paused_status",
            "paused_auto_resume_time",
            "vip_level",
        )
    /**
     * One adapter per value type is shared by every property of that type; the last argument names
     * only the first such property.
     */
    private val stringAdapter =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "desc",
        )
    private val booleanAdapter =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "opening",
        )
    private val longAdapter =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType,
            emptySet(),
            "expiryTime",
        )
    private val intAdapter =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType,
            emptySet(),
            "autoRenewing",
        )

    @Volatile
    private var constructorRef: Constructor<UserVipOwnerModel>? = null

    /**
     * Reads one JSON object. Unknown keys are skipped, a key whose value is JSON null throws with
     * both the property name and the JSON key, and a repeated key keeps its last value. Input that
     * is not an object fails at beginObject.
     */
    override fun fromJson(reader: JsonReader): UserVipOwnerModel {
        // These starting values matter only on the direct-constructor path, where every one has
        // been overwritten; when a key is missing its bit stays set and the constructor's own
        // default replaces the placeholder, e.g. vipType becomes 1, not the 0 below.
        var desc: String? = null
        var opening: Boolean? = false
        var expiryTime: Long? = 0L
        var autoRenewing: Int? = 0
        var skuId: String? = null
        var purchaseToken: String? = null
        var platform: String? = null
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        var vipType: Int? = 0
        var isHasActive: Boolean? = false
        var subscript: String? = null
        var vipPausedStatus: Int? = 0
        var pausedAutoResumeTime: Long? = 0L
        var vipLevel: Int? = 0

        reader.beginObject()

        // Starts with all 32 bits set; branch n clears bit n, so after the loop bit n is 1 exactly
        // when key n was absent. Bits 16 to 31 are never cleared, since there are only sixteen
        // keys.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext and
                    // selectName would start on the unread value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    desc =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("desc", "desc", reader)

                    // 0xfffffffe clears bit 0; each later branch clears the next bit up, ending
                    // with 0xffff7fff for bit 15.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    opening =
                        booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("opening", "is_open", reader)

                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    expiryTime =
                        longAdapter.fromJson(reader)
                            ?: throw unexpectedNull("expiryTime", "expiry_time", reader)

                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    autoRenewing =
                        intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("autoRenewing", "is_auto_subscribe", reader)

                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    skuId =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("skuId", "product_id", reader)

                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    purchaseToken =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("purchaseToken", "purchase_token", reader)

                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    platform =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("platform", "platform", reader)

                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    memberH5 =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("memberH5", "member_h5", reader)

                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    memberPrivilegeH5 =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "memberPrivilegeH5",
                                "member_privilege_h5",
                                reader,
                            )

                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    memberDesc =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("memberDesc", "member_desc", reader)

                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    vipType =
                        intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("vipType", "vip_type", reader)

                    // For example, an object lacking only vip_type leaves bit 10 set, so mask ends
                    // as 0xffff0400 and the reflective path runs with vipType defaulting to 1.
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    isHasActive =
                        booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull("isHasActive", "is_has_active", reader)

                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    subscript =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull("subscript", "subscript", reader)

                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    vipPausedStatus =
                        intAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "vipPausedStatus",
                                "vip_paused_status",
                                reader,
                            )

                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    pausedAutoResumeTime =
                        longAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "pausedAutoResumeTime",
                                "paused_auto_resume_time",
                                reader,
                            )

                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    vipLevel =
                        intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("vipLevel", "vip_level", reader)

                    mask = mask and 0xffff7fff.toInt()
                }
            }
        }
        // Reached only after hasNext reports no more names, so the reader ends up just past this
        // object's closing brace.
        reader.endObject()
        // Equal to 0xffff0000 only when all sixteen low bits were cleared, meaning every key
        // appeared with a non-null value, so every local holds a real value and none of the casts
        // below can fail.
        if (mask == 0xffff0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return UserVipOwnerModel(
                desc = desc as String,
                opening = opening as Boolean,
                expiryTime = expiryTime as Long,
                autoRenewing = autoRenewing as Int,
                skuId = skuId as String,
                purchaseToken = purchaseToken as String,
                platform = platform as String,
                memberH5 = memberH5 as String,
                memberPrivilegeH5 = memberPrivilegeH5 as String,
                memberDesc = memberDesc as String,
                vipType = vipType as Int,
                isHasActive = isHasActive as Boolean,
                subscript = subscript as String,
                vipPausedStatus = vipPausedStatus as Int,
                pausedAutoResumeTime = pausedAutoResumeTime as Long,
                vipLevel = vipLevel as Int,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor - slow fallback
            val localConstructor: Constructor<UserVipOwnerModel> =
                this.constructorRef ?: UserVipOwnerModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments follow the parameter types looked up above: the sixteen values, then
            // mask, whose set bits tell the defaults constructor which parameters to replace with
            // their declared defaults, then null for the marker parameter. Any exception thrown
            // inside the constructor arrives wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                desc,
                opening,
                expiryTime,
                autoRenewing,
                skuId,
                purchaseToken,
                platform,
                memberH5,
                memberPrivilegeH5,
                memberDesc,
                vipType,
                isHasActive,
                subscript,
                vipPausedStatus,
                pausedAutoResumeTime,
                vipLevel,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property unconditionally, so default values appear in the output rather than
     * being omitted; a null model is refused, not written as JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: UserVipOwnerModel?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Keys are written in the same order as options, each through the adapter for its value
        // type.
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(
            writer,
            value.desc,
        )
        writer.name("is_open")
        booleanAdapter.toJson(
            writer,
            value.opening,
        )
        writer.name("expiry_time")
        longAdapter.toJson(
            writer,
            value.expiryTime,
        )
        writer.name("is_auto_subscribe")
        intAdapter.toJson(
            writer,
            value.autoRenewing,
        )
        writer.name("product_id")
        stringAdapter.toJson(
            writer,
            value.skuId,
        )
        writer.name("purchase_token")
        stringAdapter.toJson(
            writer,
            value.purchaseToken,
        )
        writer.name("platform")
        stringAdapter.toJson(
            writer,
            value.platform,
        )
        writer.name("member_h5")
        stringAdapter.toJson(
            writer,
            value.memberH5,
        )
        writer.name("member_privilege_h5")
        stringAdapter.toJson(
            writer,
            value.memberPrivilegeH5,
        )
        writer.name("member_desc")
        stringAdapter.toJson(
            writer,
            value.memberDesc,
        )
        writer.name("vip_type")
        intAdapter.toJson(
            writer,
            value.vipType,
        )
        writer.name("is_has_active")
        booleanAdapter.toJson(
            writer,
            value.isHasActive,
        )
        writer.name("subscript")
        stringAdapter.toJson(
            writer,
            value.subscript,
        )
        writer.name("vip_paused_status")
        intAdapter.toJson(
            writer,
            value.vipPausedStatus,
        )
        writer.name("paused_auto_resume_time")
        longAdapter.toJson(
            writer,
            value.pausedAutoResumeTime,
        )
        writer.name("vip_level")
        intAdapter.toJson(
            writer,
            value.vipLevel,
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserVipOwnerModel)"
}
