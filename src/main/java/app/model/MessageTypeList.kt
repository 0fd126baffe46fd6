/*
 * Data holder for one message type, including its unread count.
 */
package app.model

data class MessageTypeList(
    val type: Int,
    val name:String,
    val show:Boolean,
    val unreadNum:Int,
    val checked:Int
)
