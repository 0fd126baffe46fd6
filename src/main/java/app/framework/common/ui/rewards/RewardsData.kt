package app.framework.common.ui.rewards

import app.model.Benefits
import app.model.WelfareSign

/** The rewards page's two loads together: the check-in calendar and the missions. */
data class RewardsData(val checkIn: WelfareSign, val mission: Benefits)
