/*
 * Converts StoreRecommendModel to and from JSON through Moshi, mapping snake_case keys such as
 * limit_time, bookclass and book_rank_title_list onto the Kotlin properties. fromJson matches each
 * key to an index in options and decodes its value with one of the delegate adapters built in the
 * constructor. It also clears that key's bit in mask0, and the final mask decides whether the
 * plain constructor or the reflected defaults constructor builds the result. toJson writes the
 * same 22 keys back in a fixed order. The delegate adapters and options are created once per
 * adapter instance, and the reflected constructor is looked up on first need and kept in
 * constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused", "RedundantVisibilityModifier", "PropertyName",
        "MemberVisibilityCanBePrivate", "DEPRECATION")
public class StoreRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreRecommendModel>() {
  /**
   * selectName returns the position of the matched key in this list, so the index order here is
   * what the when branches in fromJson rely on; inserting or reordering a key means renumbering
   * those branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "books", "topics",
      "banners", "type", "limit_time", "pos_id", "bookclass", "bookclass_new", "action_name",
      "action", "discount_time", "next_id", "channels", "top_tags", "navigations", "show_type",
      "show_num", "total_num", "pos_name", "book_rank_title_list")

  /**
   * One String adapter serves all six string keys (name, title, action_name, action, show_type,
   * pos_name); the last argument only names a property for Moshi's lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")

  private val listOfTopicModelAdapter: JsonAdapter<List<TopicModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, TopicModel::class.java), emptySet(), "topics")

  private val listOfStoreRecommendBannerModelAdapter: JsonAdapter<List<StoreRecommendBannerModel>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, StoreRecommendBannerModel::class.java), emptySet(), "banners")

  /**
   * Requested as the primitive int type and shared by type, pos_id, next_id, show_num and
   * total_num, while longAdapter below serves limit_time and discount_time.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "limitTime")

  private val listOfStoreCategoryModelAdapter: JsonAdapter<List<StoreCategoryModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreCategoryModel::class.java), emptySet(), "category")

  private val listOfStoreCategoryNewModelAdapter: JsonAdapter<List<StoreCategoryNewModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreCategoryNewModel::class.java), emptySet(), "categoryNew")

  private val listOfChannelModelAdapter: JsonAdapter<List<ChannelModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, ChannelModel::class.java), emptySet(), "channels")

  private val listOfTopTagModelAdapter: JsonAdapter<List<TopTagModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, TopTagModel::class.java), emptySet(), "topTags")

  private val listOfStoreNavigationModelAdapter: JsonAdapter<List<StoreNavigationModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java), emptySet(), "navigations")

  private val listOfRankTitleModelAdapter: JsonAdapter<List<RankTitleModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, RankTitleModel::class.java), emptySet(), "rankTitleList")

  @Volatile
  private var constructorRef: Constructor<StoreRecommendModel>? = null

  @Suppress("unchecked_cast")
  public override fun fromJson(reader: JsonReader): StoreRecommendModel {
    // Each non-numeric local stays null until its key is read, and a key absent from the JSON
    // passes that null on to the defaults constructor, which substitutes the declared default.
    var name: String? = null
    var subtitle: String? = null
    var books: List<BookModel>? = null
    var topics: List<TopicModel>? = null
    var banners: List<StoreRecommendBannerModel>? = null
    // Numeric locals start at 0 rather than null because the reflective call must unbox them into
    // primitive int and long parameters; when the key is absent, the set mask bit makes the
    // constructor ignore this 0.
    var type: Int? = 0
    var limitTime: Long? = 0L
    var posId: Int? = 0
    var category: List<StoreCategoryModel>? = null
    var categoryNew: List<StoreCategoryNewModel>? = null
    var actionName: String? = null
    var action: String? = null
    var discountTime: Long? = 0L
    var nextId: Int? = 0
    var channels: List<ChannelModel>? = null
    var topTags: List<TopTagModel>? = null
    var navigations: List<StoreNavigationModel>? = null
    var showType: String? = null
    var showNum: Int? = 0
    var totalNum: Int? = 0
    var posName: String? = null
    var rankTitleList: List<RankTitleModel>? = null
    // All 32 bits start set, and branch i clears bit i when key i is read, so bits 0 to 21 track
    // the 22 constructor parameters in declaration order; a repeated key simply overwrites the
    // local and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any known key throws the JsonDataException built by
          // Util.unexpectedNull, naming both the property and the JSON key, instead of falling
          // back to the default.
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
          // Bit 0 is cleared here; for example, if only name and type arrive, mask0 ends as
          // 0xfffffffe and 0xffffffdf combined, which is 0xffffffde.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // The JSON key title fills the property subtitle.
          subtitle = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subtitle", "title", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          books = listOfBookModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("books", "books", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          topics = listOfTopicModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("topics", "topics", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          banners = listOfStoreRecommendBannerModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("banners", "banners", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          type = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          limitTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("limitTime", "limit_time", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          posId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("posId", "pos_id", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // The JSON key bookclass fills the property category, and bookclass_new fills
          // categoryNew below.
          category = listOfStoreCategoryModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("category", "bookclass", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          categoryNew = listOfStoreCategoryNewModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("categoryNew", "bookclass_new", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          actionName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("actionName", "action_name", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          action = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("action", "action", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          discountTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("discountTime", "discount_time", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          nextId = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("nextId", "next_id", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          channels = listOfChannelModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("channels", "channels", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          topTags = listOfTopTagModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("topTags", "top_tags", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          navigations = listOfStoreNavigationModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("navigations", "navigations", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          showType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("showType", "show_type", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          showNum = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("showNum", "show_num", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          totalNum = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("totalNum", "total_num", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          posName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("posName", "pos_name", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          rankTitleList = listOfRankTitleModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("rankTitleList", "book_rank_title_list", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a nested object or array as a whole, so unknown keys of any shape
          // are passed over without failing.
          reader.skipValue()
        }
      }
    }
    // endObject has to follow the loop so the reader is left after this object's closing brace for
    // whatever encloses it.
    reader.endObject()
    // 0xffc00000 is the start value with bits 0 through 21 cleared, meaning every one of the 22
    // keys appeared; each branch either stored a non-null value or threw, so the !! operators
    // below cannot fail on this path.
    return if (mask0 == 0xffc00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      StoreRecommendModel(
          name = name!!,
          subtitle = subtitle!!,
          books = books!!,
          topics = topics!!,
          banners = banners!!,
          type = type!!,
          limitTime = limitTime!!,
          posId = posId!!,
          category = category!!,
          categoryNew = categoryNew!!,
          actionName = actionName!!,
          action = action!!,
          discountTime = discountTime!!,
          nextId = nextId!!,
          channels = channels!!,
          topTags = topTags!!,
          navigations = navigations!!,
          showType = showType!!,
          showNum = showNum!!,
          totalNum = totalNum!!,
          posName = posName!!,
          rankTitleList = rankTitleList!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<StoreRecommendModel> = this.constructorRef ?:
          StoreRecommendModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, List::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter order, then mask0, whose set bits tell the constructor
      // which parameters to replace with their defaults, then null for the marker parameter that
      // separates this constructor's signature.
      localConstructor.newInstance(
          name,
          subtitle,
          books,
          topics,
          banners,
          type,
          limitTime,
          posId,
          category,
          categoryNew,
          actionName,
          action,
          discountTime,
          nextId,
          channels,
          topTags,
          navigations,
          showType,
          showNum,
          totalNum,
          posName,
          rankTitleList,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every property is written, including empty lists and zero numbers, so no key is ever omitted;
   * a null value throws, and callers that need to write null must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: StoreRecommendModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("title")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("books")
    listOfBookModelAdapter.toJson(writer, value.books)
    writer.name("topics")
    listOfTopicModelAdapter.toJson(writer, value.topics)
    writer.name("banners")
    listOfStoreRecommendBannerModelAdapter.toJson(writer, value.banners)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("limit_time")
    longAdapter.toJson(writer, value.limitTime)
    writer.name("pos_id")
    intAdapter.toJson(writer, value.posId)
    writer.name("bookclass")
    listOfStoreCategoryModelAdapter.toJson(writer, value.category)
    writer.name("bookclass_new")
    listOfStoreCategoryNewModelAdapter.toJson(writer, value.categoryNew)
    writer.name("action_name")
    stringAdapter.toJson(writer, value.actionName)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("discount_time")
    longAdapter.toJson(writer, value.discountTime)
    writer.name("next_id")
    intAdapter.toJson(writer, value.nextId)
    writer.name("channels")
    listOfChannelModelAdapter.toJson(writer, value.channels)
    writer.name("top_tags")
    listOfTopTagModelAdapter.toJson(writer, value.topTags)
    writer.name("navigations")
    listOfStoreNavigationModelAdapter.toJson(writer, value.navigations)
    writer.name("show_type")
    stringAdapter.toJson(writer, value.showType)
    writer.name("show_num")
    intAdapter.toJson(writer, value.showNum)
    writer.name("total_num")
    intAdapter.toJson(writer, value.totalNum)
    writer.name("pos_name")
    stringAdapter.toJson(writer, value.posName)
    writer.name("book_rank_title_list")
    listOfRankTitleModelAdapter.toJson(writer, value.rankTitleList)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the resulting text, GeneratedJsonAdapter(StoreRecommendModel).
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StoreRecommendModel").append(')') }
}
