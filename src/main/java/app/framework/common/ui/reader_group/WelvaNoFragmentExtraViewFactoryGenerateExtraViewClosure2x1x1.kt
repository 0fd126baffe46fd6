/*
 * Opens the tag book list screen for the tapped tag name, passing null as the third argument to
 * its navigator.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.home.tag.TagBookListActivity

class WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x1(private val fragment: WelvaNoFragment) : (String, String) -> Unit {

    override fun invoke(name: String, sectionId: String) {
        TagBookListActivity.Navigator.start(fragment.requireContext(), name, null)
    }

}
