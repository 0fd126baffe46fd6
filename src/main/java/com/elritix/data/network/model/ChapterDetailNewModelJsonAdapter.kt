/*
 * Converts ChapterDetailNewModel to and from JSON, mapping this_subscribe to actual and
 * subscribe_price to realUnlockPrice. fromJson reads keys in any order and tracks the defaulted
 * ones in a bit mask. It builds through the plain constructor when every defaulted key appeared,
 * or through a cached reflective defaults constructor otherwise. chapter is the one property
 * without a default, so a missing chapter throws in either path. Nested chapter, balance and hint
 * objects use adapters taken from the same Moshi instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDetailNewModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterDetailNewModel>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson rely on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success",
        "code", "desc", "chapter", "balance", "this_subscribe", "subscribe_price", "hint")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "desc")

    /**
     * Not nullable, because chapter has no default, so a JSON null for chapter throws in fromJson
     * instead of yielding null.
     */
    private val chapterDetailModelAdapter: JsonAdapter<ChapterDetailModel> =
        moshi.adapter(ChapterDetailModel::class.java, emptySet(), "chapter")

    private val nullableBalanceModelAdapter: JsonAdapter<BalanceModel?> =
        moshi.adapter(BalanceModel::class.java, emptySet(), "balance")

    private val nullableChapterUnlockHintModelAdapter:
            JsonAdapter<ChapterUnlockHintModel?> =
        moshi.adapter(ChapterUnlockHintModel::class.java, emptySet(), "hint")

    @Volatile
    private var constructorRef: Constructor<ChapterDetailNewModel>? = null

    override fun fromJson(reader: JsonReader): ChapterDetailNewModel {
        // success, code, actual_ and realUnlockPrice all start from this 0 placeholder, which the
        // defaults constructor ignores for any property whose bit stays set.
        var success: Int? = 0
        // Each defaulted key clears its bit when read (success 1, code 2, desc 4, balance 16 …
        // hint 128); bit 8 belongs to chapter.
        var mask0 = -1
        var code: Int? = success
        var desc: String? = null
        var chapter: ChapterDetailModel? = null
        var balance: BalanceModel? = null
        var actual_: Int? = code
        var realUnlockPrice: Int? = actual_
        var hint: ChapterUnlockHintModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("success", "success", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("code", "code", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // Unlike the other branches this clears no mask bit, because chapter has no
                    // default, so bit 8 stays set whatever the input.
                    chapter = chapterDetailModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chapter", "chapter", reader)
                }
                4 -> {
                    // balance and hint accept JSON null and keep it as null.
                    balance = nullableBalanceModelAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    actual_ = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("actual_", "this_subscribe", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    realUnlockPrice = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("realUnlockPrice", "subscribe_price", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    hint = nullableChapterUnlockHintModelAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2, 4, 16, 32, 64 and 128 cleared is -248. If success were missing, bit 1
        // would stay set and give -247, which takes the reflective branch.
        if (mask0 == -248) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ChapterDetailNewModel(
                success = success!!,
                code = code!!,
                desc = desc as String,
                chapter = chapter ?: throw Util.missingProperty("chapter", "chapter", reader),
                balance = balance,
                actual = actual_!!,
                realUnlockPrice = realUnlockPrice!!,
                hint = hint
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types follow the primary constructor, then come the int mask and
                // the marker; any mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException.
                localConstructor =
                        ChapterDetailNewModel::class.java.getDeclaredConstructor(Int::class.java,
                            Int::class.java, String::class.java,
                            ChapterDetailModel::class.java, BalanceModel::class.java,
                            Int::class.java,
                            Int::class.java, ChapterUnlockHintModel::class.java, Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // The chapter check is repeated here, so a body without chapter fails even when other
            // keys are defaulted.
            return localConstructor.newInstance(success, code, desc, chapter ?: throw
            Util.missingProperty("chapter", "chapter", reader), balance, actual_, realUnlockPrice,
                hint, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterDetailNewModel?) {
        // Null is refused; wrap this adapter with nullSafe() to write a nullable value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        intAdapter.toJson(writer, value.success)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("chapter")
        chapterDetailModelAdapter.toJson(writer, value.chapter)
        writer.name("balance")
        nullableBalanceModelAdapter.toJson(writer, value.balance)
        writer.name("this_subscribe")
        intAdapter.toJson(writer, value.actual)
        writer.name("subscribe_price")
        intAdapter.toJson(writer, value.realUnlockPrice)
        writer.name("hint")
        nullableChapterUnlockHintModelAdapter.toJson(writer, value.hint)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 43 is exactly the text's length: 21 for the prefix, 21 for the class name
        // and 1 for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ChapterDetailNewModel")
                .append(')')
        }
    }
}
