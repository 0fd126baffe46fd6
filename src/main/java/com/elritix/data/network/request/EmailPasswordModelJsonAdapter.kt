/*
 * Converts EmailPasswordModel to and from a JSON object with the keys email, password and
 * nickname, using one shared String adapter for all three. fromJson records each key it sees and
 * clears one mask bit per key. When all three keys were present, it calls the constructor
 * directly. Otherwise it passes the mask to the Kotlin defaults constructor, which is looked up
 * reflectively once and cached in constructorRef, so absent keys become empty-string defaults.
 * toJson writes the three keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailPasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailPasswordModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "nickname")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    @Volatile
    private var constructorRef: Constructor<EmailPasswordModel>? = null
    override fun fromJson(reader: JsonReader): EmailPasswordModel {
        // Bits 0, 1 and 2 stand for email, password and nickname. Example: a body with only email
        // ends with mask 0xfffffffe, so password and nickname keep their set bits and become "".
        var mask = -1
        var email: String? = null
        var password: String? = null
        var nickname: String? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Any of the three keys carrying a JSON null throws here instead of falling
                    // back to the default.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has exactly the three low bits cleared, so this branch means every key was
        // read and the !! checks cannot fail.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters with reflection defaults are present.
            EmailPasswordModel(
                email = email!!,
                password = password!!,
                nickname = nickname!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<EmailPasswordModel> = this.constructorRef ?:
            EmailPasswordModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A string left null here is ignored, because its mask bit is still set and the
            // defaults constructor substitutes "".
            localConstructor.newInstance(email, password, nickname, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, instance: EmailPasswordModel?) {
        if (instance == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, instance.email)
        writer.name("password")
        stringAdapter.toJson(writer, instance.password)
        writer.name("nickname")
        stringAdapter.toJson(writer, instance.nickname)
        writer.endObject()
    }

    /**
     * 40 = 21 + 18 + 1 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EmailPasswordModel").append(')')
    }
}
