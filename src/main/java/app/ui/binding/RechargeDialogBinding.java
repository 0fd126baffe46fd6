/*
 * Binds the views of the recharge dialog layout to typed fields; there is no inflate method, so
 * the caller supplies a view tree it already built. bind looks up each required child by id in a
 * fixed order, breaks out at the first one not found, and reports that view's resource name. For
 * the two included layouts, it finds each include's root and passes it to EventItemBinding.bind,
 * storing the result as a nested binding. The root must be a ConstraintLayout for the final cast
 * to succeed.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.cozyread.app.R;



public final class RechargeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogRechargeCoupon;

  @NonNull
  public final TextView dialogRechargeDesc;

  @NonNull
  public final AppCompatTextView dialogRechargePositive;

  /**
   * Nested binding for the first included layout; the views inside it are reached through this
   * object rather than through fields of this class.
   */
  @NonNull
  public final EventItemBinding include1;

  @NonNull
  public final EventItemBinding include2;

  public RechargeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogRechargeCoupon, @NonNull TextView dialogRechargeDesc,
      @NonNull AppCompatTextView dialogRechargePositive, @NonNull EventItemBinding include1,
      @NonNull EventItemBinding include2) {
    this.rootView = rootView;
    this.dialogRechargeCoupon = dialogRechargeCoupon;
    this.dialogRechargeDesc = dialogRechargeDesc;
    this.dialogRechargePositive = dialogRechargePositive;
    this.include1 = include1;
    this.include2 = include2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    // Leaving the block reports the first missing view by its resource name.
    int id;
    missingId: {
      // dialog_hint_group, dialog_recharge_title, event_group and both guidelines must be present
      // even though no field keeps them, so removing any of them from the layout makes bind throw.
      id = R.id.dialog_hint_group;
      ConstraintLayout dialogHintGroup = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (dialogHintGroup == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_coupon;
      TextView dialogRechargeCoupon = (TextView) ViewFinder.findChildView(id, rootView);
      if (dialogRechargeCoupon == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_desc;
      TextView dialogRechargeDesc = (TextView) ViewFinder.findChildView(id, rootView);
      if (dialogRechargeDesc == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_positive;
      AppCompatTextView dialogRechargePositive = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (dialogRechargePositive == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_title;
      TextView dialogRechargeTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (dialogRechargeTitle == null) {
        break missingId;
      }

      id = R.id.event_group;
      LinearLayoutCompat eventGroup = (LinearLayoutCompat) ViewFinder.findChildView(id, rootView);
      if (eventGroup == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = (Guideline) ViewFinder.findChildView(id, rootView);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = (Guideline) ViewFinder.findChildView(id, rootView);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.include1;
      // The include's root is looked up as a plain View because its concrete type comes from the
      // included layout, and it is bound only after the null check, so EventItemBinding.bind never
      // receives null from here.
      View include1 = ViewFinder.findChildView(id, rootView);
      if (include1 == null) {
        break missingId;
      }
      EventItemBinding binding_include1 = EventItemBinding.bind(include1);

      id = R.id.include2;
      View include2 = ViewFinder.findChildView(id, rootView);
      if (include2 == null) {
        break missingId;
      }
      EventItemBinding binding_include2 = EventItemBinding.bind(include2);

      return new RechargeDialogBinding((ConstraintLayout) rootView, dialogRechargeCoupon,
          dialogRechargeDesc, dialogRechargePositive, binding_include1, binding_include2);
    }
    // The root view's resources are used, so the name is resolved against the resources of the
    // context the tree was created with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
