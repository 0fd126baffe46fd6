/*
 * Wraps an error-state layout whose ConstraintLayout root holds two TextViews; bind stores only
 * errorBtn but requires the title to be present as well.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class ErrorStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView errorBtn;

    public ErrorStateBinding(ConstraintLayout rootView, TextView errorBtn) {
        this.rootView = rootView;
        this.errorBtn = errorBtn;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ErrorStateBinding bind(View view) {
        int id;
        id = R.id.error_btn;
        TextView errorBtn = (TextView) ViewFinder.findChildViewById(id, view);
        if (errorBtn != null) {
            // id is overwritten before each lookup, so a missing title is reported by the title's
            // name rather than errorBtn's.
            id = R.id.error_title;
            TextView errorTitle = (TextView) ViewFinder.findChildViewById(id, view);
            if (errorTitle != null) {
                // The title must exist but is not kept.
                return new ErrorStateBinding((ConstraintLayout) view, errorBtn);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
