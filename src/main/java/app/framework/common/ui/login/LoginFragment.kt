/*
 * Runs the login screen, which offers Facebook, Google and email sign-in and hands social tokens
 * to SocialLoginViewModel. onViewCreated wires everything together. A social button shows the
 * loading dialog and starts AuthManager. AuthManager's onSuccess callback passes the token to the
 * view model, while onCancel and onFailure dismiss the dialog and record a failed login. The view
 * model's loginResult and historyUsers streams are observed on the main thread, and their
 * subscriptions live in mDisposables until onDestroyView clears them. Email login is added as a
 * separate fragment on the activity's back stack.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.login.email.LoginEmailFragment
import app.ui.binding.LoginBinding
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.framework.common.ui.payment.LoadingDialog
import app.framework.common.ui.main.MainActivity
import android.net.Uri
import errors.StatusCodeConverter
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.SpannableTextParser
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import org.json.JSONObject
import resource.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import social.SocialLoginManager

/**
 * Acts as the screen-tracking source, reporting "login" as both the screen URL and the title
 * property.
 */
class LoginFragment : BaseBindingFragment<LoginBinding>(), ScreenAutoTracker {

    companion object {
        /**
         * Index of the history user read when the list is not empty; 0 picks the first element the
         * view model emits.
         */
        const val initialIndex = 0
    }

    /**
     * Created in onViewCreated, so reading it earlier throws because it is lateinit.
     */
    lateinit var mLoadingDialog: LoadingDialog
    /**
     * Built with NewInstanceFactory, so SocialLoginViewModel needs a no-argument constructor; it
     * is scoped to this fragment, not the activity.
     */
    val mViewModel: SocialLoginViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[SocialLoginViewModel::class.java]
    }
    /**
     * The builder gets the Google client id and LINE channel id from string resources, then goes
     * to the AuthManager constructor along with the child fragment manager. Being lazy, it is
     * first created when onViewCreated assigns the callbacks.
     */
    internal val mAuthManager: AuthManager by lazy {
        AuthManager.Builder(childFragmentManager).run {
            googleClientId = getString(R.string.google_client_id)
            lineChannelId = getString(R.string.line_channel_id)
            AuthManager(childFragmentManager, this)
        }
    }
    /**
     * A missing argument bundle and a missing key both yield false; the value is forwarded
     * unchanged to the email fragment.
     */
    internal val mShowSkip by lazy {
        arguments?.getBoolean("show_skip", false) ?: false
    }
    /**
     * An empty string means no URI was supplied, and skip then only finishes the activity.
     */
    internal val loginUri by lazy {
        requireActivity().intent.getStringExtra("login_uri") ?: ""
    }
    /**
     * Defaults to "other" when the intent lacks source_page; used in login tracking and forwarded
     * to MainActivity.
     */
    val source by lazy {
        requireActivity().intent.getStringExtra("source_page") ?: "other"
    }

    override fun getScreenUrl(): String {
        return "login"
    }

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped so the key is the literal "$title".
        return JSONObject().put("\$title", "login")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoginBinding {
        return LoginBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        // Clearing subscriptions before super keeps stream callbacks from touching mBinding after
        // the view is gone.
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.root.setOnClickListener(LoginClickListener())
        SocialLoginManager.setup(requireContext())
        mBinding.groupGoogle.visibility = View.VISIBLE

        mLoadingDialog = LoadingDialog(requireContext())
        // bind views
        val loginMessage = mBinding.loginHint.text.toString()
        // The hint's text is parsed into link spans whose clicks go to TermsLinkListener; the
        // spans only respond to taps because of the LinkMovementMethod set below.
        val parser = SpannableTextParser(loginMessage).apply {
            parse()
            listener = TermsLinkListener(this@LoginFragment)
        }
        mBinding.loginHint.movementMethod = LinkMovementMethod.getInstance()
        mBinding.loginHint.text = parser.buildSpannable(requireContext(), 0)
        // With skip enabled, the back arrow is removed and a menu with the skip action replaces
        // it. Skip opens MainActivity with the login URI as data and the not-logged-in flag, but
        // only when a URI exists. It finishes this activity either way.
        if (mShowSkip) {
            mBinding.toolbar.setNavigationIcon(null)
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_skip) {
                    if (loginUri.isNotEmpty()) {
                        startActivity(Intent(requireContext(), MainActivity::class.java).setData(Uri.parse(loginUri))
                            .putExtra("source_page", source)
                            .putExtra(LoginActivity.EXTRA_IS_LOGIN, false)
                            )
                    }
                    requireActivity().finish()
                }
                // Returning true marks every menu click as handled, including items other than
                // skip.
                true
            }
        }
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        mBinding.loginFacebook.setOnClickListener {
            AnalyticsTracker.logActivityClick(
                "facebook",
                properties = """{
                    "from_module":"login"
                }""".trimIndent()
            )
            mLoadingDialog.show()
            mAuthManager.login(AuthType.AUTH_TYPE_FACEBOOK)
        }
        mBinding.loginGoogle.setOnClickListener {
            AnalyticsTracker.logActivityClick(
                "google",
                properties = """{
                    "from_module":"login"
                }""".trimIndent()
            )
            mLoadingDialog.show()
            mAuthManager.login(AuthType.AUTH_TYPE_GOOGLE)
        }
        mBinding.loginEmail.setOnClickListener {
            showEmailLogin(it)
        }

        // hide() exposes the stream without its source type; each result reaches
        // LoginFragmentEnsureSubscribeResult on the main thread.
        val result = mViewModel.loginResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer(LoginFragmentEnsureSubscribeResult(this)))
            .subscribe()
        mDisposables.add(result)

        // An empty history list shows the generic greeting, and any saved user switches the
        // heading to the sign-in title.
        val historyUsers = mViewModel.historyUsers.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { users ->
                if (users.isEmpty()) {
                    mBinding.loginDes.setText(R.string.login_hi)
                } else {
                    mBinding.loginDes.setText(R.string.sign_in_title)
                    val user = users[initialIndex]
                    val loginBeforeDrawable = when (user.lastLoginType) {
                        3 -> ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_login_history_google
                        )
                        4 -> ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_login_history_facebook
                        )
                        6 -> ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_login_history_email
                        )
                        else -> ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_login_history_google
                        )
                    }
                    loginBeforeDrawable?.setBounds(
                        0,
                        0,
                        loginBeforeDrawable.minimumWidth,
                        loginBeforeDrawable.minimumHeight
                    )
                }
            }
            .subscribe()
        mDisposables.add(historyUsers)

        // 三方登录回调
        mAuthManager.onCancel = { code, type ->
            mLoadingDialog.dismiss()
            SensorsAnalytics.trackLogin(type.authTypeName, source, false, "t~$code")
        }
        // A failure dismisses the dialog and shows a toast. It then tracks an unsuccessful login
        // whose reason is "t~" followed by the provider's code, for example "t~12" for code 12.
        mAuthManager.onFailure = { code, type ->
            mLoadingDialog.dismiss()
            ToastUtil.show(
                requireContext(),
                getString(R.string.sign_in_failed)
            )
            SensorsAnalytics.trackLogin(type.authTypeName, source, false, "t~$code")
        }
        // The token goes to the view model call for the matching provider, with a missing token
        // sent as an empty string. Other types, such as Twitter, are ignored, and the loading
        // dialog is not dismissed here.
        mAuthManager.onSuccess = { dataMap, type ->
            when (type) {
                AuthType.AUTH_TYPE_GOOGLE -> {
                    mViewModel.doGoogleLogin(dataMap["token"] ?: "")
                }
                AuthType.AUTH_TYPE_FACEBOOK -> {
                    mViewModel.doFacebookLogin(dataMap["token"] ?: "")
                }
                AuthType.AUTH_TYPE_LINE -> {
                    mViewModel.doLineLogin(dataMap["token"] ?: "")
                }
                else -> {}
            }
        }
    }

    /**
     * Adds the email fragment over android.R.id.content instead of replacing, so this screen stays
     * underneath; the back-stack entry lets Back or the verify callback remove it.
     */
    private fun showEmailLogin(view: View) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(
            android.R.id.content,
            emailFragment().apply {
                // Once verification succeeds, pops the email fragment off the activity back stack
                // and logs a registration event.
                verifyCodeCallback = {
                    requireActivity().supportFragmentManager.popBackStack()
                    AnalyticsTracker.logRegistration()
                }
            }, "LoginEmailFragment"
        )
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.addToBackStack("LoginEmailFragment")
        transaction.commit()
    }

    private fun emailFragment(): LoginEmailFragment {
        return LoginEmailFragment().apply {
            // Passes on the same show_skip flag this fragment received.
            arguments = bundleOf(
                "show_skip" to mShowSkip
            )
        }
    }

    /**
     * A when expression without else, so it must cover every AuthType value; the names feed
     * SensorsAnalytics.trackLogin.
     */
    private val AuthType.authTypeName
        get() = when (this) {
            AuthType.AUTH_TYPE_GOOGLE -> "google"
            AuthType.AUTH_TYPE_FACEBOOK -> "facebook"
            AuthType.AUTH_TYPE_LINE -> "line"
            AuthType.AUTH_TYPE_TWITTER -> "twitter"
        }

}
