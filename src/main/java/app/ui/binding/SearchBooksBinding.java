/*
 * Binds a search screen layout rooted in a CoordinatorLayout. bind looks up seven ids in order and
 * stores six views; the top panel, whose id comes from a library's R class, is only required to
 * exist. The first missing id produces a NullPointerException naming it; otherwise the found views
 * go to the constructor in field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class SearchBooksBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Both FrameLayout fields come from casts, so each id must name a FrameLayout or a subclass.
   */
  public final FrameLayout container;

  public final FrameLayout rvContainer;

  public final EpoxyRecyclerView rvSearchBooks;

  public final AppCompatEditText searchView;

  public final AppCompatImageView searchViewCancel;

  public final Toolbar toolbar;

  /**
   * Stores the arguments as given; bind calls it only after every lookup returned non-null.
   */
  public SearchBooksBinding(CoordinatorLayout rootView, FrameLayout container,
      FrameLayout rvContainer, EpoxyRecyclerView rvSearchBooks,
      AppCompatEditText searchView, AppCompatImageView searchViewCancel,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.rvContainer = rvContainer;
    this.rvSearchBooks = rvSearchBooks;
    this.searchView = searchView;
    this.searchViewCancel = searchViewCancel;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SearchBooksBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_container;
      FrameLayout rvContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.rv_search_books;
      EpoxyRecyclerView rvSearchBooks = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvSearchBooks == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The search field must be an AppCompatEditText or a subclass, or this cast throws
      // ClassCastException.
      AppCompatEditText searchView = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (searchViewCancel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Required for bind to succeed, but no constructor parameter receives it, so the binding
      // keeps no reference.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when all seven ids were found; a root that is not a CoordinatorLayout fails
      // the cast.
      return new SearchBooksBinding((CoordinatorLayout) rootView, container, rvContainer,
          rvSearchBooks, searchView, searchViewCancel, toolbar);
    }
    // For example, if search_view_cancel is absent, id still holds R.id.search_view_cancel, and
    // the message ends with id/search_view_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
