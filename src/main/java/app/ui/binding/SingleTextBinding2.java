/*
 * Binds a layout that is a single AppCompatTextView, exposing that same view both as root and as
 * textView.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class SingleTextBinding2 implements ViewBinding {

   // rootView
   @NonNull
   public final AppCompatTextView root;
   @NonNull
   public final AppCompatTextView textView;

   public SingleTextBinding2(@NonNull AppCompatTextView rootView,
                              @NonNull AppCompatTextView textView) {
      this.root = rootView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return root;
   }

   @NonNull
   public static SingleTextBinding2 bind(@NonNull View rootView) {
      // An explicit null check is needed because @NonNull is not enforced at runtime; the
      // exception message is only the parameter name.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // No child lookup happens: root and textView are one object, and this cast throws
      // ClassCastException for any other view type.
      AppCompatTextView textView = (AppCompatTextView) rootView;

      return new SingleTextBinding2((AppCompatTextView) rootView, textView);
   }
}
