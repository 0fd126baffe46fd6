/*
 * Pairs welfare sign-in data with benefit info as one value with generated equality.
 */
package app.framework.common.ui.rewards

import app.model.Benefits
import app.model.WelfareSign

data class MissionPage(val welfareSign: WelfareSign, val benefitInfo: Benefits)
