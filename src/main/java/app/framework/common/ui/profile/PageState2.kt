/*
 * Outcome of a profile edit: success, or failure with code and message.
 */
package app.framework.common.ui.profile

sealed class PageState2 {
    object Success : PageState2()
    class Failure(
        val code: Int,
        val message: String
    ) : PageState2()
}
