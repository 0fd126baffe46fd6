/*
 * Binds one comment row whose root is a LinearLayout. bind() requires twenty children to exist
 * under the root: avatar and level images, the comment text, like count, reply views, time stamps,
 * and delete and report buttons. It checks them in alphabetical order of id name and stops at the
 * first absent one. Once all are found it builds a holder carrying the root and the avatar
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.cozyread.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout commentItemAvatarFl;

  /**
   * Only the root and the avatar frame are stored, so callers reach any other row view through
   * these two.
   */
  public CommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commentItemAvatarFl) {
    this.rootView = rootView;
    this.commentItemAvatarFl = commentItemAvatarFl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup below follows one rule: on null, break out of this block so the code after it
    // can report the id currently held in id.
    missingId: {
      id = R.id.book_detail_desc_arrow;
      ImageView bookDetailDescArrow = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (bookDetailDescArrow == null) {
        break missingId;
      }

      id = R.id.cl_comment_content;
      ConstraintLayout clCommentContent = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clCommentContent == null) {
        break missingId;
      }

      id = R.id.comment_delete;
      AppCompatImageButton commentDelete = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.comment_item_author;
      AppCompatImageView commentItemAuthor = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemAuthor == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar;
      // The cast requires a CircleImageView, or a subclass of it, at comment_item_avatar. Any
      // other view class there throws ClassCastException before the null check.
      CircleImageView commentItemAvatar = (CircleImageView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemAvatar == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar_fl;
      FrameLayout commentItemAvatarFl = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (commentItemAvatarFl == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar_level;
      AppCompatImageView commentItemAvatarLevel = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemAvatarLevel == null) {
        break missingId;
      }

      id = R.id.comment_item_comment;
      ConstraintLayout commentItemComment = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (commentItemComment == null) {
        break missingId;
      }

      id = R.id.comment_item_content;
      // Like the other casts, this one fails with ClassCastException unless the layout declares a
      // FolderTextView, or a subclass of it, at comment_item_content.
      FolderTextView commentItemContent = (FolderTextView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemContent == null) {
        break missingId;
      }

      id = R.id.comment_item_like_num;
      AppCompatTextView commentItemLikeNum = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemLikeNum == null) {
        break missingId;
      }

      id = R.id.comment_item_name;
      TextView commentItemName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemName == null) {
        break missingId;
      }

      id = R.id.comment_item_replay;
      RelativeLayout commentItemReplay = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (commentItemReplay == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_author_iv;
      AppCompatImageView commentItemReplayAuthorIv = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemReplayAuthorIv == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_content;
      TextView commentItemReplayContent = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemReplayContent == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_time;
      TextView commentItemReplayTime = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemReplayTime == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_user_name;
      TextView commentItemReplayUserName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemReplayUserName == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView commentItemTime = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemTime == null) {
        break missingId;
      }

      id = R.id.comment_item_top_tag;
      AppCompatImageView commentItemTopTag = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (commentItemTopTag == null) {
        break missingId;
      }

      id = R.id.comment_report;
      AppCompatImageButton commentReport = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (commentReport == null) {
        break missingId;
      }

      id = R.id.user_level_iv;
      AppCompatImageView userLevelIv = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (userLevelIv == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for this cast to succeed, even when all twenty
      // children were found.
      return new CommentItemBinding((LinearLayout) rootView, commentItemAvatarFl);
    }
    // If, for example, comment_report is absent, all eighteen ids before it were found and the
    // message names comment_report. In that case user_level_iv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
