/*
 * Binds one channel row. The root itself serves as the content layout, and four child views (icon,
 * selection mark, discount text and name) are found by id in a fixed order. A missing child stops
 * the search and surfaces as a NullPointerException with its resource name. Otherwise all views go
 * into final fields, and getRoot returns the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind fills both from the one view it is given.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivChannelIcon;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final AppCompatTextView tvChannelExtraDiscount;

  @NonNull
  public final AppCompatTextView tvChannelName;

  public ChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView ivChannelIcon,
      @NonNull AppCompatImageView ivSelected, @NonNull AppCompatTextView tvChannelExtraDiscount,
      @NonNull AppCompatTextView tvChannelName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivChannelIcon = ivChannelIcon;
    this.ivSelected = ivSelected;
    this.tvChannelExtraDiscount = tvChannelExtraDiscount;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      // The content layout needs no lookup, so this cast is the first step that can fail, with
      // ClassCastException for a non-ConstraintLayout root. id is still unassigned here, which
      // compiles because no break can happen before the first lookup sets it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_channel_icon;
      AppCompatImageView ivChannelIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_channel_extra_discount;
      AppCompatTextView tvChannelExtraDiscount = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvChannelExtraDiscount == null) {
        break missingId;
      }

      // The name is looked up last, so it is named in the message only when the icon, selection
      // mark and discount text were all found.
      id = R.id.tv_channel_name;
      AppCompatTextView tvChannelName = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvChannelName == null) {
        break missingId;
      }

      return new ChannelItemBinding((ConstraintLayout) rootView, contentLayout, ivChannelIcon,
          ivSelected, tvChannelExtraDiscount, tvChannelName);
    }
    // A row lacking only iv_selected produces the message prefix followed by the package name and
    // ":id/iv_selected". The two text views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
