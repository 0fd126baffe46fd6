/*
 * Reads and writes AuthorModel with Moshi by matching keys by index instead of using reflection.
 * Reading walks the object once, rejects explicit JSON nulls, and skips unknown keys. Keys that
 * are absent leave their locals null, and those are replaced by defaults when the model is built.
 * Writing emits all five keys in a fixed order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the branches
     * of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("author_avatar", "author_name", "user_id", "fans_number", "author_home_link")
    /**
     * A single String adapter serves all three string fields, and a single Int adapter serves both
     * numeric fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authorAvatar")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): AuthorModel {
        // The locals start as null so a missing key stays distinguishable until the constructor
        // call fills in defaults.
        var authorAvatar: String? = null
        var authorName: String? = null
        var userId: Int? = null
        var fansNumber: Int? = null
        var authorHomeLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "fans_number" yields index 3 and fills fansNumber, while
            // "fans_number": null throws instead of falling back to 0.
            when (reader.selectName(options)) {
                0 -> authorAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "authorAvatar", "author_avatar", reader)
                1 -> authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "authorName", "author_name", reader)
                2 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId", "user_id", reader)
                3 -> fansNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fansNumber", "fans_number", reader)
                4 -> authorHomeLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "authorHomeLink", "author_home_link", reader)
                else -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The defaults here match AuthorModel's, so an object containing only "user_id": 5 gives
        // empty strings and a fansNumber of 0.
        return AuthorModel(
            authorAvatar ?: "",
            authorName ?: "",
            userId ?: 0,
            fansNumber ?: 0,
            authorHomeLink ?: "")
    }

    override fun toJson(writer: JsonWriter, value: AuthorModel?) {
        // A null model is refused, so callers that need null output must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value.authorHomeLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthorModel)"
}
