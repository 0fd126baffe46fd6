/*
 * Binds a notification card: a MaterialCardView root holding a button text, an icon and a message
 * text, found by id in that order. A lookup that yields null makes bind throw a
 * NullPointerException naming that id. A root of another class fails at the final cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.card.MaterialCardView;


public final class NotifierBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView notifierViewButton;

  public final ImageView notifierViewIcon;

  public final TextView notifierViewMessage;

  public NotifierBinding(MaterialCardView rootView,
      TextView notifierViewButton, ImageView notifierViewIcon,
      TextView notifierViewMessage) {
    this.rootView = rootView;
    this.notifierViewButton = notifierViewButton;
    this.notifierViewIcon = notifierViewIcon;
    this.notifierViewMessage = notifierViewMessage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * id is updated before each lookup, so the error path below can name whichever of the three
   * views was not found.
   */
  public static NotifierBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.notifier_view_button;
      TextView notifierViewButton = (TextView) ViewFinder.findChildView(id, rootView);
      if (notifierViewButton == null) {
        break missingId;
      }

      id = R.id.notifier_view_icon;
      ImageView notifierViewIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (notifierViewIcon == null) {
        break missingId;
      }

      id = R.id.notifier_view_message;
      TextView notifierViewMessage = (TextView) ViewFinder.findChildView(id, rootView);
      if (notifierViewMessage == null) {
        break missingId;
      }

      return new NotifierBinding((MaterialCardView) rootView, notifierViewButton, notifierViewIcon,
          notifierViewMessage);
    }
    // Reached only through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
