/*
 * Gives typed access to a CoordinatorLayout screen holding an EpoxyRecyclerView inside a
 * SwipeRefreshLayout, a StatusLayout and a Toolbar. bind looks up five children in a fixed order
 * and stops at the first one missing. It exposes four of them; the AppBarLayout is only checked
 * for presence. Callers get either a binding whose fields are all non-null or a
 * NullPointerException.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class HomeMoreBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final EpoxyRecyclerView homeMoreList;

    public final SwipeRefreshLayout homeMoreRefresh;

    public final StatusLayout homeMoreState;

    public final Toolbar toolbar;

    public HomeMoreBinding(CoordinatorLayout rootView, EpoxyRecyclerView homeMoreList,
            SwipeRefreshLayout homeMoreRefresh, StatusLayout homeMoreState, Toolbar toolbar) {
        this.rootView = rootView;
        this.homeMoreList = homeMoreList;
        this.homeMoreRefresh = homeMoreRefresh;
        this.homeMoreState = homeMoreState;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static HomeMoreBinding bind(View view) {
        // id always holds the id of the view last searched for, which is the one reported if the
        // chain breaks.
        int id;
        id = R.id.home_more_list;
        EpoxyRecyclerView homeMoreList = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, view);
        if (homeMoreList != null) {
            id = R.id.home_more_refresh;
            SwipeRefreshLayout homeMoreRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, view);
            if (homeMoreRefresh != null) {
                id = R.id.home_more_state;
                StatusLayout homeMoreState = (StatusLayout) ViewFinder.findChildViewById(id, view);
                if (homeMoreState != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, view);
                    if (toolbar != null) {
                        // The app bar is looked up under an id from another package's R class, so
                        // the layout must give it that id for bind to succeed.
                        id = com.appsflyer.R.id.topPanel;
                        AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, view);
                        if (topPanel != null) {
                            return new HomeMoreBinding((CoordinatorLayout) view, homeMoreList, homeMoreRefresh, homeMoreState, toolbar);
                        }
                    }
                }
            }
        }
        // Example: if the list and refresh layout are found but the status layout is not, id still
        // equals R.id.home_more_state and the message ends with that resource's full name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
