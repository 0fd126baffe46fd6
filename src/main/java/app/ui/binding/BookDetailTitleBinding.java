/*
 * Wraps an inflated layout whose root is a ConstraintLayout holding one required TextView, and
 * exposes both as final fields; bind() looks the text view up under the root and either builds the
 * binding or throws an exception naming the missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class BookDetailTitleBinding implements ViewBinding {

   // rootView
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final TextView title;

   public BookDetailTitleBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TextView title) {
      this.root = rootView;
      this.title = title;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return root;
   }

   @NonNull
   public static BookDetailTitleBinding bind(@NonNull View rootView) {
      @IdRes int id;
      // Leaving this labeled block with break skips the return, so control falls through to the
      // throw below while id still holds the id that failed.
      missingId: {
        id = R.id.item_book_detail_title;
        TextView title = (TextView) ViewFinder.findChildViewById(R.id.item_book_detail_title, rootView);
        if (title == null) {
          break missingId;
        }

        return new BookDetailTitleBinding((ConstraintLayout) rootView, title);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
