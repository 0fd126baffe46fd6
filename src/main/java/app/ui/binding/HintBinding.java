/*
 * Checks that a layout holds a text view with the hint ID and wraps its ConstraintLayout root; the
 * text view is only verified, not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class HintBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public HintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HintBinding bind(@NonNull View rootView) {
        int id = R.id.hint;
        AppCompatTextView hint = (AppCompatTextView) ViewLookup.findChildViewById(id, rootView);
        if (hint == null) {
            // Turns the numeric ID into its resource name so the exception says which view is
            // absent.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new HintBinding((ConstraintLayout) rootView);
    }
}
