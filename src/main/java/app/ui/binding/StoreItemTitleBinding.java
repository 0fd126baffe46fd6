/*
 * Binds a ConstraintLayout root and its single title TextView, throwing a NullPointerException
 * that names the id when the title is not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

public final class StoreItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storeItemTitleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storeItemTitleName) {
    this.rootView = rootView;
    this.storeItemTitleName = storeItemTitleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout for the return cast. With only one lookup, the error path
   * can only name store_item_title_name.
   */
  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    // Looks up the required child by id and fails if it is missing.
    int id;
    missingId: {
      id = R.id.store_item_title_name;
      TextView storeItemTitleName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (storeItemTitleName == null) {
        break missingId;
      }

      return new StoreItemTitleBinding((ConstraintLayout) rootView, storeItemTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
