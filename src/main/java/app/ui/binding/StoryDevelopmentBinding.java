/*
 * Binds the two child views of the story development layout, an emoji image and a StarView rating,
 * to typed fields of a binding whose root is a ConstraintLayout. bind looks up the emoji first and
 * then the rating through ViewFinder.findChildViewById. At the first null result it breaks out and
 * throws NullPointerException naming that view's resource; otherwise it casts the root and builds
 * the binding. No inflate method is offered, so callers pass a view tree they already created.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.StarView;

import com.cozyread.app.R;

import app.ui.binding.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class StoryDevelopmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView storyDevelopmentEmoji;

  @NonNull
  public final StarView storyDevelopmentRating;

  public StoryDevelopmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView storyDevelopmentEmoji,
      @NonNull StarView storyDevelopmentRating) {
    this.rootView = rootView;
    this.storyDevelopmentEmoji = storyDevelopmentEmoji;
    this.storyDevelopmentRating = storyDevelopmentRating;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDevelopmentBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first missing view by its resource name.
    int id;
    missingId: {
      id = R.id.story_development_emoji;
      AppCompatImageView storyDevelopmentEmoji = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (storyDevelopmentEmoji == null) {
        break missingId;
      }

      id = R.id.story_development_rating;
      StarView storyDevelopmentRating = (StarView) ViewFinder.findChildViewById(id, rootView);
      if (storyDevelopmentRating == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new StoryDevelopmentBinding((ConstraintLayout) rootView, storyDevelopmentEmoji,
          storyDevelopmentRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
