/*
 * Moshi adapter for AdsRewardModel. fromJson reads the optional reward key and skips everything
 * else, and toJson writes the reward back as a one-key object. A bit in mask0 records whether
 * reward was seen, and that bit picks the direct constructor or the reflective default-arguments
 * one.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsRewardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsRewardModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reward")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "reward")

    @Volatile
    private var constructorRef: Constructor<AdsRewardModel>? = null

    override fun toString(): kotlin.String {
        val serializerName = "AdsRewardModel"
        // The 22 covers "GeneratedJsonAdapter(" and the closing parenthesis, so for AdsRewardModel
        // the capacity is 36, the exact length of the result.
        val capacity = 22 + serializerName.length
        val stringBuilder = StringBuilder(capacity).apply { append("GeneratedJsonAdapter(").append(serializerName).append(')') }

        return stringBuilder.toString()
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AdsRewardModel {
        var reward: Int = 0
        var mask0: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask0 = (mask0 and 0x00000001.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -2 means bit 0 was cleared, so reward was present. Otherwise mask0 stays -1 and the
        // default-arguments constructor fills reward with its declared 0.
        if ((mask0 == -2)) {
            return AdsRewardModel(reward = reward)
        } else {
            // The Int between reward and the marker is the mask, so newInstance receives reward,
            // mask0 and a null marker.
            val localConstructor: Constructor<AdsRewardModel> = this.constructorRef ?: AdsRewardModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(reward, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsRewardModel?) {
        if ((value_ == null)) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()

            writer.name("reward")
            intAdapter.toJson(writer, value_.reward)

            writer.endObject()
        }
    }
}
