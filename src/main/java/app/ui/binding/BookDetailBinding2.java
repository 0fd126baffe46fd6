/*
 * Holds typed references to the views of a book detail screen whose root is a CoordinatorLayout,
 * and implements ViewBinding so callers reach that root through getRoot. The static bind method is
 * the way in: it takes an already inflated view and looks up each required child by resource id in
 * a fixed order. It stops at the first child it cannot find and throws a NullPointerException
 * naming that id; otherwise it builds the binding from the views it found. Two of the ids are
 * checked for presence but kept in no field, so a layout without them still fails to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;


public final class BookDetailBinding2 implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatImageView bookDetailAdd;

  public final EpoxyRecyclerView bookDetailList;

  public final StatusLayout bookDetailListStatus;

  public final AppCompatTextView bookDetailRead;

  public final ConstraintLayout bottomCard;

  public final ConstraintLayout clAddLibrary;

  public final FrameLayout giftSuccessFrame;

  public final AppCompatImageView giftSuccessImage;

  public final MaterialToolbar toolbar;

  public final ConstraintLayout unlockView;

  /**
   * Stores each view exactly as given and checks none of them for null; only a binding built by
   * bind is sure to hold non-null views, so any other caller of this constructor takes on that
   * duty.
   */
  public BookDetailBinding2(CoordinatorLayout rootView,
      AppCompatImageView bookDetailAdd, EpoxyRecyclerView bookDetailList,
      StatusLayout bookDetailListStatus, AppCompatTextView bookDetailRead,
      ConstraintLayout bottomCard, ConstraintLayout clAddLibrary,
      FrameLayout giftSuccessFrame, AppCompatImageView giftSuccessImage,
      MaterialToolbar toolbar, ConstraintLayout unlockView) {
    this.rootView = rootView;
    this.bookDetailAdd = bookDetailAdd;
    this.bookDetailList = bookDetailList;
    this.bookDetailListStatus = bookDetailListStatus;
    this.bookDetailRead = bookDetailRead;
    this.bottomCard = bottomCard;
    this.clAddLibrary = clAddLibrary;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.toolbar = toolbar;
    this.unlockView = unlockView;
  }

  @Override
  public final View getRoot() {
    // Returns the view passed to bind itself, not one of its children.
    return rootView;
  }

  /**
   * Each step sets id before its lookup, so when a lookup returns null the break leaves id holding
   * exactly the failing id. For example, with book_detail_list absent the first check passes, the
   * second breaks with id equal to R.id.book_detail_list, and the message gets a name of the form
   * package:id/book_detail_list.
   */
  public static BookDetailBinding2 bind(View rootView) {
    // Every child below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.book_detail_add;
      AppCompatImageView bookDetailAdd = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailAdd == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView bookDetailList = (EpoxyRecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailList == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout bookDetailListStatus = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailListStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView bookDetailRead = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailRead == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      ConstraintLayout bottomCard = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.cl_add_library;
      ConstraintLayout clAddLibrary = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clAddLibrary == null) {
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

      // The iv_unlock view must exist for bind to succeed, yet the binding keeps no reference to
      // it.
      id = R.id.iv_unlock;
      AppCompatImageView ivUnlock = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id is read from a different R class than the other ids; the view is required here but
      // is not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.unlockView;
      ConstraintLayout unlockView = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (unlockView == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the cast expects the root itself to be
      // a CoordinatorLayout and throws ClassCastException if it is not.
      return new BookDetailBinding2((CoordinatorLayout) rootView, bookDetailAdd, bookDetailList,
          bookDetailListStatus, bookDetailRead, bottomCard, clAddLibrary, giftSuccessFrame,
          giftSuccessImage, toolbar, unlockView);
    }
    // getResourceName turns the integer id into its full resource name, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
