/*
 * Predicate that matches sign items whose date equals the check-in's todayDate, compared with ==.
 */
package app.framework.common.ui.rewards

import app.model.WelfareSign
import app.model.WelfareSignItem

class TodayPositionFilter(
  private val checkIn: WelfareSign
) : (WelfareSignItem) -> Boolean {
  override fun invoke(t: WelfareSignItem): Boolean {
    return t.date == checkIn.todayDate
  }
}
