/*
 * Binds one row of a fan ranking list: an avatar, a head image, a level badge, a name, a rank
 * image and a rank number. bind looks up the six children in order, stops at the first null and
 * throws with that view's resource name. When all six are found it casts the root to
 * ConstraintLayout and copies every reference into final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class FanUserItemBinding implements ViewBinding {
    public final AppCompatImageView avatar;
    public final ShapeableImageView head;
    public final AppCompatImageView level;
    public final AppCompatTextView name;
    public final ConstraintLayout root;
    public final AppCompatImageView rank;
    public final AppCompatTextView rankNum;

    /**
     * Three parameters are AppCompatImageView (avatar, level, rank) and two are AppCompatTextView
     * (name, rankNum). A swap among them still compiles, so the argument order in bind must match
     * this list.
     */
    public FanUserItemBinding(
            ConstraintLayout rootView,
            AppCompatImageView avatar,
            ShapeableImageView head,
            AppCompatImageView level,
            AppCompatTextView name,
            AppCompatImageView rank,
            AppCompatTextView rankNum) {
        this.root = rootView;
        this.avatar = avatar;
        this.head = head;
        this.level = level;
        this.name = name;
        this.rank = rank;
        this.rankNum = rankNum;
    }

    public static FanUserItemBinding bind(View rootView) {
        // id tracks the lookup in progress; if the rank image is missing, id is R.id.fan_user_rank
        // and the exception names that view, even if rankNum is missing too.
        int id;
        id = R.id.fan_user_avatar;
        AppCompatImageView avatar = (AppCompatImageView) ViewFinder.findChildViewById(R.id.fan_user_avatar, rootView);
        if (avatar != null) {
            id = R.id.fan_user_head;
            ShapeableImageView head = (ShapeableImageView) ViewFinder.findChildViewById(R.id.fan_user_head, rootView);
            if (head != null) {
                id = R.id.fan_user_level;
                AppCompatImageView level = (AppCompatImageView) ViewFinder.findChildViewById(R.id.fan_user_level, rootView);
                if (level != null) {
                    id = R.id.fan_user_name;
                    AppCompatTextView name = (AppCompatTextView) ViewFinder.findChildViewById(R.id.fan_user_name, rootView);
                    if (name != null) {
                        id = R.id.fan_user_rank;
                        AppCompatImageView rank = (AppCompatImageView) ViewFinder.findChildViewById(R.id.fan_user_rank, rootView);
                        if (rank != null) {
                            id = R.id.fan_user_rank_num;
                            AppCompatTextView rankNum = (AppCompatTextView) ViewFinder.findChildViewById(R.id.fan_user_rank_num, rootView);
                            if (rankNum != null) {
                                // The ConstraintLayout cast throws ClassCastException if the root
                                // is of another type.
                                return new FanUserItemBinding((ConstraintLayout) rootView, avatar, head, level, name, rank, rankNum);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
