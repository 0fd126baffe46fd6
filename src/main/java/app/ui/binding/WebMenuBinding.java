/*
 * Gives typed access to a menu panel: a ConstraintLayout root with four ConstraintLayout entries,
 * each paired with a plain View whose id ends in _top_bg. The panel also holds an ImageView, a
 * RecyclerView, a FrameLayout, another plain View and a title TextView. bind makes fifteen lookups
 * in a fixed order and returns the binding only when all succeed. Two of them, an image and a text
 * found under ids from another package's R class, are checked but not stored. On the first miss
 * bind throws a NullPointerException carrying that view's full resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cozyread.app.R;


public final class WebMenuBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout back;

    /**
     * Typed as plain View, so bind stores the lookup result without a cast.
     */
    public final View backTopBg;

    public final ImageView close;

    public final RecyclerView externalMenuList;

    public final FrameLayout externalView;

    public final ConstraintLayout forward;

    public final View forwardTopBg;

    public final ConstraintLayout refresh;

    public final View refreshTopBg;

    public final ConstraintLayout report;

    public final View reportTopBg;

    public final View secondLine;

    public final TextView webMenuTitle;

    /**
     * Parameters follow the lookup order in bind, minus the two views that are only checked.
     */
    public WebMenuBinding(ConstraintLayout rootView, ConstraintLayout back, View backTopBg,
            ImageView close, RecyclerView externalMenuList, FrameLayout externalView,
            ConstraintLayout forward, View forwardTopBg, ConstraintLayout refresh,
            View refreshTopBg, ConstraintLayout report, View reportTopBg, View secondLine,
            TextView webMenuTitle) {
        this.rootView = rootView;
        this.back = back;
        this.backTopBg = backTopBg;
        this.close = close;
        this.externalMenuList = externalMenuList;
        this.externalView = externalView;
        this.forward = forward;
        this.forwardTopBg = forwardTopBg;
        this.refresh = refresh;
        this.refreshTopBg = refreshTopBg;
        this.report = report;
        this.reportTopBg = reportTopBg;
        this.secondLine = secondLine;
        this.webMenuTitle = webMenuTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static WebMenuBinding bind(View view) {
        // id is reset before each lookup; with fifteen nested checks it is the only record of
        // which view was missing when control falls through to the throw.
        int id;
        // Each later check is nested in the previous one, so a missing back view stops the search
        // before any other id is tried.
        id = R.id.back;
        ConstraintLayout back = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
        if (back != null) {
            id = R.id.back_top_bg;
            View backTopBg = ViewFinder.findChildViewById(id, view);
            if (backTopBg != null) {
                id = R.id.close;
                ImageView close = (ImageView) ViewFinder.findChildViewById(id, view);
                if (close != null) {
                    id = R.id.external_menu_list;
                    RecyclerView externalMenuList = (RecyclerView) ViewFinder.findChildViewById(id, view);
                    if (externalMenuList != null) {
                        id = R.id.external_view;
                        FrameLayout externalView = (FrameLayout) ViewFinder.findChildViewById(id, view);
                        if (externalView != null) {
                            id = R.id.forward;
                            ConstraintLayout forward = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                            if (forward != null) {
                                id = R.id.forward_top_bg;
                                View forwardTopBg = ViewFinder.findChildViewById(id, view);
                                if (forwardTopBg != null) {
                                    // This icon id belongs to another package's R class; the
                                    // layout must contain an ImageView with it even though the
                                    // binding does not keep it.
                                    id = com.appsflyer.R.id.icon;
                                    ImageView icon = (ImageView) ViewFinder.findChildViewById(id, view);
                                    if (icon != null) {
                                        id = R.id.refresh;
                                        ConstraintLayout refresh = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                        if (refresh != null) {
                                            id = R.id.refresh_top_bg;
                                            View refreshTopBg = ViewFinder.findChildViewById(id, view);
                                            if (refreshTopBg != null) {
                                                id = R.id.report;
                                                ConstraintLayout report = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                                                if (report != null) {
                                                    id = R.id.report_top_bg;
                                                    View reportTopBg = ViewFinder.findChildViewById(id, view);
                                                    if (reportTopBg != null) {
                                                        id = R.id.second_line;
                                                        // secondLine, like the _top_bg views, needs no cast
                                                        // because it is held only as a View.
                                                        View secondLine = ViewFinder.findChildViewById(id, view);
                                                        if (secondLine != null) {
                                                            // The second id from another package: a TextView
                                                            // that is checked and then dropped, distinct from
                                                            // webMenuTitle below, which is stored.
                                                            id = com.appsflyer.R.id.title;
                                                            TextView title = (TextView) ViewFinder.findChildViewById(id, view);
                                                            if (title != null) {
                                                                // webMenuTitle is the last required view; it is
                                                                // searched for only after the other package's title
                                                                // has been found.
                                                                id = R.id.web_menu_title;
                                                                TextView webMenuTitle = (TextView) ViewFinder.findChildViewById(id, view);
                                                                if (webMenuTitle != null) {
                                                                    // Reached only when all fifteen lookups are
                                                                    // non-null; the root cast throws ClassCastException
                                                                    // if the bound view is not a ConstraintLayout.
                                                                    return new WebMenuBinding((ConstraintLayout) view, back, backTopBg, close, externalMenuList, externalView, forward, forwardTopBg, refresh, refreshTopBg, report, reportTopBg, secondLine, webMenuTitle);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if forward_top_bg exists but the icon does not, id equals the icon's id from
        // the other package, so the message names the icon resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
