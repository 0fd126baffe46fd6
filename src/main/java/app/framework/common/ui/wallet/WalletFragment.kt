/*
 * Shows the user's coin, voucher and gem balances and links to top-up, payment-log, premium and
 * unlock-record screens. Each onResume pushes a value into the view model's balanceAction. The
 * fragment then renders whatever the view model's userInfo stream emits, on the main thread. In
 * onViewCreated, every button's clicks are throttled and subscribed. Each of those subscriptions,
 * and the userInfo one, is collected in disposables2.
 */
package app.framework.common.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity

import app.ui.binding.WalletTopUpBinding

import com.cozyread.app.R
import group.deny.highlight.MarginOffset
import com.jakewharton.rxbinding3.view.clicks
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import group.deny.goodbook.common.config.DimenUtils
import group.deny.highlight.HighlightImpl

import app.highlight.Gravity
import app.highlight.HighlightParams

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

class WalletFragment : BaseBindingFragment<WalletTopUpBinding>(), ScreenAutoTracker {

    /**
     * Created on first use and scoped to this fragment through WalletViewModel.Factory. Touching
     * it before the fragment is attached would fail.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, WalletViewModel.Factory()).get(WalletViewModel::class.java)
    }

    /**
     * Holds every subscription made in onViewCreated, so they can be disposed together.
     */
    private val disposables2 = CompositeDisposable()

    /**
     * Screen name reported to Sensors Analytics auto-tracking for this page.
     */
    override fun getScreenUrl(): String {
        return "wallet"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The dollar sign is escaped, so the key is the literal "$title" property name.
            put("\$title", "wallet")
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WalletTopUpBinding {
        // Inflates without attaching to the container (false); the fragment manager adds the
        // returned root view itself.
        return WalletTopUpBinding.bind(
            inflater.inflate(
                R.layout.fragment_wallet_layout,
                container,
                false
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the pay screen, so the balance request
        // is re-sent each time the page becomes visible.
        viewModel.balanceAction.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mBinding as WalletTopUpBinding).toolbar.setNavigationOnClickListener {
            // The toolbar's navigation icon closes the host activity, not just this fragment.
            requireActivity().finish()
        }
        // Only the first tap in each 300 ms window is handled. For example, taps at 0 ms and 200
        // ms show one tip, and a tap at 350 ms shows another.
        val balanceTip = (mBinding as WalletTopUpBinding).ivWalletHelp.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                val highlight = HighlightImpl(this@WalletFragment)
                // Parameters are added only when the list is empty, so the tip description is
                // never added twice.
                if (highlight.highlightParameters.isEmpty()) {
                    val uiHighlight = HighlightParams().apply {
                        targetView = (mBinding as WalletTopUpBinding).ivWalletHelp
                        anchorView = layoutInflater.inflate(R.layout.pop_wallet_balance_tips_top, null)
                        // Places the tip to the left of the help icon and centred on it. The first
                        // two offsets are converted from dp, while the last two are passed as raw
                        // values.
                        val constraints = Gravity.Left.combineWith(Gravity.Center)
                        gravities.clear()
                        gravities.addAll(constraints)
                        offsets = MarginOffset(DimenUtils.dp(-5), DimenUtils.dp(-7), 0, 9)
                    }
                    highlight.highlightParameters.add(listOf(uiHighlight))
                }
                highlight.apply {
                    setEnableHighlight(false)
                    // While the tip is shown, the back press is handled by the highlight rather
                    // than by the activity.
                    setInterceptBackPressed(true)
                }
                highlight.show()
            }
        disposables2.add(balanceTip)
        val topUp = (mBinding as WalletTopUpBinding).btnTopUp.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The launch is wrapped in checkLogin from the base fragment, as are the three
                // history links below.
                checkLogin {
                    val context = requireContext()
                    // The source "wallet" tells PayActivity which screen it was opened from.
                    val intent = PayActivity.createIntent(context, source = "wallet")
                    startActivity(intent)
                }
            }
        disposables2.add(topUp)

        val topUpHistory = (mBinding as WalletTopUpBinding).llTopupHistory.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLogin {
                    val context = requireContext()
                    context.startActivity(Intent(context, PaymentLogActivity::class.java))
                }
            }
        disposables2.add(topUpHistory)
        val vouchersHistory = (mBinding as WalletTopUpBinding).llVouchersHistory.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLogin {
                    val context = requireContext()
                    context.startActivity(Intent(context, PremiumActivity::class.java))
                }
            }
        disposables2.add(vouchersHistory)
        val myUnlock = (mBinding as WalletTopUpBinding).llMyUnlock.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLogin {
                    val context = requireContext()
                    context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
                }
            }
        disposables2.add(myUnlock)
        // The subject is exposed through hide(), so this fragment cannot push values into it.
        // Results are moved to the main thread because the callback writes to views.
        val user = viewModel.userInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Balances are only shown to logged-in users (positive id).
                if (RepositoryProvider.getUserId() > 0) {
                    (mBinding as WalletTopUpBinding).tvCoinValue.text = it.coin.toString()
                    (mBinding as WalletTopUpBinding).tvVoucherValue.text = it.premium.toString()
                    (mBinding as WalletTopUpBinding).tvGemsValue.text = it.dedicatedPremium.toString()
                }
            })
        disposables2.add(user)
    }
}
