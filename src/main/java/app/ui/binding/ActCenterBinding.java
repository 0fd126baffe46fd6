/*
 * Holds typed references to the views of a screen with a list, a pull-to-refresh wrapper, a status
 * layout and a toolbar. The static bind method looks up each required child of a given root in a
 * fixed order and stops at the first one that comes back null. It then throws a
 * NullPointerException carrying that child's resource name. On success it builds the binding
 * through the constructor. getRoot hands back the root so a caller can use it as the content view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class ActCenterBinding implements ViewBinding {
    public final RecyclerView list;
    public final FrameLayout root;
    public final SwipeRefreshLayout refresh;
    public final StatusLayout status;
    public final Toolbar toolbar;

    public ActCenterBinding(
            FrameLayout rootView,
            RecyclerView list,
            SwipeRefreshLayout refresh,
            StatusLayout status,
            Toolbar toolbar) {
        this.root = rootView;
        this.list = list;
        this.refresh = refresh;
        this.status = status;
        this.toolbar = toolbar;
    }

    public static ActCenterBinding bind(View rootView) {
        // id is reassigned before every lookup, so when the chain stops it names the view that
        // failed; for example, a null from the refresh lookup leaves id at R.id.actcenter_refresh.
        int id;
        id = R.id.actcenter_list;
        RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(R.id.actcenter_list, rootView);
        if (list != null) {
            id = R.id.actcenter_refresh;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.actcenter_refresh, rootView);
            if (refresh != null) {
                id = R.id.actcenter_status;
                StatusLayout status = (StatusLayout) ViewFinder.findChildViewById(R.id.actcenter_status, rootView);
                if (status != null) {
                    // The coordinator and app bar lookups below are required for bind to succeed,
                    // even though no field of the binding holds either view.
                    id = R.id.setting_root;
                    CoordinatorLayout settingRoot = (CoordinatorLayout) ViewFinder.findChildViewById(R.id.setting_root, rootView);
                    if (settingRoot != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
                        if (toolbar != null) {
                            id = com.appsflyer.R.id.topPanel;
                            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(com.appsflyer.R.id.topPanel, rootView);
                            if (appBarLayout != null) {
                                // Casting the root to FrameLayout throws ClassCastException if the
                                // root passed in is any other type.
                                return new ActCenterBinding((FrameLayout) rootView, list, refresh, status, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a full name of the form package:id/entry, so
        // the message names the missing view. It throws Resources.NotFoundException itself if the
        // id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
