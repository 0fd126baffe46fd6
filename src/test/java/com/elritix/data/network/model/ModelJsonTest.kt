/*
 * Parses and writes server JSON with a plain Moshi instance. The checks cover model defaults for
 * absent keys, server field names in both directions, and round trips of full models. They also
 * check that a null or missing required value is rejected with JsonDataException.
 */
package com.elritix.data.network.model

import com.elritix.data.comment.network.model.CommentListModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.network.request.HistoryCloudSave
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Server JSON through the generated adapters, looked up the way the app's plain Moshi finds them. */
class ModelJsonTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun absentKeysTakeTheModelDefaultsAndFullModelsRoundTrip() {
        val rank = moshi.adapter(RankBookModel::class.java)
        // Only three keys are present. The others take their constructor defaults, such as
        // `bookStatus` 1 and `totalPv` "0", and the explicit null stays null for the nullable
        // cover.
        val partial = rank.fromJson("""{"book_id":5,"book_name":"Moon","book_cover":null}""")!!
        assertEquals(5, partial.bookId)
        assertEquals(1, partial.bookStatus)
        assertEquals("0", partial.totalPv)
        assertNull(partial.bookCover)

        val full = RankBookModel(7, 2, "Sun", 900, 3, 2, "i", "c", null, "s", "t", "si", "a", 4.5,
            "12", 1, "d", 9, "week")
        // Writing a full model and reading it back must give an equal model, field for field.
        assertEquals(full, rank.fromJson(rank.toJson(full)))
    }

    @Test
    fun serverNamesReadAndWriteTheModelFields() {
        // The JSON is parsed, written and parsed again, so reading and writing must agree on every
        // server name. `userIdentity` is absent from the JSON, and the expected value 2 comes from
        // the model.
        val user = moshi.adapter(UserModel::class.java).let { adapter ->
            adapter.fromJson(adapter.toJson(adapter.fromJson(
                """{"user_id":42,"user_nick":"Ann","user_coin":30,"user_vip_level":2,"sign_in":true,
                   "user_email_verify":1,"user_reg_time":1700000000}""")))!!
        }
        assertEquals(listOf(42, 30, 2, 1, 2), listOf(user.userId, user.userCoin, user.userVipLevel,
            user.userEmailVerify, user.userIdentity))
        assertEquals("Ann", user.nick)
        assertTrue(user.signIn)

        val reward = moshi.adapter(AdRewardModel::class.java).fromJson(
            """{"code":0,"desc":"ok","reward":5,"props_reward":2,"msg":"m","is_update_version":true,
               "advertis_page":"p","show_book_num":3}""")!!
        assertEquals(listOf(5, 2, 3), listOf(reward.reward, reward.propsReward, reward.showBookNum))
        // Writing must use the server name "props_reward", not the Kotlin property name.
        assertTrue(moshi.adapter(AdRewardModel::class.java).toJson(reward).contains("\"props_reward\":2"))

        // An explicit null for `jx_list` gives a null `recommendComment`. The absent latest list
        // falls back to an empty list.
        val comments = moshi.adapter(CommentListModel::class.java).fromJson("""{"jx_list":null}""")!!
        assertNull(comments.recommendComment)
        assertEquals(emptyList<Any>(), comments.latestComment)

        val save = moshi.adapter(HistoryCloudSave::class.java)
        // The array field is written and read under the server name "books".
        assertEquals("""{"books":["1","2"]}""", save.toJson(HistoryCloudSave(arrayOf("1", "2"))))
        assertEquals(listOf("3"), save.fromJson("""{"books":["3"]}""")!!.save!!.toList())
    }

    @Test
    fun nullOrMissingRequiredValuesAreRejected() {
        // A null for the non-null `book_id` must throw, not fall back to a default.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(RankBookModel::class.java).fromJson("""{"book_id":null}""")
        }
        // This JSON carries only `comment_content`, so a required key is missing, and parsing must
        // throw.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(CommentPostModel::class.java).fromJson("""{"comment_content":"hi"}""")
        }
    }
}
