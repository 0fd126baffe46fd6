/*
 * Holds direct references to the views of a book index screen so that callers avoid repeated
 * lookups. The static bind method searches a root view for each required child id in a fixed
 * order. It stops at the first id not found and throws an exception naming it; otherwise it builds
 * an instance from the found views. Every field is final and set once by the constructor, and
 * getRoot hands back the root for the caller to attach or display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements ViewBinding so that generic code can ask any binding for its root through getRoot.
 */
public final class BookIndexBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from the book_detail_category view, while title and cover come from the
   * index_book_title and index_book_image views.
   */
  @NonNull
  public final TextView category;

  @NonNull
  public final ConstraintLayout download;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ListView list;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refresh;

  @NonNull
  public final StatusLayout state;

  /**
   * Only assigns; it does no lookup or null check, so a caller building one directly must pass
   * views that belong to the same layout, which bind guarantees by finding them all under one
   * root.
   */
  public BookIndexBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView category,
      @NonNull ConstraintLayout download, @NonNull ShapeableImageView cover,
      @NonNull TextView title, @NonNull ImageView backButton, @NonNull ListView list,
      @NonNull ScrollChildSwipeRefreshLayout refresh, @NonNull StatusLayout state) {
    this.rootView = rootView;
    this.category = category;
    this.download = download;
    this.cover = cover;
    this.title = title;
    this.backButton = backButton;
    this.list = list;
    this.refresh = refresh;
    this.state = state;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a CoordinatorLayout; any other type fails with a ClassCastException at
   * the final cast, after all the lookups have passed.
   */
  @NonNull
  public static BookIndexBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error message can name the
    // exact view that was not found.
    int id;
    // A null from any lookup breaks out of this labeled block, skipping the return and falling
    // through to the throw below.
    missingId: {
      id = R.id.book_detail_category;
      TextView bookDetailCategory = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailCategory == null) {
        break missingId;
      }

      id = R.id.download_book;
      ConstraintLayout download = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (download == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.index_book_title;
      TextView indexBookTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (indexBookTitle == null) {
        break missingId;
      }

      id = R.id.index_left_back;
      ImageView indexLeftBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (indexLeftBack == null) {
        break missingId;
      }

      id = R.id.index_list_list;
      ListView indexListList = (ListView) ViewFinder.findChildViewById(id, rootView);
      if (indexListList == null) {
        break missingId;
      }

      id = R.id.index_list_refresh;
      ScrollChildSwipeRefreshLayout indexListRefresh = (ScrollChildSwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (indexListRefresh == null) {
        break missingId;
      }

      id = R.id.index_list_state;
      StatusLayout indexListState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (indexListState == null) {
        break missingId;
      }

      // The download icon and the top panel must also be present or bind fails, but neither is
      // kept in a field.
      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      return new BookIndexBinding((CoordinatorLayout) rootView, bookDetailCategory, download,
          indexBookImage, indexBookTitle, indexLeftBack, indexListList, indexListRefresh,
          indexListState);
    }
    // Reached only after a break. For example, if index_list_list is absent, id still holds
    // R.id.index_list_list, and the message ends with that id's full resource name in Android's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
