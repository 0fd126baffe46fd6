package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes DialogRecommendModel as a JSON object with ten keys, handing each value to an
 * adapter obtained from Moshi; the five text keys share stringAdapter. fromJson accepts the keys
 * in any order, skips unknown ones and clears one bit of mask0 for each key it sees. With all ten
 * present it calls the constructor directly. Otherwise it passes the mask to the class's
 * default-filling constructor, which it finds by reflection and caches in constructorRef. toJson
 * writes all ten keys in the same order as options.
 */
public class DialogRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogRecommendModel>() {
  /**
   * A name's position in this list is the index selectName returns and the mask0 bit that key
   * clears, from result at bit 0 to prize_list at bit 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "banner", "tj", "event",
      "first_open", "open", "upgrade_success", "is_first", "sign_tips", "prize_list")

  private val nullablePaymentMessageModelAdapter: JsonAdapter<PaymentMessageModel?> =
      moshi.adapter(PaymentMessageModel::class.java, emptySet(), "result")

  private val nullableDialogRecommendBannerModelAdapter:
      JsonAdapter<DialogRecommendBannerModel?> =
      moshi.adapter(DialogRecommendBannerModel::class.java, emptySet(), "banner")

  private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> =
      moshi.adapter(StoreRecommendModel::class.java, emptySet(), "recommends")

  private val nullableDialogEventListModelAdapter: JsonAdapter<DialogEventListModel?> =
      moshi.adapter(DialogEventListModel::class.java, emptySet(), "event")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstOpenTips")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isFirstOpen")

  /**
   * Built from the parameterized type List<PrizeItemModel>, so Moshi chooses an adapter for the
   * element type rather than for a raw list.
   */
  private val listOfPrizeItemModelAdapter: JsonAdapter<List<PrizeItemModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PrizeItemModel::class.java),
      emptySet(), "prizeList")

  @Volatile
  private var constructorRef: Constructor<DialogRecommendModel>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DialogRecommendModel").append(')') }

  override fun fromJson(reader: JsonReader): DialogRecommendModel {
    var result: PaymentMessageModel? = null
    var banner: DialogRecommendBannerModel? = null
    var recommends: StoreRecommendModel? = null
    var event: DialogEventListModel? = null
    var firstOpenTips: String? = null
    var openTips: String? = null
    var upgradeSuccessTips: String? = null
    // Starts as false rather than null because the reflective call below passes it to a primitive
    // boolean parameter, which rejects null. If is_first is missing, its mask bit stays set, so
    // the class uses its own default instead.
    var isFirstOpen: Boolean? = false
    var signTips: String? = null
    var prizeList: List<PrizeItemModel>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here, so a JSON null for result, banner, tj or event is stored
          // as null, and the key still counts as present.
          result = nullablePaymentMessageModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          banner = nullableDialogRecommendBannerModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          recommends = nullableStoreRecommendModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          event = nullableDialogEventListModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // For the string, boolean and list keys, a JSON null throws instead of taking the class
          // default.
          firstOpenTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstOpenTips",
              "first_open", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          openTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openTips", "open", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          upgradeSuccessTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeSuccessTips",
              "upgrade_success", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isFirstOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFirstOpen", "is_first",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          signTips = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signTips", "sign_tips",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          prizeList = listOfPrizeItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizeList",
              "prize_list", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc00 has exactly the low ten bits cleared. For example, an object holding only
    // is_first leaves 0xffffff7f, so the reflective call asks the class for the other nine
    // defaults.
    return if (mask0 == 0xfffffc00.toInt()) {
      DialogRecommendModel(
        result = result,
        banner = banner,
        recommends = recommends,
        event = event,
        firstOpenTips = firstOpenTips!!,
        openTips = openTips!!,
        upgradeSuccessTips = upgradeSuccessTips!!,
        isFirstOpen = isFirstOpen!!,
        signTips = signTips!!,
        prizeList = prizeList!!
      )
    } else {
      // These parameter types must match the constructor Kotlin emits for default arguments: the
      // ten properties in declaration order, an int mask and the marker class, with Boolean as
      // primitive boolean.
      val localConstructor: Constructor<DialogRecommendModel> = this.constructorRef ?:
          DialogRecommendModel::class.java.getDeclaredConstructor(PaymentMessageModel::class.java,
          DialogRecommendBannerModel::class.java, StoreRecommendModel::class.java,
          DialogEventListModel::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Locals for absent keys are still null here, and the constructor replaces them with
      // defaults because their mask bits are set.
      localConstructor.newInstance(
          result,
          banner,
          recommends,
          event,
          firstOpenTips,
          openTips,
          upgradeSuccessTips,
          isFirstOpen,
          signTips,
          prizeList,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: DialogRecommendModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when a nested model is null, and that null is passed to its adapter
    // unchanged.
    writer.beginObject()
    writer.name("result")
    nullablePaymentMessageModelAdapter.toJson(writer, value.result)
    writer.name("banner")
    nullableDialogRecommendBannerModelAdapter.toJson(writer, value.banner)
    writer.name("tj")
    nullableStoreRecommendModelAdapter.toJson(writer, value.recommends)
    writer.name("event")
    nullableDialogEventListModelAdapter.toJson(writer, value.event)
    writer.name("first_open")
    stringAdapter.toJson(writer, value.firstOpenTips)
    writer.name("open")
    stringAdapter.toJson(writer, value.openTips)
    writer.name("upgrade_success")
    stringAdapter.toJson(writer, value.upgradeSuccessTips)
    writer.name("is_first")
    booleanAdapter.toJson(writer, value.isFirstOpen)
    writer.name("sign_tips")
    stringAdapter.toJson(writer, value.signTips)
    writer.name("prize_list")
    listOfPrizeItemModelAdapter.toJson(writer, value.prizeList)
    writer.endObject()
  }
}
