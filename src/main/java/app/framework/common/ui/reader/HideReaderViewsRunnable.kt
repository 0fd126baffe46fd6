package app.framework.common.ui.reader

import app.ui.binding.ReaderBinding

/**
 * 8 is View.GONE, so the tips and their mask stop taking up layout space.
 */
class HideReaderViewsRunnable(val fragment: ReaderFragment) : Runnable {
  // java.lang.Runnable
  override fun run() {
    (fragment.mBinding as ReaderBinding).guideLayout.setVisibility(8)
    (fragment.mBinding as ReaderBinding).guideLayout.setVisibility(8)
  }
}
