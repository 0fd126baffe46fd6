/*
 * Binds a ranking selector layout with a ConstraintLayout root to a title TextView, a right-side
 * LinearLayout, a selection TextView and an icon ImageView. bind looks up four ids in order
 * through findChildViewById and throws at the first one that is not found. Only when all four
 * exist does it pass them, with the cast root, to the constructor, which stores them in public
 * final fields.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class RankingSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout rankingRightLl;

    @NonNull
    public final TextView rankingRightSelect;

    @NonNull
    public final ImageView rankingRightSelectIc;

    @NonNull
    public final TextView rankingSelectTitle;

    /**
     * The constructor does no lookups or null checks; it keeps the references that bind or the
     * caller supplies.
     */
    public RankingSelectBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout rankingRightLl,
            @NonNull TextView rankingRightSelect,
            @NonNull ImageView rankingRightSelectIc,
            @NonNull TextView rankingSelectTitle
    ) {
        this.rootView = rootView;
        this.rankingRightLl = rankingRightLl;
        this.rankingRightSelect = rankingRightSelect;
        this.rankingRightSelectIc = rankingRightSelectIc;
        this.rankingSelectTitle = rankingSelectTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingSelectBinding bind(@NonNull View rootView) {
        // Ids are checked in the order ranking_right_ll, ranking_right_select,
        // ranking_right_select_ic, ranking_select_title. i always holds the one being checked, so
        // the exception names the first absent id.
        int i = R.id.ranking_right_ll;
        missingId: {
            LinearLayout rankingRightLl = (LinearLayout) ViewFinder.findChildViewById(i, rootView);
            if (rankingRightLl == null) {
                break missingId;
            }

            i = R.id.ranking_right_select;
            TextView rankingRightSelect = (TextView) ViewFinder.findChildViewById(i, rootView);
            if (rankingRightSelect == null) {
                break missingId;
            }

            i = R.id.ranking_right_select_ic;
            ImageView rankingRightSelectIc = (ImageView) ViewFinder.findChildViewById(i, rootView);
            if (rankingRightSelectIc == null) {
                break missingId;
            }

            i = R.id.ranking_select_title;
            TextView rankingSelectTitle = (TextView) ViewFinder.findChildViewById(i, rootView);
            if (rankingSelectTitle == null) {
                break missingId;
            }

            return new RankingSelectBinding((ConstraintLayout) rootView, rankingRightLl,
                    rankingRightSelect, rankingRightSelectIc, rankingSelectTitle);
        }
        // Reached only by a break. For instance, if ranking_right_select_ic is missing, the first
        // two lookups pass and the message gives that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
