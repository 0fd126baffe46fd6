/*
 * Applies a night-mode toggle: it records the value on the fragment, saves it through the config
 * repository of readerConfigViewModel, and then redraws the reader theme.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.ReaderConfigViewModel

class WelvaNoFragmentEnsureToolbarClosure1x1x4(private val fragment: WelvaNoFragment) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) = fragment.run {
        fragment.nightMode = it
        (fragment.readerConfigViewModel.value as ReaderConfigViewModel).configRepository.updateNightMode(it)
        fragment.updateReaderTheme()
    }

}
