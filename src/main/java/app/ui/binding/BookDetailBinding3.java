/*
 * Holds typed references to the views of a book detail layout under a ConstraintLayout root:
 * description texts, cover, title, author, counts, score, status text, a LineLimitFlowLayout and
 * three mask views. bind resolves 17 child ids through ViewBindings.findChildView in a fixed
 * order, keeps 15 of them, and throws a NullPointerException with the resource name of the first
 * id that yields null. Unlike the other bindings here, it casts the root to ConstraintLayout
 * partway through the lookups rather than when calling the constructor. The constructor only
 * stores what it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.reader_group.widgets.blurview.CustomShapeBlurView;
import app.framework.common.widgets.LineLimitFlowLayout;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;


public final class BookDetailBinding3 implements ViewBinding {
  /**
   * Root of the bound layout, supplied by bind after its cast to ConstraintLayout succeeds.
   */
  public final ConstraintLayout rootView;

  public final TextView bookDetailDesc;

  public final TextView bookDetailDescViewAll;

  public final ImageView homePageAgeClass;

  public final TextView homePageAuthor;

  public final AppCompatImageView homePageBookCover;

  public final TextView homePageBookTitle;

  public final TextView homePageBottomTips;

  public final TextView homePageReadNum;

  public final TextView homePageReviews;

  public final TextView homePageScore;

  public final AppCompatImageView mask;

  /**
   * Typed as CustomShapeBlurView, so bind casts to that class and a layout placing another view
   * type under mask2 throws ClassCastException there.
   */
  public final CustomShapeBlurView mask2;

  /**
   * Kept as a plain View because bind applies no cast to it, so any view type under the mask3 id
   * is accepted.
   */
  public final View mask3;

  public final LineLimitFlowLayout readerBookFl;

  public final TextView tvSerialStatus;

  /**
   * Stores the references unchanged with no null checks; only bind verifies that each view exists,
   * so direct callers must do so themselves.
   */
  public BookDetailBinding3(ConstraintLayout rootView, TextView bookDetailDesc,
      TextView bookDetailDescViewAll, ImageView homePageAgeClass,
      TextView homePageAuthor, AppCompatImageView homePageBookCover,
      TextView homePageBookTitle, TextView homePageBottomTips,
      TextView homePageReadNum, TextView homePageReviews,
      TextView homePageScore, AppCompatImageView mask,
      CustomShapeBlurView mask2, View mask3,
      LineLimitFlowLayout readerBookFl, TextView tvSerialStatus) {
    this.rootView = rootView;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailDescViewAll = bookDetailDescViewAll;
    this.homePageAgeClass = homePageAgeClass;
    this.homePageAuthor = homePageAuthor;
    this.homePageBookCover = homePageBookCover;
    this.homePageBookTitle = homePageBookTitle;
    this.homePageBottomTips = homePageBottomTips;
    this.homePageReadNum = homePageReadNum;
    this.homePageReviews = homePageReviews;
    this.homePageScore = homePageScore;
    this.mask = mask;
    this.mask2 = mask2;
    this.mask3 = mask3;
    this.readerBookFl = readerBookFl;
    this.tvSerialStatus = tvSerialStatus;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BookDetailBinding3 bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that returned null; falling through to
    // the end of the block is only possible by returning the built binding.
    missingId: {
      id = R.id.book_detail_desc;
      TextView bookDetailDesc = (TextView) ViewBindings.findChildView(R.id.book_detail_desc, rootView);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_view_all;
      TextView bookDetailDescViewAll = (TextView) ViewBindings.findChildView(R.id.book_detail_desc_view_all, rootView);
      if (bookDetailDescViewAll == null) {
        break missingId;
      }

      // This id comes from another package's R class; the view is tested for null only and not
      // stored, but its absence still aborts bind.
      id = com.appsflyer.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildView(com.appsflyer.R.id.content, rootView);
      if (content == null) {
        break missingId;
      }
      // The cast sits after the content lookup and before the rest, so a root that is not a
      // ConstraintLayout throws ClassCastException here even if later views are absent.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.home_page_age_class;
      ImageView homePageAgeClass = (ImageView) ViewBindings.findChildView(R.id.home_page_age_class, rootView);
      if (homePageAgeClass == null) {
        break missingId;
      }

      id = R.id.home_page_author;
      TextView homePageAuthor = (TextView) ViewBindings.findChildView(R.id.home_page_author, rootView);
      if (homePageAuthor == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover;
      AppCompatImageView homePageBookCover = (AppCompatImageView) ViewBindings.findChildView(R.id.home_page_book_cover, rootView);
      if (homePageBookCover == null) {
        break missingId;
      }

      id = R.id.home_page_book_title;
      TextView homePageBookTitle = (TextView) ViewBindings.findChildView(R.id.home_page_book_title, rootView);
      if (homePageBookTitle == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_tips;
      TextView homePageBottomTips = (TextView) ViewBindings.findChildView(R.id.home_page_bottom_tips, rootView);
      if (homePageBottomTips == null) {
        break missingId;
      }

      // Checked for presence only; like content, this container is not kept as a field.
      id = R.id.home_page_desc_ctl;
      ConstraintLayout homePageDescCtl = (ConstraintLayout) ViewBindings.findChildView(R.id.home_page_desc_ctl, rootView);
      if (homePageDescCtl == null) {
        break missingId;
      }

      id = R.id.home_page_read_num;
      TextView homePageReadNum = (TextView) ViewBindings.findChildView(R.id.home_page_read_num, rootView);
      if (homePageReadNum == null) {
        break missingId;
      }

      id = R.id.home_page_reviews;
      TextView homePageReviews = (TextView) ViewBindings.findChildView(R.id.home_page_reviews, rootView);
      if (homePageReviews == null) {
        break missingId;
      }

      id = R.id.home_page_score;
      TextView homePageScore = (TextView) ViewBindings.findChildView(R.id.home_page_score, rootView);
      if (homePageScore == null) {
        break missingId;
      }

      // The mask views are looked up in numeric order; a missing one stops the chain before any
      // later lookup runs.
      id = R.id.mask;
      AppCompatImageView mask = (AppCompatImageView) ViewBindings.findChildView(R.id.mask, rootView);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mask2;
      CustomShapeBlurView mask2 = (CustomShapeBlurView) ViewBindings.findChildView(R.id.mask2, rootView);
      if (mask2 == null) {
        break missingId;
      }

      id = R.id.mask3;
      View mask3 = ViewBindings.findChildView(R.id.mask3, rootView);
      if (mask3 == null) {
        break missingId;
      }

      id = R.id.reader_book_fl;
      LineLimitFlowLayout readerBookFl = (LineLimitFlowLayout) ViewBindings.findChildView(R.id.reader_book_fl, rootView);
      if (readerBookFl == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView tvSerialStatus = (TextView) ViewBindings.findChildView(R.id.tv_serial_status, rootView);
      if (tvSerialStatus == null) {
        break missingId;
      }

      // Reaching this line means all 17 lookups returned non-null, so the constructor gets no
      // nulls; the root already cast above is passed instead of casting again.
      return new BookDetailBinding3(rootLayout, bookDetailDesc,
          bookDetailDescViewAll, homePageAgeClass, homePageAuthor, homePageBookCover,
          homePageBookTitle, homePageBottomTips, homePageReadNum, homePageReviews, homePageScore,
          mask, mask2, mask3, readerBookFl, tvSerialStatus);
    }
    // The message names the failed id in package:type/entry form, e.g. ending in id/mask2 when
    // that view is absent; getResourceName throws Resources.NotFoundException for an id unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
