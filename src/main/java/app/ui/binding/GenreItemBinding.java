/*
 * Binds one genre tile by finding its background image, main image and title under the root, in
 * that order, and storing them with the root. If any of the three is absent, bind throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class GenreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bgGenreItem and genreImg share the type ShapeableImageView, so swapping their ids in the
   * layout would still bind without error.
   */
  @NonNull
  public final ShapeableImageView bgGenreItem;

  @NonNull
  public final ShapeableImageView genreImg;

  @NonNull
  public final TextView genreTitle;

  public GenreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgGenreItem, @NonNull ShapeableImageView genreImg,
      @NonNull TextView genreTitle) {
    this.rootView = rootView;
    this.bgGenreItem = bgGenreItem;
    this.genreImg = genreImg;
    this.genreTitle = genreTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.bg_genre_item;
      ShapeableImageView bgGenreItem = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (bgGenreItem == null) {
        break missingId;
      }

      id = R.id.genre_img;
      ShapeableImageView genreImg = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (genreImg == null) {
        break missingId;
      }

      id = R.id.genre_title;
      TextView genreTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (genreTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GenreItemBinding((ConstraintLayout) rootView, bgGenreItem, genreImg, genreTitle);
    }
    // If both images are present but genre_title is not, the message ends in ":id/genre_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
