/*
 * Decides whether a popup activity may show now: the current second must lie strictly between
 * startTime and endTime, and at least two hours must have passed since displayTime.
 */
package app.framework.common.ui.discover

import app.model.PopupAct
import java.util.concurrent.TimeUnit

/**
 * ================================================
 * 弹窗活动过滤器
 * 筛选动作,过滤不在展示区间的活动, 距离上次弹出2小时后才可弹出
 *
 *
 * ================================================
 */
internal object ActsObserverFilter : (PopupAct) -> Boolean {
    override fun invoke(act: PopupAct): Boolean {
        return act.startTime < System.currentTimeMillis() / 1000
                && System.currentTimeMillis() / 1000 < act.endTime
                && !(System.currentTimeMillis() - act.displayTime * 1000 < TimeUnit.HOURS.toMillis(2))
    }

}
