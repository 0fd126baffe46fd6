/*
 * Binds a cover item whose root is a CardView holding one ShapeableImageView with the id cover.
 * bind needs only that one lookup and throws NullPointerException naming the id when it is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class CoverItemBinding implements ViewBinding {
  public final CardView rootView;

  public final CardView cardView;

  public final ShapeableImageView cover;

  public CoverItemBinding(CardView rootView, CardView cardView,
      ShapeableImageView cover) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cover = cover;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CoverItemBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      // The root itself is cast and reused as the cardView field, so rootView and cardView refer
      // to the same object. A root that is not a CardView throws ClassCastException here, before
      // any lookup runs.
      CardView cardView = (CardView) rootView;

      id = R.id.cover;
      ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover == null) {
        break missingId;
      }

      return new CoverItemBinding((CardView) rootView, cardView, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
