/*
 * Binds a two-text layout whose root is a ConstraintLayout and which holds report_desc and
 * report_title. bind looks both up in that order and throws a NullPointerException naming the
 * first one it finds missing. If both are absent, only report_desc is reported.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class ReportBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView reportDesc;

  public final AppCompatTextView reportTitle;

  public ReportBinding(ConstraintLayout rootView,
      AppCompatTextView reportDesc, AppCompatTextView reportTitle) {
    this.rootView = rootView;
    this.reportDesc = reportDesc;
    this.reportTitle = reportTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ReportBinding bind(View rootView) {
    // Every child below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.report_desc;
      AppCompatTextView reportDesc = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (reportDesc == null) {
        break missingId;
      }

      id = R.id.report_title;
      AppCompatTextView reportTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (reportTitle == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the root cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ReportBinding((ConstraintLayout) rootView, reportDesc, reportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
