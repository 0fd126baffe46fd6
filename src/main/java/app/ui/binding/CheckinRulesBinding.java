/*
 * Binds a layout with a LinearLayout root to typed fields for a close ImageView and a description
 * TextView. bind looks up both ids with findChildViewById, in order, and throws on the first one
 * not found; otherwise the constructor stores the root and the two views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cozyread.app.R;


public final class CheckinRulesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView checkinRulesClose;

    @NonNull
    public final TextView desc;

    public CheckinRulesBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView checkinRulesClose,
            @NonNull TextView desc
    ) {
        this.rootView = rootView;
        this.checkinRulesClose = checkinRulesClose;
        this.desc = desc;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckinRulesBinding bind(@NonNull View rootView) {
        // i tracks the current id, so the exception names whichever of the two lookups returned
        // null: checkin_rules_close is checked first, then desc.
        int i = R.id.checkin_rules_close;
        missingId: {
            ImageView checkinRulesClose = (ImageView) ViewFinder.findChildViewById(i, rootView);
            if (checkinRulesClose == null) {
                break missingId;
            }

            i = R.id.desc;
            TextView desc = (TextView) ViewFinder.findChildViewById(i, rootView);
            if (desc == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new CheckinRulesBinding((LinearLayout) rootView, checkinRulesClose, desc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
