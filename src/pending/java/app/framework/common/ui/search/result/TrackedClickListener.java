/*
 * Click listener that reports each clicked view to the analytics auto-tracking helper.
 */
package app.framework.common.ui.search.result;

import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TrackedClickListener implements View.OnClickListener {
	@Override
	public final void onClick(@NonNull View view) {
		int filterValue = SearchFilterLayout.NO_FILTER;
		// Passes the clicked view to the helper; the click does nothing else.
		SensorsDataAutoTrackHelper.trackViewOnClick(view);

	}
}
