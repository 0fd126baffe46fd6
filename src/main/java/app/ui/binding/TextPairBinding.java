/*
 * Wraps a layout whose root is a single AppCompatTextView. bind casts that root and passes it for
 * both constructor parameters, so rootView and primary are the same object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;


public final class TextPairBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView primary;

  public TextPairBinding(AppCompatTextView rootView, AppCompatTextView primary) {
    this.rootView = rootView;
    this.primary = primary;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TextPairBinding bind(View rootView) {
    // The null check comes first because no child lookup exists to catch a null root; a root of
    // another type throws ClassCastException on the next cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    AppCompatTextView AppCompatTextView = (AppCompatTextView) rootView;
    // The root view is also exposed as its own field.
    return new TextPairBinding(AppCompatTextView, AppCompatTextView);
  }
}
