/*
 * Each time the banner indicator moves, this passes the banner at that index to the fragment's
 * view model, with its id, event id, group id and the index.
 */
package app.framework.common.ui.library

import app.model.ActOperationList as BannerGroup
import elritix.io.component.widget.BannerView

/**
 * Banner指示器位置监听器
 */
class BannerClickListener(
    val fragment: LibraryFragment,
    val banners: BannerGroup
) : BannerView.OnIndicatorPositionChangedListener {
    
    override fun onIndicatorPositionChanged(position: Int) {
        // The literal "2" and true go unchanged with every call, and position must be a valid
        // index into banners.list.
        fragment.saViewModel.startOrCancelBannerShowTimer(
            "2",
            banners.list[position].id.toString(),
            position.toString(),
            true,
            banners.list[position].eventId,
            banners.list[position].groupId.toString()
        )
    }
}
