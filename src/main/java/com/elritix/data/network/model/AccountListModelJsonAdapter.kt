/*
 * Converts AccountListModel to and from a JSON object keyed by other_user_nick and other_site.
 * Reading records which keys were present in a bit mask. When both are present it calls the
 * primary constructor directly. Otherwise it calls the Kotlin default-argument constructor, found
 * by reflection and cached, so missing keys take their declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AccountListModelJsonAdapter(moshi: Moshi) : JsonAdapter<AccountListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("other_user_nick",
        "other_site")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "nick")

    @Volatile
    private var constructorRef: Constructor<AccountListModel>? = null

    override fun fromJson(reader: JsonReader): AccountListModel {
        var nickValue: String? = null
        var siteValue: String? = null
        // Bit 0 tracks nick and bit 1 tracks site; a bit stays set while its key has not been
        // seen.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for either key throws instead of falling back to the empty-string
                // default.
                0 -> {
                    nickValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nick",
                        "other_user_nick",
                        reader)

                    mask = mask and 1.inv()
                }
                1 -> {
                    siteValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("site",
                        "other_site",
                        reader)

                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 & ~1 & ~2 = -4, so this branch runs only when both keys were read and both values are
        // non-null.
        if (mask == -4) {
            return AccountListModel(
                nickValue!!, siteValue!!
            )
        } else {
            // With only other_site present, mask = -1 & ~2 = -3; bit 0 is still set, so the
            // constructor ignores the passed null and uses nick's default.
            val localConstructor: Constructor<AccountListModel> = this.constructorRef ?:
                    AccountListModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)

            this.constructorRef = localConstructor
            return localConstructor.newInstance(
                nickValue, siteValue, mask, null
            )
        }
    }

    /**
     * Both fields are always written, even when they hold the default empty string.
     */
    override fun toJson(writer: JsonWriter, value: AccountListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("other_user_nick")
            this.stringAdapter.toJson(writer, value.nick)
            writer.name("other_site")
            this.stringAdapter.toJson(writer, value.site)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountListModel)"
    }
}
