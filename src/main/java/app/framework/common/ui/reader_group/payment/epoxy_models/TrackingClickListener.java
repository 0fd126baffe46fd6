/*
 * Click listener that reports each clicked view to the Sensors Data auto-tracking helper through
 * trackViewOnClick; it holds no state of its own.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TrackingClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int defaultValue = ReaderPaymentChannelTitleItem.DEFAULT_VALUE;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
