/*
 * Exposes a genre page's two Epoxy lists, its refresh wrapper, status layout and search icon under
 * a ConstraintLayout root. bind resolves each required child by id in sequence; the first one
 * missing aborts with an exception naming it. A title text view is checked for presence but not
 * kept.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;


public final class GenrePageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final EpoxyRecyclerView genrePageList;

  public final SwipeRefreshLayout genrePageRefresh;

  public final StatusLayout genrePageState;

  public final EpoxyRecyclerView genreTopList;

  public final AppCompatImageView imgMainSearch;

  /**
   * genrePageList and genreTopList share a type, so swapping those two arguments would still
   * compile and store each list in the other's field.
   */
  public GenrePageBinding(ConstraintLayout root,
      EpoxyRecyclerView genrePageList, SwipeRefreshLayout genrePageRefresh,
      StatusLayout genrePageState, EpoxyRecyclerView genreTopList,
      AppCompatImageView imgMainSearch) {
    this.root = root;
    this.genrePageList = genrePageList;
    this.genrePageRefresh = genrePageRefresh;
    this.genrePageState = genrePageState;
    this.genreTopList = genreTopList;
    this.imgMainSearch = imgMainSearch;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static GenrePageBinding bind(View rootView) {
    int id;
    missingId: {
      // A null at any step breaks out with id set to that step's id; if only genre_top_list is
      // absent, four checks pass and the message names genre_top_list.
      id = R.id.genre_page_list;
      EpoxyRecyclerView genrePageList = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (genrePageList == null) {
        break missingId;
      }

      id = R.id.genre_page_refresh;
      SwipeRefreshLayout genrePageRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (genrePageRefresh == null) {
        break missingId;
      }

      id = R.id.genre_page_state;
      StatusLayout genrePageState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (genrePageState == null) {
        break missingId;
      }

      // Required for binding to succeed even though no field holds it; removing it from the layout
      // makes bind throw.
      id = R.id.genre_title;
      TextView genreTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.genre_top_list;
      EpoxyRecyclerView genreTopList = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (genreTopList == null) {
        break missingId;
      }

      id = R.id.img_main_search;
      AppCompatImageView imgMainSearch = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgMainSearch == null) {
        break missingId;
      }

      // Only the five kept children are passed, with rootView cast to ConstraintLayout.
      return new GenrePageBinding((ConstraintLayout) rootView, genrePageList, genrePageRefresh,
          genrePageState, genreTopList, imgMainSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
