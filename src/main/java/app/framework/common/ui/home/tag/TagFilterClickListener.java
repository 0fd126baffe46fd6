/*
 * Click listener that only reports the clicked view to the Sensors Data auto-track helper and
 * holds no state.
 */
package app.framework.common.ui.home.tag;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TagFilterClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
