/*
 * Binds a history row with a ConstraintLayout root, a clear image and a word text view. bind
 * resolves the image first, then the text, and throws NullPointerException naming the first id
 * that returns null. Otherwise it wraps the root and both views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class ItemHistoryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView clear;

  public final TextView word;

  public ItemHistoryBinding(ConstraintLayout rootView,
      AppCompatImageView clear, TextView word) {
    this.rootView = rootView;
    this.clear = clear;
    this.word = word;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemHistoryBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      // Because clear is checked before word, a layout missing both reports item_history_clear.
      id = R.id.item_history_clear;
      AppCompatImageView clear = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (clear == null) {
        break missingId;
      }

      id = R.id.item_history_word;
      TextView word = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (word == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the row's top view is not a ConstraintLayout.
      return new ItemHistoryBinding((ConstraintLayout) rootView, clear, word);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
