/*
 * Click listener whose only visible effect on a click is to report the clicked view to the Sensors
 * Data auto-track helper.
 */
package app.framework.common.ui.login;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LoginClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = LoginFragment.initialIndex;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
