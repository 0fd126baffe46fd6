/*
 * Wraps a title row: a ConstraintLayout root holding two LimitChronometer views, two text views,
 * and a LinearLayoutCompat. bind needs six children. The first chronometer is only checked. The
 * discount chronometer and the LinearLayoutCompat are each exposed under two field names that
 * refer to the same objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LimitChronometer;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoreTitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Holds the view with id store_item_title_discount_chronometer, not
     * store_item_title_chronometer, which bind checks but does not keep.
     */
    public final LimitChronometer discountChronometer;

    public final TextView titleHint;

    public final AppCompatTextView titleMore;

    public final LinearLayoutCompat titleMoreView;

    public final TextView titleName;

    /** The same views under their ids' names, as TitleItem reads them. */
    public final LinearLayoutCompat storeItemTitleMoreView;

    public final LimitChronometer storeItemTitleDiscountChronometer;

    public StoreTitleBinding(ConstraintLayout rootView, LimitChronometer discountChronometer,
            TextView titleHint, AppCompatTextView titleMore, LinearLayoutCompat titleMoreView,
            TextView titleName) {
        this.rootView = rootView;
        this.discountChronometer = discountChronometer;
        this.titleHint = titleHint;
        this.titleMore = titleMore;
        this.titleMoreView = titleMoreView;
        this.titleName = titleName;
        // The alias fields have no constructor parameters of their own, so a caller cannot make
        // them differ from titleMoreView and discountChronometer.
        this.storeItemTitleMoreView = titleMoreView;
        this.storeItemTitleDiscountChronometer = discountChronometer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static StoreTitleBinding bind(View view) {
        int id;
        // This chronometer must be present, but no field holds it; only the discount chronometer
        // below is stored.
        id = R.id.store_item_title_chronometer;
        LimitChronometer storeItemTitleChronometer = (LimitChronometer) ViewFinder.findChildViewById(id, view);
        if (storeItemTitleChronometer != null) {
            id = R.id.store_item_title_discount_chronometer;
            LimitChronometer discountChronometer = (LimitChronometer) ViewFinder.findChildViewById(id, view);
            if (discountChronometer != null) {
                id = R.id.store_item_title_hint;
                TextView titleHint = (TextView) ViewFinder.findChildViewById(id, view);
                if (titleHint != null) {
                    id = R.id.store_item_title_more;
                    AppCompatTextView titleMore = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                    if (titleMore != null) {
                        id = R.id.store_item_title_more_view;
                        LinearLayoutCompat titleMoreView = (LinearLayoutCompat) ViewFinder.findChildViewById(id, view);
                        if (titleMoreView != null) {
                            id = R.id.store_item_title_name;
                            TextView titleName = (TextView) ViewFinder.findChildViewById(id, view);
                            if (titleName != null) {
                                // Each exposed view is found once and shared with its alias field,
                                // so a change made through either name reaches the same widget.
                                return new StoreTitleBinding((ConstraintLayout) view, discountChronometer, titleHint, titleMore, titleMoreView, titleName);
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout without store_item_title_more_view fails after four successful
        // lookups, and the message names that view's id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
