/*
 * Binds a message dialog with a ConstraintLayout root and four text views: content, negative,
 * positive and title. bind looks them up in that order and fails on the first absent one with a
 * NullPointerException naming its resource. The found views are stored unchanged and exposed as
 * public final fields.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;


public final class DialogMessageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView content;

  public final TextView negative;

  public final TextView positive;

  public final TextView title;

  public DialogMessageBinding(ConstraintLayout rootView, TextView content,
      TextView negative, TextView positive, TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogMessageBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      // The content and title ids come from the R class imported at the top, which belongs to
      // another package. The negative and positive ids are read through the fully qualified R of
      // the com.cozyread.app package.
      id = R.id.content;
      TextView content = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = com.cozyread.app.R.id.negative;
      TextView negative = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (negative == null) {
        break missingId;
      }

      id = com.cozyread.app.R.id.positive;
      TextView positive = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      return new DialogMessageBinding((ConstraintLayout) rootView, content, negative, positive,
          title);
    }
    // getResourceName works from the id's numeric value, so the message names the view whichever R
    // class supplied the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
