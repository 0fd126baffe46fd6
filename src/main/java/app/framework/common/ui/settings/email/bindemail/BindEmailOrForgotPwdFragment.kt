/*
 * Runs a three-step email flow in one fragment: enter an email, verify a 5-character code, then
 * set a password. The `type` argument picks the toolbar title and the send call used by the resend
 * button. All three step layouts sit in one view, and only the email step is visible at first.
 * Changes to `stateLiveData` go to `EmailStateObserver`, while the view model's result, verify,
 * email and error subjects are observed on the main thread, with each subscription held in
 * `mDisposables`. A 60-second countdown locks the resend button and is cancelled when the view is
 * destroyed.
 */
package app.framework.common.ui.settings.email.bindemail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.jakewharton.rxbinding3.widget.textChanges
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import group.deny.app.util.ViewUtils

import util.EmailMasker
import util.Validators

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlin.math.min
import errors.StatusCodeConverter

import app.ui.binding.AccountVerifyBinding
import app.ui.binding.BindEmailBinding2
import app.ui.binding.SetPasswordBinding
import app.ui.binding.VerifyEmailCodeBinding

class BindEmailOrForgotPwdFragment : EmailBaseFragment<AccountVerifyBinding>() {
    /**
     * Scoped to the activity rather than the fragment, so every fragment in that activity that
     * asks for `BindEmailViewModel` gets this same instance and its state.
     */
    val mViewModel by lazy {
        ViewModelProvider(requireActivity(), BindEmailViewModel.Factory())[BindEmailViewModel::class.java]
    }

    /**
     * `email` and `code` are passed to the view-model calls of the later steps; `code` is captured
     * in `onVerifyCodeClick`.
     */
    var email = ""
    var code = ""
    /**
     * Stays empty when no argument is given, which falls through to the default toolbar title.
     */
    var type = ""

    /**
     * Inflates without attaching; `parent` only supplies layout params.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ) = AccountVerifyBinding.bind(
        inflater.inflate(
            R.layout.fragment_bind_email, parent, false
        )
    )

    /**
     * Assigned in `onViewCreated`; any access before that throws, so `onResume` and the click
     * handlers depend on the view already existing.
     */
    lateinit var mInputEmailRoot: BindEmailBinding2
    lateinit var mVerifyCodeRoot: VerifyEmailCodeBinding
    lateinit var mSetPwdRoot: SetPasswordBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the argument here guarantees `type` is set before `onViewCreated` chooses the
        // title.
        arguments?.let {
            type = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks from writing to bindings whose view is gone.
        countDownTimer.cancel()
    }

    override fun onResume() {
        // Each resume schedules one more 400 ms timer, held in `mDisposables` alongside the other
        // subscriptions.
        super.onResume()
        // Focus the email field and show the keyboard once the view has settled
        mDisposables.add(
            Observable.timer(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mInputEmailRoot.editEmail.requestFocus()
                    ViewUtils.toggleSoftKeyboard(mInputEmailRoot.editEmail, true)
                }.subscribe()
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = mBinding.inputMailRoot
        mVerifyCodeRoot = mBinding.verifyCodeRoot
        mSetPwdRoot = mBinding.setPwdRoot
        // Only the email step starts visible; later steps are revealed from state changes.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Assigning `flags` replaces every paint flag, anti-aliasing included, so the next line
        // turns it back on.
        mVerifyCodeRoot.resendButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.resendButton.paint.isAntiAlias = true
        mVerifyCodeRoot.resendButton.setOnClickListener {
            // Shows "60" at once, before the timer's first tick lands.
            mVerifyCodeRoot.resendButton.text =
                getString(R.string.email_verify_resending_code, "60")
            // "reset_email" uses `resendNewEmailCode`; every other type is passed through to
            // `sendCode`.
            type.let {
                (if (it == "reset_email") mViewModel.resendNewEmailCode(email)
                else mViewModel.sendCode(email, it))
            }
            countDownTimer.start()
        }
        // "reset_pass" and "retrieve_pass" share one title; "bind", an empty type or any other
        // value gets the connect-email title.
        mBinding.toolbar.title = when (type) {
            "reset_pass" -> getString(R.string.account_reset_password)
            "reset_email" -> getString(R.string.email_change_email)
            "retrieve_pass" -> getString(R.string.account_reset_password)
            else -> getString(R.string.account_email_to_connect)
        }
        // Bound to `viewLifecycleOwner`, so the observer is dropped when the view is destroyed.
        mViewModel.stateLiveData.observe(viewLifecycleOwner, EmailStateObserver(this))
        mDisposables.add(
            mInputEmailRoot.editEmail.textChanges().doOnNext {
                mInputEmailRoot.clearText.visibility = if (it.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Send stays disabled until `EmailMasker.isValid` accepts the current text.
                mInputEmailRoot.btnSendCode.isEnabled = EmailMasker.isValid(it)
            }.subscribe()
        )
        mDisposables.add(
            mViewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BindEmailOrForgotPwdFragmentEnsureSubscribeSendCodeResultClosure(this))
                .subscribe()
        )
        mDisposables.add(
            mVerifyCodeRoot.editEmailCode.textChanges().doOnNext {
                // The code must be exactly 5 characters. For example, 4 characters give alpha 0.26
                // and a disabled button.
                mVerifyCodeRoot.continueButton.alpha = if (it.length == 5) 1f else 0.26f
                mVerifyCodeRoot.continueButton.isEnabled = it.length == 5
                // Dropping below 5 characters restores the normal colour, undoing the red set for
                // error 9064.
                if (it.length < 5) {
                    mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_333333
                        )
                    )
                    mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_333333
                        )
                    )
                }
            }.subscribe()
        )
        mDisposables.add(
            mViewModel.verifySubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Any emission ends the loading state, whatever its value.
                    mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                    mVerifyCodeRoot.continueButton.isClickable = true
                }.subscribe()
        )
        // Both handlers run in order for each emission.
        mDisposables.add(
            mViewModel.emailSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BindEmailOrForgotPwdFragmentEnsureSubscribeSetPwdResultClosure(this))
                .doOnNext(BindEmailOrForgotPwdFragmentEnsureSubscribeSetPwdResultClosure2(this))
                .subscribe()
        )

        mDisposables.add(
            mSetPwdRoot.editPwd.textChanges()
                .doOnNext(BindEmailOrForgotPwdFragmentEnsureSubscribePwdClosure(this))
                .subscribe()
        )
        mDisposables.add(
            mViewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // How an error is handled depends on the current step; a null or unlisted
                    // state shows nothing.
                    when (mViewModel.stateLiveData.value) {
                        EmailState.INPUT_EMAIL -> {
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                            mInputEmailRoot.btnSendCode.isClickable = true
                            ToastUtil.show(requireContext(), StatusCodeConverter.getErrorMessage(requireContext(), it.desc, it.code))
                        }
                        EmailState.VERIFY_CODE -> {
                            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.continueButton.isClickable = true
                            // Only error 9064 paints the code red; the colour stays until the
                            // input drops below 5 characters.
                            if (it.code == 9064) {
                                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.color_FF6666
                                    )
                                )
                                mVerifyCodeRoot.editEmailCode.setTextPaintColor(
                                    ContextCompat.getColor(
                                        requireContext(), R.color.color_FF6666
                                    )
                                )
                            }
                            ToastUtil.show(requireContext(), StatusCodeConverter.getErrorMessage(requireContext(), it.desc, it.code))
                        }
                        EmailState.SET_PWD -> {
                            mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                            mSetPwdRoot.btnComplete.isClickable = true
                            ToastUtil.show(requireContext(), StatusCodeConverter.getErrorMessage(requireContext(), it.desc, it.code))
                        }
                        else -> {}
                    }
                }.subscribe()
        )
    }

    // Show the step matching the current state and wire up its action button
    internal fun onSetPwdClick(clickRoot: View?) {
        // On success the button is disabled so the request cannot be sent twice. The
        // `errorSubject` handler makes it clickable again on failure.
        val password = mSetPwdRoot.editPwd.text.toString()
        if (Validators.isPassword(password)) {
            mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
            mSetPwdRoot.btnComplete.isClickable = false
            mViewModel.setEmailPass(email, code, password, type)
        } else {
            // The error background is not cleared in this method.
            mSetPwdRoot.editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            ToastUtil.show(requireContext(), getString(R.string.email_pwd_invalid))
        }

        // Tracks the click in both branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(clickRoot)
    }

    internal fun onVerifyCodeClick(clickRoot: View?) {
        // Stored in the field so that `setEmailPass` can send the same code later.
        code = mVerifyCodeRoot.editEmailCode.text.toString()
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        mVerifyCodeRoot.continueButton.isClickable = false

        // The `verifySubject` and `errorSubject` handlers undo the loading state this method set.
        mViewModel.verifyEmailCode(email, type, code)

        SensorsDataAutoTrackHelper.trackViewOnClick(clickRoot)
    }

    /**
     * Runs 60 seconds with 1-second ticks and is restarted by each resend click.
     */
    val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // Returns early once the fragment is detached, before touching the bindings.
            if (isDetached) return
            mVerifyCodeRoot.resendButton.isEnabled = false
            mVerifyCodeRoot.resendButton.text =
                min(60L, millisUntilFinished / 1000 + 1).toString().let {
                    getString(R.string.email_verify_resending_code, it)
                }
        }

        override fun onFinish() {
            if (isDetached) return
            // Re-enables resend; it stays disabled from the first tick onward.
            mVerifyCodeRoot.resendButton.isEnabled = true
            mVerifyCodeRoot.resendButton.text = getString(R.string.email_verify_resend_code)
        }
    }

    companion object {
        /** type: "bind", "reset_pass", "retrieve_pass" or "reset_email" (read in onAttach). */
        fun newInstance(type: String) = BindEmailOrForgotPwdFragment().apply {
            arguments = Bundle().apply { putString("type_key_code_type", type) }
        }
    }
}
