/*
 * Binds the report dialog layout by finding eight required views under the given root in a fixed
 * order. The close button, report button and radio group are kept as final fields. The first view
 * that cannot be found ends the search and is reported by resource name in a NullPointerException.
 * getRoot returns the root cast to ConstraintLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class BookReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatTextView btnReport;

  @NonNull
  public final RadioGroup rgTypes;

  public BookReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatTextView btnReport,
      @NonNull RadioGroup rgTypes) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReport = btnReport;
    this.rgTypes = rgTypes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      // The title must exist in the layout for bind to return, so removing it makes every call
      // throw.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatTextView btnReport = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnReport == null) {
        break missingId;
      }

      // Each of the four option buttons is required. When several are missing, only the first in
      // this order is named, type1 before type2 and so on.
      id = R.id.comment_report_type1;
      RadioButton commentReportType1 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (commentReportType1 == null) {
        break missingId;
      }

      id = R.id.comment_report_type2;
      RadioButton commentReportType2 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (commentReportType2 == null) {
        break missingId;
      }

      id = R.id.comment_report_type3;
      RadioButton commentReportType3 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (commentReportType3 == null) {
        break missingId;
      }

      id = R.id.comment_report_type4;
      RadioButton commentReportType4 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (commentReportType4 == null) {
        break missingId;
      }

      // rg_types is looked up last, so a layout missing both an option button and the group
      // reports the option button.
      id = R.id.rg_types;
      RadioGroup rgTypes = (RadioGroup) ViewFinder.findChildViewById(id, rootView);
      if (rgTypes == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after every
      // lookup has already succeeded.
      return new BookReportBinding((ConstraintLayout) rootView, btnClose, btnReport, rgTypes);
    }
    // If btn_close and btn_report are both missing, id still holds btn_close when the block is
    // left, so the message names only btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
