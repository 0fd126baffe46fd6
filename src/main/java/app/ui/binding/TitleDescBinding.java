/*
 * Binds a layout whose root is a LinearLayout holding two texts, tv_title and up_desc. bind looks
 * up tv_title and then up_desc, and throws a NullPointerException naming the first one that is
 * missing. When both exist it returns the binding.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.cozyread.app.R;


public final class TitleDescBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView tvTitle;

  public final AppCompatTextView upDesc;

  public TitleDescBinding(LinearLayout rootView, AppCompatTextView tvTitle,
      AppCompatTextView upDesc) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.upDesc = upDesc;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static TitleDescBinding bind(View rootView) {
    // Every child below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.up_desc;
      AppCompatTextView upDesc = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (upDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new TitleDescBinding((LinearLayout) rootView, tvTitle, upDesc);
    }
    // getResourceName gives the full name of the id, so the message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
