/*
 * A predicate that is true for a sign-in item whose date equals the sign record's todayDate.
 */
package app.framework.common.ui.rewards

import app.model.WelfareSign
import app.model.WelfareSignItem

internal class MissionControllerBuildModelsClosure1x1(val welfareSign: WelfareSign) : (WelfareSignItem) -> Boolean {
    override fun invoke(it: WelfareSignItem) = it.date == welfareSign.todayDate
}
