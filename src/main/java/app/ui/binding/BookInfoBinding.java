/*
 * Binds the views of a book information block whose root is a ConstraintLayout: title, category,
 * rating stars, age class image, two serial status texts and the line1 and line2 views. bind looks
 * up twelve children by id in turn and leaves at the first null result, then throws a
 * NullPointerException naming that id; if all twelve are found it returns the binding. Four of the
 * checked views, book_author, book_author_name, book_author_right and img_top_background, are
 * never stored, so bind requires them even though the binding gives no access to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.StarView;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView bookDetailAgeClass;

  public final TextView bookDetailCategory;

  public final StarView bookDetailRating;

  public final TextView bookDetailTitle;

  public final View line1;

  public final View line2;

  public final TextView tvSerialStatus;

  public final TextView tvSerialStatus2;

  /**
   * Assigns the nine references as passed. line1 and line2 are typed as plain View, so a view of
   * any type fits them.
   */
  public BookInfoBinding(ConstraintLayout rootView,
      ImageView bookDetailAgeClass, TextView bookDetailCategory,
      StarView bookDetailRating, TextView bookDetailTitle, View line1,
      View line2, TextView tvSerialStatus, TextView tvSerialStatus2) {
    this.rootView = rootView;
    this.bookDetailAgeClass = bookDetailAgeClass;
    this.bookDetailCategory = bookDetailCategory;
    this.bookDetailRating = bookDetailRating;
    this.bookDetailTitle = bookDetailTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.tvSerialStatus = tvSerialStatus;
    this.tvSerialStatus2 = tvSerialStatus2;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The id variable is set before each lookup, so after a break it names the first absent view. If
   * only tv_serial_status2 is missing, all eleven earlier checks pass and the message names
   * tv_serial_status2.
   */
  public static BookInfoBinding bind(View rootView) {
    // Every child below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.book_author;
      LinearLayout bookAuthor = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_author_name;
      TextView bookAuthorName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookAuthorName == null) {
        break missingId;
      }

      id = R.id.book_author_right;
      ImageView bookAuthorRight = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (bookAuthorRight == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class;
      ImageView bookDetailAgeClass = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailAgeClass == null) {
        break missingId;
      }

      id = R.id.book_detail_category;
      TextView bookDetailCategory = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailCategory == null) {
        break missingId;
      }

      id = R.id.book_detail_rating;
      StarView bookDetailRating = (StarView) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailRating == null) {
        break missingId;
      }

      id = R.id.book_detail_title;
      TextView bookDetailTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailTitle == null) {
        break missingId;
      }

      id = R.id.img_top_background;
      ImageView imgTopBackground = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgTopBackground == null) {
        break missingId;
      }

      // line1 is read through a different R class than its neighbours; it is looked up as a plain
      // View, so no cast can fail at this step.
      id = com.appsflyer.R.id.line1;
      View line1 = ViewFinder.findChildViewById(id, rootView);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewFinder.findChildViewById(id, rootView);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView tvSerialStatus = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSerialStatus == null) {
        break missingId;
      }

      id = R.id.tv_serial_status2;
      TextView tvSerialStatus2 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSerialStatus2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found, so a
      // root of the wrong type shows up as a ClassCastException rather than a missing-view error.
      return new BookInfoBinding((ConstraintLayout) rootView, bookDetailAgeClass,
          bookDetailCategory, bookDetailRating, bookDetailTitle, line1, line2, tvSerialStatus,
          tvSerialStatus2);
    }
    // Builds the message from the full resource name of the failing id, not from its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
