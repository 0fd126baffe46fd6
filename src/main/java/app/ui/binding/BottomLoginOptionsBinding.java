/*
 * Binds a bottom sheet of login choices rooted in a LinearLayoutCompat and exposes two option
 * buttons and a cancel control. bind also requires a title view, whose id comes from another
 * package's R class, but it does not store that view. A missing view stops the lookups and throws
 * with its resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.textview.MaterialTextView;


public final class BottomLoginOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView btnFb;

  @NonNull
  public final MaterialTextView btnOthers;

  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * btnFb and btnOthers share a type, so argument order is the only thing tying each field to its
   * view.
   */
  public BottomLoginOptionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView btnFb, @NonNull MaterialTextView btnOthers,
      @NonNull AppCompatTextView cancelButton) {
    this.rootView = rootView;
    this.btnFb = btnFb;
    this.btnOthers = btnOthers;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLoginOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_fb;
      // If the view under this id is not a MaterialTextView, the cast throws ClassCastException
      // instead of the missing-view error.
      MaterialTextView btnFb = (MaterialTextView) ViewFinder.findChildView(id, rootView);
      if (btnFb == null) {
        break missingId;
      }

      id = R.id.btn_others;
      MaterialTextView btnOthers = (MaterialTextView) ViewFinder.findChildView(id, rootView);
      if (btnOthers == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatTextView cancelButton = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      // The title is checked last; a layout without it fails here even when all three buttons are
      // present.
      id = com.appsflyer.R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast comes after every lookup, so a missing child is always
      // reported first.
      return new BottomLoginOptionsBinding((LinearLayoutCompat) rootView, btnFb, btnOthers,
          cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
