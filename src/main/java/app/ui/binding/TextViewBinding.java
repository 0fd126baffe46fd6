/*
 * Binds a layout whose root is itself an AppCompatTextView, exposing that one view as both
 * rootView and textView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
  @NonNull public final AppCompatTextView rootView;

  @NonNull public final AppCompatTextView textView;

  public TextViewBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException with the message rootView for a null argument, and
   * ClassCastException when the view is not an AppCompatTextView. No child lookup takes place.
   */
  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new TextViewBinding(textView, textView);
  }
}
