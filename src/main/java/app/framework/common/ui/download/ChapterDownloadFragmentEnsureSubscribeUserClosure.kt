/*
 * Handles a user update. It stores the user, shows the coin and voucher balances, and restyles the
 * unlock button to match the current unlock info. The button states follow the same branches as
 * the unlock click closure: check downloads, get coins when the balance is short, unlock, or plain
 * download when count is zero or less. While unlock info is null, only the balances change.
 */
package app.framework.common.ui.download

import app.ui.binding.DownloadPageBinding
import com.cozyread.app.R
import app.model.User as UserInfo

internal class ChapterDownloadFragmentEnsureSubscribeUserClosure(private val fragment: ChapterDownloadFragment) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        // Stored so that the unlock click closure can compare the balance with the price later;
        // that closure does nothing until this field is set.
        fragment.user = userInfo
        (fragment.mBinding as DownloadPageBinding).tvCoinValue.text = userInfo.coins.toString()
        (fragment.mBinding as DownloadPageBinding).tvVoucherValue.text = userInfo.vouchers.toString()
        fragment.unlockInfo?.let { unlock ->
            userInfo.run {
                // The downloaded state alone uses accent text on a faded accent background. The
                // other three states use white text on the accent background, so they differ only
                // in their label.
                if (fragment.viewModel.isChaptersDownloaded(unlock.chapterNum, unlock.chapterId)) {
                    (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.text = fragment.getString(R.string.to_check_downloads)
                    (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.setTextColor(fragment.resources.getColor(R.color.colorAccent))
                    (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.setBackgroundColor(fragment.resources.getColor(R.color.colorAccent_66))
                } else if (unlock.count > 0) {

                    // Example: 30 coins, 40 vouchers and 20 extra coins give 90, so a realPrice of
                    // 100 shows the get coins label, while a realPrice of 90 or less shows unlock.
                    // extraCoins is set by the download list closure, so this result depends on
                    // whether the list has arrived yet.
                    if (coins + vouchers + fragment.extraCoins < unlock.realPrice) {
                        (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.text = fragment.getString(R.string.subscribe_button_get_coins)
                        (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.setBackgroundColor(fragment.resources.getColor(R.color.colorAccent))
                        (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.setTextColor(fragment.resources.getColor(R.color.white))
                    } else {
                        (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.text = fragment.getString(R.string.chapter_download_unlock)
                        (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.setBackgroundColor(fragment.resources.getColor(R.color.colorAccent))
                        (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.setTextColor(fragment.resources.getColor(R.color.white))
                    }
                } else {
                    (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.text = fragment.getString(R.string.detail_download)
                    (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.setBackgroundColor(fragment.resources.getColor(R.color.colorAccent))
                    (fragment.mBinding as DownloadPageBinding).chapterDownloadUnlock.setTextColor(fragment.resources.getColor(R.color.white))
                }
            }
        }
    }
}
