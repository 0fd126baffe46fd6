/*
 * Drives the account ("mine") screen: a header with sign-in and balances, two server-driven menu
 * lists, an activity banner and a row of entry points. onViewCreated registers a local pay-result
 * receiver, routes every click through a 300 ms throttle and usually a login check into helper
 * action objects, and subscribes the views to view-model subjects on the main thread. onResume
 * asks for balances and system warnings, refetches the menu list and zeroes the header for a
 * logged-out user. Coming back from a screen started through activityResultLauncher may show a
 * retain offer, unless a pay-result broadcast has cleared it first.
 */
package app.framework.common.ui.mine

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.payment.dialog.RetainDialog
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.wallet.WalletActivity
import app.framework.common.ui.settings.SettingsActivity
import app.link.DeepLinkRouter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cozyread.app.R
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation

import app.ui.binding.MineBinding
import app.framework.common.ui.payment.LoadingDialog
import group.deny.app.analytics.AnalyticsTracker

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import app.model.ActOperationList
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.User
import app.model.UserBadge
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.share.ShareDialogFragment

import org.json.JSONObject
import util.formatPriceByCent

import elritix.io.component.widget.BannerView

class MineFragment : BaseBindingFragment<MineBinding>(), ScreenAutoTracker {

    /**
     * Scoped to this fragment. Its subjects feed the header, banner, share info and menus, and its
     * requests are started from clicks and from onResume.
     */
    internal val accountCenterViewModel by lazy {
        ViewModelProvider(this, AccountCenterViewModel.Factory())
            .get(AccountCenterViewModel::class.java)
    }
    /**
     * Scoped to the host activity, so it is shared with the other fragments of that activity. Here
     * it only supplies badgeSubject.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())
            .get(MainViewModel::class.java)
    }

    /**
     * Created on first use. The sign-in click shows it, and userAction dismisses it when the next
     * user info arrives.
     */
    internal val loadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }
    internal val sensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Two instances of the same adapter type, one for each list. Each click listener reads from
     * its own adapter, so the two lists must not be swapped.
     */
    internal val motionMenuUpAdapter by lazy { MotionMenuAdapter() }
    internal val motionMenuDownAdapter by lazy { MotionMenuAdapter() }

    /**
     * consumeAction feeds showRetainOffer, and payResultReceiver clears retainable.
     */
    val retainViewModel by lazy {
        ViewModelProvider(this, RetainViewModel.Factory())
            .get(RetainViewModel::class.java)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. RESULT_OK refreshes the system warnings; any result,
     * including a cancel, then tries the retain offer.
     */
    internal val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                accountCenterViewModel.requestSystemWarn()
            }
            showRetainOffer()
        }

    /**
     * Back from the top-up store: the offer the server keeps for a top-up left unpaid (requested
     * as the store opened), at most once a day; a paid top-up's broadcast has cleared it.
     */
    private fun showRetainOffer() {
        // Each of these two early returns ends silently, with no dialog and no message.
        val action = retainViewModel.consumeAction() ?: return
        val info = action.retainChargeInfo ?: return
        // Prices are in cents and divided by 100f before formatting, so a priceValue of 499 is
        // passed as 4.99f with the offer's currency code.
        RetainDialog.Factory.create(
            info.coinNum.toString(), info.premiumNum.toString(), info.badgeText,
            formatPriceByCent(cent = info.priceValue / 100f, currencyCode = info.currencyCode),
            formatPriceByCent(cent = info.originalPrice / 100f, currencyCode = info.currencyCode),
            info.badgeColor, action.title, action.content, info.id, info.retainId.toString()
        ).apply {
            // The listener gets the fragment, the dialog and the charge info, so it can act on the
            // offer after the dialog closes.
            listener = RetainDialogListener(this@MineFragment, this, info)
        }.show(childFragmentManager, "retainDialog")
    }

    internal var pendingRefresh = false
    internal var resumed = false

    /**
     * The screen URL and title that ScreenAutoTracker reports for this screen.
     */
    override fun getScreenUrl(): String = "mine"

    /**
     * The escaped dollar makes the key the literal string "$title".
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "mine")

    /**
     * Inflates without attaching to the container and binds the root view of mine_frag.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MineBinding =
        MineBinding.bind(inflater.inflate(R.layout.mine_frag, container, false))

    /**
     * Does not read the intent's extras. Any delivery with a non-null intent sets retainable to
     * false.
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                retainViewModel.retainable = false
            }
        }
    }

    /**
     * Pairs with the registration in onViewCreated, so each view lifetime holds exactly one
     * registration. requireContext needs the fragment to still be attached here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(payResultReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action string must match the one the payment flow broadcasts, or the retain offer is
        // never cleared.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
        // apply returns the RecyclerView, and also only attaches the click listener to the
        // adapter.
        mBinding.motionMenuUp.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuUpAdapter
        }.also {
            // jumpToMotionMenu takes a nullable menu and returns early on null, so a null item
            // from getItem does nothing.
            motionMenuUpAdapter.setOnItemClickListener { _, _, position ->
                val item = motionMenuUpAdapter.getItem(position)
                jumpToMotionMenu(item)
            }
        }
        mBinding.motionMenuDown.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuDownAdapter
        }.also {
            motionMenuDownAdapter.setOnItemClickListener { _, _, position ->
                val item = motionMenuDownAdapter.getItem(position)
                jumpToMotionMenu(item)
            }
        }
        // Casts each clicked item to ActBanner. Any other BannerItem type put into this banner
        // would throw a ClassCastException here.
        mBinding.mineRecommendBanner.setOnItemClickListener { _, item ->
            DeepLinkRouter.openUrl(requireContext(), (item as ActBanner).act.url)
        }

        // throttleFirst passes the first tap and drops the rest for 300 ms. For example, taps at
        // 0, 120 and 350 ms act at 0 and 350 only. The Disposable goes into mDisposables with the
        // others.
        mBinding.header.signInLayout.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // Sign-in feedback comes back through userInfoSubject, and userAction dismisses
                // this dialog.
                checkLogin(source = "mine") {
                    loadingDialog.show()
                    accountCenterViewModel.doSignIn()
                }
            }.also { d: Disposable -> mDisposables.add(d) }

        // The header opens the profile for a full account, the sign-in for a guest.
        mBinding.header.root.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // Gated by checkUserOfficial rather than checkLogin, unlike the other header
                // actions.
                checkUserOfficial(source = "mine") {
                    MineHeaderClickAction(this)()
                }
            }.also { d: Disposable -> mDisposables.add(d) }

        mBinding.header.balanceDetail.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLogin(source = "mine") {
                    val context = requireContext()
                    context.startActivity(Intent(context, WalletActivity::class.java))
                    // The same view_pay event is sent to both trackers, with position "mine".
                    AnalyticsTracker.mFbLogger.logEvent("view_pay", bundleOf("position" to "mine"))
                    AnalyticsTracker.mAnalytics.logViewPay("mine")
                }
            }.also { d: Disposable -> mDisposables.add(d) }

        // Gems and vouchers share one throttle. A tap on gems followed by a tap on voucher within
        // 300 ms runs the action once.
        Observable.merge(
            mBinding.header.clickGems.clicks(),
            mBinding.header.clickVoucher.clicks()
        )
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLogin(source = "mine") {
                    MineGemsClickAction(this)()
                }
            }.also { d: Disposable -> mDisposables.add(d) }

        mBinding.header.clickCoin.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // No login check here. The closure receives the click's Unit and makes its own
                // decisions.
                MineFragmentEnsureListenerMClickCoinClosure(this)(it)
            }.also { d: Disposable -> mDisposables.add(d) }

        mBinding.header.recharge.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLogin(source = "mine") {
                    MineRechargeClickAction(this)()
                }
            }.also { d: Disposable -> mDisposables.add(d) }

        // Runs without a login check. The work happens in doOnNext, and the subscription is not
        // added to mDisposables.
        mBinding.earnRewards.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .doOnNext {
                val context = requireContext()
                startActivity(RewardsActivity.createIntent(context))
                AnalyticsTracker.mFbLogger.logEvent("earn_reward_click", bundleOf("position" to " menu"))
                AnalyticsTracker.mAnalytics.logEarnRewardClick()
            }.subscribe()

        mBinding.message.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLogin(source = "mine") {
                    MineMessageClickAction(this)()
                }
            }.also { d: Disposable -> mDisposables.add(d) }

        mBinding.activity.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLogin(source = "mine") {
                    val context = requireContext()
                    context.startActivity(Intent(context, ActivityCenterActivity::class.java))
                }
            }.also { d: Disposable -> mDisposables.add(d) }

        mBinding.share.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLogin(source = "mine") {
                    MineShareClickAction(this)()
                }
            }.also { d: Disposable -> mDisposables.add(d) }

        mBinding.helpCenter.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                MineFragmentEnsureListenerMHelpCenterClosure(this)(it)
            }.also { d: Disposable -> mDisposables.add(d) }

        mBinding.setting.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                MineFragmentEnsureListenerMSettingClosure(this)(it)
            }.also { d: Disposable -> mDisposables.add(d) }

        mBinding.rating.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                MineFragmentEnsureListenerRatingClosure(this)(it)
            }.also { d: Disposable -> mDisposables.add(d) }

        // userAction
        accountCenterViewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                userAction(it)
            }
            .also { mDisposables.add(it) }

        // userNotificationAction
        mainViewModel.badgeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                userNotificationAction(it)
            }.also { mDisposables.add(it) }

        // actOperationAction
        accountCenterViewModel.actOperationSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { actOperations ->
                actOperationAction(actOperations)
            }.also { mDisposables.add(it) }

        // shareInfo
        accountCenterViewModel.shareInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ShareInfoObserver(this)(it)
            }
            .subscribe()
            .also { mDisposables.add(it) }

        // MotionMenuAction
        accountCenterViewModel.userCenterMenuSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                motionMenuSubscribeAction(it)
            }
            .also { mDisposables.add(it) }
    }

    override fun onResume() {
        super.onResume()
        // Emits on every resume. What follows is decided by the view model's handling of
        // balanceActionSubject.
        accountCenterViewModel.balanceActionSubject.onNext(1)

        accountCenterViewModel.requestSystemWarn()

        accountCenterViewModel.apply {
            // Drops the previous menu request from disposables before starting a new one, so
            // repeated resumes replace the request instead of stacking them.
            userInfoObserver?.let { disposables.remove(it) }

            userInfoObserver = userRepository.getUserCenterMotionMenu()
                .doAfterSuccess { motionMenus ->
                    @Suppress("UNCHECKED_CAST") userCenterMenuSubject.onNext(motionMenus as List<MotionMenu>)
                }
                .subscribe().also {
                    disposables.add(it)
                }
        }
        // Compared with == false, so a null isLogined leaves the header values untouched.
        if (accountCenterViewModel.isLogined == false) {
            mBinding.header.run {
                gemsValue.text = "0"
                vouchersValue.text = "0"
                coinsValue.text = "0"
            }
            mBinding.header.run {
                gemsValue.text = "0"
                vouchersValue.text = "0"
                coinsValue.text = "0"
            }
        }
    }

    // header用户登录信息
    private fun userAction(user: User) {
        // Called on every user emission, so it runs whether or not the sign-in click showed the
        // dialog.
        loadingDialog.dismiss()
        UserObserver(this)(user)
    }

    private fun motionMenuSubscribeAction(menus: List<MotionMenu>) {
        MineFragmentEnsureSubscribeMotionMenuSubscribeClosure(this)(menus)
    }

    // 活动轮播
    private fun actOperationAction(actOperations: ActOperationList) {
        MineFragmentEnsureSubscribeActOperationClosure(this)(actOperations)
    }

    // 系统通知
    private fun userNotificationAction(notification: UserBadge) {
        UserNotificationObserver(this)(notification)
    }

    /**
     * Adapts an ActOperation to the banner. The image comes from act.image, and clicks open
     * act.url.
     */
    class ActBanner(val act: ActOperation) : BannerView.BannerItem<ActOperation> {
        override fun getActOperation(): ActOperation = act

        override fun getImageUrl(): String = act.image
    }

    /**
     * Binds one menu row: icon through Glide, title, and a badge chosen by showType.
     */
    class MotionMenuAdapter : BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        public override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val icon = helper.getView<ImageView>(R.id.motion_menu_icon)
            val redDot = helper.getView<ImageView>(R.id.motion_menu_red_dot)
            val messageBackground = helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            Glide.with(icon).load(item.icon).into(icon)
            helper.setText(R.id.motion_menu_title, item.title)
            val showType = item.showType
            // 1 shows a red dot, 2 and 3 show the message text on a colored background
            val showMessage = showType == 2 || showType == 3
            helper.setVisible(R.id.motion_menu_message_text, showMessage)
                    .setVisible(R.id.motion_menu_message_text_bg, showMessage)
                    .setVisible(R.id.motion_menu_red_dot, showType == 1)
                    .setText(R.id.motion_menu_message_text, item.showValue)
            // Color.parseColor throws IllegalArgumentException for a malformed showColor. For
            // example, showType 2 with "#FF5500" colors the message background orange. Any
            // showType other than 1, 2 or 3 hides both badges and sets no color.
            if (showType == 1) {
                redDot.setBackgroundColor(Color.parseColor(item.showColor))
            } else if (showMessage) {
                messageBackground.setBackgroundColor(Color.parseColor(item.showColor))
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private fun jumpToMotionMenu(menu: MotionMenu?) {
        if (menu == null) return
        val link = menu.deepLink
        if (link.toUri().isHierarchical) {
            DeepLinkRouter.openUrl(requireContext(), link)
        }
    }

}
