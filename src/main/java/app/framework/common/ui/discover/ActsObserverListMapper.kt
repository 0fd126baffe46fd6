/*
 * Turns the saved popup activity list into an Iterable by returning that same list, with no
 * filtering, copying or reordering.
 */
package app.framework.common.ui.discover

import app.model.PopupAct

/**
 * ================================================
 * 将弹窗活动列表抽象成序列
 *
 *
 * ================================================
 */
internal object ActsObserverListMapper : (List<PopupAct>) -> Iterable<PopupAct> {
    override fun invoke(savedActs: List<PopupAct>): Iterable<PopupAct> {
        return savedActs
    }
}
