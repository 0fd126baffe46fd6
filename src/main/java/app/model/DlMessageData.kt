/*
 * Pairs message type entries with messages; the no-argument constructor makes both lists empty.
 */
package app.model

data class DlMessageData(val typeList: List<MessageTypeList>, val list: List<DlMessage>) {
    constructor() : this(emptyList(), emptyList())
}
