/*
 * Binds the views of a mission reward item under a ConstraintLayout root: start and end line
 * views, a reward point, the reward value text, two separate frame containers and a finish image.
 * bind looks them up in a fixed order and gives each found view to the constructor. If one is
 * missing, it throws with the resource name of the first missing view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class MissionRewardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final View endLine;

  /**
   * Filled from fl_reward_value_parent, a different id from the one behind
   * missionRewardValueParent.
   */
  @androidx.annotation.NonNull
  public final FrameLayout rewardValueParent;

  @androidx.annotation.NonNull
  public final AppCompatImageView missionFinish;

  @androidx.annotation.NonNull
  public final View rewardPoint;

  @androidx.annotation.NonNull
  public final AppCompatTextView rewardValue;

  /**
   * Filled from mission_reward_value_parent; both containers are required, so bind fails if either
   * is absent.
   */
  @androidx.annotation.NonNull
  public final FrameLayout missionRewardValueParent;

  @androidx.annotation.NonNull
  public final View startLine;

  /**
   * Only stores references; the argument order must match the fields, since two View and two
   * FrameLayout parameters can be swapped without a compile error.
   */
  public MissionRewardBinding(
      @androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull View endLine,
      @androidx.annotation.NonNull FrameLayout rewardValueParent,
      @androidx.annotation.NonNull AppCompatImageView missionFinish, @androidx.annotation.NonNull View rewardPoint,
      @androidx.annotation.NonNull AppCompatTextView rewardValue,
      @androidx.annotation.NonNull FrameLayout missionRewardValueParent, @androidx.annotation.NonNull View startLine) {
    this.root = root;
    this.endLine = endLine;
    this.rewardValueParent = rewardValueParent;
    this.missionFinish = missionFinish;
    this.rewardPoint = rewardPoint;
    this.rewardValue = rewardValue;
    this.missionRewardValueParent = missionRewardValueParent;
    this.startLine = startLine;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static MissionRewardBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Control reaches the code after this block only through a break, that is, when a lookup
    // returned null.
    missingId: {
      id = R.id.end_line;
      // Because these variables are typed as plain View, any view class under that id is accepted;
      // only its presence is checked.
      View endLine = ViewFinder.find(R.id.end_line, rootView);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.fl_reward_value_parent;
      FrameLayout rewardValueParent = ViewFinder.find(R.id.fl_reward_value_parent, rootView);
      if (rewardValueParent == null) {
        break missingId;
      }

      id = R.id.mission_finish;
      AppCompatImageView missionFinish = ViewFinder.find(R.id.mission_finish, rootView);
      if (missionFinish == null) {
        break missingId;
      }

      id = R.id.mission_reward_point;
      View rewardPoint = ViewFinder.find(R.id.mission_reward_point, rootView);
      if (rewardPoint == null) {
        break missingId;
      }

      id = R.id.mission_reward_value;
      AppCompatTextView rewardValue = ViewFinder.find(R.id.mission_reward_value, rootView);
      if (rewardValue == null) {
        break missingId;
      }

      id = R.id.mission_reward_value_parent;
      FrameLayout missionRewardValueParent = ViewFinder.find(R.id.mission_reward_value_parent, rootView);
      if (missionRewardValueParent == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewFinder.find(R.id.start_line, rootView);
      if (startLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new MissionRewardBinding((ConstraintLayout) rootView, endLine, rewardValueParent,
          missionFinish, rewardPoint, rewardValue, missionRewardValueParent, startLine);
    }
    // A missing start line, for example, gives a message ending in :id/start_line, but only if all
    // six earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
