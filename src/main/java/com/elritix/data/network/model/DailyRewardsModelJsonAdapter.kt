/*
 * Reads and writes DailyRewardsModel as a JSON object with the keys reward and premium_name,
 * through one shared String adapter. Missing keys keep their empty-string starting values, unknown
 * keys are skipped, and a key given as null fails the parse.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DailyRewardsModelJsonAdapter(moshi: Moshi) : JsonAdapter<DailyRewardsModel>() {
    private val options = JsonReader.Options.of(
        "reward",
        "premium_name"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "reward")

    override fun fromJson(reader: JsonReader): DailyRewardsModel {
        reader.beginObject()
        // These starting values equal the model's defaults, so the constructor can be called
        // directly without tracking which keys were missing; change both together.
        var reward = ""
        var premiumName = ""
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reward = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
                1 -> premiumName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premiumName", "premium_name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DailyRewardsModel(reward, premiumName)
    }

    /**
     * Always writes both keys, even when empty; a null model throws.
     */
    override fun toJson(writer: JsonWriter, value: DailyRewardsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, value.reward)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DailyRewardsModel)"
}
