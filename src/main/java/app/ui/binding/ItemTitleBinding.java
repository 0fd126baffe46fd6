/*
 * Binds a single-title item layout, keeping its title text view alongside the ConstraintLayout
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class ItemTitleBinding implements ViewBinding {

  @androidx.annotation.NonNull public final ConstraintLayout rootView;

  @androidx.annotation.NonNull public final TextView itemTitle;

  public ItemTitleBinding(
      @androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With only one required child there is no labelled block: a missing item_title throws at once,
   * naming that id. The root is cast only after the lookup succeeds.
   */
  @androidx.annotation.NonNull
  public static ItemTitleBinding bind(@androidx.annotation.NonNull View rootView) {
    TextView itemTitle = ViewFinder.findChild(R.id.item_title, rootView);
    if (itemTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemTitleBinding((ConstraintLayout) rootView, itemTitle);
  }
}
