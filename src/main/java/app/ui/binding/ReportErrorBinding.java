/*
 * Binds an error-report form. bind searches eight ids under the root in a fixed order: close icon,
 * count text, text input, input container, submit button, title, checkbox and screenshot image. It
 * stores six of them along with the root. The first id that yields no view is named in a thrown
 * NullPointerException, and later ids are never searched.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class ReportErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportClose;

  @NonNull
  public final TextView reportErrorEditCount;

  /**
   * Typed as AppCompatEditText, so the view under report_error_edit_input must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatEditText reportErrorEditInput;

  @NonNull
  public final TextView submit;

  @NonNull
  public final CheckBox webReportErrorCb;

  @NonNull
  public final ImageView webReportScreenshot;

  public ReportErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView reportClose,
      @NonNull TextView reportErrorEditCount, @NonNull AppCompatEditText reportErrorEditInput,
      @NonNull TextView submit, @NonNull CheckBox webReportErrorCb,
      @NonNull ImageView webReportScreenshot) {
    this.rootView = rootView;
    this.reportClose = reportClose;
    this.reportErrorEditCount = reportErrorEditCount;
    this.reportErrorEditInput = reportErrorEditInput;
    this.submit = submit;
    this.webReportErrorCb = webReportErrorCb;
    this.webReportScreenshot = webReportScreenshot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportErrorBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.report_close;
      ImageView reportClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (reportClose == null) {
        break missingId;
      }

      id = R.id.report_error_edit_count;
      TextView reportErrorEditCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (reportErrorEditCount == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      AppCompatEditText reportErrorEditInput = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (reportErrorEditInput == null) {
        break missingId;
      }

      id = R.id.report_input;
      // report_input must resolve to a ConstraintLayout for bind to return; any other class under
      // that id throws ClassCastException.
      ConstraintLayout reportInput = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (reportInput == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (submit == null) {
        break missingId;
      }

      // The title is required as well: bind throws if it is absent, before the checkbox or
      // screenshot is searched.
      id = com.appsflyer.R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      // A view under web_report_error_cb that is not a CheckBox fails the cast with
      // ClassCastException rather than the missing-view exception.
      CheckBox webReportErrorCb = (CheckBox) ViewFinder.findChildViewById(id, rootView);
      if (webReportErrorCb == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      ImageView webReportScreenshot = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (webReportScreenshot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all eight lookups succeed.
      return new ReportErrorBinding((ConstraintLayout) rootView, reportClose, reportErrorEditCount,
          reportErrorEditInput, submit, webReportErrorCb, webReportScreenshot);
    }
    // If report_input and submit are both absent, id stops at report_input, so the message ends in
    // ":id/report_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
