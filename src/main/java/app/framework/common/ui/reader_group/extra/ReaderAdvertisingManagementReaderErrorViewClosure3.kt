/*
 * Callback that accepts a TextLayout and does nothing with it.
 */
package app.framework.common.ui.reader_group.extra

import reader.text.TextLayout

internal object ReaderAdvertisingManagementReaderErrorViewClosure3 : (TextLayout) -> Unit {
    override fun invoke(it: TextLayout) {

    }
}
