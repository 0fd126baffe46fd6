/*
 * Shows the fragment's shared loading dialog with the signing-in string as its message.
 */
package app.framework.common.ui.reader_group

import com.cozyread.app.R

class WelvaNoFragmentExtraViewFactoryGenerateExtraViewClosure2x1x13(private val fragment: WelvaNoFragment) : () -> Unit {

    override fun invoke() = fragment.run {
        mLoadingDialog.message = getString(R.string.sign_in_signing)
        mLoadingDialog.show()
    }

}
