package app.framework.common.ui.download

import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import app.model.User

// The names under which the download screens and their listeners read the base fragment, the
// fragment's parts, the user and errors.

fun <VB : ViewBinding> BaseBindingFragment<VB>.getMBinding(): VB = mBinding
fun BaseBindingFragment<*>.getMDisposables() = mDisposables

val ChapterDownloadFragment.viewModel: DownloadViewModel get() = getViewModel()
val ChapterDownloadFragment.bookId: Int get() = getBookId()
val ChapterDownloadFragment.chapterId: Int get() = getChapterId()
val ChapterDownloadFragment.adapter: Lazy<DownloadAdapter> get() = lazyOf(mAdapter)
val ChapterDownloadFragment.loadingDialog get() = lazyOf(mSubscribeLoadingDialog)

/** The user's coins, and the bonus balance (vouchers) spent together with them. */
val User.coins: Int get() = coin
val User.bonusCoins: Int get() = premium
val User.vouchers: Int get() = premium

// NormalDialog's buttons under the names the download screens set them by.
var app.framework.common.ui.dialog.NormalDialog.onNegative: () -> Unit
    get() = negativeListener
    set(value) { negativeListener = value }
var app.framework.common.ui.dialog.NormalDialog.onPositive: () -> Unit
    get() = positiveListener
    set(value) { positiveListener = value }
var app.framework.common.ui.dialog.NormalDialog.onPositiveClick: () -> Unit
    get() = positiveListener
    set(value) { positiveListener = value }

/** The product a retain offer sells. */
val app.model.RetainChargeInfo.productId: String get() = id
