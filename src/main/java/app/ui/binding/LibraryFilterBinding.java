/*
 * Gives typed access to a ConstraintLayout root holding five ConstraintLayout groups, three
 * TextViews and an AppCompatImageView. bind resolves these nine children in the order the
 * constructor takes them and returns a binding only when all are present, so every field is then
 * non-null. Most resource ids carry a lib_ prefix that the field names drop.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class LibraryFilterBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout downloadList;

    public final AppCompatImageView downloadListDown;

    public final ConstraintLayout filters;

    public final TextView filtersType;

    public final ConstraintLayout myUnlocked;

    public final ConstraintLayout removeMark;

    public final ConstraintLayout sort;

    public final TextView sortType;

    public final TextView tvRemoveMark;

    /**
     * Takes the children in the same order bind finds them; rootView is the bound view itself, not
     * one of its children.
     */
    public LibraryFilterBinding(ConstraintLayout rootView, ConstraintLayout downloadList,
            AppCompatImageView downloadListDown, ConstraintLayout filters, TextView filtersType,
            ConstraintLayout myUnlocked, ConstraintLayout removeMark, ConstraintLayout sort,
            TextView sortType, TextView tvRemoveMark) {
        this.rootView = rootView;
        this.downloadList = downloadList;
        this.downloadListDown = downloadListDown;
        this.filters = filters;
        this.filtersType = filtersType;
        this.myUnlocked = myUnlocked;
        this.removeMark = removeMark;
        this.sort = sort;
        this.sortType = sortType;
        this.tvRemoveMark = tvRemoveMark;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LibraryFilterBinding bind(View view) {
        int id;
        // Field names drop the lib_ prefix of their ids, so search by id, not by field name, when
        // tracing a view back to the layout.
        id = R.id.lib_download_list;
        ConstraintLayout downloadList = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
        if (downloadList != null) {
            id = R.id.lib_download_list_down;
            AppCompatImageView downloadListDown = (AppCompatImageView) ViewFinder.findChildViewById(id, view);
            if (downloadListDown != null) {
                id = R.id.lib_filters;
                ConstraintLayout filters = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                if (filters != null) {
                    id = R.id.lib_filters_type;
                    TextView filtersType = (TextView) ViewFinder.findChildViewById(id, view);
                    if (filtersType != null) {
                        id = R.id.lib_my_unlocked;
                        ConstraintLayout myUnlocked = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                        if (myUnlocked != null) {
                            id = R.id.lib_remove_mark;
                            ConstraintLayout removeMark = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                            if (removeMark != null) {
                                id = R.id.lib_sort;
                                ConstraintLayout sort = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                if (sort != null) {
                                    id = R.id.lib_sort_type;
                                    // Each lookup runs only after the previous one succeeded, so a
                                    // later view is never searched for when an earlier one is
                                    // missing.
                                    TextView sortType = (TextView) ViewFinder.findChildViewById(id, view);
                                    if (sortType != null) {
                                        // tv_remove_mark is the only id here without the lib_
                                        // prefix.
                                        id = R.id.tv_remove_mark;
                                        TextView tvRemoveMark = (TextView) ViewFinder.findChildViewById(id, view);
                                        if (tvRemoveMark != null) {
                                            // The root cast throws ClassCastException if the bound
                                            // view is not a ConstraintLayout, before the
                                            // constructor runs.
                                            return new LibraryFilterBinding((ConstraintLayout) view, downloadList, downloadListDown, filters, filtersType, myUnlocked, removeMark, sort, sortType, tvRemoveMark);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names that view, for example
        // R.id.lib_sort_type when the sort group exists but its text does not.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
