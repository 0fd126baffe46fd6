/*
 * Gives typed access to the views of a chapter comment layout whose root is a ScrollView. bind
 * looks up seven required children in a fixed order, stops at the first missing one and throws a
 * NullPointerException naming its id. When every lookup succeeds, it passes the views to the
 * constructor, which only stores them for callers to read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.bookdetail.ScoreView;

import com.cozyread.app.R;


public final class ChapterCommentsBinding implements ViewBinding {
  /**
   * Root view; bind casts the view it was given to ScrollView, and getRoot returns it.
   */
  public final ScrollView rootView;

  public final TextView chaptersParagraphContent;

  public final FrameLayout commentCenterView;

  public final AppCompatImageView commentEditClose;

  public final TextView commentEditCount;

  public final EditText commentEditInput;

  public final TextView commentEditSubmit;

  public final ScoreView scoreView;

  /**
   * Stores the arguments as given; bind supplies them only after checking each one is non-null.
   */
  public ChapterCommentsBinding(ScrollView rootView,
      TextView chaptersParagraphContent, FrameLayout commentCenterView,
      AppCompatImageView commentEditClose, TextView commentEditCount,
      EditText commentEditInput, TextView commentEditSubmit,
      ScoreView scoreView) {
    this.rootView = rootView;
    this.chaptersParagraphContent = chaptersParagraphContent;
    this.commentCenterView = commentCenterView;
    this.commentEditClose = commentEditClose;
    this.commentEditCount = commentEditCount;
    this.commentEditInput = commentEditInput;
    this.commentEditSubmit = commentEditSubmit;
    this.scoreView = scoreView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a ScrollView containing all seven ids, each of a class
   * compatible with its cast.
   */
  public static ChapterCommentsBinding bind(View rootView) {
    int id;
    // A break at any lookup skips the return and lands on the throw, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.chapters_paragraph_content;
      TextView chaptersParagraphContent = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (chaptersParagraphContent == null) {
        break missingId;
      }

      id = R.id.comment_center_view;
      FrameLayout commentCenterView = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (commentCenterView == null) {
        break missingId;
      }

      id = R.id.comment_edit_close;
      AppCompatImageView commentEditClose = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (commentEditClose == null) {
        break missingId;
      }

      id = R.id.comment_edit_count;
      TextView commentEditCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (commentEditCount == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      // The cast requires an EditText or a subclass; a plain TextView with this id would throw
      // ClassCastException instead of reaching the missing-view error.
      EditText commentEditInput = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (commentEditInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView commentEditSubmit = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (commentEditSubmit == null) {
        break missingId;
      }

      id = R.id.score_view;
      ScoreView scoreView = (ScoreView) ViewFinder.findChildViewById(id, rootView);
      if (scoreView == null) {
        break missingId;
      }

      // Reached only after all seven views were found; the root cast fails if the layout's root is
      // not a ScrollView.
      return new ChapterCommentsBinding((ScrollView) rootView, chaptersParagraphContent,
          commentCenterView, commentEditClose, commentEditCount, commentEditInput,
          commentEditSubmit, scoreView);
    }
    // For example, if comment_edit_input is absent, id still holds R.id.comment_edit_input and the
    // message ends with id/comment_edit_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
