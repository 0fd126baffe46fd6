/*
 * Holds the views for three ranked fan slots: a name text and a round avatar for each, plus reward
 * containers for slots two and three. bind requires twelve children by id, including three rank
 * icons and the first reward container, but keeps eight of them as fields; any missing one aborts
 * with an exception naming its id. Fields are set once and getRoot returns the ConstraintLayout
 * root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class TopFansBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView textViewFansName1;

  public final TextView textViewFansName2;

  public final TextView textViewFansName3;

  public final ShapeableImageView topFansHead1;

  public final ShapeableImageView topFansHead2;

  public final ShapeableImageView topFansHead3;

  public final RelativeLayout topFansReward2;

  public final RelativeLayout topFansReward3;

  /**
   * Names, avatars and rewards each repeat one type, so arguments for slots 1 to 3 can be swapped
   * without a compile error; the trailing digit of each parameter must match the digit of the id
   * bind found it under.
   */
  public TopFansBinding(ConstraintLayout root, TextView textViewFansName1,
      TextView textViewFansName2, TextView textViewFansName3,
      ShapeableImageView topFansHead1, ShapeableImageView topFansHead2,
      ShapeableImageView topFansHead3, RelativeLayout topFansReward2,
      RelativeLayout topFansReward3) {
    this.root = root;
    this.textViewFansName1 = textViewFansName1;
    this.textViewFansName2 = textViewFansName2;
    this.textViewFansName3 = textViewFansName3;
    this.topFansHead1 = topFansHead1;
    this.topFansHead2 = topFansHead2;
    this.topFansHead3 = topFansHead3;
    this.topFansReward2 = topFansReward2;
    this.topFansReward3 = topFansReward3;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static TopFansBinding bind(View rootView) {
    int id;
    // The rank icons are looked up in the order one, three, two, following alphabetical id order,
    // so with both two and three missing the exception names icon_fan_rank_three.
    missingId: {
      // The three rank icons are required but never stored.
      id = R.id.icon_fan_rank_one;
      ImageView iconFanRankOne = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (iconFanRankOne == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_three;
      ImageView iconFanRankThree = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (iconFanRankThree == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_two;
      ImageView iconFanRankTwo = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (iconFanRankTwo == null) {
        break missingId;
      }

      // From here each slot's name, then avatar, then reward is checked; a missing
      // textView_fansName2 leaves id at that id after five checks pass.
      id = R.id.textView_fansName1;
      TextView textViewFansName1 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewFansName1 == null) {
        break missingId;
      }

      id = R.id.textView_fansName2;
      TextView textViewFansName2 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewFansName2 == null) {
        break missingId;
      }

      id = R.id.textView_fansName3;
      TextView textViewFansName3 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (textViewFansName3 == null) {
        break missingId;
      }

      id = R.id.top_fans_head1;
      ShapeableImageView topFansHead1 = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (topFansHead1 == null) {
        break missingId;
      }

      id = R.id.top_fans_head2;
      ShapeableImageView topFansHead2 = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (topFansHead2 == null) {
        break missingId;
      }

      id = R.id.top_fans_head3;
      ShapeableImageView topFansHead3 = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (topFansHead3 == null) {
        break missingId;
      }

      // top_fans_reward1 must exist, yet unlike slots two and three it has no field; removing it
      // from the layout makes bind throw.
      id = R.id.top_fans_reward1;
      RelativeLayout topFansReward1 = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (topFansReward1 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward2;
      RelativeLayout topFansReward2 = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (topFansReward2 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward3;
      RelativeLayout topFansReward3 = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (topFansReward3 == null) {
        break missingId;
      }

      // Passes only the eight kept children plus rootView, which must be a ConstraintLayout for
      // the cast to succeed.
      return new TopFansBinding((ConstraintLayout) rootView, textViewFansName1, textViewFansName2,
          textViewFansName3, topFansHead1, topFansHead2, topFansHead3, topFansReward2,
          topFansReward3);
    }
    // Reports the id of the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
