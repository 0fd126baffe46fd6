/*
 * Pairs a type list with a message list; the no-argument constructor supplies two empty lists.
 */
package app.model

data class MessageData(val typeList: List<MessageTypeList>, val list: List<NewMessage>)
{
    constructor() : this(emptyList(), emptyList())
}
