/*
 * Shows the reader toolbar again and calls setMoreLayout(false) on the setting view. The
 * add-to-library button shows only when the view model's hasBookExtension is false.
 */
package app.framework.common.ui.reader

import android.view.View
import app.ui.binding.ReaderBinding

class ShowLibraryButtonRunnable(val fragment: ReaderFragment) : Runnable {
  // java.lang.Runnable
  override fun run() {
    val fragment = this.fragment
    (fragment.mBinding as ReaderBinding).readerSettingView.setMoreLayout(false)
    (fragment.mBinding as ReaderBinding).readerToolbar.setVisibility(View.VISIBLE)
    val readerAddToLibrary = (fragment.mBinding as ReaderBinding).readerAddToLibrary
    readerAddToLibrary.setVisibility(if (fragment.mViewModel.hasBookExtension) View.GONE else View.VISIBLE)
  }
}
