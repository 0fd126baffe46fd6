package app.remote

import app.reactive.ApiSingle
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2

interface MessageService {
    fun getMessages(type: Int, swig: Int?): j_2<*, *>
    fun getMessagePage(type: Int, swig: Int?, swig2: String, swig3: Int?): j_2<*, *>
    fun getNotices(keyword: String, swigMixed: Int?, swig: Boolean): q_2<*, *>
    fun readMessage(id: String, lang: Int?): j_2<*, *>
    fun getUnreadCount(flag: Int?, flag2: Boolean, flag3: Int): q_2<*, *>
    fun deleteMessage(messageId: Int, swig: Int): j_2<*, *>
    fun getMessageList(flag: Int, flag2: Int?, flag3: String, flag4: Int?): j_2<*, *>

    /**
     * 以默认参数调用的辅助方法，[mask] 中置位的参数取默认值。
     */
    object MessageServiceDefaults {
        @JvmStatic
        fun getMessagesWithDefaults(
            type: Int,
            mask: Int,
            messageService: MessageService,
            swig3: Int?,
            swig2: String
        ): ApiSingle<*> {
            // The second argument is always null; bit 8 blanks swig2 and bit 4 nulls swig3, so
            // mask 12 sends both as defaults.
            return messageService.getMessagePage(
                type,
                null,
                if ((mask and 8) != 0) "" else swig2,
                if ((mask and 4) != 0) null else swig3
            )
        }
    }
}
