/*
 * Moshi adapter for AdConfigItemModel. In fromJson, each key's index in the options list selects a
 * branch, and a bit mask records which fields were read. The model is built through the primary
 * constructor when all five fields are present. Otherwise it is built through Kotlin's synthetic
 * defaults constructor, which is found once by reflection and cached. An explicit JSON null for
 * any field throws instead of falling back to the default. toJson passes the five fields to their
 * adapters in the options order.
 */
package group.deny.ad.core.network

import adapterutil.AdapterUtils
import androidx.concurrent.futures.a_2
import androidx.concurrent.futures.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonhelper.JsonWriteHelper

internal class AdConfigItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdConfigItemModel>() {
    /**
     * A key's position in this list is the branch number it reaches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "display",
        "refresh_time", "ad_id", "type")

    /**
     * One String adapter serves both id and adId, and one Int adapter serves both display and
     * type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        setOf(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(),
        "display")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(),
        "refreshTime")

    @Volatile
    private var constructorRef: Constructor<AdConfigItemModel>? = null

    override fun fromJson(reader: JsonReader): AdConfigItemModel {
        // These starting values match the model's defaults; id and adId stay null until they are
        // read.
        var display: Int = 0
        var refreshTime: Long = 0
        var adId: String? = null
        var type: Int = 1
        var id: String? = null

        // Starts with all bits set; reading a field clears its bit (id is bit 0 through type at
        // bit 4), so any bit still set marks a field that needs its default.
        var mask0 = -1

        reader.f()

        while (reader.p()) {
            when (reader.l0(options)) {
                0 -> {
                    // id
                    id = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // display
                    display = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("display", "display",
                        reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // refreshTime
                    refreshTime = longAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("refreshTime",
                        "refresh_time", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // adId
                    adId = stringAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("adId", "ad_id", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // type
                    type = intAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.s0()
                    reader.u0()
                }
            }
        }

        reader.l()

        // -32 is -1 with its low five bits cleared, which means all five keys were read. If only
        // id and ad_id are present, the mask is -1 & ~1 & ~8 = -10, so display, refreshTime and
        // type take their defaults.
        return if (mask0 == -32) {
            AdConfigItemModel(
                id = id as String,
                display = display,
                refreshTime = refreshTime,
                adId = adId as String,
                type = type
            )
        } else {
            // Concurrent first calls may each look up the constructor; they all store an
            // equivalent value, and @Volatile makes the stored reference visible to other threads.
            val constructorRef = this.constructorRef
                ?: AdConfigItemModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    AdapterUtils.defaultConstructorMarker
                ).also {
                    this.constructorRef = it
                }

            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // so a null id or adId passed here is discarded; the trailing null fills the marker
            // parameter.
            constructorRef.newInstance(
                id,
                display,
                refreshTime,
                adId,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdConfigItemModel?) {
        // A null value is rejected here; a caller that wants null written must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.f()

        writer.C("id")
        stringAdapter.toJson(writer, value.id)

        writer.C("display")
        a_2.c(value.display, intAdapter, writer, "refresh_time")

        JsonWriteHelper.writeValueThenName(value.refreshTime, longAdapter, writer, "ad_id")
        stringAdapter.toJson(writer, value.adId)

        writer.C("type")
        b_2.h(value.type, intAdapter, writer)
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(AdConfigItemModel)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdConfigItemModel").append(')')
    }
}
