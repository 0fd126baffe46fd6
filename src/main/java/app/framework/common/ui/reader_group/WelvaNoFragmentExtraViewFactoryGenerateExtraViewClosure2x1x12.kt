/*
 * Calls the fragment's refreshChapters to reload its chapters when invoked.
 */
package app.framework.common.ui.reader_group

class WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x12(private val fragment: WelvaNoFragment) : () -> Unit {

    override fun invoke() = fragment.run {
        refreshChapters()
    }

}
