/*
 * Runs a three-step password reset (enter email, verify a code, set a new password) in one layout,
 * and only the email panel is visible at first. Text-change streams from the inputs switch buttons
 * on and off. View-model response streams are observed on the main thread and handed to handler
 * objects built with this fragment. The fields email, code and type are shared state:
 * onVerifyClick saves the typed code, and onSetPwdClick sends it again with the new password. A
 * 30-second countdown controls the resend button.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState

import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.jakewharton.rxbinding3.widget.textChanges
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.SetPasswordBinding as FinishSetPwdRootBinding
import app.ui.binding.AccountSecurityBinding as FragmentResetPwdBinding
import app.ui.binding.BindEmailBinding as InputMailRootBinding
import app.ui.binding.VerifyEmailCodeBinding as VerifyCodeRootBinding

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.math.min

import util.Validators

class ResetPwdFragment : EmailBaseFragment<FragmentResetPwdBinding>() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Scoped to the activity through requireActivity, so the same instance outlives this
     * fragment's view and is returned to any fragment of that activity asking for this class.
     */
    val mViewModel: ResetPwdViewModel by lazy {
        ViewModelProvider(requireActivity(), ResetPwdViewModel.Factory())
            .get(ResetPwdViewModel::class.java)
    }

    /**
     * These are set in onViewCreated, and reading one earlier throws; the timer callbacks rely on
     * mVerifyCodeRoot being set.
     */
    lateinit var mInputEmailRoot: InputMailRootBinding
    lateinit var mVerifyCodeRoot: VerifyCodeRootBinding
    lateinit var mSetPwdRoot: FinishSetPwdRootBinding

    /**
     * Used as the address in the resend, verify and set-password requests below.
     */
    var email = ""
    var userEmail = ""
    val viewModel get() = mViewModel
    var code = ""
    /**
     * Fixed tag sent with every code and password request, so onVerifyClick always takes its
     * verifyEmailCode branch.
     */
    val type = "reset_pass"

    /**
     * Runs for 30000 ms and ticks every 1000 ms. For example, with 29400 ms left, 29400 / 1000 =
     * 29, plus 1 gives 30, and min caps the label at 30.
     */
    val resendTimer = object : CountDownTimer(30 * 1000L, 1000L) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(i: Long) {
            // Skips the update when the fragment is detached, so tick callbacks do not write into
            // its views.
            if (isDetached) {
                return
            }
            mVerifyCodeRoot.resendButton.isEnabled = false
            mVerifyCodeRoot.resendButton.text = getString(
                R.string.email_verify_code_resend_holder,
                min(30L, i / 1000 + 1L).toString()
            )
        }

        // Turns resend back on and restores its plain label once the countdown ends.
        override fun onFinish() {
            if (isDetached) {
                return
            }
            mVerifyCodeRoot.resendButton.isEnabled = true
            mVerifyCodeRoot.resendButton.text =
                getString(R.string.email_verify_code_resend)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentResetPwdBinding {
        return FragmentResetPwdBinding.bind(inflater.inflate(R.layout.account_security, container, false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks that would otherwise update bindings belonging to a destroyed view.
        resendTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = mBinding.mailInput
        mVerifyCodeRoot = mBinding.verifyCodeInput
        mSetPwdRoot = mBinding.passwordInput

        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        //设置发送邮件
        mVerifyCodeRoot.resendButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Anti-aliasing smooths the underlined text on the resend button.
        mVerifyCodeRoot.resendButton.paint.isAntiAlias = true
        // Resending only calls the view model with the current email and type; this listener does
        // not restart resendTimer.
        mVerifyCodeRoot.resendButton.setOnClickListener {
            mViewModel.sendVerifyCode(email, type)
        }

        // Starts on the email step, and the later panels stay hidden until the handlers change
        // visibility.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed rather
        // than when the fragment is.
        mViewModel.emailFrom.observe(viewLifecycleOwner, EmailStateObserver(this))

        // The response is moved to the main thread before its handler runs, because the handlers
        // change views; every subscription goes into mDisposables.
        mDisposables.add(
            mViewModel
                .observeUser()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResetPwdFragmentEnsureSubscribeUserClosure(this))
                .subscribe()
        )

        //绑定获取用户输入的邮箱地址
        mDisposables.add(
            mInputEmailRoot.editEmail
                .textChanges()
                .doOnNext(this::ensureSubscribeEmail)
                .subscribe()
        )

        mDisposables.add(
            mViewModel
                .observeCanSendCodeResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResetPwdFragmentEnsureSubscribeSendCodeResultClosure(this))
                .subscribe()
        )

        //绑定获取用户输入的验证码
        mDisposables.add(
            mVerifyCodeRoot.editEmailCode
                .textChanges()
                .doOnNext(this::ensureSubscribeEmailCode)
                .subscribe()
        )

        mDisposables.add(
            mViewModel
                .observeVerifyCodeResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResetPwdFragmentEnsureSubscribeVerifyResultClosure(this))
                .subscribe()
        )

        // Both handlers run in the order listed for each password response.
        mDisposables.add(
            mViewModel
                .observeEmailPwdResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResetPwdFragmentEnsureSubscribeSetPwdResultClosure(this))
                .doOnNext(ResetPwdFragmentEnsureSubscribeSetPwdResultClosure2(this))
                .subscribe()
        )

        mDisposables.add(
            mSetPwdRoot
                .editPwd
                .textChanges()
                .doOnNext(ResetPwdFragmentEnsureSubscribePwdClosure(this))
                .subscribe()
        )

        // Argument errors from the view model reach the screen through this handler.
        mDisposables.add(
            mViewModel
                .observeIllegalArgumentException()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResetPwdFragmentEnsureSubscribeErrorResultClosure(this))
                .subscribe()
        )
    }


    /**
     * Only emptiness is checked here, and both the clear icon and the send button follow it.
     */
    fun ensureSubscribeEmail(email: CharSequence) {
        mInputEmailRoot.clearText.isVisible = email.isNotEmpty()
        mInputEmailRoot.btnSendCode.isEnabled = email.isNotEmpty()
    }

    /**
     * Continue is enabled only at exactly 5 characters. Below 5, both paint colours are set to the
     * accent colour, and nothing here resets them once the length reaches 5.
     */
    fun ensureSubscribeEmailCode(emailCode: CharSequence) {
        mVerifyCodeRoot.continueButton.isEnabled = emailCode.length == 5
        if (emailCode.length < 5) {
            mVerifyCodeRoot.editEmailCode.highlightPaintColor =
                resources.getColor(R.color.color_FF7F3E)
            mVerifyCodeRoot.editEmailCode.textPaintColor =
                resources.getColor(R.color.color_FF7F3E)
        }
    }

    /**
     * Saves the code so the password step can reuse it. The progress indicator is shown and the
     * button made unclickable so a second tap cannot send a duplicate request.
     */
    fun onVerifyClick(view: View) {
        code = mVerifyCodeRoot.editEmailCode.text.toString()

        mVerifyCodeRoot.continueLoadingProgress.isVisible = true
        mVerifyCodeRoot.continueButton.isClickable = false

        val resetEmail = type == "reset_email"
        if (resetEmail) {
            mViewModel.verifyEmailCodeFromChangEmail(email, code)
        } else {
            mViewModel.verifyEmailCode(email, type, code)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Validators.isPassword decides the branch. A valid password is sent with the email and the
     * code saved earlier. An invalid one makes no request and shows an error background and a
     * toast. Both click handlers report the click to SensorsDataAutoTrackHelper.
     */
    fun onSetPwdClick(view: View) {
        val pwd = mSetPwdRoot.editPwd.text.toString()

        val isPwdValid = Validators.isPassword(pwd)
        if (isPwdValid) {
            mSetPwdRoot.completeLoadingProgress.isVisible = true
            mSetPwdRoot.btnComplete.isClickable = false
            mViewModel.setEmailPass(email, code, pwd, type)
        } else {
            mSetPwdRoot.editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            ToastUtil.show(
                requireContext(),
                getString(R.string.email_pwd_invalid)
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
