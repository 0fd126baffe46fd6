/*
 * Click listener that reports the clicked view to the Sensors Data auto-track helper. The target
 * chosen at construction selects a switch branch, but 0 and every other value make the same
 * tracking call.
 */
package app.framework.common.ui.library;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LibraryClickListener implements View.OnClickListener {
    public final int target;

    public LibraryClickListener(int target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.target) {
            case 0:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
