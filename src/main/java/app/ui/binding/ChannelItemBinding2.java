/*
 * Binds a channel list item, exposing its icon, selection mark, name and extra-discount label as
 * typed fields. bind casts the root up front, looks up four children in order, and stops at the
 * first absent one with a NullPointerException naming it. The root is stored twice, as rootView
 * and as itemRoot, so through bind both fields refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class ChannelItemBinding2 implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  /**
   * Is the same instance as rootView when built through bind; a caller using the constructor
   * directly may pass a different layout here.
   */
  @NonNull public final ConstraintLayout itemRoot;

  @NonNull public final AppCompatImageView ivChannelIcon;

  @NonNull public final AppCompatImageView ivSelected;

  @NonNull public final AppCompatTextView tvChannelExtraDiscount;

  @NonNull public final AppCompatTextView tvChannelName;

  public ChannelItemBinding2(
          @NonNull ConstraintLayout rootView,
          @NonNull ConstraintLayout itemRoot,
          @NonNull AppCompatImageView ivChannelIcon,
          @NonNull AppCompatImageView ivSelected,
          @NonNull AppCompatTextView tvChannelExtraDiscount,
          @NonNull AppCompatTextView tvChannelName) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivChannelIcon = ivChannelIcon;
    this.ivSelected = ivSelected;
    this.tvChannelExtraDiscount = tvChannelExtraDiscount;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The cast runs before the lookups, so a root that is not a ConstraintLayout throws
   * ClassCastException without checking any child.
   */
  @NonNull
  public static ChannelItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    ConstraintLayout itemRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_channel_icon;
      AppCompatImageView ivChannelIcon = ViewFinder.findChild(R.id.iv_channel_icon, rootView);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewFinder.findChild(R.id.iv_selected, rootView);
      if (ivSelected == null) {
        break missingId;
      }

      // The extra-discount label is required like the others, so a layout variant without it
      // cannot be bound.
      id = R.id.tv_channel_extra_discount;
      AppCompatTextView tvChannelExtraDiscount =
              ViewFinder.findChild(R.id.tv_channel_extra_discount, rootView);
      if (tvChannelExtraDiscount == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      AppCompatTextView tvChannelName = ViewFinder.findChild(R.id.tv_channel_name, rootView);
      if (tvChannelName == null) {
        break missingId;
      }

      // itemRoot fills both the rootView and itemRoot parameters, which keeps getRoot and the
      // itemRoot field pointing at one view.
      return new ChannelItemBinding2(
              itemRoot,
              itemRoot,
              ivChannelIcon,
              ivSelected,
              tvChannelExtraDiscount,
              tvChannelName);
    }
    // For example, if iv_selected is absent, id still holds R.id.iv_selected from the step that
    // failed, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
