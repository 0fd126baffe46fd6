/*
 * Shows the account-linking settings screen. It displays which external sign-in platforms are
 * bound, starts linking through an auth manager and asks for confirmation before unlinking. Data
 * flows one way: the view model's subjects emit bound-account lists, bind and unbind results and
 * user info. Each stream is observed on the main thread and fed into setUpBindAccounts or
 * setUpUser, which rewrite the rows and switches. Those two methods also store the count, apple
 * flag and user that showUnbindConfirm later reads to choose its dialog text, and a successful
 * login hands its token to the view model, whose bind result then refreshes the screen.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.bookdetail.ClickDispatchListener
import app.framework.common.ui.dialog.SwitchClickListener
import app.ui.binding.AccountLinkBinding
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import errors.StatusCodeConverter
import app.model.BindAccount
import app.model.User as UserInfo
import org.json.JSONObject
import resource.ResourceStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import util.EmailMasker
import app.framework.common.ui.payment.LoadingDialog

class AccountSettingFragment :
    BaseBindingFragment<AccountLinkBinding>(),
    ScreenAutoTracker {

    companion object {
        internal const val ZERO = 0
    }

    /**
     * Created on first access through the factory and scoped to this fragment by
     * ViewModelProvider, so every subscription below reads the same subjects.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, AccountSettingViewModel.ViewModelFactory())
            .get(AccountSettingViewModel::class.java)
    }

    /**
     * Created in onViewCreated before any listener, subscription or auth callback that shows or
     * dismisses it; touching it earlier throws.
     */
    lateinit var mLoadingDialog: LoadingDialog
    /**
     * Set only by setUpUser from the user-info stream; showUnbindConfirm reads it, so a
     * confirmation requested before the first user emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUser: UserInfo

    /**
     * Size of the last list given to setUpBindAccounts, duplicates included, or 0 for null;
     * showUnbindConfirm uses it to choose the dialog case.
     */
    var bindAccountCount = 0
    /**
     * Whether the last list held an "apple" entry; it also decides whether the apple row is
     * visible.
     */
    var appleBound = false

    /**
     * Built lazily because it needs childFragmentManager and string resources, which are only
     * available once the fragment is attached; its client ids come from resources.
     */
    val mAuthManager by lazy {
        val fm = childFragmentManager
        val builder = AuthManager.Builder(fm)
        builder.googleClientId = getString(R.string.google_client_id)
        builder.lineChannelId = getString(R.string.line_channel_id)
        AuthManager(fm, builder)
    }

    /**
     * Together with getTrackProperties, this reports the screen under the fixed name
     * account_settings with a matching title property.
     */
    override fun getScreenUrl(): String = "account_settings"

    override fun getTrackProperties(): JSONObject =
        JSONObject().put("\$title", "account_settings")

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AccountLinkBinding = AccountLinkBinding.bind(
        inflater.inflate(R.layout.fragment_account_settings, container, false)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            mBinding.linkToGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            mBinding.linkToGoogle.visibility = View.GONE
        }
        // Must come before the listeners and subscriptions below, since any of them may show or
        // dismiss it.
        mLoadingDialog = LoadingDialog(requireContext())
        mBinding.also {
            it.toolbar.setNavigationOnClickListener(CommentDialogClickListener(this, 25))
            it.bindEmail.setOnClickListener(ClickDispatchListener(this, 26))
            it.linkToFacebook.setOnClickListener(SwitchClickListener(this, 22))
            // A checked switch means this platform is already bound, so a click asks to unbind;
            // otherwise the click shows the spinner and starts login, whose outcome arrives in the
            // callbacks assigned at the end of this method.
            it.linkToGoogle.setOnClickListener {
                if (mBinding.googleSwitch.isChecked) unbindAccount("google") else {
                    mLoadingDialog.message = getString(R.string.account_linking)
                    mLoadingDialog.show()
                    mAuthManager.login(AuthType.AUTH_TYPE_GOOGLE)
                }
            }
            // The apple row only offers unbinding; with its switch off a click does nothing.
            it.linkToApple.setOnClickListener { if (mBinding.appleSwitch.isChecked) showUnbindDialog("apple") }
        }

        // Subscribe bind accounts change
        val bindAccountsSubject = mViewModel.bindAccountsSubject
        // hide() exposes the subject only as an Observable, and each emission redraws all rows
        // from scratch.
        val bindAccountsDisposable = bindAccountsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setUpBindAccounts(it) }

        // Subscribe link account result
        val bindResultSubject = mViewModel.bindResultSubject
        val refreshDisposable = bindResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext({ result ->
                when (val status = result.status) {
                    // Loading shows the dialog again, so a bind started after an external login
                    // keeps one spinner open until Success or Error dismisses it.
                    ResourceStatus.Loading -> {
                        mLoadingDialog.message = getString(R.string.account_linking)
                        mLoadingDialog.show()
                    }
                    ResourceStatus.Success -> {
                        mLoadingDialog.dismiss()
                        ToastUtil.show(requireContext(), "Bind account successful")
                        // The bind result carries the new account list, which redraws the rows and
                        // updates the count and apple flag.
                        setUpBindAccounts(result.data)
                    }
                    is ResourceStatus.Error -> {
                        mLoadingDialog.dismiss()
                        val errorMessage = StatusCodeConverter.getErrorMessage(
                            requireContext(),
                            status.message,
                            status.code
                        )
                        ToastUtil.show(requireContext(), errorMessage)
                    }
                    else -> {}
                }
            })
            .subscribe()

        // Unbind account
        val unbindResultSubject = mViewModel.unbindResultSubject
        val unbindDisposable = unbindResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext({ user ->
                when (val status = user.status) {
                    // Unbinding shows no spinner, so Loading needs no action here.
                    ResourceStatus.Loading -> {
                    }
                    ResourceStatus.Success -> {
                        // The unbind result carries no list, so the view model's current
                        // bindAccounts is re-read and the screen shows whatever that property
                        // holds at the moment Success arrives.
                        setUpBindAccounts(mViewModel.bindAccounts)
                        ToastUtil.show(requireContext(), "Unbind successfully")
                    }
                    is ResourceStatus.Error -> {
                        val errorMessage = StatusCodeConverter.getErrorMessage(
                            requireContext(),
                            status.message,
                            status.code
                        )
                        ToastUtil.show(requireContext(), errorMessage)
                    }
                    else -> {}
                }
            })
            .subscribe()

        // 用户信息变化
        val userInfoSubject = mViewModel.userInfoSubject
        val observeUserDisposable = userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setUpUser(it) }

        // Added to the base class's disposable container rather than kept in fields of this
        // fragment.
        mDisposables.addAll(
            bindAccountsDisposable,
            refreshDisposable,
            unbindDisposable,
            observeUserDisposable
        )

        // Cancel only closes the spinner; failure also shows a toast.
        mAuthManager.onCancel = { _, _ -> mLoadingDialog.dismiss() }
        mAuthManager.onFailure = { _, _ ->
            mLoadingDialog.dismiss()
            ToastUtil.show(requireContext(), getString(R.string.link_in_failed))
        }
        // Each auth type maps to the site string used in bound-account lists, and a missing token
        // falls back to an empty string rather than null.
        mAuthManager.onSuccess = { result, authType ->
            when (authType) {
                AuthType.AUTH_TYPE_GOOGLE -> mViewModel.doBindAccount("google", result["token"] ?: "")
                AuthType.AUTH_TYPE_FACEBOOK -> mViewModel.doBindAccount("facebook", result["token"] ?: "")
                AuthType.AUTH_TYPE_LINE -> mViewModel.doBindAccount("line", result["token"] ?: "")
                else -> {
                }
            }
        }
    }

    private fun setUpUser(user: UserInfo) {
        this.mUser = user
        // Only a verified, non-empty email is shown, and it is masked; otherwise the row invites
        // the user to connect an email.
        if (user.emailVerify && user.email.isNotEmpty()) {
            val email = EmailMasker.mask(user.email)
            mBinding.emailName.text = email
        } else {
            mBinding.emailName.text = getString(R.string.account_email_to_connect)
        }
    }

    fun setUpBindAccounts(accounts: List<BindAccount>?) {
        // A null list gives a count of 0 and, further down, every switch off and the apple row
        // hidden.
        bindAccountCount = accounts?.size ?: 0
        // If a site appears twice, the later entry's nick wins, and both entries still count.
        accounts?.forEach { account ->
            // 设置账号关联的用户名
            val thirdPartyName = account.nick
            val platform = account.site
            when (platform) {
                "facebook" -> {
                    mBinding.facebookName.text =
                        String.format("(%s)", thirdPartyName)
                }
                "google" -> {
                    mBinding.googleName.text =
                        String.format("(%s)", thirdPartyName)
                }
                "apple" -> {
                    mBinding.linkToApple.visibility = View.VISIBLE
                    // An empty apple nick shows nothing instead of empty parentheses; a nick of
                    // "x" shows "(x)".
                    mBinding.appleName.text =
                        if (thirdPartyName.isEmpty()) {
                            ""
                        } else {
                            String.format("(%s)", thirdPartyName)
                        }
                }
            }
        }
        // 设置开关状态
        val bindAccountPlatforms = accounts?.map { it.site }

        val isGoogleBound = bindAccountPlatforms?.contains("google") ?: false
        val isFacebookBound = bindAccountPlatforms?.contains("facebook") ?: false
        @Suppress("UNUSED_VARIABLE")
        val isLineBound = bindAccountPlatforms?.contains("line") ?: false
        appleBound = bindAccountPlatforms?.contains("apple") ?: false

        // Names of unbound platforms are cleared after the loop, so a name shown earlier
        // disappears once its account is gone.
        if (!isGoogleBound) {
            mBinding.googleName.text = ""
        }
        mBinding.googleSwitch.isChecked = isGoogleBound

        if (!isFacebookBound) {
            mBinding.facebookName.text = ""
        }
        mBinding.facebookSwitch.isChecked = isFacebookBound
        // The apple row exists only while an apple account is bound, because it can unbind but
        // never link.
        if (!appleBound) {
            mBinding.appleName.text = ""
            mBinding.linkToApple.visibility = View.GONE
        } else {
            mBinding.linkToApple.visibility = View.VISIBLE
        }
        mBinding.appleSwitch.isChecked = appleBound
    }

    /**
     * Both entry points lead to the same confirmation dialog.
     */
    fun unbindAccount(platform: String) = showUnbindConfirm(platform)

    fun showUnbindDialog(platform: String) = showUnbindConfirm(platform)

    // 显示确认取消绑定对话框
    fun showUnbindConfirm(platform: String) {
        val unbindConfirmDialog = UnbindConfirmDialog()
        unbindConfirmDialog.apply {
            // Uses the same email test as setUpUser, applied to the stored user.
            val hasEmail = mUser.emailVerify && mUser.email.isNotEmpty()
            // Cases are tried in order and the first match wins, so with no verified email and at
            // most one binding the first case applies even to "apple". Example: no email, count 2,
            // apple bound, unbinding "google": case one fails on the count, case two fails on the
            // platform, so case three shows the with-apple warning and hides Cancel. With an
            // email, every platform except "apple" reaches the default case.
            when {
                !hasEmail && bindAccountCount <= 1 -> {
                    message = String.format(
                        this@AccountSettingFragment.getString(R.string.account_unbind_dialog_other_without_apple),
                        platform
                    )
                    useSimpleConfirm = true
                    hideCancelButton = true
                }
                platform == "apple" -> {
                    message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_apple)
                    useSimpleConfirm = true
                    hideCancelButton = false
                }
                !hasEmail && bindAccountCount == 2 && appleBound -> {
                    message = String.format(
                        this@AccountSettingFragment.getString(R.string.account_unbind_dialog_other_with_apple),
                        platform
                    )
                    useSimpleConfirm = true
                    hideCancelButton = true
                }
                !hasEmail && bindAccountCount == 1 -> {
                    message = String.format(
                        this@AccountSettingFragment.getString(R.string.account_unbind_dialog_other_without_apple),
                        platform
                    )
                    useSimpleConfirm = true
                    hideCancelButton = true
                }
                else -> {
                    message = this@AccountSettingFragment.getString(R.string.account_unbind_dialog_des)
                    useSimpleConfirm = true
                    hideCancelButton = false
                }
            }

            // Unbinding happens only on confirmation, and its outcome comes back through
            // unbindResultSubject.
            listener = object : UnbindConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    mViewModel.unbindPlatform(platform)
                }
            }
        }
        // Shown with the child fragment manager under a fixed tag.
        unbindConfirmDialog.show(childFragmentManager, "UnbindConfirmDialog")
    }
}
