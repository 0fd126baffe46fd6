/*
 * Binds a dialog rooted at a CardView with cancel and confirm texts, a cover image, a description
 * and a title. bind() looks up the five children in that order and stores every child it requires.
 * The first absent child ends the lookup, and the thrown exception names its resource.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.cozyread.app.R;

public final class UserActionDialogBinding implements ViewBinding {

   // rootView
   @NonNull
   public final CardView root;
   /**
    * Both button fields are plain TextViews, bound from dialog_action_cancel and
    * dialog_action_check respectively.
    */
   @NonNull
   public final TextView cancelButton;
   @NonNull
   public final TextView confirmButton;
   @NonNull
   public final AppCompatImageView cover;
   @NonNull
   public final TextView description;
   @NonNull
   public final TextView title;

   public UserActionDialogBinding(@NonNull CardView rootView,
                                 @NonNull TextView cancelButton,
                                 @NonNull TextView confirmButton,
                                 @NonNull AppCompatImageView cover,
                                 @NonNull TextView description,
                                 @NonNull TextView title) {
      this.root = rootView;
      this.cancelButton = cancelButton;
      this.confirmButton = confirmButton;
      this.cover = cover;
      this.description = description;
      this.title = title;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return root;
   }

   @NonNull
   public static UserActionDialogBinding bind(@NonNull View rootView) {
      @IdRes int id;
      // Any failed lookup breaks out of this block, and the throw after it reports the id that was
      // assigned last.
      missingId: {
        id = R.id.dialog_action_cancel;
        TextView cancelButton = (TextView) ViewFinder.findChildViewById(R.id.dialog_action_cancel, rootView);
        if (cancelButton == null) {
          break missingId;
        }

        id = R.id.dialog_action_check;
        TextView confirmButton = (TextView) ViewFinder.findChildViewById(R.id.dialog_action_check, rootView);
        if (confirmButton == null) {
          break missingId;
        }

        id = R.id.user_action_cover;
        // The cover must be an AppCompatImageView or a subclass; another type under
        // user_action_cover makes this cast throw ClassCastException.
        AppCompatImageView cover = (AppCompatImageView) ViewFinder.findChildViewById(R.id.user_action_cover, rootView);
        if (cover == null) {
          break missingId;
        }

        id = R.id.user_action_desc;
        TextView description = (TextView) ViewFinder.findChildViewById(R.id.user_action_desc, rootView);
        if (description == null) {
          break missingId;
        }

        id = R.id.user_action_title;
        TextView title = (TextView) ViewFinder.findChildViewById(R.id.user_action_title, rootView);
        if (title == null) {
          break missingId;
        }

        // The CardView cast of the root runs only once all five children are found.
        return new UserActionDialogBinding((CardView) rootView, cancelButton, confirmButton, cover,
            description, title);
      }
      // If only user_action_title is missing, the four earlier lookups succeed and the message
      // carries the resource name for user_action_title, the last id assigned.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
