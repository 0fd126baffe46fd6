/*
 * Click listener that, on each click, only passes the clicked view to the Sensors Data auto-track
 * helper for click tracking.
 */
package app.framework.common.ui.login.email;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class EmailVerifyCodeClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = LoginEmailVerifyCodeFragment.DEFAULT_INDEX;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
