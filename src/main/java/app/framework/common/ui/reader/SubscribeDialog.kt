package app.framework.common.ui.reader

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentProduct
import app.model.ChapterSubscribeInfo
import app.ui.binding.SubscribeBinding
import com.cozyread.app.R

/**
 * The unlock sheet of a locked chapter: its price and the reader's balances, the auto-unlock
 * switch, unlock, bulk unlock, and a top-up when the balance falls short. The reader sets the
 * chapter's price info (presenter, also named subscribeInfo) and, for a top-up, a store product
 * (paymentHelper); what the reader chooses goes to listener. The click handlers are the shared
 * ReaderClickListener (unlock), ReaderSettingClickListener (bulk unlock) and ReaderClickListener3
 * (top-up).
 */
class SubscribeDialog(context: Context) : Dialog(context, R.style.BottomTransparentStyle) {

    interface Listener {
        /** Unlock: whether to unlock later chapters automatically, and whether the whole book is bought. */
        fun onStateChanged(autoUnlock: Boolean, wholeBook: Boolean)

        /** Top up with this store product (null when none is offered). */
        fun onItemSelected(product: com.elritix.domain.model.PurchaseProduct?)

        /** Buy this store product at once. */
        fun onExpressPurchase(productId: String)

        /** Bulk unlock chosen: the sheet closes for the bulk sheet. */
        fun onDismissRequested()
    }

    val mBinding: SubscribeBinding =
        SubscribeBinding.bind(LayoutInflater.from(context).inflate(R.layout.subscribe, null, false))

    var presenter: ChapterSubscribeInfo? = null
    var subscribeInfo: ChapterSubscribeInfo?
        get() = presenter
        set(value) { presenter = value }
    var paymentHelper: PaymentProduct? = null
    val expressProduct get() = paymentHelper?.product
    var listener: Listener? = null
    var sourceTag: String? = null
    var bookId: String? = null
    var chapterId: String? = null
    var chapterIds: List<Int>? = null

    init {
        setContentView(mBinding.root)
        mBinding.unlockButton.setOnClickListener(ReaderClickListener(this, 2))
        mBinding.unlockBulkButton.setOnClickListener(ReaderSettingClickListener(this, 1))
        mBinding.rechargeButton.setOnClickListener(ReaderClickListener3(this, 2))
    }

    /** The purchase help tip, shown for the clicked view. */
    fun showTipsOverlay(anchor: View) = Toast.makeText(anchor.context, R.string.purchase_tips_help, Toast.LENGTH_SHORT).show()

    override fun onStart() {
        super.onStart()
        // The sheet shows the signed-in reader's balances against the chapter's price.
        RepositoryProvider.getUserInfo()?.let { SubscribeDialogEnsureSubscribeDisposableClosure(this).invoke(it) }
    }
}
