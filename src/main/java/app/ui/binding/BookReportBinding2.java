/*
 * Holds typed references to a report layout under a NestedScrollView root: a close image, a
 * LinearLayoutCompat named dynamicItem and the report content container. bind checks six child ids
 * in order, keeps three of them and throws a NullPointerException with the resource name of the
 * first id that yields no view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.cozyread.app.R;



public final class BookReportBinding2 implements ViewBinding {
  public final NestedScrollView rootView;

  public final AppCompatImageView bookReportClose;

  public final LinearLayoutCompat dynamicItem;

  public final ConstraintLayout reportContent;

  /**
   * Stores the references as given with no null checks; bind is the path that guarantees they are
   * non-null.
   */
  public BookReportBinding2(NestedScrollView rootView,
      AppCompatImageView bookReportClose, LinearLayoutCompat dynamicItem,
      ConstraintLayout reportContent) {
    this.rootView = rootView;
    this.bookReportClose = bookReportClose;
    this.dynamicItem = dynamicItem;
    this.reportContent = reportContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BookReportBinding2 bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break exits this block with id set to the failed lookup; success returns from inside it.
    missingId: {
      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) ViewFinder.findChildViewById(R.id.book_report_close, rootView);
      if (bookReportClose == null) {
        break missingId;
      }

      // The three text views in this chain are tested for null but not stored, so the layout must
      // still contain them for bind to succeed.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.book_report_title, rootView);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.dynamic_item;
      LinearLayoutCompat dynamicItem = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.dynamic_item, rootView);
      if (dynamicItem == null) {
        break missingId;
      }

      id = R.id.report_content;
      ConstraintLayout reportContent = (ConstraintLayout) ViewFinder.findChildViewById(R.id.report_content, rootView);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_content_desc;
      AppCompatTextView reportContentDesc = (AppCompatTextView) ViewFinder.findChildViewById(R.id.report_content_desc, rootView);
      if (reportContentDesc == null) {
        break missingId;
      }

      id = R.id.report_content_title;
      AppCompatTextView reportContentTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.report_content_title, rootView);
      if (reportContentTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every lookup passed, so a wrong root type
      // throws ClassCastException here instead of the missing-view error.
      return new BookReportBinding2((NestedScrollView) rootView, bookReportClose, dynamicItem,
          reportContent);
    }
    // Builds the message from the id's full package:type/entry name, e.g. ending in
    // id/report_content when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
