/*
 * Holds typed references to the views of a screen whose root is a CoordinatorLayout. The static
 * bind method finds the views once, and the binding then exposes them as final fields. bind walks
 * a fixed list of child ids, stops at the first one whose lookup yields null and reports that id
 * by name. It builds the binding only when every lookup succeeds. The constructor does no checking
 * of its own, so a directly built instance relies on the caller passing non-null views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class BookEndListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView bookEndList;

  @NonNull
  public final StatusLayout bookEndListStatus;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final TextView readNow;

  @NonNull
  public final Toolbar toolbar;

  public BookEndListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView bookEndList, @NonNull StatusLayout bookEndListStatus,
      @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage,
      @NonNull TextView readNow, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bookEndList = bookEndList;
    this.bookEndListStatus = bookEndListStatus;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.readNow = readNow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout. Any other type fails with ClassCastException at the
   * final cast, after all lookups have passed.
   */
  @NonNull
  public static BookEndListBinding bind(@NonNull View rootView) {
    // Looks up each required child by id and fails on the first one missing.
    int id;
    // Each break leaves this block with id still set to the lookup that failed, so the code after
    // it names exactly that view. For example, a missing toolbar leaves id equal to R.id.toolbar.
    missingId: {
      id = R.id.book_end_list;
      EpoxyRecyclerView bookEndList = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (bookEndList == null) {
        break missingId;
      }

      id = R.id.book_end_list_status;
      StatusLayout bookEndListStatus = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (bookEndListStatus == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (readNow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This app bar id comes from a different R class and is only checked for presence; the view
      // is not stored in the binding.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      return new BookEndListBinding((CoordinatorLayout) rootView, bookEndList, bookEndListStatus,
          giftSuccessFrame, giftSuccessImage, readNow, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which is appended
    // to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
