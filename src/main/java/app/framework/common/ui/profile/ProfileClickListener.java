/*
 * Forwards each view click to the Sensors Data auto-track helper so the tap is recorded, and does
 * nothing else.
 */
package app.framework.common.ui.profile;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ProfileClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // tracking click stats
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
