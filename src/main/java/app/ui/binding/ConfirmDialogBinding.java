/*
 * Binds the confirm dialog's title, content text and two action buttons, all under a
 * ConstraintLayout root. bind looks the children up in a fixed order. It returns a new binding
 * once all five are found, or throws with the resource name of the first one that is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final TextView content;

  @androidx.annotation.NonNull
  public final TextView negative;

  @androidx.annotation.NonNull
  public final TextView positive;

  @androidx.annotation.NonNull
  public final TextView title;

  public ConfirmDialogBinding(
      @androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull TextView content,
      @androidx.annotation.NonNull TextView negative, @androidx.annotation.NonNull TextView positive,
      @androidx.annotation.NonNull TextView title) {
    this.root = root;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ConfirmDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Any break jumps straight to the throw after the block; the return inside is the only normal
    // exit.
    missingId: {
      // Here R is imported from another package, so content and title resolve there, while the
      // other ids are qualified with the app's own R class.
      id = R.id.content;
      TextView content = ViewFinder.find(R.id.content, rootView);
      if (content == null) {
        break missingId;
      }

      // img_top is required, but it is only checked; no field keeps it.
      id = com.cozyread.app.R.id.img_top;
      ImageView imgTop = ViewFinder.find(com.cozyread.app.R.id.img_top, rootView);
      if (imgTop == null) {
        break missingId;
      }

      id = com.cozyread.app.R.id.negative;
      TextView negative = ViewFinder.find(com.cozyread.app.R.id.negative, rootView);
      if (negative == null) {
        break missingId;
      }

      id = com.cozyread.app.R.id.positive;
      TextView positive = ViewFinder.find(com.cozyread.app.R.id.positive, rootView);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.find(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, content, negative, positive,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
