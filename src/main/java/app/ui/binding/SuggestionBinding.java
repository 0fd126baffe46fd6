/*
 * Binds a suggestion panel: a LinearLayoutCompat root holding a close image and two text views,
 * rating and suggesting. bind looks them up in that order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cozyread.app.R;


/** @noinspection ALL*/
public final class SuggestionBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatImageView close;

  public final TextView rating;

  public final TextView suggesting;

  /**
   * rating and suggesting share the TextView type, so swapping them would still compile. bind
   * passes them in this order.
   */
  public SuggestionBinding(LinearLayoutCompat rootView, AppCompatImageView close,
      TextView rating, TextView suggesting) {
    this.rootView = rootView;
    this.close = close;
    this.rating = rating;
    this.suggesting = suggesting;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SuggestionBinding bind(View rootView) {
    int id;
    // A missing child ends the block early, and id then names it, for example R.id.rating when
    // only the rating view is absent. The root is cast only once all three are found.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildView(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildView(id, rootView);
      if (rating == null) {
        break missingId;
      }

      id = R.id.suggesting;
      TextView suggesting = ViewBindings.findChildView(id, rootView);
      if (suggesting == null) {
        break missingId;
      }

      return new SuggestionBinding((LinearLayoutCompat) rootView, close, rating, suggesting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
