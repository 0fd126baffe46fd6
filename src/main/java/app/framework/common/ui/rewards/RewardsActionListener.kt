/*
 * Click callbacks for the rules entry and for a sign item, implemented by RewardsClickHandler.
 */
package app.framework.common.ui.rewards

import app.model.WelfareSignItem

interface RewardsActionListener {
  fun onRulesClick()
  fun onSignClick(signItem: WelfareSignItem)
}
