/*
 * Binds a header showing an arrow icon and a view-all label. bind checks that both children exist
 * but keeps only the root. inflate builds the layout, optionally adds it to a parent, then binds
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class ViewAllHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;

    public ViewAllHeaderBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    public static ViewAllHeaderBinding bind(View rootView) {
        int id;
        id = R.id.iv_arrow;
        // Both lookups only gate success. A missing arrow reports R.id.iv_arrow even if the label
        // is also missing.
        if (((AppCompatImageView) ViewFinder.findChildViewById(R.id.iv_arrow, rootView)) != null) {
            id = R.id.tv_view_all;
            if (((AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_view_all, rootView)) != null) {
                return new ViewAllHeaderBinding((ConstraintLayout) rootView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewAllHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout params; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.view_all_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
