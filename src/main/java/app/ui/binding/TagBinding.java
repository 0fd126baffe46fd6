/*
 * Binds a one-view layout: bind finds the single text view under a FrameLayout root and throws
 * with its resource name if it is absent. The constructor stores both the root and that view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import static app.ui.binding.ViewFinder.findChildViewById;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cozyread.app.R;


public final class TagBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tag;

  public TagBinding(@NonNull FrameLayout rootView, @NonNull TextView tag) {
    this.rootView = rootView;
    this.tag = tag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the code after the block can name it in the error; here only
    // one ID is ever tried.
    int id;
    missingId: {
      id = R.id.tag;
      TextView tag = (TextView) findChildViewById(id, rootView);
      if (tag == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a FrameLayout.
      return new TagBinding((FrameLayout) rootView, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
