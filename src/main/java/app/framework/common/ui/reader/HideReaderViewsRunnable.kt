/*
 * Hides the guide layout in the reader fragment's binding with GONE, which also frees its layout
 * space.
 */
package app.framework.common.ui.reader

import android.view.View
import app.ui.binding.ReaderBinding

class HideReaderViewsRunnable(val fragment: ReaderFragment) : Runnable {
  // java.lang.Runnable
  override fun run() {
    (fragment.mBinding as ReaderBinding).guideLayout.setVisibility(View.GONE)
    (fragment.mBinding as ReaderBinding).guideLayout.setVisibility(View.GONE)
  }
}
