/*
 * A predicate that is true for a benefit item whose id equals taskId.
 */
package app.framework.common.ui.rewards

import app.model.BenefitItem

internal class MissionControllerMarkFinishedIndexClosure2x1(val taskId: Int) : (BenefitItem) -> Boolean {
    override fun invoke(it: BenefitItem) = it.id == taskId
}
