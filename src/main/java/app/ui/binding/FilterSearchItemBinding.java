/*
 * Wraps a filter search item whose whole layout is a single TextView, so the root is also the only
 * view to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

public final class FilterSearchItemBinding implements ViewBinding {
    public final TextView root;

    public FilterSearchItemBinding(TextView rootView) {
        this.root = rootView;
    }

    public static FilterSearchItemBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the inflated view is unattached, and the root's XML layout params are
        // not applied, since no parent exists to build them.
        return bind(layoutInflater.inflate(R.layout.item_filter_search, null, false));
    }

    public static FilterSearchItemBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView; a root that is not a
        // TextView fails the cast instead.
        if (rootView != null) {
            return new FilterSearchItemBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
