/*
 * Binds a rules dialog rooted in a LinearLayout and exposes its title, description and close
 * button. bind fails with the missing id's resource name if any of the three is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class ReaderRulesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView ruleDesc;

  @NonNull
  public final TextView ruleTitle;

  /**
   * The description comes before the title and the close button comes last, matching lookup order
   * rather than field order; both texts are TextView, so swapping them compiles.
   */
  public ReaderRulesBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleDesc,
      @NonNull TextView ruleTitle, @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ruleDesc = ruleDesc;
    this.ruleTitle = ruleTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderRulesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rule_desc;
      TextView ruleDesc = (TextView) ViewFinder.findChildView(id, rootView);
      if (ruleDesc == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (ruleTitle == null) {
        break missingId;
      }

      // The close button is checked last, so a layout lacking both text views reports rule_desc
      // rather than rules_close.
      id = R.id.rules_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the three lookups, so a wrongly typed root is detected
      // only when every child exists.
      return new ReaderRulesBinding((LinearLayout) rootView, ruleDesc, ruleTitle, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
