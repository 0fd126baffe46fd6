/*
 * Holds a prompt text together with an Int type and a Long time.
 */
package app.model

class PromptItem(
    val type: Int,
    val time: Long,
    val prompt: String
)
