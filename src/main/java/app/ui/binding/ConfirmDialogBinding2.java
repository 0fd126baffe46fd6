/*
 * Binds a confirmation dialog layout rooted at a ConstraintLayout and keeps its cancel and confirm
 * buttons and a description text. bind() requires four children, checked in order, and throws
 * naming the first one it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class ConfirmDialogBinding2 implements ViewBinding {

   // rootView
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final TextView cancelButton;
   @NonNull
   public final TextView confirmButton;
   @NonNull
   public final TextView description;

   public ConfirmDialogBinding2(@NonNull ConstraintLayout rootView,
                               @NonNull TextView cancelButton,
                               @NonNull TextView confirmButton,
                               @NonNull TextView description) {
      this.root = rootView;
      this.cancelButton = cancelButton;
      this.confirmButton = confirmButton;
      this.description = description;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return root;
   }

   @NonNull
   public static ConfirmDialogBinding2 bind(@NonNull View rootView) {
      @IdRes int id;
      // Every failed lookup breaks out of this block, so one throw below serves all four checks
      // and reports whichever id was assigned last.
      missingId: {
        id = R.id.btn_cancel;
        TextView cancelButton = (TextView) ViewFinder.findChildViewById(R.id.btn_cancel, rootView);
        if (cancelButton == null) {
          break missingId;
        }

        id = R.id.btn_confirm;
        TextView confirmButton = (TextView) ViewFinder.findChildViewById(R.id.btn_confirm, rootView);
        if (confirmButton == null) {
          break missingId;
        }

        id = R.id.des;
        TextView description = (TextView) ViewFinder.findChildViewById(R.id.des, rootView);
        if (description == null) {
          break missingId;
        }

        // This id comes from a library's R class, not the app's, and the view found with it is
        // only tested for presence: the binding never stores it, yet bind() still fails if it is
        // absent.
        id = com.appsflyer.R.id.title;
        TextView title = (TextView) ViewFinder.findChildViewById(com.appsflyer.R.id.title, rootView);
        if (title == null) {
          break missingId;
        }

        // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout
        // fails here with ClassCastException.
        return new ConfirmDialogBinding2((ConstraintLayout) rootView, cancelButton, confirmButton,
            description);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
