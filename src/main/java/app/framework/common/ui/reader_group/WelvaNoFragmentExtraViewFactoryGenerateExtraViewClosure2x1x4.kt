/*
 * Shows a new ViewAllDialog in the fragment's child fragment manager under the tag
 * "ViewAllDialog", with the given text as its "desc" argument.
 */
package app.framework.common.ui.reader_group

import androidx.core.os.bundleOf

class WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x4(private val fragment: WelvaNoFragment) : (String) -> Unit {

    override fun invoke(it: String) = fragment.run {
        val dialog: ViewAllDialog = ViewAllDialog()
        dialog.arguments = bundleOf(Pair("desc", it))
        dialog.show(fragment.childFragmentManager, "ViewAllDialog")
    }

}
