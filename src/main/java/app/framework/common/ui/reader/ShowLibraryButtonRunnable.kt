package app.framework.common.ui.reader

import app.ui.binding.ReaderBinding

class ShowLibraryButtonRunnable(val fragment: ReaderFragment) : Runnable {
  // java.lang.Runnable
  override fun run() {
    val fragment = this.fragment
    (fragment.mBinding as ReaderBinding).readerSettingView.setMoreLayout(false)
    (fragment.mBinding as ReaderBinding).readerToolbar.setVisibility(0)
    val readerAddToLibrary = (fragment.mBinding as ReaderBinding).readerAddToLibrary
    // The add-to-library button shows only when the book is not already in the library.
    readerAddToLibrary.setVisibility(if (fragment.mViewModel.hasBookExtension) 8 else 0)
  }
}
