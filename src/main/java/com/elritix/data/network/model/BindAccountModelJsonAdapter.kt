/*
 * Reads and writes BindAccountModel as a JSON object with one "accounts" key, handing the list to
 * the List<AccountListModel> adapter supplied by Moshi. fromJson records in a bit mask whether the
 * key appeared. If it did, the constructor is called directly; if not, the Kotlin
 * default-arguments constructor is found by reflection and cached, so the lookup happens once per
 * adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BindAccountModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BindAccountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfAccountListModelAdapter: JsonAdapter<List<AccountListModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AccountListModel::class.java
            ), emptySet(), "accounts"
        )

    @Volatile
    private var constructorRef: Constructor<BindAccountModel>? = null

    override fun toJson(writer: JsonWriter, value: BindAccountModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        listOfAccountListModelAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BindAccountModel {
        reader.beginObject()
        var accounts: List<AccountListModel>? = null
        // All bits start set and reading "accounts" clears bit 0, so -2 means the key was present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for "accounts" throws instead of falling back to the
                    // empty-list default.
                    accounts = listOfAccountListModelAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "accounts", "accounts", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            BindAccountModel(
                accounts = accounts!!
            )
        } else {
            // The extra Int parameter is the default mask, where a set bit means "use the
            // default", and the last parameter is the marker, passed as null.
            val localConstructor: Constructor<BindAccountModel> =
                this.constructorRef ?: BindAccountModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                accounts,
                mask0,
                null
            )
        }
    }

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(BindAccountModel)") }
}
