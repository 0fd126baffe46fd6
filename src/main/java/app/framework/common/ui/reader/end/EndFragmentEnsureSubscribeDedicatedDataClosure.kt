/*
 * Passes each DedicatedData it receives straight to the end fragment's controller, acting as a
 * one-argument observer callback.
 */
package app.framework.common.ui.reader.end

import app.model.DedicatedData

internal class EndFragmentEnsureSubscribeDedicatedDataClosure(private val endFragment: EndFragment) : Function1<DedicatedData, Unit> {
    public final override  fun invoke(it: DedicatedData): Unit {
        val endFragment = this.endFragment;
        endFragment.getController().setDedicatedData(it);
        return;
    }
}
