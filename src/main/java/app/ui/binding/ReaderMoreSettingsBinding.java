/*
 * Binds the reader's more-settings panel under a ConstraintLayout root. It covers an auto-unlock
 * row with a switch, icon and label, and a paragraph-comments row with a frame, switch, icon and
 * label. It also covers the close, detail, report and preview controls. bind resolves twelve ids
 * in alphabetical entry order, keeps eleven views and only checks the auto-unlock group, then
 * calls a constructor whose parameter order differs from the field order. A missing id ends the
 * lookups and throws with that id's resource name, so the panel is either fully bound or not bound
 * at all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;


public final class ReaderMoreSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoUnlockIcon;

  @NonNull
  public final SwitchCompat autoUnlockSwitch;

  @NonNull
  public final TextView autoUnlockText;

  @NonNull
  public final ImageView commentsIcon;

  @NonNull
  public final TextView commentsText;

  @NonNull
  public final AppCompatImageView moreClose;

  @NonNull
  public final AppCompatTextView moreDetail;

  @NonNull
  public final AppCompatTextView moreReport;

  @NonNull
  public final ShapeableImageView moreView;

  @NonNull
  public final FrameLayout showCommentsFrame;

  @NonNull
  public final SwitchCompat showCommentsSwitch;

  /**
   * Parameters come in lookup order, with the switch before the icon, not in field order. Several
   * share a type: two ImageViews, two TextViews, two SwitchCompats and two AppCompatTextViews, so
   * a swapped argument compiles and binds the wrong view.
   */
  public ReaderMoreSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat autoUnlockSwitch, @NonNull ImageView autoUnlockIcon,
      @NonNull TextView autoUnlockText, @NonNull AppCompatImageView moreClose,
      @NonNull AppCompatTextView moreDetail, @NonNull AppCompatTextView moreReport,
      @NonNull ShapeableImageView moreView, @NonNull ImageView commentsIcon,
      @NonNull TextView commentsText, @NonNull FrameLayout showCommentsFrame,
      @NonNull SwitchCompat showCommentsSwitch) {
    this.rootView = rootView;
    this.autoUnlockIcon = autoUnlockIcon;
    this.autoUnlockSwitch = autoUnlockSwitch;
    this.autoUnlockText = autoUnlockText;
    this.commentsIcon = commentsIcon;
    this.commentsText = commentsText;
    this.moreClose = moreClose;
    this.moreDetail = moreDetail;
    this.moreReport = moreReport;
    this.moreView = moreView;
    this.showCommentsFrame = showCommentsFrame;
    this.showCommentsSwitch = showCommentsSwitch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderMoreSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The auto-unlock switch lives under the bare reader_auto_unlock id; its row container is
      // the _group id checked next.
      id = R.id.reader_auto_unlock;
      SwitchCompat autoUnlockSwitch = (SwitchCompat) ViewFinder.findChildView(id, rootView);
      if (autoUnlockSwitch == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_group;
      // Only the presence of the row container is checked; no field keeps it.
      RelativeLayout autoUnlockGroup = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (autoUnlockGroup == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_icon;
      ImageView autoUnlockIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (autoUnlockIcon == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_text;
      TextView autoUnlockText = (TextView) ViewFinder.findChildView(id, rootView);
      if (autoUnlockText == null) {
        break missingId;
      }

      id = R.id.reader_more_close;
      AppCompatImageView moreClose = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (moreClose == null) {
        break missingId;
      }

      id = R.id.reader_more_detail;
      AppCompatTextView moreDetail = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (moreDetail == null) {
        break missingId;
      }

      id = R.id.reader_more_report;
      AppCompatTextView moreReport = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (moreReport == null) {
        break missingId;
      }

      id = R.id.reader_more_view;
      // Cast to ShapeableImageView; a plain ImageView under this id makes the cast throw
      // ClassCastException.
      ShapeableImageView moreView = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.reader_paragraph_comments_icon;
      ImageView commentsIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (commentsIcon == null) {
        break missingId;
      }

      id = R.id.reader_paragraph_comments_text;
      TextView commentsText = (TextView) ViewFinder.findChildView(id, rootView);
      if (commentsText == null) {
        break missingId;
      }

      // The comments frame and its switch are separate ids, and both are required.
      id = R.id.reader_show_paragraph_comments;
      FrameLayout showCommentsFrame = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (showCommentsFrame == null) {
        break missingId;
      }

      id = R.id.reader_show_paragraph_comments_switch;
      SwitchCompat showCommentsSwitch = (SwitchCompat) ViewFinder.findChildView(id, rootView);
      if (showCommentsSwitch == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field order; the root cast
      // runs only after all twelve lookups succeed.
      return new ReaderMoreSettingsBinding((ConstraintLayout) rootView, autoUnlockSwitch,
          autoUnlockIcon, autoUnlockText, moreClose, moreDetail, moreReport, moreView, commentsIcon,
          commentsText, showCommentsFrame, showCommentsSwitch);
    }
    // Example: if only reader_more_report is absent, the six earlier lookups pass, and the message
    // carries that id's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
