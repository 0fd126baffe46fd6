/*
 * Binds a report dialog held in a NestedScrollView and exposes its submit text, close icon,
 * report-type radio group and two text views. bind() checks eleven ids in a fixed order and stops
 * at the first one whose lookup returns null. Once all are found it builds the holder from the
 * root and five of those views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.cozyread.app.R;


public final class BookReportBinding3 implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView bookReportButton;

  @NonNull
  public final AppCompatImageView bookReportClose;

  @NonNull
  public final RadioGroup bookReportType;

  @NonNull
  public final AppCompatTextView reportDiaOtherEmail;

  @NonNull
  public final AppCompatTextView reportDiaOtherIssues;

  /**
   * Assigns the views without validation; only bind() guarantees they come from the same inflated
   * layout.
   */
  public BookReportBinding3(@NonNull NestedScrollView rootView,
      @NonNull TextView bookReportButton, @NonNull AppCompatImageView bookReportClose,
      @NonNull RadioGroup bookReportType, @NonNull AppCompatTextView reportDiaOtherEmail,
      @NonNull AppCompatTextView reportDiaOtherIssues) {
    this.rootView = rootView;
    this.bookReportButton = bookReportButton;
    this.bookReportClose = bookReportClose;
    this.bookReportType = bookReportType;
    this.reportDiaOtherEmail = reportDiaOtherEmail;
    this.reportDiaOtherIssues = reportDiaOtherIssues;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this labelled block jumps past the return to the throw below, and id still
    // holds the id of the failed lookup.
    missingId: {
      id = R.id.book_report_button;
      // The cast throws ClassCastException if the view at this id is not a TextView. A null result
      // passes the cast and is caught by the check that follows.
      TextView bookReportButton = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookReportButton == null) {
        break missingId;
      }

      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (bookReportClose == null) {
        break missingId;
      }

      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.book_report_type;
      RadioGroup bookReportType = (RadioGroup) ViewFinder.findChildViewById(id, rootView);
      if (bookReportType == null) {
        break missingId;
      }

      id = R.id.book_report_type1;
      // The five radio buttons are checked one at a time, book_report_type1 through
      // book_report_type5. If, say, type3 is absent, the exception names book_report_type3 and
      // types 4 and 5 are never looked up.
      RadioButton bookReportType1 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (bookReportType1 == null) {
        break missingId;
      }

      id = R.id.book_report_type2;
      RadioButton bookReportType2 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (bookReportType2 == null) {
        break missingId;
      }

      id = R.id.book_report_type3;
      RadioButton bookReportType3 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (bookReportType3 == null) {
        break missingId;
      }

      id = R.id.book_report_type4;
      RadioButton bookReportType4 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (bookReportType4 == null) {
        break missingId;
      }

      id = R.id.book_report_type5;
      RadioButton bookReportType5 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (bookReportType5 == null) {
        break missingId;
      }

      id = R.id.report_dia_other_email;
      AppCompatTextView reportDiaOtherEmail = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (reportDiaOtherEmail == null) {
        break missingId;
      }

      id = R.id.report_dia_other_issues;
      AppCompatTextView reportDiaOtherIssues = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (reportDiaOtherIssues == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all
      // eleven lookups have succeeded.
      return new BookReportBinding3((NestedScrollView) rootView, bookReportButton, bookReportClose,
          bookReportType, reportDiaOtherEmail, reportDiaOtherIssues);
    }
    // getResourceName gives the id in the form package:id/name. A missing close icon therefore
    // produces a message ending in id/book_report_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
