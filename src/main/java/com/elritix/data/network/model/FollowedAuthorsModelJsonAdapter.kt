/*
 * Maps a JSON object with a single "list" array of AuthorModel to FollowedAuthorsModel and back.
 * fromJson starts with an empty list, replaces it when the "list" key appears, and throws if that
 * value is JSON null. Unknown keys are skipped, and a missing key gives an empty model without
 * reflection. toJson always writes the "list" key, delegating each element to the AuthorModel
 * adapter that Moshi resolves.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FollowedAuthorsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FollowedAuthorsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The parameterized List<AuthorModel> type lets Moshi build a list adapter with an AuthorModel
     * element adapter; "list" labels this property in error messages.
     */
    private val listOfAuthorModelAdapter: JsonAdapter<List<AuthorModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AuthorModel::class.java), emptySet(), "list"
    )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FollowedAuthorsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FollowedAuthorsModel {
        // The only later assignment is either non-null or throws, so the !! at construction cannot
        // fail; if "list" appears twice, the last value wins.
        var authors: List<AuthorModel>? = emptyList()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authors = listOfAuthorModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FollowedAuthorsModel(
            list = authors!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: FollowedAuthorsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAuthorModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

}
