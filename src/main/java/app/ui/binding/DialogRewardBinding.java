/*
 * Binds a reward dialog layout. bind checks that several views exist under the root: a close icon,
 * a ViewPager2, a tab text, three user-head avatars and their cards, a head container and a
 * gift-info block. It keeps only the close button, the pager and the gift-info view as children.
 * rewardView is not a looked-up child but the root itself cast to ConstraintLayout, so rootView
 * and rewardView refer to the same object. Any absent id ends the checks at that point, and bind
 * throws a NullPointerException naming it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.cozyread.app.R;

import de.hdodenhof.circleimageview.CircleImageView;


public final class DialogRewardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView closeButton;

    public final ConstraintLayout rewardView;

    public final ViewPager2 pager;

    public final ConstraintLayout sendGiftInfo;

    public DialogRewardBinding(ConstraintLayout rootView,
            AppCompatImageView closeButton, ConstraintLayout rewardView,
            ViewPager2 pager, ConstraintLayout sendGiftInfo) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.rewardView = rewardView;
        this.pager = pager;
        this.sendGiftInfo = sendGiftInfo;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogRewardBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order and id is overwritten before each one, so on a break it
        // holds the first id that returned null. For example, with all three user_head views
        // missing, the message names user_head1 only.
        missingId: {
            id = R.id.dialog_reward_close;
            AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (closeButton == null) {
                break missingId;
            }

            // The root is cast here, before the remaining child lookups. A root that is not a
            // ConstraintLayout therefore throws ClassCastException even when every child is
            // present.
            ConstraintLayout rewardView = (ConstraintLayout) rootView;

            id = R.id.main_type_pager;
            ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
            if (pager == null) {
                break missingId;
            }

            id = R.id.main_type_tab;
            TextView mainTypeTab = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (mainTypeTab == null) {
                break missingId;
            }

            // The child with id reward_view is only checked for presence. The reward local is not
            // passed to the constructor, which receives the root cast above as its rewardView
            // argument.
            id = R.id.reward_view;
            ConstraintLayout reward = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (reward == null) {
                break missingId;
            }

            id = R.id.send_gift_info;
            ConstraintLayout sendGiftInfo = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (sendGiftInfo == null) {
                break missingId;
            }

            id = R.id.send_num;
            AppCompatTextView sendNum = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (sendNum == null) {
                break missingId;
            }

            // The three avatar images and the three cards below are required by bind but not kept
            // as fields, so code that needs them has to look them up from getRoot() itself.
            id = R.id.user_head1;
            CircleImageView userHead1 = (CircleImageView) ViewFinder.findChildViewById(id, rootView);
            if (userHead1 == null) {
                break missingId;
            }

            id = R.id.user_head2;
            CircleImageView userHead2 = (CircleImageView) ViewFinder.findChildViewById(id, rootView);
            if (userHead2 == null) {
                break missingId;
            }

            id = R.id.user_head3;
            CircleImageView userHead3 = (CircleImageView) ViewFinder.findChildViewById(id, rootView);
            if (userHead3 == null) {
                break missingId;
            }

            id = R.id.user_head_card1;
            CardView userHeadCard1 = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (userHeadCard1 == null) {
                break missingId;
            }

            id = R.id.user_head_card2;
            CardView userHeadCard2 = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (userHeadCard2 == null) {
                break missingId;
            }

            id = R.id.user_head_card3;
            CardView userHeadCard3 = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (userHeadCard3 == null) {
                break missingId;
            }

            id = R.id.user_head_view;
            ConstraintLayout userHeadView = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (userHeadView == null) {
                break missingId;
            }

            // The root cast is passed twice: once as rootView and once as rewardView.
            return new DialogRewardBinding(rewardView, closeButton, rewardView, pager, sendGiftInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
