/*
 * Binds one language-list row, a check image and a text label inside a ConstraintLayout root. bind
 * looks up the check first, then the text, and builds the binding only if both exist.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class LanguageSelectItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView check;

  @androidx.annotation.NonNull
  public final TextView text;

  public LanguageSelectItemBinding(
      @androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull ImageView check, @androidx.annotation.NonNull TextView text) {
    this.root = root;
    this.check = check;
    this.text = text;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static LanguageSelectItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Code after this block is reached only through a break, that is, when one of the two lookups
    // returns null.
    missingId: {
      id = R.id.language_select_item_check;
      ImageView check = ViewFinder.find(R.id.language_select_item_check, rootView);
      if (check == null) {
        break missingId;
      }

      id = R.id.language_select_item_text;
      TextView text = ViewFinder.find(R.id.language_select_item_text, rootView);
      if (text == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a ConstraintLayout.
      return new LanguageSelectItemBinding((ConstraintLayout) rootView, check, text);
    }
    // A missing text view, for example, produces a message ending in
    // :id/language_select_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
