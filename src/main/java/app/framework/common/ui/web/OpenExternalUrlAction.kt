/*
 * A callback that opens the given url in a new ExternalWebActivity, using the fragment's context
 * for the launch.
 */
package app.framework.common.ui.web

private class OpenExternalUrlAction(
    private val fragment: ExternalWebFragment,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        ExternalWebActivity.Companion.launch(
            fragment.requireContext(),
            url,
        )
    }

}
