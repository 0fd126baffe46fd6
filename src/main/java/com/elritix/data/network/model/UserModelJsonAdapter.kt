/*
 * Converts a user profile between UserModel and a JSON object with snake_case keys, in both
 * directions, using one shared Moshi adapter per primitive type. Reading walks the object once. It
 * stores each recognised value in a local and clears that key's bit in a mask. The mask then
 * decides between calling the primary constructor with all 18 values and calling a defaults
 * constructor found by reflection, which is looked up once and cached in constructorRef. Writing
 * always emits all 18 keys in one fixed order, and neither direction accepts null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {

    /**
     * A name's position here is both the index selectName returns and the mask bit fromJson
     * clears, so adding, removing or reordering a name must be matched in the when branches, the
     * mask constants and the constructor argument order; e.g. "user_reg_time" is index 6 and
     * clears bit 6 with 0xFFFFFFBF.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id", "user_nick", "user_avatar", "user_mobile",
        "user_email", "user_email_verify", "user_reg_time", "user_vip_level",
        "user_vip_time", "user_vip_expiry", "user_coin", "user_premium",
        "dedicated_premium", "sign_in", "vip_state", "follow_author_number",
        "first_login", "user_identity",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nick")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "regTime")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "checkIn")

    // Cached defaults constructor, looked up on first use.
    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    /**
     * Capacity 31 is the exact length of "GeneratedJsonAdapter(UserModel)", so the builder never
     * grows.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserModel").append(')')
    }

    override fun fromJson(reader: JsonReader): UserModel {
        // These starting values only fill the slots of keys that never appear; for those keys the
        // mask bit stays set and the defaults constructor substitutes UserModel's declared
        // default, which is why the String locals may still be null when passed there.
        var id: Int? = 0
        var nick: String? = null
        var avatar: String? = null
        var mobile: String? = null
        var email: String? = null
        var emailVerify: Int? = 0
        var regTime: Long? = 0
        var vipLevel: Int? = 0
        var vipTime: Long? = 0
        var vipExpiry: Long? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var checkIn: Boolean? = false
        var vipState: Boolean? = false
        var followAuthorNumber: Int? = 0
        var firstLogin: Boolean? = false
        var userIdentity: Int? = 0

        // A cleared bit marks a property that was read from the JSON.
        var mask = -1

        reader.beginObject()
        // Keys missing from options are skipped along with their values of any shape; a key seen
        // twice is read twice, the later value wins, and clearing its bit again changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // A present key holding JSON null throws instead of falling back to the
                    // default, since every property here is non-null.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "user_id", reader)
                    // Clearing bit 0 records that user_id was present; each later branch clears
                    // the bit equal to its options index, up to bit 17 for user_identity.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    nick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nick", "user_nick", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "user_avatar", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "user_mobile", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "user_email", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    emailVerify = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailVerify", "user_email_verify", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    regTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regTime", "user_reg_time", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    vipLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipLevel", "user_vip_level", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    vipTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipTime", "user_vip_time", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    vipExpiry = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipExpiry", "user_vip_expiry", reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "user_coin", reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "user_premium", reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    checkIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkIn", "sign_in", reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    vipState = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipState", "vip_state", reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    followAuthorNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followAuthorNumber", "follow_author_number", reader)
                    mask = mask and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    firstLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstLogin", "first_login", reader)
                    mask = mask and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    userIdentity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userIdentity", "user_identity", reader)
                    mask = mask and 0xFFFDFFFF.toInt()
                }
            }
        }
        reader.endObject()

        // All 18 properties present: call the primary constructor directly.
        return if (mask == 0xFFFC0000.toInt()) {
            // Reached only when bits 0 to 17 are all cleared, leaving 0xFFFC0000; every local then
            // holds a value read from the JSON, so the casts to non-null types cannot fail.
            UserModel(
                id as Int, nick as String, avatar as String, mobile as String, email as String,
                emailVerify as Int, regTime as Long, vipLevel as Int, vipTime as Long, vipExpiry as Long,
                coin as Int, premium as Int, dedicatedPremium as Int, checkIn as Boolean, vipState as Boolean,
                followAuthorNumber as Int, firstLogin as Boolean, userIdentity as Int,
            )
        } else {
            // The lookup lists the 18 property types, then an Int for the mask, then the marker
            // type, which is the shape of Kotlin's defaults constructor; if this list differs from
            // UserModel's parameters, getDeclaredConstructor throws NoSuchMethodException. Two
            // threads racing here may both look it up and store equal results.
            val ctor: Constructor<UserModel> = this.constructorRef ?: UserModel::class.java.getDeclaredConstructor(
                Int::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.java, Long::class.java, Int::class.java,
                Long::class.java, Long::class.java, Int::class.java, Int::class.java,
                Int::class.java, Boolean::class.java, Boolean::class.java,
                Int::class.java, Boolean::class.java, Int::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // A set mask bit makes the constructor ignore the passed argument and use the declared
            // default. For {"user_id": 5, "user_nick": "a"} only bits 0 and 1 are cleared, so the
            // mask is 0xFFFFFFFC: id and nick come from the JSON and the other 16 properties take
            // their defaults. The trailing null fills the marker parameter.
            ctor.newInstance(id, nick, avatar, mobile, email, emailVerify, regTime,
                vipLevel, vipTime, vipExpiry, coin, premium, dedicatedPremium,
                checkIn, vipState, followAuthorNumber, firstLogin, userIdentity,
                mask, null)
        }
    }

    /**
     * All 18 keys are written even when a value equals its default, so reading this output back
     * always takes fromJson's primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: UserModel?) {
        // Null is rejected rather than written as JSON null; Moshi's nullSafe() wraps an adapter
        // so that null is read and written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user_id"); intAdapter.toJson(writer, value.userId)
        writer.name("user_nick"); stringAdapter.toJson(writer, value.nick)
        writer.name("user_avatar"); stringAdapter.toJson(writer, value.avatar)
        writer.name("user_mobile"); stringAdapter.toJson(writer, value.mobile)
        writer.name("user_email"); stringAdapter.toJson(writer, value.email)
        writer.name("user_email_verify"); intAdapter.toJson(writer, value.userEmailVerify)
        writer.name("user_reg_time"); longAdapter.toJson(writer, value.userRegTime)
        writer.name("user_vip_level"); intAdapter.toJson(writer, value.userVipLevel)
        writer.name("user_vip_time"); longAdapter.toJson(writer, value.userVipTime)
        writer.name("user_vip_expiry"); longAdapter.toJson(writer, value.userVipExpiry)
        writer.name("user_coin"); intAdapter.toJson(writer, value.userCoin)
        writer.name("user_premium"); intAdapter.toJson(writer, value.userPremium)
        writer.name("dedicated_premium"); intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("sign_in"); booleanAdapter.toJson(writer, value.signIn)
        writer.name("vip_state"); booleanAdapter.toJson(writer, value.vipState)
        writer.name("follow_author_number"); intAdapter.toJson(writer, value.followAuthorNumber)
        writer.name("first_login"); booleanAdapter.toJson(writer, value.firstLogin)
        writer.name("user_identity"); intAdapter.toJson(writer, value.userIdentity)
        writer.endObject()
    }
}
