/*
 * Binds a message list item rooted at a ConstraintLayout and exposes its more-action icon, content
 * and top containers, image, divider line, hint, two time texts, a show-more text, and a title and
 * description typed as FolderTextView. bind() looks up all eleven children in order, throws naming
 * the first one that is absent, and passes every one of them to the constructor, so each lookup
 * corresponds to a field. The class refers to ViewBinding by its full name instead of importing
 * it, which does not change behavior.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MessageItemBinding2 implements androidx.viewbinding.ViewBinding {

   // rootView
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final ImageView actionMore;
   /**
    * Bound from R.id.cl_content; field names here do not always repeat their ids (messageTopLayout
    * comes from message_top), so match fields to the layout by id.
    */
   @NonNull
   public final ConstraintLayout content;
   @NonNull
   public final FolderTextView messageDesc;
   @NonNull
   public final AppCompatTextView messageHint;
   @NonNull
   public final ShapeableImageView messageImage;
   /**
    * Held as a plain View because bind() does not cast this lookup; any widget type under
    * item_message_line is accepted.
    */
   @NonNull
   public final View messageLine;
   /**
    * Distinct from messageCreateTime: this one is bound from item_message_time_stamp, the other
    * from message_create_time.
    */
   @NonNull
   public final AppCompatTextView messageTimeStamp;
   @NonNull
   public final FolderTextView messageTitle;
   @NonNull
   public final TextView messageCreateTime;
   @NonNull
   public final ConstraintLayout messageTopLayout;
   @NonNull
   public final TextView showMore;

   /**
    * Stores twelve references as given; the parameter order follows bind()'s lookup order, with
    * the root first.
    */
   public MessageItemBinding2(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView actionMore,
                               @NonNull ConstraintLayout content,
                               @NonNull FolderTextView messageDesc,
                               @NonNull AppCompatTextView messageHint,
                               @NonNull ShapeableImageView messageImage,
                               @NonNull View messageLine,
                               @NonNull AppCompatTextView messageTimeStamp,
                               @NonNull FolderTextView messageTitle,
                               @NonNull TextView messageCreateTime,
                               @NonNull ConstraintLayout messageTopLayout,
                               @NonNull TextView showMore) {
      this.root = rootView;
      this.actionMore = actionMore;
      this.content = content;
      this.messageDesc = messageDesc;
      this.messageHint = messageHint;
      this.messageImage = messageImage;
      this.messageLine = messageLine;
      this.messageTimeStamp = messageTimeStamp;
      this.messageTitle = messageTitle;
      this.messageCreateTime = messageCreateTime;
      this.messageTopLayout = messageTopLayout;
      this.showMore = showMore;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return root;
   }

   @NonNull
   public static MessageItemBinding2 bind(@NonNull View rootView) {
      @IdRes int id;
      // A missing child breaks out of this block, and the throw after it uses id, which was set
      // just before the failed lookup.
      missingId: {
        id = R.id.action_more;
        ImageView actionMore = (ImageView) ViewFinder.findChildViewById(R.id.action_more, rootView);
        if (actionMore == null) {
          break missingId;
        }

        id = R.id.cl_content;
        ConstraintLayout content = (ConstraintLayout) ViewFinder.findChildViewById(R.id.cl_content, rootView);
        if (content == null) {
          break missingId;
        }

        id = R.id.item_message_desc;
        // FolderTextView comes from the app's book-detail package; the cast requires the layout
        // entry to be that class or a subclass, or ClassCastException is thrown.
        FolderTextView messageDesc = (FolderTextView) ViewFinder.findChildViewById(R.id.item_message_desc, rootView);
        if (messageDesc == null) {
          break missingId;
        }

        id = R.id.item_message_hint;
        AppCompatTextView messageHint = (AppCompatTextView) ViewFinder.findChildViewById(R.id.item_message_hint, rootView);
        if (messageHint == null) {
          break missingId;
        }

        id = R.id.item_message_img;
        ShapeableImageView messageImage = (ShapeableImageView) ViewFinder.findChildViewById(R.id.item_message_img, rootView);
        if (messageImage == null) {
          break missingId;
        }

        id = R.id.item_message_line;
        View messageLine = ViewFinder.findChildViewById(R.id.item_message_line, rootView);
        if (messageLine == null) {
          break missingId;
        }

        id = R.id.item_message_time_stamp;
        AppCompatTextView messageTimeStamp = (AppCompatTextView) ViewFinder.findChildViewById(R.id.item_message_time_stamp, rootView);
        if (messageTimeStamp == null) {
          break missingId;
        }

        id = R.id.item_message_title;
        FolderTextView messageTitle = (FolderTextView) ViewFinder.findChildViewById(R.id.item_message_title, rootView);
        if (messageTitle == null) {
          break missingId;
        }

        id = R.id.message_create_time;
        TextView messageCreateTime = (TextView) ViewFinder.findChildViewById(R.id.message_create_time, rootView);
        if (messageCreateTime == null) {
          break missingId;
        }

        id = R.id.message_top;
        ConstraintLayout messageTopLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.message_top, rootView);
        if (messageTopLayout == null) {
          break missingId;
        }

        id = R.id.show_more;
        TextView showMore = (TextView) ViewFinder.findChildViewById(R.id.show_more, rootView);
        if (showMore == null) {
          break missingId;
        }

        // The ConstraintLayout cast of the root happens only here, after all eleven lookups pass;
        // a different root type throws ClassCastException.
        return new MessageItemBinding2((ConstraintLayout) rootView, actionMore, content,
            messageDesc, messageHint, messageImage, messageLine, messageTimeStamp, messageTitle,
            messageCreateTime, messageTopLayout, showMore);
      }
      // For example, if only show_more is missing, ten lookups succeed, id ends as R.id.show_more,
      // and its resource name goes into the NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
