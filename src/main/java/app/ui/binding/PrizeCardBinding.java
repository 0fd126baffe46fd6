/*
 * Binds a prize card: a CardView root plus an icon and a count text, found by the ids
 * iv_prize_icon and tv_prize_num. bind checks the icon first, so if both are absent the error
 * names only the icon.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class PrizeCardBinding implements ViewBinding {
  public final CardView rootView;

  public final AppCompatImageView prizeIcon;

  public final AppCompatTextView prizeNum;

  public PrizeCardBinding(CardView rootView, AppCompatImageView prizeIcon,
      AppCompatTextView prizeNum) {
    this.rootView = rootView;
    this.prizeIcon = prizeIcon;
    this.prizeNum = prizeNum;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PrizeCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_prize_icon;
      AppCompatImageView prizeIcon = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (prizeIcon == null) {
        break missingId;
      }

      id = R.id.tv_prize_num;
      AppCompatTextView prizeNum = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (prizeNum == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a CardView.
      return new PrizeCardBinding((CardView) rootView, prizeIcon, prizeNum);
    }
    // id holds the id of the lookup that yielded null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
