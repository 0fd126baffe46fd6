/*
 * Binds one daily-mission row rooted at a ConstraintLayout. The row holds name and description
 * texts, a LinearLayoutCompat and a ProgressBar, and a FrameLayout button with an image and text.
 * bind() checks eight ids in order, including a constraint Barrier. It then builds a holder with
 * the root and seven of the found views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.CustomDrawableTextView;

import com.cozyread.app.R;


public final class MissionDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat dailyProgress;

  @NonNull
  public final FrameLayout missionDailyButton;

  @NonNull
  public final ImageView missionDailyButtonImage;

  @NonNull
  public final TextView missionDailyButtonText;

  @NonNull
  public final CustomDrawableTextView missionDailyDesc;

  @NonNull
  public final TextView missionDailyName;

  @NonNull
  public final ProgressBar missionDailyProgress;

  /**
   * Takes the root and seven children as given. Nothing here checks that they belong to the same
   * layout.
   */
  public MissionDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dailyProgress, @NonNull FrameLayout missionDailyButton,
      @NonNull ImageView missionDailyButtonImage, @NonNull TextView missionDailyButtonText,
      @NonNull CustomDrawableTextView missionDailyDesc, @NonNull TextView missionDailyName,
      @NonNull ProgressBar missionDailyProgress) {
    this.rootView = rootView;
    this.dailyProgress = dailyProgress;
    this.missionDailyButton = missionDailyButton;
    this.missionDailyButtonImage = missionDailyButtonImage;
    this.missionDailyButtonText = missionDailyButtonText;
    this.missionDailyDesc = missionDailyDesc;
    this.missionDailyName = missionDailyName;
    this.missionDailyProgress = missionDailyProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDailyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this block skips the return and falls through to the throw, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.daily_progress;
      LinearLayoutCompat dailyProgress = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (dailyProgress == null) {
        break missingId;
      }

      id = R.id.mission_daily_action;
      // A Barrier is a ConstraintLayout helper positioned from the edges of the views it
      // references. A view of any other class at this id throws ClassCastException.
      Barrier missionDailyAction = (Barrier) ViewFinder.findChildViewById(id, rootView);
      if (missionDailyAction == null) {
        break missingId;
      }

      id = R.id.mission_daily_button;
      FrameLayout missionDailyButton = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (missionDailyButton == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_image;
      ImageView missionDailyButtonImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (missionDailyButtonImage == null) {
        break missingId;
      }

      id = R.id.mission_daily_button_text;
      TextView missionDailyButtonText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (missionDailyButtonText == null) {
        break missingId;
      }

      id = R.id.mission_daily_desc;
      // CustomDrawableTextView must be the declared class, or a subclass, at mission_daily_desc
      // for this cast to succeed.
      CustomDrawableTextView missionDailyDesc = (CustomDrawableTextView) ViewFinder.findChildViewById(id, rootView);
      if (missionDailyDesc == null) {
        break missingId;
      }

      id = R.id.mission_daily_name;
      TextView missionDailyName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_daily_progress;
      // The progress bar is the last lookup, so a missing one is reported only after the other
      // seven ids were found.
      ProgressBar missionDailyProgress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (missionDailyProgress == null) {
        break missingId;
      }

      // If mission_daily_desc is absent, the exception names it after five successful lookups, and
      // the name and progress ids are never checked. The root must also be a ConstraintLayout or
      // this cast throws.
      return new MissionDailyBinding((ConstraintLayout) rootView, dailyProgress,
          missionDailyButton, missionDailyButtonImage, missionDailyButtonText, missionDailyDesc,
          missionDailyName, missionDailyProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
