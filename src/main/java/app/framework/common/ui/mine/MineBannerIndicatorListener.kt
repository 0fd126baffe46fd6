package app.framework.common.ui.mine

import app.model.ActOperationList
import elritix.io.component.widget.BannerView

/**
 * The me tab's banner exposure: each page the banner turns to starts its show timer.
 */
class MineBannerIndicatorListener(
    private val fragment: MineFragment,
    private val operations: ActOperationList
) : BannerView.OnIndicatorPositionChangedListener {

    /**
     * position indexes the operations' list directly, so it must be inside its bounds.
     */
    override fun onIndicatorPositionChanged(position: Int) {
        val operation = operations.list[position]
        fragment.sensorsAnalyticsViewModel.startOrCancelBannerShowTimer(
            "2", operation.id.toString(), position.toString(), true, operation.eventId, operation.groupId.toString()
        )
    }
}
