/*
 * Hides the reader toolbar and the add-to-library button together, using GONE so that neither
 * keeps its layout space.
 */
package app.framework.common.ui.reader

import android.view.View
import app.ui.binding.ReaderBinding

class HideLibraryButtonRunnable(val fragment: ReaderFragment) : Runnable {
  // java.lang.Runnable
  override fun run() {
    (fragment.mBinding as ReaderBinding).readerToolbar.setVisibility(View.GONE)
    val readerAddToLibrary = (fragment.mBinding as ReaderBinding).readerAddToLibrary
    readerAddToLibrary.setVisibility(View.GONE)
  }
}
