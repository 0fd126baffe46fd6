/*
 * Binds a ConstraintLayout-rooted rating dialog with a ScoreView and cancel and submit texts. bind
 * requires five children in order. Two of them, a content text and a title text, are checked for
 * presence but not stored. It then builds the binding from the score, cancel and submit views plus
 * the cast root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.bookdetail.ScoreView;

import com.cozyread.app.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScoreView bookScore;

  @NonNull
  public final AppCompatTextView rateCancel;

  @NonNull
  public final AppCompatTextView rateSubmit;

  public RateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ScoreView bookScore,
      @NonNull AppCompatTextView rateCancel, @NonNull AppCompatTextView rateSubmit) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.rateCancel = rateCancel;
    this.rateSubmit = rateSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child by id and fails on the first one missing.
    int id;
    missingId: {
      id = R.id.book_score;
      ScoreView bookScore = (ScoreView) ViewFinder.findChildViewById(id, rootView);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.rate_cancel;
      AppCompatTextView rateCancel = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (rateCancel == null) {
        break missingId;
      }

      // The content text must exist for bind to succeed, but it is dropped after the null check.
      // The same holds for the title below.
      id = R.id.rate_content;
      AppCompatTextView rateContent = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (rateContent == null) {
        break missingId;
      }

      id = R.id.rate_submit;
      AppCompatTextView rateSubmit = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (rateSubmit == null) {
        break missingId;
      }

      id = R.id.rate_title;
      AppCompatTextView rateTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (rateTitle == null) {
        break missingId;
      }

      return new RateDialogBinding((ConstraintLayout) rootView, bookScore, rateCancel, rateSubmit);
    }
    // id names whichever of the five lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
