/*
 * Binds the bulk unlock layout: balance and book name texts, a button text, a loading frame, four
 * checkable options labelled next 10, 50, 100 and all, and the price, discount and dedicated
 * views. bind looks up twenty-three ids in a fixed order and stops at the first one missing,
 * throwing with its resource name. Nineteen of the found views go into fields. The three
 * guidelines and the price layout are checked only for presence. Fields are final and set once, so
 * an instance always reflects the view tree it was bound to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

import elritix.io.component.widget.CheckableTextView;

public final class BulkUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView button;

  @NonNull
  public final FrameLayout loading;

  /**
   * The four CheckableTextView fields are separate views and nothing here links them, so any
   * one-choice behaviour among them has to come from the code using this binding.
   */
  @NonNull
  public final CheckableTextView next10;

  @NonNull
  public final CheckableTextView next100;

  @NonNull
  public final CheckableTextView next50;

  @NonNull
  public final CheckableTextView nextAll;

  @NonNull
  public final TextView realCount;

  @NonNull
  public final AppCompatTextView dedicatedAvailable;

  @NonNull
  public final LinearLayout dedicatedContainer;

  @NonNull
  public final AppCompatImageView dedicatedTips;

  @NonNull
  public final TextView discount;

  /**
   * Typed as a plain View because the divider is looked up without a cast, so any view type under
   * that id is accepted.
   */
  @NonNull
  public final View discountDivider;

  /**
   * A ConstraintLayout Group; setting its visibility applies to the views it references, so it can
   * show or hide the discount views together.
   */
  @NonNull
  public final Group discountGroup;

  @NonNull
  public final AppCompatImageView discountImg;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView noDiscountPrice;

  @NonNull
  public final TextView subscribePrice;

  /**
   * Takes the nineteen child views in the same order as the fields. Several parameters share the
   * types TextView or CheckableTextView, so swapping two arguments still compiles. Keep the call
   * in bind in step with this list.
   */
  public BulkUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance,
      @NonNull TextView bookName, @NonNull TextView button, @NonNull FrameLayout loading,
      @NonNull CheckableTextView next10, @NonNull CheckableTextView next100,
      @NonNull CheckableTextView next50, @NonNull CheckableTextView nextAll,
      @NonNull TextView realCount, @NonNull AppCompatTextView dedicatedAvailable,
      @NonNull LinearLayout dedicatedContainer, @NonNull AppCompatImageView dedicatedTips,
      @NonNull TextView discount, @NonNull View discountDivider, @NonNull Group discountGroup,
      @NonNull AppCompatImageView discountImg, @NonNull TextView discountPrice,
      @NonNull TextView noDiscountPrice, @NonNull TextView subscribePrice) {
    this.rootView = rootView;
    this.balance = balance;
    this.bookName = bookName;
    this.button = button;
    this.loading = loading;
    this.next10 = next10;
    this.next100 = next100;
    this.next50 = next50;
    this.nextAll = nextAll;
    this.realCount = realCount;
    this.dedicatedAvailable = dedicatedAvailable;
    this.dedicatedContainer = dedicatedContainer;
    this.dedicatedTips = dedicatedTips;
    this.discount = discount;
    this.discountDivider = discountDivider;
    this.discountGroup = discountGroup;
    this.discountImg = discountImg;
    this.discountPrice = discountPrice;
    this.noDiscountPrice = noDiscountPrice;
    this.subscribePrice = subscribePrice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root; the cast happens only at the end, so a wrong root type
   * surfaces as a ClassCastException after every child lookup has succeeded.
   */
  @NonNull
  public static BulkUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bulk_unlock_balance;
      TextView balance = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_book_name;
      TextView bookName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_button;
      TextView button = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_loading;
      FrameLayout loading = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (loading == null) {
        break missingId;
      }

      // The options are searched as 10, 100, 50 and then all. When several are missing, the
      // message reports the first in this order, not in numeric order.
      id = R.id.bulk_unlock_next_10;
      CheckableTextView next10 = (CheckableTextView) ViewFinder.findChildViewById(id, rootView);
      if (next10 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_100;
      CheckableTextView next100 = (CheckableTextView) ViewFinder.findChildViewById(id, rootView);
      if (next100 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_50;
      CheckableTextView next50 = (CheckableTextView) ViewFinder.findChildViewById(id, rootView);
      if (next50 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_all;
      CheckableTextView nextAll = (CheckableTextView) ViewFinder.findChildViewById(id, rootView);
      if (nextAll == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_real_count;
      TextView realCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (realCount == null) {
        break missingId;
      }

      // The three guidelines and the price layout are required for bind to succeed but are not
      // kept, so removing any of them from the layout makes every bind throw.
      id = R.id.guide_line_center;
      Guideline guideLineCenter = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guideLineCenter == null) {
        break missingId;
      }

      id = R.id.guide_line_end;
      Guideline guideLineEnd = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guide_line_start;
      Guideline guideLineStart = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (guideLineStart == null) {
        break missingId;
      }

      id = R.id.price;
      ConstraintLayout price = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (price == null) {
        break missingId;
      }

      // From here the subscribe_ ids fill the fields whose names drop that prefix, such as
      // dedicatedAvailable and discountPrice.
      id = R.id.subscribe_dedicated_available;
      AppCompatTextView subscribeDedicatedAvailable = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (subscribeDedicatedAvailable == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_container;
      LinearLayout subscribeDedicatedContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (subscribeDedicatedContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_tips;
      AppCompatImageView subscribeDedicatedTips = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (subscribeDedicatedTips == null) {
        break missingId;
      }

      id = R.id.subscribe_discount;
      TextView subscribeDiscount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (subscribeDiscount == null) {
        break missingId;
      }

      // No cast is applied here, so this step can fail only when the view is absent, never because
      // of its type.
      id = R.id.subscribe_discount_divider;
      View subscribeDiscountDivider = ViewFinder.findChildViewById(id, rootView);
      if (subscribeDiscountDivider == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_group;
      Group subscribeDiscountGroup = (Group) ViewFinder.findChildViewById(id, rootView);
      if (subscribeDiscountGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_img;
      AppCompatImageView subscribeDiscountImg = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (subscribeDiscountImg == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_price;
      TextView subscribeDiscountPrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (subscribeDiscountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_no_discount_price;
      TextView subscribeNoDiscountPrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (subscribeNoDiscountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_price;
      TextView subscribePrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (subscribePrice == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the local names keep the
      // subscribe prefix while the parameters they fill do not.
      return new BulkUnlockBinding((ConstraintLayout) rootView, balance, bookName, button, loading,
          next10, next100, next50, nextAll, realCount, subscribeDedicatedAvailable,
          subscribeDedicatedContainer, subscribeDedicatedTips, subscribeDiscount,
          subscribeDiscountDivider, subscribeDiscountGroup, subscribeDiscountImg,
          subscribeDiscountPrice, subscribeNoDiscountPrice, subscribePrice);
    }
    // id is left at the last id tried, so the message names the first missing view; if only
    // subscribe_price is absent, every earlier view was found and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
