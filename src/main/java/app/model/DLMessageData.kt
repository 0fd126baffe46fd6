package app.model

data class DLMessageData(val typeList: List<MessageTypeList>, val list: List<DLMessage>) {
    /**
     * Empty default holding no message types and no messages.
     */
    constructor() : this(emptyList(), emptyList())
}
