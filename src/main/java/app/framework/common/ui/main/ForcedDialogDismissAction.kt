/*
 * Finishes the main activity; the forced update dialog uses it as its negative button action.
 */
package app.framework.common.ui.main

internal class ForcedDialogDismissAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
