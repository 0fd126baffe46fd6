/*
 * Inflates R.layout.shelf_edit, or wraps an existing view of it, giving typed access to a
 * CoordinatorLayout root with a RecyclerView, a StatusLayout, a Toolbar, a check box, two
 * FrameLayouts, a text view and a ConstraintLayout. Both inflate overloads end in bind, which
 * checks nine children in order and throws naming the first one missing. The app bar is checked
 * but not stored.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class ShelfEditBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final StatusLayout libraryListState;

    public final AppCompatCheckBox selectAll;

    public final ConstraintLayout selectGroup;

    public final FrameLayout shelfDelete;

    public final AppCompatTextView shelfDeleteTv;

    public final RecyclerView shelfList;

    public final FrameLayout shelfSelectAll;

    public final Toolbar toolbar;

    public ShelfEditBinding(CoordinatorLayout rootView, StatusLayout libraryListState,
            AppCompatCheckBox selectAll, ConstraintLayout selectGroup, FrameLayout shelfDelete,
            AppCompatTextView shelfDeleteTv, RecyclerView shelfList, FrameLayout shelfSelectAll,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.libraryListState = libraryListState;
        this.selectAll = selectAll;
        this.selectGroup = selectGroup;
        this.shelfDelete = shelfDelete;
        this.shelfDeleteTv = shelfDeleteTv;
        this.shelfList = shelfList;
        this.shelfSelectAll = shelfSelectAll;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the result is a detached view tree for the
     * caller to place.
     */
    public static ShelfEditBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    public static ShelfEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent is never passed to the inflater; inflating with false and adding the view
      // afterwards still lets a non-null parent supply layout params, while this method controls
      // attachment itself.
      View root = inflater.inflate(R.layout.shelf_edit, parent, false);
      if (attachToParent) {
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        parent.addView(root);
      }
      // bind runs after the view is attached, so a missing child throws only after the root has
      // already been added to parent.
      return bind(root);
    }

    public static ShelfEditBinding bind(View view) {
        // The id variable is reassigned before every lookup so that, on failure, it holds the id
        // whose view came back null.
        int id;
        id = R.id.library_list_state;
        StatusLayout libraryListState = (StatusLayout) ViewFinder.findChildViewById(id, view);
        if (libraryListState != null) {
            id = R.id.select_all;
            AppCompatCheckBox selectAll = (AppCompatCheckBox) ViewFinder.findChildViewById(id, view);
            if (selectAll != null) {
                id = R.id.select_group;
                ConstraintLayout selectGroup = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                if (selectGroup != null) {
                    id = R.id.shelf_delete;
                    FrameLayout shelfDelete = (FrameLayout) ViewFinder.findChildViewById(id, view);
                    if (shelfDelete != null) {
                        id = R.id.shelf_delete_tv;
                        AppCompatTextView shelfDeleteTv = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
                        if (shelfDeleteTv != null) {
                            id = R.id.shelf_list;
                            RecyclerView shelfList = (RecyclerView) ViewFinder.findChildViewById(id, view);
                            if (shelfList != null) {
                                id = R.id.shelf_select_all;
                                FrameLayout shelfSelectAll = (FrameLayout) ViewFinder.findChildViewById(id, view);
                                if (shelfSelectAll != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
                                    if (toolbar != null) {
                                        // The app bar's id comes from another package's R class;
                                        // the layout must use that id or bind fails here.
                                        id = com.appsflyer.R.id.topPanel;
                                        AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, view);
                                        if (topPanel != null) {
                                            // Casting the root to CoordinatorLayout assumes bind
                                            // is given the layout's root view, as inflate does.
                                            return new ShelfEditBinding((CoordinatorLayout) view, libraryListState, selectAll, selectGroup, shelfDelete, shelfDeleteTv, shelfList, shelfSelectAll, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: inflating a layout that has every view except shelf_delete_tv arrives here with
        // id equal to R.id.shelf_delete_tv, and the message carries that resource's full name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
