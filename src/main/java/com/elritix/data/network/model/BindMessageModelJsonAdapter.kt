/*
 * Maps BindMessageModel to a JSON object whose only key, "accounts", holds an array of strings
 * handled by a List<String> adapter from Moshi. On reading, unknown keys are skipped, and a
 * cleared mask bit records that "accounts" was seen. If the key is absent, construction goes
 * through the default-arguments constructor, which is found by reflection and kept in
 * constructorRef after first use.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BindMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BindMessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "accounts"
        )

    @Volatile
    private var constructorRef: Constructor<BindMessageModel>? = null

    override fun toJson(writer: JsonWriter, value: BindMessageModel?) {
        // Only non-null values are written; a null value has to be handled by a nullSafe wrapper
        // around this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        listOfStringAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BindMessageModel {
        reader.beginObject()
        var accounts: List<String>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A duplicate "accounts" key overwrites the earlier list, and a null value
                    // throws.
                    accounts = listOfStringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "accounts", "accounts", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // For {} the mask stays -1, so the reflective branch runs with accounts null and bit 0
        // set, which gives emptyList().
        return if (mask0 == -2) {
            BindMessageModel(
                accounts = accounts!!
            )
        } else {
            val localConstructor: Constructor<BindMessageModel> =
                this.constructorRef ?: BindMessageModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                accounts,
                mask0,
                null
            )
        }
    }

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(BindMessageModel)") }
}
