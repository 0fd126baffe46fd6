/*
 * Runs a two-page email change inside one layout: the first page takes the current and new
 * address, the second a five-character code. onSendCodeClick checks the input and asks the view
 * model to send a code. The view model's emailState then switches the pages and, on VERIFY_CODE,
 * starts a 60-second resend countdown. onVerifyClick submits the saved email with the typed code.
 * Send, verify and error results arrive through Rx subjects observed on the main thread and held
 * in mDisposables, and the email and codeType fields are shared by send, resend and verify.
 */
package app.framework.common.ui.settings.email.changeemail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState

import util.EmailMasker
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil

import kotlin.math.min
import errors.StatusCodeConverter

import io.reactivex.android.schedulers.AndroidSchedulers

import com.jakewharton.rxbinding3.widget.textChanges

import app.ui.binding.AccountVerifyBinding2 as AccountVerifyBinding
import app.ui.binding.EmailChangeBinding
import app.ui.binding.VerifyEmailCodeBinding

class ChangeEmailFragment : EmailBaseFragment<AccountVerifyBinding>() {

    /**
     * Taken from the activity's ViewModelProvider, so the instance outlives this view and is
     * shared with other fragments of the same activity. Being lazy, it must first be read after
     * attach, because requireActivity throws before then.
     */
    val mViewModel by lazy { ViewModelProvider(requireActivity(), ChangeEmailViewModel.ViewModelFactory()).get(ChangeEmailViewModel::class.java) }
    lateinit var mInputEmailRoot: EmailChangeBinding
    lateinit var mVerifyCodeRoot: VerifyEmailCodeBinding
    val inputEmailRoot get() = mInputEmailRoot
    val viewModel get() = mViewModel
    /**
     * Set only when onSendCodeClick's checks pass; resend and verify reuse it, so both rely on a
     * successful send having come first.
     */
    var email: String = ""
    /**
     * Compared unmasked with the new email and, after EmailMasker.mask, with the typed current
     * email in onSendCodeClick.
     */
    var placeholderText: String = ""
    var codeType: String = "reset_email"
    var verifyCode: String = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): AccountVerifyBinding {
        return AccountVerifyBinding.bind(inflater.inflate(R.layout.account_verify2, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            // Overwrites the default; when the argument is absent, orEmpty yields an empty string
            // rather than keeping the default.
            codeType = getString(TYPE_KEY_CODE_TYPE).orEmpty()
        }
    }

    /**
     * Counts down 60 000 ms in 1 000 ms ticks. For example, 59 400 ms left shows 59 / 1 + 1 = 60,
     * and 60 000 ms would give 61, which min caps at 60.
     */
    val resendTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // Returns without touching views once the fragment is detached.
            if (isDetached) return
            mVerifyCodeRoot.resendButton.apply {
                isEnabled = false
                text = getString(
                    R.string.email_verify_code_resend_holder, min(
                        60L,
                        millisUntilFinished / 1000 + 1
                    ).toString()
                )
            }
        }

        // Unlocks the resend button with its plain label once the minute runs out.
        override fun onFinish() {
            if (isDetached) return
            mVerifyCodeRoot.resendButton.apply {
                isEnabled = true
                text = getString(R.string.email_verify_code_resend)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from reaching the verify page's views after the view is gone.
        resendTimer.cancel()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mInputEmailRoot = mBinding.inputMailBinding
        mVerifyCodeRoot = mBinding.verifyCodeBinding

        // The input page shows first; only the VERIFY_CODE state swaps the pages.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        mVerifyCodeRoot.resendButton.paint.let {
            // Assigning flags replaces every paint flag with underline alone, so anti-aliasing is
            // switched back on in the next step.
            it.flags = Paint.UNDERLINE_TEXT_FLAG
            it.isAntiAlias = true
        }

        mVerifyCodeRoot.resendButton.setOnClickListener {
            // Restarts the lock before sending again with the same email and codeType saved by the
            // first send.
            resendTimer.start()
            mInputEmailRoot.loadingProgress.visibility = View.VISIBLE
            mViewModel.sendBindEmailCode(email, codeType)
        }

        // 监听输入邮箱状态变化
        mViewModel.emailState.observe(viewLifecycleOwner,
            {
                when (it) {
                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.loadingProgress.visibility = View.GONE
                    }

                    EmailState.VERIFY_CODE -> {
                        // Entering the code page locks resend for the full minute after the first
                        // send.
                        resendTimer.start()
                        mInputEmailRoot.loadingProgress.visibility = View.GONE
                        mVerifyCodeRoot.run {
                            mBinding.toolbar.setTitle(R.string.email_verify_code_title)
                            resendButton.visibility = View.VISIBLE
                            continueLoadingProgress.visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            })
        // The pages slide in and out; the code field and its listeners are reset on each.
        mViewModel.emailState.observe(viewLifecycleOwner, EmailStateObserver(this))

        // 监听用户信息
        mDisposables.add(
            mViewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ChangeEmailFragmentEnsureSubscribeUserClosure(this)).subscribe()
        )

        // 监听当前邮箱
        mDisposables.add(mInputEmailRoot.currentEmailInput.textChanges().doOnNext { email ->
            mInputEmailRoot.sendCodeButton.isEnabled = email.isNotEmpty() && mInputEmailRoot.newEmailInput.text.toString().isNotEmpty()
        }.subscribe())

        // 监听新邮箱
        mDisposables.add(mInputEmailRoot.newEmailInput.textChanges().doOnNext { email ->
            mInputEmailRoot.sendCodeButton.isEnabled = email.isNotEmpty() && mInputEmailRoot.currentEmailInput.text.toString().isNotEmpty()
        }.subscribe())

        // 监听邮箱验证码发送结果
        mDisposables.add(
            mViewModel.sendCodeSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ChangeEmailFragmentEnsureSubscribeSendCodeResultClosure(this)).subscribe()
        )

        // 检测验证码输入长度
        mDisposables.add(mVerifyCodeRoot.editEmailCode.textChanges().doOnNext {
            // Continue is enabled at exactly five characters. Below five, the code is repainted in
            // color_FF7F3E, which also clears the accent colour that error 9055 applies.
            mVerifyCodeRoot.continueButton.isEnabled = it.length == 5
            if (it.length < 5) {
                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.color_FF7F3E))
                mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.color_FF7F3E))
            }
        }.subscribe())

        // 监听校验验证码结果
        mDisposables.add(
            mViewModel.verifyResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ChangeEmailFragmentEnsureSubscribeVerifyResultClosure(this)).subscribe()
        )

        //监听所有错误
        mDisposables.add(mViewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // Errors are routed by the current page; in any state other than these two, an error
            // is dropped without a toast.
            when (mViewModel.emailState.value) {
                // 输入邮箱
                EmailState.INPUT_EMAIL -> {
                    mInputEmailRoot.run {
                        loadingProgress.visibility = View.GONE
                        // Undoes the in-flight lock that onSendCodeClick sets, so the user can
                        // send again.
                        sendCodeButton.isClickable = true
                        sendStatus.text = getString(R.string.email_send_code)
                        ToastUtil.show(requireContext(), StatusCodeConverter.getErrorMessage(requireContext(), it.desc, it.code))
                    }
                }

                // 输入验证码
                EmailState.VERIFY_CODE -> {
                    mVerifyCodeRoot.run {
                        continueLoadingProgress.visibility = View.GONE
                        // Re-enables continue, which onVerifyClick made unclickable while the
                        // check ran.
                        continueButton.isClickable = true
                    }
                    // For error code 9055 the code is recoloured with colorAccent, and it stays so
                    // until a deletion takes the length below five.
                    if (it.code == 9055) {
                        mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.colorAccent))
                        mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.colorAccent))
                    }
                    ToastUtil.show(requireContext(), StatusCodeConverter.getErrorMessage(requireContext(), it.desc, it.code))
                }
                else -> {}
            }
        }.subscribe())

    }

    /**
     * The rules of the first commit's send-code click (MultiActionClickListener): the current-email
     * field must hold the masked stored address, the new one must be valid and differ from it.
     */
    fun onSendCodeClick() {
        // Both fields are trimmed, so surrounding spaces never fail a check.
        val oldEmailInput = mInputEmailRoot.currentEmailInput.text.toString().trim()
        val newEmail = mInputEmailRoot.newEmailInput.text.toString().trim()
        // Checks run in order and the first failure shows its toast and stops. For example, a
        // correct masked current address with a new address equal to the stored one passes the
        // first two checks and stops at the third.
        when {
            oldEmailInput != EmailMasker.mask(placeholderText) -> {
                ToastUtil.show(requireContext(), getString(R.string.email_enter_email_incorrect))
                mInputEmailRoot.currentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            }
            !EmailMasker.isValid(newEmail) -> {
                mInputEmailRoot.newEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                ToastUtil.show(requireContext(), getString(R.string.email_bind_email_invalid))
            }
            newEmail == placeholderText -> ToastUtil.show(requireContext(), getString(R.string.email_enter_same_new))
            else -> {
                // Saved before the request so that resend and verify use the same address.
                email = newEmail
                mInputEmailRoot.loadingProgress.visibility = View.VISIBLE
                // Blocks repeat clicks until an error restores clickability.
                mInputEmailRoot.sendCodeButton.isClickable = false
                mInputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                mViewModel.sendBindEmailCode(email, codeType)
            }
        }
    }

    fun onVerifyClick(view: View) {
        // The code is taken untrimmed; the continue button's length check has already required
        // five characters.
        verifyCode = mVerifyCodeRoot.editEmailCode.text.toString()
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        mVerifyCodeRoot.continueButton.isClickable = false
        mViewModel.verifyEmailCodeFromChangEmail(email, verifyCode)
    }

    companion object {
        /**
         * Holds the same value as codeType's default; TYPE_KEY_CODE_TYPE is the argument key read
         * in onAttach.
         */
        const val RESET_EMAIL_CODE = "reset_email"
        const val TYPE_KEY_CODE_TYPE = "type_key_code_type"
    }
}
