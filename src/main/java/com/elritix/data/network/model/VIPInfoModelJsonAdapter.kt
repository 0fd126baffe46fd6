/*
 * Converts VIPInfoModel to and from JSON with Moshi, using one shared adapter per value type.
 * fromJson reads the object once, clears a bit in a mask for each of the nine keys it sees, and
 * rejects explicit JSON nulls. If all nine keys were present, it calls the normal constructor.
 * Otherwise it calls the Kotlin synthetic defaults constructor by reflection, so absent keys take
 * the declared defaults. toJson always writes all nine keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("KotlinDeprecation")
internal class VIPInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<VIPInfoModel>() {
    /**
     * The order of these keys fixes the index that selectName returns, from 0 for is_open to 8 for
     * paused_auto_resume_time; the when branches and mask bits below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_open",
            "desc",
            "expiry_time",
            "member_h5",
            "member_privilege_h5",
            "member_desc",
            "vip_paused_status",
            "vip_level",
            "paused_auto_resume_time")

    /**
     * Each type adapter serves every field of that type; stringAdapter, for example, handles desc,
     * member_h5, member_privilege_h5 and member_desc.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isOpen")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "desc")


    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "expiryTime")


    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "vipPausedStatus")



    @Volatile
    private var constructorRef: Constructor<VIPInfoModel>? = null

    override fun fromJson(reader: JsonReader): VIPInfoModel {
        // These starting values never reach the result for an absent key: its mask bit stays set
        // and the constructor uses the declared default, so a missing vip_level still yields 1
        // although vipLevel starts at 0 here.
        var isOpen: Boolean? = false
        var desc: String? = null
        var expiryTime: Long? = 0L
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        var vipPausedStatus: Int? = 0
        var vipLevel: Int? = 0
        var pausedAutoResumeTime: Long? = 0L
        // All bits start set, and each recognised key clears its own bit, so a bit still set means
        // that field was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the same bit is cleared again and the later value
                    // overwrites the earlier one.
                    mask0 = mask0 and 0x01.inv()
                    isOpen = booleanAdapter.fromJson(reader)
                    if (isOpen == null) {
                        // An explicit JSON null throws instead of falling back to the default; the
                        // error names both the property and the JSON key.
                        throw Util.unexpectedNull("isOpen", "is_open", reader)
                    }
                }
                1 -> {
                    mask0 = mask0 and 0x02.inv()
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                }
                2 -> {
                    mask0 = mask0 and 0x04.inv()
                    expiryTime = longAdapter.fromJson(reader)
                    if (expiryTime == null) {
                        throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                }
                3 -> {
                    mask0 = mask0 and 0x08.inv()
                    memberH5 = stringAdapter.fromJson(reader)
                    if (memberH5 == null) {
                        throw Util.unexpectedNull("memberH5", "member_h5", reader)
                    }
                }
                4 -> {
                    mask0 = mask0 and 0x10.inv()
                    memberPrivilegeH5 = stringAdapter.fromJson(reader)
                    if (memberPrivilegeH5 == null) {
                        throw Util.unexpectedNull("memberPrivilegeH5", "member_privilege_h5", reader)
                    }
                }
                5 -> {
                    mask0 = mask0 and 0x20.inv()
                    memberDesc = stringAdapter.fromJson(reader)
                    if (memberDesc == null) {
                        throw Util.unexpectedNull("memberDesc", "member_desc", reader)
                    }
                }
                6 -> {
                    mask0 = mask0 and 0x40.inv()
                    vipPausedStatus = intAdapter.fromJson(reader)
                    if (vipPausedStatus == null) {
                        throw Util.unexpectedNull("vipPausedStatus", "vip_paused_status", reader)
                    }
                }
                7 -> {
                    mask0 = mask0 and 0x80.inv()
                    vipLevel = intAdapter.fromJson(reader)
                    if (vipLevel == null) {
                        throw Util.unexpectedNull("vipLevel", "vip_level", reader)
                    }
                }
                8 -> {
                    mask0 = mask0 and 0x100.inv()
                    pausedAutoResumeTime = longAdapter.fromJson(reader)
                    if (pausedAutoResumeTime == null) {
                        throw Util.unexpectedNull("pausedAutoResumeTime", "paused_auto_resume_time", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is -1 with its low nine bits cleared, so it matches only when every key was
        // read. Example: JSON holding only is_open and vip_level gives 0xffffff7e, which fails
        // this test and takes the reflective path.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VIPInfoModel(
                isOpen = isOpen as Boolean,
                desc = desc as String,
                expiryTime = expiryTime as Long,
                memberH5 = memberH5 as String,
                memberPrivilegeH5 = memberPrivilegeH5 as String,
                memberDesc = memberDesc as String,
                vipPausedStatus = vipPausedStatus as Int,
                vipLevel = vipLevel as Int,
                pausedAutoResumeTime = pausedAutoResumeTime as Long
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VIPInfoModel> = this.constructorRef ?:
                VIPInfoModel::class.java.getDeclaredConstructor(Boolean::class.java, String::class.java, Long::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java, Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the nine values, then mask0 to mark which parameters get defaults, then null
            // for the marker parameter. The nulls held by absent string fields are replaced by
            // their defaults because their bits are still set.
            return localConstructor.newInstance(
                isOpen,
                desc,
                expiryTime,
                memberH5,
                memberPrivilegeH5,
                memberDesc,
                vipPausedStatus,
                vipLevel,
                pausedAutoResumeTime,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, defaults included, in this fixed order, whatever the key order of the
     * JSON that was read.
     */
    override fun toJson(writer: JsonWriter, value: VIPInfoModel?) {
        if (value == null) {
            // A null model is refused here; to write null, wrap the adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("member_h5")
        stringAdapter.toJson(writer, value.memberH5)
        writer.name("member_privilege_h5")
        stringAdapter.toJson(writer, value.memberPrivilegeH5)
        writer.name("member_desc")
        stringAdapter.toJson(writer, value.memberDesc)
        writer.name("vip_paused_status")
        intAdapter.toJson(writer, value.vipPausedStatus)
        writer.name("vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("paused_auto_resume_time")
        longAdapter.toJson(writer, value.pausedAutoResumeTime)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the length of the result, GeneratedJsonAdapter(VIPInfoModel).
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("VIPInfoModel").append(')')
        }

}
