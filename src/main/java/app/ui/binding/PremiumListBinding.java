/*
 * Binds a premium list screen. bind requires an app bar, a swipe-refresh container, a status
 * layout, a RecyclerView and a toolbar under a LinearLayout root, and keeps all of them except the
 * app bar as fields. The fields refreshLayout, statusLayout and list are filled from the
 * constructor's premiumList* parameters by position. bind builds the binding only after every
 * lookup succeeds; otherwise it throws NullPointerException naming the first absent id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class PremiumListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ScrollChildSwipeRefreshLayout refreshLayout;

    public final StatusLayout statusLayout;

    public final RecyclerView list;

    public final Toolbar toolbar;

    public PremiumListBinding(LinearLayout rootView,
            ScrollChildSwipeRefreshLayout premiumListRefresh,
            StatusLayout premiumListStatus, RecyclerView premiumListView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.refreshLayout = premiumListRefresh;
        this.statusLayout = premiumListStatus;
        this.list = premiumListView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PremiumListBinding bind(View rootView) {
        int id;
        missingId: {
            // The app bar is checked first and then dropped. A layout without it fails here,
            // before any other view is looked up, and the message names lyt_appbar.
            id = R.id.lyt_appbar;
            AppBarLayout lytAppbar = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
            if (lytAppbar == null) {
                break missingId;
            }

            id = R.id.premium_list_refresh;
            ScrollChildSwipeRefreshLayout premiumListRefresh = (ScrollChildSwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
            if (premiumListRefresh == null) {
                break missingId;
            }

            id = R.id.premium_list_status;
            StatusLayout premiumListStatus = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
            if (premiumListStatus == null) {
                break missingId;
            }

            id = R.id.premium_list_view;
            RecyclerView premiumListView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (premiumListView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a LinearLayout raises
            // ClassCastException only after all children are found.
            return new PremiumListBinding((LinearLayout) rootView, premiumListRefresh,
                    premiumListStatus, premiumListView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
