/*
 * Moshi adapter that turns a JSON object into a WechatPaylDetailModel and back. fromJson matches
 * each key against options, stores the string in a local and clears that key's bit in an int mask.
 * After the object ends, a fully cleared mask calls the normal constructor. Otherwise the Kotlin
 * defaults constructor is found once by reflection, cached in constructorRef and given the mask.
 * toJson writes all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WechatPaylDetailModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<WechatPaylDetailModel>() {

    /**
     * The position of each key here is the index selectName returns, which is also the when branch
     * and the mask bit below, so reorder all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign")

    /**
     * One String adapter reads and writes all seven properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appid")

    /**
     * Set on the first parse that misses a key and reused afterwards; volatile so other threads
     * see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WechatPaylDetailModel>? = null

    override fun fromJson(reader: JsonReader): WechatPaylDetailModel {
        var appId: String? = null
        var partnerId: String? = null
        var prepayId: String? = null
        var packageName: String? = null
        var nonceStr: String? = null
        var timestamp: String? = null
        var sign: String? = null

        // Each bit still set marks a property absent from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options, so its name and whole value are skipped and
            // unknown keys never fail the parse.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws the exception from Util.unexpectedNull, naming the
                    // property and the key; a repeated key overwrites the earlier value and clears
                    // the same bit again.
                    appId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appid", "appid", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    partnerId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("partnerid", "partnerid", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    prepayId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prepayid", "prepayid", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    packageName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("packageField", "package", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    nonceStr = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("noncestr", "noncestr", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    timestamp = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    sign = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sign", "sign", reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()

        // -128 is -1 with bits 0 to 6 cleared, so it means all seven keys appeared; with only
        // appid and sign present, mask is -1 - 1 - 64 = -66 and the else branch runs.
        return if (mask == -128) {
            WechatPaylDetailModel(
                    appid = appId!!,
                    partnerid = partnerId!!,
                    prepayid = prepayId!!,
                    packageField = packageName!!,
                    noncestr = nonceStr!!,
                    timestamp = timestamp!!,
                    sign = sign!!
            )
        } else {
            // The defaults constructor takes the seven values, the mask and a marker; each set bit
            // makes it use that parameter's default empty string, so the nulls passed for absent
            // keys are replaced.
            val constructor = constructorRef ?: WechatPaylDetailModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructor.newInstance(
                    appId,
                    partnerId,
                    prepayId,
                    packageName,
                    nonceStr,
                    timestamp,
                    sign,
                    mask,
                    null
            )
        }
    }

    /**
     * Every property is written, empty strings included, so the output always carries all seven
     * keys.
     */
    override fun toJson(writer: JsonWriter, value: WechatPaylDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appid")
        stringAdapter.toJson(writer, value.appid)
        writer.name("partnerid")
        stringAdapter.toJson(writer, value.partnerid)
        writer.name("prepayid")
        stringAdapter.toJson(writer, value.prepayid)
        writer.name("package")
        stringAdapter.toJson(writer, value.packageField)
        writer.name("noncestr")
        stringAdapter.toJson(writer, value.noncestr)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WechatPaylDetailModel)"
    }
}
