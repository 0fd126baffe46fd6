/*
 * Collects an email address, asks EmailLoginViewModel to send a login code to it, and on success
 * opens LoginEmailVerifyCodeFragment over the activity content. A click on the continue button
 * calls sendLoginEmailCode. The view model then reports back through two streams: syncStore for
 * success and adsStore for failure. Both streams are subscribed in onViewCreated and handled on
 * the main thread. Every subscription is added to mDisposables. The address is stored in email so
 * the success handler can pass it on to the next screen.
 */
package app.framework.common.ui.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.framework.common.BaseBindingFragment
import app.ui.binding.EmailLoginBinding
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.jakewharton.rxbinding3.widget.textChanges
import group.deny.app.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import errors.StatusCodeConverter
import java.util.concurrent.TimeUnit
import util.EmailMasker

class LoginEmailFragment : BaseBindingFragment<EmailLoginBinding>() {

    companion object {
        const val FLAG_NONE = 0
    }

    val mViewModel: EmailLoginViewModel by viewModels { EmailLoginViewModel.Factory() }

    /**
     * Read once from the arguments; false when there are no arguments or no "show_skip" key.
     */
    private val mShowSkip: Boolean by lazy {
        arguments?.getBoolean("show_skip", false) ?: false
    }

    /**
     * Set by the host; invoked only when the verify-code screen reports success.
     */
    var verifyCodeCallback: (() -> Unit)? = null

    var email: String = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EmailLoginBinding.bind(inflater.inflate(R.layout.fragment_login_email, container, false))

    override fun onResume() {
        super.onResume()
        // Adds a new 400 ms timer on every resume, then focuses the field and opens the keyboard
        // on the main thread.
        mDisposables.add(
            Observable.timer(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.editEmail.requestFocus()
                    ViewUtils.toggleSoftKeyboard(mBinding.editEmail, true)
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting any listener makes the view clickable, so touches on it are consumed instead of
        // reaching views behind it.
        mBinding.content.setOnClickListener { }

        // toolbar
        if (mShowSkip) {
            // With skip shown, the back arrow is removed and the Skip menu item finishes the
            // activity instead.
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.skip) {
                    activity?.finish()
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }
        }
        mBinding.toolbar.setNavigationOnClickListener { activity?.finish() }
        mBinding.clearText.setOnClickListener { mBinding.editEmail.setText("") }
        mBinding.continueButton.setOnClickListener {
            // Blocks repeat sends until a result arrives; the success and error handlers both
            // restore it.
            mBinding.continueButton.isClickable = false
            mBinding.loginLoadingProgress.visibility = View.VISIBLE
            mViewModel.sendLoginEmailCode(mBinding.editEmail.text.toString())
            email = mBinding.editEmail.text.toString()
        }

        // result
        mDisposables.add(
            mViewModel.syncStore.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ToastUtil.show(
                        requireContext(),
                        getString(R.string.email_verify_code_success)
                    )
                    mBinding.loginLoadingProgress.visibility = View.GONE
                    mBinding.continueButton.isClickable = true

                    // The screen is added rather than replaced, so this fragment stays underneath.
                    // The back stack entry lets Back remove it again.
                    requireActivity().supportFragmentManager.commit {
                        val fragment = LoginEmailVerifyCodeFragment()
                        fragment.arguments = bundleOf(
                            "show_skip" to mShowSkip,
                            "EMAIL" to email
                        )
                        // The callback is looked up when invoked, so a callback assigned after
                        // this point is still used.
                        fragment.onSuccess = {
                            verifyCodeCallback?.invoke()
                        }
                        add(android.R.id.content, fragment, "LoginEmailVerifyCodeFragment")
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        addToBackStack("LoginEmailVerifyCodeFragment")
                    }
                }
        )

        // update button
        mDisposables.add(
            mBinding.editEmail.textChanges()
                .subscribe {
                    mBinding.clearText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    mBinding.continueButton.alpha = if (EmailMasker.isValid(it)) 1.0f else 0.26f
                    mBinding.continueButton.isEnabled = EmailMasker.isValid(it)
                    // Any edit clears the error state set for code 9066.
                    mBinding.tvEmailNotBindTips.visibility = View.INVISIBLE
                    mBinding.emailContainer.setBackgroundResource(R.drawable.bg_email_address)
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (it.isNotEmpty()) R.drawable.ic_login_email_address_focused else R.drawable.ic_login_email_address
                    )?.also { drawable ->
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        mBinding.editEmail.setCompoundDrawables(drawable, null, null, null)
                    }
                }
        )

        // error result
        mDisposables.add(
            mViewModel.adsStore.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.loginLoadingProgress.visibility = View.GONE
                    mBinding.continueButton.isClickable = true

                    // Code 9066 is shown inline under the field; any other code becomes a toast
                    // with a message from StatusCodeConverter.
                    if (it.code == 9066) {
                        mBinding.tvEmailNotBindTips.visibility = View.VISIBLE
                        mBinding.emailContainer.setBackgroundResource(R.drawable.bg_email_address_error)
                    } else {
                        ToastUtil.show(
                            requireContext(),
                            StatusCodeConverter.getErrorMessage(requireContext(), it.desc, it.code)
                        )
                    }
                }
        )
    }
}
