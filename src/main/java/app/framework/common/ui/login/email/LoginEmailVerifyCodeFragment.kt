/*
 * Runs the code step of an email sign-in: the user enters a five-character code sent to the email
 * from the arguments, and the fragment submits it through EmailLoginViewModel. onViewCreated sets
 * up the toolbar, a 60-second resend countdown, input checks and the view model's success and
 * error streams, each observed on the main thread and added to mDisposables. A sign-in click shows
 * progress and blocks further clicks until one of those streams restores the button. On success it
 * records analytics and routes any deep link, then either pops itself and calls onSuccess when
 * skip is shown, or finishes the activity.
 */
package app.framework.common.ui.login.email

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.binding.EmailVerifyBinding
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.min
import errors.StatusCodeConverter
import app.link.DeepLinkRouter
import util.EmailMasker

class LoginEmailVerifyCodeFragment :
    BaseBindingFragment<EmailVerifyBinding>() {
    companion object {
        private const val EXTRA_SHOW_SKIP = "show_skip"
        private const val EXTRA_EMAIL = "EMAIL"
    }

    /**
     * Set by the host and run after a successful login or a skip, but only when showSkip is true;
     * null means nothing extra happens.
     */
    var onSuccess: (() -> Unit)? = null

    /**
     * Source label for trackLogin: the activity intent's data URI as a string, or "other" when the
     * intent has no data.
     */
    private val source by lazy {
        (requireActivity().intent.data?.toString() ?: "other")
    }

    val viewModel: EmailLoginViewModel by viewModels {
        EmailLoginViewModel.Factory()
    }

    private val showSkip by lazy {
        arguments?.getBoolean(EXTRA_SHOW_SKIP, false) ?: false
    }

    /**
     * Empty when the argument is missing; the value goes unchanged to sendCode and emailCodeLogin.
     */
    val email by lazy {
        arguments?.getString(EXTRA_EMAIL, "") ?: ""
    }

    /**
     * Counts down one minute in one-second ticks, keeping resend disabled and showing the seconds
     * left. Example: millisUntilFinished 60000 gives 60 + 1 = 61, which min caps to 60; 59400
     * gives 59 + 1 = 60.
     */
    val resendTimer = object : CountDownTimer(60000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            // Returns early while detached so the binding is not touched.
            if (isDetached) return
            mBinding.btnResend.isEnabled = false
            mBinding.btnResend.text = getString(
                R.string.email_verify_resending_code,
                min(60L, (millisUntilFinished / 1000) + 1).toString()
            )
        }

        override fun onFinish() {
            if (isDetached) return
            mBinding.btnResend.isEnabled = true
            mBinding.btnResend.text = getString(R.string.email_verify_resend_code)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EmailVerifyBinding {
        return EmailVerifyBinding.bind(inflater.inflate(R.layout.email_verify, container, false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops later ticks from touching the binding; the same timer object is started
        // again by the next onViewCreated.
        resendTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // After each resume, waits 400 ms, then focuses the code field and opens the keyboard on
        // the main thread.
        Observable.timer(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.editEmailCode.requestFocus()
                ViewUtils.toggleSoftKeyboard(mBinding.editEmailCode, true)
            }
            .subscribe()
            .addTo(mDisposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty click listener makes the background consume taps.
        mBinding.coordinator.setOnClickListener {}
        if (showSkip) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_skip -> {
                        // Skipping pops this fragment, hides the keyboard and calls onSuccess
                        // without logging in; every menu item is reported as handled.
                        requireActivity().supportFragmentManager.popBackStack()
                        ViewUtils.toggleSoftKeyboard(mBinding.editEmailCode, false)
                        onSuccess?.invoke()
                    }
                }
                return@setOnMenuItemClickListener true
            }
        }
        mBinding.btnResend.paint.apply {
            // Assigning flags replaces every other paint flag, so antialiasing is turned back on
            // afterwards.
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        // The countdown starts with the view, so resend stays locked for the first minute; each
        // resend sends a new code and restarts it from 60.
        resendTimer.start()
        mBinding.btnResend.setOnClickListener {
            viewModel.sendCode(email)
            resendTimer.start()
        }

        mBinding.toolbar.setNavigationOnClickListener {
            // Navigation closes the whole activity, not only this fragment.
            requireActivity().finish()
        }
        mBinding.btnSignIn.setOnClickListener(this::onLoginClick)

        viewModel.loginResult
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                AnalyticsTracker.onLoginSuccess()

                RepositoryProvider.getUserInfo()?.let { user ->
                    SensorsAnalytics.loginWithUserId(user.id)
                }
                SensorsAnalytics.trackLogin("email", source, true, null)
                EmailMasker.onSignedIn(requireContext())
                // Undoes the loading state set by onLoginClick.
                mBinding.btnSignIn.isClickable = true
                mBinding.loginLoadingProgress.isVisible = false
                ToastUtil.show(requireContext(), getString(R.string.sign_in_successful))
                activity?.setResult(Activity.RESULT_OK)
                requireActivity().intent.data?.let {
                    DeepLinkRouter.open(requireContext(), it)
                }
                // Reuses the skip exit when showSkip is true; otherwise the activity finishes with
                // RESULT_OK already set.
                if (showSkip) {
                    requireActivity().supportFragmentManager.popBackStack()
                    ViewUtils.toggleSoftKeyboard(mBinding.editEmailCode, false)
                    onSuccess?.invoke()
                } else {
                    requireActivity().finish()
                }
            }
            .subscribe()
            .addTo(mDisposables)

        mBinding.editEmailCode.textChanges()
            .doOnNext {
                // On every edit the error tip is hidden and the button made clickable again. It is
                // enabled and fully opaque only at exactly five characters: four or six give a
                // disabled button at 0.26 alpha. Below five the colours return to normal from the
                // red set on error; at five or more the current colour stays.
                mBinding.tvCodeErrorTips.isGone = true
                mBinding.btnSignIn.isClickable = true
                mBinding.btnSignIn.alpha = if (it.length == 5) {
                    1.0f
                } else {
                    0.26f
                }
                mBinding.btnSignIn.isEnabled = it.length == 5
                if (it.length < 5) {
                    mBinding.editEmailCode.setHighlightPaintColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_333333
                        )
                    )
                    mBinding.editEmailCode.setTextPaintColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_333333
                        )
                    )
                }
            }
            .subscribe()
            .addTo(mDisposables)

        viewModel.loginError
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Clears the loading state so the user can retry.
                mBinding.loginLoadingProgress.isVisible = false
                mBinding.btnSignIn.isClickable = true

                // 9064: the entered code was rejected, mark the pin field as wrong
                if (it.code == 9064) {
                    mBinding.tvCodeErrorTips.isVisible = true
                    mBinding.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                    mBinding.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                }

                val message = StatusCodeConverter.getErrorMessage(
                    requireContext(),
                    it.message,
                    it.code
                )
                ToastUtil.show(requireContext(), message)
                // Failures are tracked with a reason string: -2 and -1 get the "n~" prefix, any
                // other code "s~", so 9064 becomes "s~9064".
                SensorsAnalytics.trackLogin(
                    "email",
                    source,
                    false,
                    when (val code = it.code) {
                        -2 -> "n~$code"
                        -1 -> "n~$code"
                        else -> "s~$code"
                    }
                )
            }
            .subscribe()
            .addTo(mDisposables)
    }

    /**
     * Clicks are blocked until loginResult or loginError restores the button, which stops repeated
     * submissions; the typed code is trimmed before it is sent.
     */
    fun onLoginClick(view: View) {
        mBinding.loginLoadingProgress.isVisible = true
        mBinding.btnSignIn.isClickable = false
        viewModel.emailCodeLogin(
            email,
            mBinding.editEmailCode.editableText.toString().trim()
        )
    }
}
