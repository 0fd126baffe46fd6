/*
 * Reads and writes UserActionPopActionDetailModel as a JSON object with 21 known keys. fromJson
 * matches each key against the options table by position and decodes the value with one of five
 * type-specific adapters, each shared by every property of that type. It then clears that
 * position's bit in a mask. Once the object closes, the mask chooses between the ordinary
 * constructor, when every key was seen, and a defaults constructor that fills in the declared
 * defaults for absent keys. That constructor is found by reflection once and kept in
 * constructorRef. toJson writes every property in the same key order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserActionPopActionDetailModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserActionPopActionDetailModel>() {
  /**
   * Each name's position is both the index selectName returns and the bit number cleared in
   * fromJson. Inserting or reordering a key therefore means shifting every later when branch,
   * every mask constant and the final 0xffe00000 check together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "action",
      "action_name", "start_time", "end_time", "update_time", "image", "popup_weight", "isLoop",
      "loop_time", "show_type", "cancel_rect", "confirm_rect", "books", "pop_position",
      "action_condition", "action_condition_num", "event_id", "group_id")

  /**
   * Shared by id, popupWeight, isLoop, loopTime and showType. The string, long, array and list
   * adapters below are reused in the same way by every property of their type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "startTime")

  /**
   * Shared by cancelRectF and confirmRectF. This class checks no array length, although both
   * defaults hold four elements.
   */
  private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(FloatArray::class.java,
      emptySet(), "cancelRectF")

  private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
      "books")

  /**
   * Filled by the first decode that lacks a key and reused after that. Volatile makes a
   * constructor stored by one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<UserActionPopActionDetailModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"UserActionPopActionDetailModel"})"

  override fun fromJson(reader: JsonReader): UserActionPopActionDetailModel {
    // The zero and null starting values are only placeholders. Whether a value was actually read
    // is tracked by mask0, not by these locals.
    var id: Int? = 0
    var title: String? = null
    var desc: String? = null
    var action: String? = null
    var actionName: String? = null
    var startTime: Long? = 0L
    var endTime: Long? = 0L
    var updateTime: Long? = 0L
    var image: String? = null
    var popupWeight: Int? = 0
    var isLoop: Int? = 0
    var loopTime: Int? = 0
    var showType: Int? = 0
    var cancelRectF: FloatArray? = null
    var confirmRectF: FloatArray? = null
    var books: List<BookModel>? = null
    var popPosition: String? = null
    var actionCondition: String? = null
    var actionConditionNum: String? = null
    var eventId: String? = null
    var groupId: String? = null
    reader.beginObject()
    // All 32 bits start set, and bits 0 to 20 map in order to the 21 options, each cleared when
    // its key is read. For example, a body holding only id and title ends at 0xfffffffc, which
    // leaves bits 2 to 20 set for the defaults constructor.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any known key throws the exception built by Util.unexpectedNull, which
        // carries the property name, the JSON name and the reader path. A null therefore never
        // falls back to a default.
        0 -> { id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
             // 0xfffffffe is every bit except bit 0. Each branch below ANDs the complement of 1
             // shifted left by its own index.
             mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> { title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
             mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> { desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
            reader)
             mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> { action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
             mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> { actionName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("actionName", "action_name", reader)
             mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> { startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "start_time", reader)
             mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> { endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "end_time", reader)
             mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> { updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
            "update_time", reader)
             mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> { image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
             mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> { popupWeight = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("popupWeight", "popup_weight", reader)
             mask0 = mask0 and 0xfffffdff.toInt()
        }
        // This key is the camel-case isLoop, unlike its snake-case neighbours, so a body sending
        // is_loop would be skipped as unknown.
        10 -> { isLoop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoop", "isLoop",
            reader)
             mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> { loopTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loopTime",
            "loop_time", reader)
             mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> { showType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType",
            "show_type", reader)
             mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> { cancelRectF = floatArrayAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cancelRectF", "cancel_rect", reader)
             // Index 13 clears 0x2000, giving 0xffffdfff. A duplicate key clears the same bit
             // again and keeps the later value.
             mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> { confirmRectF = floatArrayAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("confirmRectF", "confirm_rect", reader)
             mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> { books = listOfBookModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("books", "books", reader)
             mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> { popPosition = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("popPosition", "pop_position", reader)
             mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> { actionCondition = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("actionCondition", "action_condition", reader)
             mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> { actionConditionNum = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("actionConditionNum", "action_condition_num", reader)
             mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> { eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
            "event_id", reader)
             mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> { groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
            "group_id", reader)
             // Index 20 is the last option, so once every known key has been read the low 21 bits
             // are all zero.
             mask0 = mask0 and 0xffefffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key consumes both its name and its value, so the reader stays aligned on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffe00000 has exactly bits 0 to 20 clear, so this holds only when every known key appeared.
    // The casts below then hold because each local was assigned a non-null value.
    if (mask0 == 0xffe00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserActionPopActionDetailModel(
        id = id as Int,
        title = title as String,
        desc = desc as String,
        action = action as String,
        actionName = actionName as String,
        startTime = startTime as Long,
        endTime = endTime as Long,
        updateTime = updateTime as Long,
        image = image as String,
        popupWeight = popupWeight as Int,
        isLoop = isLoop as Int,
        loopTime = loopTime as Int,
        showType = showType as Int,
        cancelRectF = cancelRectF as FloatArray,
        confirmRectF = confirmRectF as FloatArray,
        books = books as List<BookModel>,
        popPosition = popPosition as String,
        actionCondition = actionCondition as String,
        actionConditionNum = actionConditionNum as String,
        eventId = eventId as String,
        groupId = groupId as String
      )
    } else {
      // Some values are missing, let the synthetic defaults constructor fill them in
      val localConstructor: Constructor<UserActionPopActionDetailModel> = this.constructorRef ?:
          UserActionPopActionDetailModel::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          FloatArray::class.java, FloatArray::class.java, List::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The parameter list follows the model's 21 properties in declaration order, then an Int
          // for the mask and the marker type. A property added to the model must also be added
          // here, or getDeclaredConstructor throws NoSuchMethodException.
          this.constructorRef = it }
      // For each set bit the constructor ignores the placeholder passed in and uses the property's
      // declared default. Examples are an empty list for books and floatArrayOf(0F, 0F, 0F, 0F)
      // for the rectangles. The final null fills the marker slot.
      return localConstructor.newInstance(
        id,
        title,
        desc,
        action,
        actionName,
        startTime,
        endTime,
        updateTime,
        image,
        popupWeight,
        isLoop,
        loopTime,
        showType,
        cancelRectF,
        confirmRectF,
        books,
        popPosition,
        actionCondition,
        actionConditionNum,
        eventId,
        groupId,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserActionPopActionDetailModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including those still at their defaults, so the output always
    // carries all 21 keys.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("action_name")
    stringAdapter.toJson(writer, value_.actionName)
    writer.name("start_time")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("end_time")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("update_time")
    longAdapter.toJson(writer, value_.updateTime)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("popup_weight")
    intAdapter.toJson(writer, value_.popupWeight)
    // This is written as isLoop to match the key fromJson expects, so a value written here reads
    // back into the same property.
    writer.name("isLoop")
    intAdapter.toJson(writer, value_.isLoop)
    writer.name("loop_time")
    intAdapter.toJson(writer, value_.loopTime)
    writer.name("show_type")
    intAdapter.toJson(writer, value_.showType)
    writer.name("cancel_rect")
    floatArrayAdapter.toJson(writer, value_.cancelRectF)
    writer.name("confirm_rect")
    floatArrayAdapter.toJson(writer, value_.confirmRectF)
    writer.name("books")
    listOfBookModelAdapter.toJson(writer, value_.books)
    writer.name("pop_position")
    stringAdapter.toJson(writer, value_.popPosition)
    writer.name("action_condition")
    stringAdapter.toJson(writer, value_.actionCondition)
    writer.name("action_condition_num")
    stringAdapter.toJson(writer, value_.actionConditionNum)
    writer.name("event_id")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("group_id")
    stringAdapter.toJson(writer, value_.groupId)
    // Keys are emitted in the order of the options table, although fromJson does not depend on key
    // order.
    writer.endObject()
  }
}
