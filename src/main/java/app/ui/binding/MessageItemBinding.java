/*
 * Holds the views of one message row under a ConstraintLayout root: title, description, hint,
 * creation time, a more-actions icon, a content container and a view-more container. bind resolves
 * all seven ids in a fixed order and passes every found view to the constructor. The first id
 * whose lookup gives null becomes a NullPointerException carrying that view's resource name. So
 * when several views are absent, the message names the earliest one in that order.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class MessageItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final ImageView actionMore;

  @androidx.annotation.NonNull
  public final ConstraintLayout clContent;

  @androidx.annotation.NonNull
  public final TextView itemMessageDesc;

  @androidx.annotation.NonNull
  public final AppCompatTextView itemMessageHint;

  @androidx.annotation.NonNull
  public final TextView itemMessageTitle;

  @androidx.annotation.NonNull
  public final TextView messageCreateTime;

  @androidx.annotation.NonNull
  public final ConstraintLayout messageViewMore;

  /**
   * Assigns each parameter to the field of the same name with no checks; bind checks each child
   * for null before calling it.
   */
  public MessageItemBinding(
      @androidx.annotation.NonNull ConstraintLayout root, @androidx.annotation.NonNull ImageView actionMore,
      @androidx.annotation.NonNull ConstraintLayout clContent, @androidx.annotation.NonNull TextView itemMessageDesc,
      @androidx.annotation.NonNull AppCompatTextView itemMessageHint,
      @androidx.annotation.NonNull TextView itemMessageTitle,
      @androidx.annotation.NonNull TextView messageCreateTime, @androidx.annotation.NonNull ConstraintLayout messageViewMore) {
    this.root = root;
    this.actionMore = actionMore;
    this.clContent = clContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageTitle = itemMessageTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageViewMore = messageViewMore;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static MessageItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Every break lands after this block and skips the return, so the return is reached only when
    // all seven views exist.
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = ViewFinder.find(R.id.action_more, rootView);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewFinder.find(R.id.cl_content, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      TextView itemMessageDesc = ViewFinder.find(R.id.item_message_desc, rootView);
      if (itemMessageDesc == null) {
        break missingId;
      }

      // The hint is looked up as AppCompatTextView, unlike the other text fields, which are typed
      // as TextView.
      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = ViewFinder.find(R.id.item_message_hint, rootView);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView itemMessageTitle = ViewFinder.find(R.id.item_message_title, rootView);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = ViewFinder.find(R.id.message_create_time, rootView);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_view_more;
      ConstraintLayout messageViewMore = ViewFinder.find(R.id.message_view_more, rootView);
      if (messageViewMore == null) {
        break missingId;
      }

      // The root is not looked up by id; rootView itself is cast, which throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new MessageItemBinding((ConstraintLayout) rootView, actionMore, clContent,
          itemMessageDesc, itemMessageHint, itemMessageTitle, messageCreateTime, messageViewMore);
    }
    // For example, if both item_message_title and message_create_time are absent, only the title's
    // name appears, since its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
