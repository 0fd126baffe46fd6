/*
 * Binds a ranking section title row but exposes only its root. bind still requires two children,
 * an IconTextView and a TextView, and throws on the first one missing. It therefore works as a
 * check that the layout has the expected children before the row is used.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


import elritix.io.component.widget.IconTextView;

public final class RankingItemTitleBinding implements ViewBinding {

  @androidx.annotation.NonNull public final ConstraintLayout rootView;

  /**
   * Takes only the root; a caller needing the title or more views must look them up again through
   * it.
   */
  public RankingItemTitleBinding(@androidx.annotation.NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RankingItemTitleBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ranking_item_title_more;
      IconTextView rankingItemTitleMore = ViewFinder.findChild(R.id.ranking_item_title_more, rootView);
      if (rankingItemTitleMore == null) {
        break missingId;
      }

      id = R.id.ranking_item_title_name;
      TextView rankingItemTitleName = ViewFinder.findChild(R.id.ranking_item_title_name, rootView);
      if (rankingItemTitleName == null) {
        break missingId;
      }

      // Both lookups have succeeded here, but neither reference is passed to the binding.
      return new RankingItemTitleBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
