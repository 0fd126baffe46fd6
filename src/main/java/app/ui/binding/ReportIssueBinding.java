/*
 * Holds typed references to an issue report form under a NestedScrollView root: a character count
 * text, a submit button, the content EditText, a selection text and the RadioGroup of issue types.
 * bind checks eleven child ids in a fixed order, keeps five of them and throws a
 * NullPointerException with the resource name of the first id that resolves to null. The radio
 * buttons inside the group are checked for presence but only the group is stored, so code reading
 * the choice goes through the RadioGroup.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cozyread.app.R;
import com.google.android.material.radiobutton.MaterialRadioButton;



public final class ReportIssueBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final TextView editCount;

  public final Button reportIssueButton;

  public final EditText reportIssueContent;

  public final TextView reportIssueSelection;

  public final RadioGroup reportIssueType;

  /**
   * Stores the references as given with no null checks; only bind verifies that each view exists.
   */
  public ReportIssueBinding(NestedScrollView rootView, TextView editCount,
      Button reportIssueButton, EditText reportIssueContent,
      TextView reportIssueSelection, RadioGroup reportIssueType) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.reportIssueButton = reportIssueButton;
    this.reportIssueContent = reportIssueContent;
    this.reportIssueSelection = reportIssueSelection;
    this.reportIssueType = reportIssueType;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ReportIssueBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past this block with id set to the failed lookup; success returns from inside
    // it.
    missingId: {
      id = R.id.edit_count;
      TextView editCount = (TextView) ViewFinder.findChildViewById(R.id.edit_count, rootView);
      if (editCount == null) {
        break missingId;
      }

      // The max-count text is tested for null only and not stored, so its absence still aborts
      // bind.
      id = R.id.edit_count_max;
      TextView editCountMax = (TextView) ViewFinder.findChildViewById(R.id.edit_count_max, rootView);
      if (editCountMax == null) {
        break missingId;
      }

      id = R.id.report_issue_button;
      Button reportIssueButton = (Button) ViewFinder.findChildViewById(R.id.report_issue_button, rootView);
      if (reportIssueButton == null) {
        break missingId;
      }

      id = R.id.report_issue_content;
      EditText reportIssueContent = (EditText) ViewFinder.findChildViewById(R.id.report_issue_content, rootView);
      if (reportIssueContent == null) {
        break missingId;
      }

      id = R.id.report_issue_selection;
      TextView reportIssueSelection = (TextView) ViewFinder.findChildViewById(R.id.report_issue_selection, rootView);
      if (reportIssueSelection == null) {
        break missingId;
      }

      // The title text is another presence-only check that is not kept as a field.
      id = R.id.report_issue_title;
      TextView reportIssueTitle = (TextView) ViewFinder.findChildViewById(R.id.report_issue_title, rootView);
      if (reportIssueTitle == null) {
        break missingId;
      }

      id = R.id.report_issue_type;
      RadioGroup reportIssueType = (RadioGroup) ViewFinder.findChildViewById(R.id.report_issue_type, rootView);
      if (reportIssueType == null) {
        break missingId;
      }

      // The buttons checked here are ids type_1, type_2, type_3, type_5 and type_6; there is no
      // lookup for a type_4 id, so a layout without one still binds.
      id = R.id.report_issue_type_1;
      MaterialRadioButton reportIssueType1 = (MaterialRadioButton) ViewFinder.findChildViewById(R.id.report_issue_type_1, rootView);
      if (reportIssueType1 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_2;
      MaterialRadioButton reportIssueType2 = (MaterialRadioButton) ViewFinder.findChildViewById(R.id.report_issue_type_2, rootView);
      if (reportIssueType2 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_3;
      MaterialRadioButton reportIssueType3 = (MaterialRadioButton) ViewFinder.findChildViewById(R.id.report_issue_type_3, rootView);
      if (reportIssueType3 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_5;
      MaterialRadioButton reportIssueType5 = (MaterialRadioButton) ViewFinder.findChildViewById(R.id.report_issue_type_5, rootView);
      if (reportIssueType5 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_6;
      MaterialRadioButton reportIssueType6 = (MaterialRadioButton) ViewFinder.findChildViewById(R.id.report_issue_type_6, rootView);
      if (reportIssueType6 == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all eleven lookups passed, so a wrong root
      // type throws ClassCastException here rather than the missing-view error.
      return new ReportIssueBinding((NestedScrollView) rootView, editCount, reportIssueButton,
          reportIssueContent, reportIssueSelection, reportIssueType);
    }
    // The message carries the failed id's package:type/entry name, e.g. ending in
    // id/report_issue_type_5 when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
