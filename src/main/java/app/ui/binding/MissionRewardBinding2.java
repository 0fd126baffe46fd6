/*
 * Holds typed references to the views of one layout: two progress bars, an image, two text views,
 * two frame containers and one plain view, under a ConstraintLayout root. bind resolves eight
 * child IDs in a fixed order through the child lookup helper and stops at the first that comes
 * back null, throwing with that ID's resource name. When all eight are found, it hands them and
 * the root to the constructor, which only stores them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import static app.ui.binding.ViewFinder.findChildViewById;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class MissionRewardBinding2 implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar endReadProgress;

  @NonNull
  public final FrameLayout rewardValueParent;

  @NonNull
  public final AppCompatImageView missionFinish;

  @NonNull
  public final AppCompatTextView missionReadName;

  /**
   * Typed as plain View, so bind takes whatever view carries this ID without a cast and cannot
   * fail on its type.
   */
  @NonNull
  public final View missionRewardPoint;

  @NonNull
  public final AppCompatTextView missionRewardValue;

  @NonNull
  public final FrameLayout missionRewardValueParent;

  @NonNull
  public final ProgressBar startReadProgress;

  /**
   * Purely stores its arguments. The two FrameLayout and two ProgressBar parameters share types,
   * so their order is kept only by matching names at the call in bind.
   */
  public MissionRewardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar endReadProgress, @NonNull FrameLayout rewardValueParent,
      @NonNull AppCompatImageView missionFinish, @NonNull AppCompatTextView missionReadName,
      @NonNull View missionRewardPoint, @NonNull AppCompatTextView missionRewardValue,
      @NonNull FrameLayout missionRewardValueParent, @NonNull ProgressBar startReadProgress) {
    this.rootView = rootView;
    this.endReadProgress = endReadProgress;
    this.rewardValueParent = rewardValueParent;
    this.missionFinish = missionFinish;
    this.missionReadName = missionReadName;
    this.missionRewardPoint = missionRewardPoint;
    this.missionRewardValue = missionRewardValue;
    this.missionRewardValueParent = missionRewardValueParent;
    this.startReadProgress = startReadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardBinding2 bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup breaks out of this block on null, leaving id set to the failing ID; control
    // falls past the block only on failure.
    missingId: {
      id = R.id.end_read_progress;
      ProgressBar endReadProgress = (ProgressBar) findChildViewById(id, rootView);
      if (endReadProgress == null) {
        break missingId;
      }

      // fl_reward_value_parent and mission_reward_value_parent are separate IDs, each required and
      // stored in its own field.
      id = R.id.fl_reward_value_parent;
      FrameLayout rewardValueParent = (FrameLayout) findChildViewById(id, rootView);
      if (rewardValueParent == null) {
        break missingId;
      }

      id = R.id.mission_finish;
      AppCompatImageView missionFinish = (AppCompatImageView) findChildViewById(id, rootView);
      if (missionFinish == null) {
        break missingId;
      }

      id = R.id.mission_read_name;
      AppCompatTextView missionReadName = (AppCompatTextView) findChildViewById(id, rootView);
      if (missionReadName == null) {
        break missingId;
      }

      id = R.id.mission_reward_point;
      View missionRewardPoint = findChildViewById(id, rootView);
      if (missionRewardPoint == null) {
        break missingId;
      }

      id = R.id.mission_reward_value;
      AppCompatTextView missionRewardValue = (AppCompatTextView) findChildViewById(id, rootView);
      if (missionRewardValue == null) {
        break missingId;
      }

      id = R.id.mission_reward_value_parent;
      FrameLayout missionRewardValueParent = (FrameLayout) findChildViewById(id, rootView);
      if (missionRewardValueParent == null) {
        break missingId;
      }

      id = R.id.start_read_progress;
      ProgressBar startReadProgress = (ProgressBar) findChildViewById(id, rootView);
      if (startReadProgress == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new MissionRewardBinding2((ConstraintLayout) rootView, endReadProgress,
          rewardValueParent, missionFinish, missionReadName, missionRewardPoint,
          missionRewardValue, missionRewardValueParent, startReadProgress);
    }
    // The message names the resource, so a missing mission_finish yields a message ending in
    // id/mission_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
