/*
 * Binds a small dialog layout holding a checkbox and two tappable text views, in the same shape as
 * the other bindings here. bind checks five child IDs in order and throws naming the first one
 * missing. Otherwise it keeps three of them plus the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import static app.ui.binding.ViewFinder.findChildViewById;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class NoticeDialogBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox noticeCheck;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  /**
   * Stores the views as given; leftButton and rightButton are both TextView, so swapping them
   * would compile.
   */
  public NoticeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox noticeCheck,
      @NonNull TextView leftButton, @NonNull TextView rightButton) {
    this.rootView = rootView;
    this.noticeCheck = noticeCheck;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.notice_check;
      CheckBox noticeCheck = (CheckBox) findChildViewById(id, rootView);
      if (noticeCheck == null) {
        break missingId;
      }

      // notice_content and notice_title must be present, yet neither is passed on, so callers
      // cannot reach them through this binding.
      id = R.id.notice_content;
      TextView noticeContent = (TextView) findChildViewById(id, rootView);
      if (noticeContent == null) {
        break missingId;
      }

      id = R.id.notice_tips_left_btn;
      TextView leftButton = (TextView) findChildViewById(id, rootView);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.notice_tips_right_btn;
      TextView rightButton = (TextView) findChildViewById(id, rootView);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = (TextView) findChildViewById(id, rootView);
      if (noticeTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is returned.
      return new NoticeDialogBinding((ConstraintLayout) rootView, noticeCheck, leftButton,
          rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
