/*
 * Shows a retention offer with coin and voucher amounts, a discount, and the current versus
 * original price, then reports the user's choice to [listener]. Offer values arrive as strings in
 * arguments built by Factory.create and are read lazily with defaults. While the view exists, a
 * local broadcast receiver listens for pay results and closes the dialog. If the fragment is not
 * resumed, that close waits until onResume. setHidden and onStart share the hidden flag, so a
 * hidden dialog stays hidden across a restart.
 */
package app.framework.common.ui.payment.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialogFragment
import com.cozyread.app.R
import app.ui.binding.CoinsPurchaseBinding
import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

// 挽留弹窗：展示金币、礼券与价格优惠
class RetainDialog : BaseBindingDialogFragment<ViewBinding>() {

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Set by the receiver when a pay result arrives while not resumed, cleared by refresh, and
     * checked in onResume.
     */
    private var resumePending = false

    // 支付结果广播：前台时立即处理，否则延后到 onResume
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Any non-null intent counts as a pay result; its extras are not read.
            intent?.let {
                if (isResumed) {
                    refresh(false, disposeOnDestroy = false)
                } else {
                    resumePending = true
                }
            }
        }
    }

    /**
     * A missing or null argument falls back to "0". setupViews calls toInt on coins and vouchers,
     * though, so a non-numeric value such as "12.5" throws there.
     */
    private val coins by lazy { arguments?.getString("coins") ?: "0" }
    private val vouchers by lazy { arguments?.getString("vouchers") ?: "0" }
    private val offPercent by lazy { arguments?.getString("offPercent") ?: "" }
    private val price by lazy { arguments?.getString("price") ?: "" }
    private val originPrice by lazy { arguments?.getString("originPrice") ?: "" }

    private val offPercentBgColor by lazy { arguments?.getString("bgColor") ?: "#FFF55757" }
    private val title by lazy { arguments?.getString("title") ?: "" }
    private val desc by lazy { arguments?.getString("desc") ?: "" }

    private val productId by lazy { arguments?.getString("productId") ?: "" }
    private val strategyId by lazy { arguments?.getString("strategyId") ?: "" }

    var listener: Listener? = null
    private var hidden = false // 对话框显示状态

    // 在对话框显示时调用此方法
    override fun show(manager: FragmentManager, tag: String?) {
        // The analytics event is sent after super.show, and only when the dialog is shown through
        // this overload.
        super.show(manager, tag)
        val properties = JSONObject()
        properties.put("product_id", productId)
        properties.put("strategy_id", strategyId)
        SensorsAnalytics.sensorsApi?.track("recall_dialog_show", properties)
    }

    override fun setupViews() {
        with(mBinding as CoinsPurchaseBinding) {
            tvCoins.text = resources.getString(R.string.subscribe_price_hint, coins.toInt()) // 面值
            tvVouchers.text = resources.getString(R.string.reward_success_vouchers, vouchers.toInt()) // 礼券
            tvOffPercent.text = offPercent // 折扣
            tvOffPercent.isVisible = offPercent.isNotBlank()
            // Vouchers of 0 or less hide their line, so "0" hides it and "5" shows it.
            tvVouchers.isVisible = vouchers.toInt() > 0
            tvPrice.text = price // 现价
            tvOriginPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG // 横线
            tvOriginPrice.text = originPrice // 原价
            // Prices are compared as strings, so "9.99" and "9.990" count as different and both
            // prices stay visible.
            tvOriginPrice.isGone = price == originPrice // 若现价 = 原价，则隐藏原价
            // Both buttons dismiss first and then notify the listener, which may be null, in which
            // case nothing is reported.
            tvGiveUp.setOnClickListener {
                dismiss()
                listener?.onCancel()
            }
            tvBuy.setOnClickListener {
                dismiss()
                listener?.onConfirm()
            }
        }
        // 注册支付结果通知
        val paywallFilter = IntentFilter("elritix.intent.action.PAY_RESULT")
        // The receiver is registered on each view setup and unregistered in onDestroyView, so it
        // is active only while the view exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(payResultReceiver, paywallFilter)
    }

    /**
     * A pay result came in: the offer is settled, so the dialog closes unless [show]. With
     * [disposeOnDestroy] false it closes at once rather than with the host.
     */
    private fun refresh(show: Boolean, disposeOnDestroy: Boolean) {
        resumePending = false
        // Every call shown passes false for both arguments, so each pay result ends here.
        // dismissAllowingStateLoss does not throw if the fragment state has already been saved.
        if (!show && !disposeOnDestroy) dismissAllowingStateLoss()
    }

    /**
     * Toggles the live dialog only when one exists. The stored flag is applied again in onStart
     * for a dialog created later.
     */
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        dialog?.let { if (hidden) it.hide() else it.show() }
    }

    object Factory {
        fun create(
            coins: String?,
            vouchers: String?,
            offPercent: String?,
            price: String?,
            originPrice: String?,
            bgColor: String?,
            title: String?,
            desc: String?,
            productId: String,
            strategyId: String
        ) = RetainDialog().apply {
            // Null values are stored as null, and getString then returns null, so the lazy
            // defaults above apply to them.
            arguments = bundleOf(
                "coins" to coins,
                "vouchers" to vouchers,
                "offPercent" to offPercent,
                "price" to price,
                "originPrice" to originPrice,
                "bgColor" to bgColor,
                "title" to title,
                "desc" to desc,
                "productId" to productId,
                "strategyId" to strategyId
            )
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = CoinsPurchaseBinding.bind(
        inflater.inflate(R.layout.dialog_retain, container, false)
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消注册支付结果通知
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
    }

    override fun onResume() {
        super.onResume()
        // 处理不在前台时收到的支付结果
        if (resumePending) {
            refresh(false, disposeOnDestroy = false)
        }
    }

    override fun onStart() {
        super.onStart()
        // 自定义对话框行为和布局属性
        dialog?.apply {
            // Back presses and outside taps do nothing, so only the two buttons or a pay result
            // close the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val metrics = resources.displayMetrics
            // The width is three quarters of the screen width, so 1080 px gives 810 px, and the
            // height wraps the content.
            val width = (metrics.widthPixels * 0.75f).toInt()
            window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            // super.onStart shows the dialog, so hiding it again here keeps an earlier
            // setHidden(true) in force after the fragment restarts.
            if (hidden) hide() else show()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
