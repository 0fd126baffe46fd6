/*
 * Only sets the fragment's needsRefresh flag to true and does not reload anything.
 */
package app.framework.common.ui.reader_group

class WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x11(private val fragment: WelvaNoFragment) : () -> Unit {

    override fun invoke() = fragment.run {
        needsRefresh = true
    }

}
