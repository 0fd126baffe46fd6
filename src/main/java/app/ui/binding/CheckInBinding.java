/*
 * Exposes the views of a seven-day check-in panel under one ConstraintLayout root: a check-in
 * button in a frame, a rule button, a title background, and, for each day, an image and a
 * reward-count text. bind looks up twenty IDs in a fixed order and throws a NullPointerException
 * naming the first ID whose lookup returns null. Only if all twenty are found does it cast the
 * root and call the constructor, so every field of a bound instance is non-null. getRoot returns
 * that same root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.CustomDrawableTextView;

import com.cozyread.app.R;


public final class CheckInBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final View cartTitleBg;

  public final CustomDrawableTextView checkIn;

  public final FrameLayout checkInBtnParent;

  public final AppCompatImageButton checkRule;

  /**
   * The per-day image fields are declared in alphabetical order of the day's name (five, four,
   * one, seven, six, three, two), not in day order. The constructor and bind use the same order.
   */
  public final AppCompatImageView dayFiveIv;

  public final AppCompatImageView dayFourIv;

  public final AppCompatImageView dayOneIv;

  public final AppCompatImageView daySevenIv;

  public final AppCompatImageView daySixIv;

  public final AppCompatImageView dayThreeIv;

  public final AppCompatImageView dayTwoIv;

  /**
   * The reward-count texts follow the same alphabetical day order as the images above.
   * dayOneRewardsCount pairs with dayOneIv, and so on.
   */
  public final AppCompatTextView dayFiveRewardsCount;

  public final AppCompatTextView dayFourRewardsCount;

  public final AppCompatTextView dayOneRewardsCount;

  public final AppCompatTextView daySevenRewardsCount;

  public final AppCompatTextView daySixRewardsCount;

  public final AppCompatTextView dayThreeRewardsCount;

  public final AppCompatTextView dayTwoRewardsCount;

  /**
   * The constructor assigns its arguments positionally and does no checks. Fourteen of them share
   * only two types, so swapping two day arguments still compiles and silently binds a view to the
   * wrong day; keep call sites in field order.
   */
  public CheckInBinding(ConstraintLayout rootView, View cartTitleBg,
      CustomDrawableTextView checkIn, FrameLayout checkInBtnParent,
      AppCompatImageButton checkRule, AppCompatImageView dayFiveIv,
      AppCompatImageView dayFourIv, AppCompatImageView dayOneIv,
      AppCompatImageView daySevenIv, AppCompatImageView daySixIv,
      AppCompatImageView dayThreeIv, AppCompatImageView dayTwoIv,
      AppCompatTextView dayFiveRewardsCount,
      AppCompatTextView dayFourRewardsCount,
      AppCompatTextView dayOneRewardsCount,
      AppCompatTextView daySevenRewardsCount,
      AppCompatTextView daySixRewardsCount,
      AppCompatTextView dayThreeRewardsCount,
      AppCompatTextView dayTwoRewardsCount) {
    this.root = rootView;
    this.cartTitleBg = cartTitleBg;
    this.checkIn = checkIn;
    this.checkInBtnParent = checkInBtnParent;
    this.checkRule = checkRule;
    this.dayFiveIv = dayFiveIv;
    this.dayFourIv = dayFourIv;
    this.dayOneIv = dayOneIv;
    this.daySevenIv = daySevenIv;
    this.daySixIv = daySixIv;
    this.dayThreeIv = dayThreeIv;
    this.dayTwoIv = dayTwoIv;
    this.dayFiveRewardsCount = dayFiveRewardsCount;
    this.dayFourRewardsCount = dayFourRewardsCount;
    this.dayOneRewardsCount = dayOneRewardsCount;
    this.daySevenRewardsCount = daySevenRewardsCount;
    this.daySixRewardsCount = daySixRewardsCount;
    this.dayThreeRewardsCount = dayThreeRewardsCount;
    this.dayTwoRewardsCount = dayTwoRewardsCount;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static CheckInBinding bind(View rootView) {
    // The missing-ID error message uses Resources.getResourceName to get a user-friendly name
    int id;
    // Every lookup that returns null breaks out of this block with id left on the ID just tried.
    // Lookups run top to bottom, so only the first missing ID is reported. For example, if both
    // check_rule and day_one_iv are absent, the message names check_rule.
    missingId: {
      id = R.id.cart_title_bg;
      // Fetched as a plain View with no cast, so any view type carrying this ID is accepted.
      View cartTitleBg = ViewFinder.findChildViewById(id, rootView);
      if (cartTitleBg == null) {
        break missingId;
      }

      id = R.id.check_in;
      CustomDrawableTextView checkIn =
          (CustomDrawableTextView) ViewFinder.findChildViewById(id, rootView);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.check_in_btn_parent;
      FrameLayout checkInBtnParent =
          (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (checkInBtnParent == null) {
        break missingId;
      }

      // check_in_content must exist or bind throws, but the LinearLayout is not handed to the
      // constructor.
      id = R.id.check_in_content;
      LinearLayout checkInContent =
          (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (checkInContent == null) {
        break missingId;
      }

      id = R.id.check_rule;
      AppCompatImageButton checkRule =
          (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (checkRule == null) {
        break missingId;
      }

      // The day images are looked up in the same alphabetical order as the fields. This order
      // decides which ID the exception names when several are missing.
      id = R.id.day_five_iv;
      AppCompatImageView dayFiveIv =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (dayFiveIv == null) {
        break missingId;
      }

      id = R.id.day_four_iv;
      AppCompatImageView dayFourIv =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (dayFourIv == null) {
        break missingId;
      }

      id = R.id.day_one_iv;
      AppCompatImageView dayOneIv =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (dayOneIv == null) {
        break missingId;
      }

      id = R.id.day_seven_iv;
      AppCompatImageView daySevenIv =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (daySevenIv == null) {
        break missingId;
      }

      id = R.id.day_six_iv;
      AppCompatImageView daySixIv =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (daySixIv == null) {
        break missingId;
      }

      id = R.id.day_three_iv;
      AppCompatImageView dayThreeIv =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (dayThreeIv == null) {
        break missingId;
      }

      id = R.id.day_two_iv;
      AppCompatImageView dayTwoIv =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (dayTwoIv == null) {
        break missingId;
      }

      // Reward-count lookups come after all seven images. A layout lacking both an image and a
      // count therefore reports the image first.
      id = R.id.tv_day_five_rewards_count;
      AppCompatTextView dayFiveRewardsCount =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (dayFiveRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_four_rewards_count;
      AppCompatTextView dayFourRewardsCount =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (dayFourRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_one_rewards_count;
      AppCompatTextView dayOneRewardsCount =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (dayOneRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_seven_rewards_count;
      AppCompatTextView daySevenRewardsCount =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (daySevenRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_six_rewards_count;
      AppCompatTextView daySixRewardsCount =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (daySixRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_three_rewards_count;
      AppCompatTextView dayThreeRewardsCount =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (dayThreeRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_two_rewards_count;
      AppCompatTextView dayTwoRewardsCount =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (dayTwoRewardsCount == null) {
        break missingId;
      }

      // tv_title is required for bind to succeed, but it is not kept in the binding.
      id = R.id.tv_title;
      AppCompatTextView tvTitle =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the root is not a ConstraintLayout.
      // Arguments are passed in exactly the constructor's parameter order.
      return new CheckInBinding((ConstraintLayout) rootView, cartTitleBg, checkIn, checkInBtnParent,
          checkRule, dayFiveIv, dayFourIv, dayOneIv, daySevenIv, daySixIv, dayThreeIv, dayTwoIv,
          dayFiveRewardsCount, dayFourRewardsCount, dayOneRewardsCount, daySevenRewardsCount,
          daySixRewardsCount, dayThreeRewardsCount, dayTwoRewardsCount);
    }
    // id is whatever was last assigned before the break, so the resource name matches the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
