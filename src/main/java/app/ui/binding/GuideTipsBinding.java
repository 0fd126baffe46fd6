/*
 * Binds a guide tips layout: two plain views for a centre circle and its holder, a finger image,
 * and a tips text with its container. bind checks five ids in order and throws naming the first
 * one absent. Every view it finds is stored, so no lookup here is a presence-only check.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

public final class GuideTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View because it is looked up without a cast, so any view type under this id
   * passes bind.
   */
  @NonNull
  public final View centerCircle;

  @NonNull
  public final View centerCircleHolder;

  @NonNull
  public final AppCompatImageView finger;

  @NonNull
  public final AppCompatTextView textTips;

  @NonNull
  public final LinearLayoutCompat textTipsContainer;

  public GuideTipsBinding(@NonNull ConstraintLayout rootView, @NonNull View centerCircle,
      @NonNull View centerCircleHolder, @NonNull AppCompatImageView finger,
      @NonNull AppCompatTextView textTips,
      @NonNull LinearLayoutCompat textTipsContainer) {
    this.rootView = rootView;
    this.centerCircle = centerCircle;
    this.centerCircleHolder = centerCircleHolder;
    this.finger = finger;
    this.textTips = textTips;
    this.textTipsContainer = textTipsContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.center_circle;
      View centerCircle = ViewFinder.findChildViewById(id, rootView);
      if (centerCircle == null) {
        break missingId;
      }

      id = R.id.center_circle_holder;
      View centerCircleHolder = ViewFinder.findChildViewById(id, rootView);
      if (centerCircleHolder == null) {
        break missingId;
      }

      id = R.id.finger;
      AppCompatImageView finger = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (finger == null) {
        break missingId;
      }

      id = R.id.text_tips;
      AppCompatTextView textTips = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (textTips == null) {
        break missingId;
      }

      // The container is checked after the text it holds, so if both are absent the message names
      // text_tips.
      id = R.id.text_tips_container;
      LinearLayoutCompat textTipsContainer = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (textTipsContainer == null) {
        break missingId;
      }

      return new GuideTipsBinding((ConstraintLayout) rootView, centerCircle, centerCircleHolder,
          finger, textTips, textTipsContainer);
    }
    // Reached only after a break, with id holding the failed lookup, so the exception always names
    // a single missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
