/*
 * Turns a list of popup acts into a Maybe source that emits only the first act, or completes empty
 * when the list is empty.
 */
package com.elritix.data

import io.reactivex.internal.operators.maybe.MaybeEmpty
import io.reactivex.internal.operators.maybe.MaybeJust
import app.model.PopupAct
import io.reactivex.MaybeSource

internal object ActDataRepositorySinglePopupActsClosure : (List<PopupAct>) -> MaybeSource<out PopupAct> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: List<PopupAct>): MaybeSource<out PopupAct> {
        return if (it.isEmpty()) {
            // Shared empty Maybe instance, cast to the expected element type.
            MaybeEmpty.INSTANCE as MaybeSource<out PopupAct>
        } else {
            MaybeJust(it.firstOrNull() ?: throw NullPointerException("item is null"))
        }
    }
}
