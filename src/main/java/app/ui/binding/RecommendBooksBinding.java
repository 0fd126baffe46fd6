/*
 * Binds a layout rooted in a ConstraintLayout holding a close button and an Epoxy list. bind looks
 * up both views in order; if either is absent it throws a NullPointerException naming that id,
 * otherwise it stores both with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;


public final class RecommendBooksBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton btnClose;

  public final EpoxyRecyclerView rvRecommendBookList;

  public RecommendBooksBinding(ConstraintLayout rootView,
      AppCompatImageButton btnClose, EpoxyRecyclerView rvRecommendBookList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvRecommendBookList = rvRecommendBookList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ConstraintLayout with both ids present and of compatible
   * classes.
   */
  public static RecommendBooksBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_recommend_book_list;
      EpoxyRecyclerView rvRecommendBookList = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvRecommendBookList == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast throws if the layout uses another
      // root class.
      return new RecommendBooksBinding((ConstraintLayout) rootView, btnClose, rvRecommendBookList);
    }
    // If btn_close is missing, the second lookup never runs and the message names btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
