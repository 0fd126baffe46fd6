/*
 * Holds references for a screen under a CoordinatorLayout root: seven ConstraintLayout rows
 * (activity, earn rewards, help center, message, rating, setting, share), red-dot views, a
 * recommend banner in a card, two recycler views, and a nested AccountCenterBinding for the
 * header. bind walks a fixed list of IDs and throws a NullPointerException naming the first lookup
 * that returns null. Many icon, title and arrow views are required by that walk but not stored.
 * Once every lookup succeeds, bind casts the root and passes the kept views to the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cozyread.app.R;

import elritix.io.component.widget.BannerView;

public final class MineBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final View activeCenterRedDot;

  public final ConstraintLayout activity;

  public final ConstraintLayout earnRewards;

  public final AppCompatImageView earnRewardsIcon;

  public final View earnRewardsRedDot;

  /**
   * The header field is a nested binding rather than a view, built by AccountCenterBinding.bind
   * from the header_view subtree. Reach the header's children through its own fields.
   */
  public final AccountCenterBinding header;

  public final ConstraintLayout helpCenter;

  /**
   * helpCenterText is typed as plain View, so callers get only View methods without a cast.
   */
  public final View helpCenterText;

  public final ConstraintLayout message;

  public final TextView messageText;

  public final BannerView mineRecommendBanner;

  public final CardView mineRecommendBannerWrap;

  public final RecyclerView motionMenuDown;

  public final RecyclerView motionMenuUp;

  public final ConstraintLayout rating;

  public final ConstraintLayout setting;

  public final ConstraintLayout share;

  public MineBinding(CoordinatorLayout rootView, View activeCenterRedDot,
      ConstraintLayout activity, ConstraintLayout earnRewards,
      AppCompatImageView earnRewardsIcon, View earnRewardsRedDot,
      AccountCenterBinding header, ConstraintLayout helpCenter,
      View helpCenterText, ConstraintLayout message, TextView messageText,
      BannerView mineRecommendBanner, CardView mineRecommendBannerWrap,
      RecyclerView motionMenuDown, RecyclerView motionMenuUp,
      ConstraintLayout rating, ConstraintLayout setting,
      ConstraintLayout share) {
    this.root = rootView;
    this.activeCenterRedDot = activeCenterRedDot;
    this.activity = activity;
    this.earnRewards = earnRewards;
    this.earnRewardsIcon = earnRewardsIcon;
    this.earnRewardsRedDot = earnRewardsRedDot;
    this.header = header;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.message = message;
    this.messageText = messageText;
    this.mineRecommendBanner = mineRecommendBanner;
    this.mineRecommendBannerWrap = mineRecommendBannerWrap;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuUp = motionMenuUp;
    this.rating = rating;
    this.setting = setting;
    this.share = share;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static MineBinding bind(View rootView) {
    // The missing-ID error message uses Resources.getResourceName to get a user-friendly name
    int id;
    // Each null lookup breaks here to the throw with id left on the ID just tried. Earlier IDs in
    // this order win when several are missing.
    missingId: {
      id = R.id.active_center_red_dot;
      // Plain View lookup with no cast. Any view type with this ID satisfies it, as with
      // earn_rewards_red_dot and help_center_text below.
      View activeCenterRedDot = ViewFinder.findChildViewById(id, rootView);
      if (activeCenterRedDot == null) {
        break missingId;
      }

      id = R.id.activity;
      ConstraintLayout activity =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (activity == null) {
        break missingId;
      }

      // activity_icon and activity_title must exist for bind to succeed, but neither is kept. The
      // same holds for the other icon, title and arrow lookups below.
      id = R.id.activity_icon;
      AppCompatImageView activityIcon =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.activity_title;
      AppCompatTextView activityTitle =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.earn_rewards;
      ConstraintLayout earnRewards =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (earnRewards == null) {
        break missingId;
      }

      id = R.id.earn_rewards_icon;
      AppCompatImageView earnRewardsIcon =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (earnRewardsIcon == null) {
        break missingId;
      }

      id = R.id.earn_rewards_icon_arrow;
      AppCompatImageView earnRewardsIconArrow =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (earnRewardsIconArrow == null) {
        break missingId;
      }

      id = R.id.earn_rewards_red_dot;
      View earnRewardsRedDot = ViewFinder.findChildViewById(id, rootView);
      if (earnRewardsRedDot == null) {
        break missingId;
      }

      id = R.id.earn_rewards_title;
      AppCompatTextView earnRewardsTitle =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (earnRewardsTitle == null) {
        break missingId;
      }

      id = R.id.header_view;
      // header_view is null-checked here first. AccountCenterBinding.bind then runs on it outside
      // the missingId jump, so any exception from that call leaves this method without passing
      // through the throw at the end.
      View headerView = ViewFinder.findChildViewById(id, rootView);
      if (headerView == null) {
        break missingId;
      }
      AccountCenterBinding header = AccountCenterBinding.bind(headerView);

      id = R.id.help_center;
      ConstraintLayout helpCenter =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.help_center_icon;
      AppCompatImageView helpCenterIcon =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (helpCenterIcon == null) {
        break missingId;
      }

      id = R.id.help_center_text;
      View helpCenterText = ViewFinder.findChildViewById(id, rootView);
      if (helpCenterText == null) {
        break missingId;
      }

      // This ID comes from another package's R class rather than the app's R, and it must match
      // the ID used on the view in the layout.
      id = com.appsflyer.R.id.message;
      ConstraintLayout message =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_icon;
      AppCompatImageView messageIcon =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner;
      BannerView mineRecommendBanner =
          (BannerView) ViewFinder.findChildViewById(id, rootView);
      if (mineRecommendBanner == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner_wrap;
      CardView mineRecommendBannerWrap =
          (CardView) ViewFinder.findChildViewById(id, rootView);
      if (mineRecommendBannerWrap == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown =
          (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp =
          (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.rating;
      ConstraintLayout rating =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      AppCompatImageView ratingIcon =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (ratingIcon == null) {
        break missingId;
      }

      // This local root is the LinearLayout whose ID is root. It is distinct from the root field,
      // which receives rootView itself, and it is required but not kept.
      id = R.id.root;
      LinearLayout root = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (root == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      AppCompatImageView settingIcon =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (shareIcon == null) {
        break missingId;
      }

      // This ID is also taken from the other package's R class. It is looked up as an
      // AppCompatImageView and required, but not stored.
      id = com.appsflyer.R.id.topPanel;
      AppCompatImageView topPanel =
          (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException. The arguments
      // follow the constructor's parameter order.
      return new MineBinding((CoordinatorLayout) rootView, activeCenterRedDot, activity, earnRewards,
          earnRewardsIcon, earnRewardsRedDot, header, helpCenter, helpCenterText, message,
          messageText, mineRecommendBanner, mineRecommendBannerWrap, motionMenuDown, motionMenuUp,
          rating, setting, share);
    }
    // id still holds the last assigned ID. If header_view itself is missing, for example, the
    // message names header_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
