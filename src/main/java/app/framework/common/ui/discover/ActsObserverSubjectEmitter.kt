/*
 * Pushes each popup activity it is given onto the view model's popupActSubject, so that subject's
 * subscribers receive it through onNext.
 */
package app.framework.common.ui.discover

import app.model.PopupAct

/**
 * ================================================
 * 弹窗活动 数据发射器
 *
 *
 * ================================================
 */
internal class ActsObserverSubjectEmitter(private val viewModel: PopupActViewModel) : (PopupAct) -> Unit {
    override fun invoke(act: PopupAct) {
        viewModel.popupActSubject.onNext(act)
    }
}
