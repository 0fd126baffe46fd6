/*
 * Inflates and binds the home screen layout, exposing its top bar, search background, language and
 * message icons, sign animation, status layout, and the tab indicator with its pager. inflate
 * always inflates without attaching, optionally adds the new root to the parent, and then hands it
 * to bind. bind checks eleven child ids in order and throws on the first missing one. Nine
 * children are kept in fields alongside the LinearLayoutCompat root; the other two are only
 * required to exist.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeFragmentBinding implements ViewBinding {

  @androidx.annotation.NonNull public final LinearLayoutCompat rootView;

  /**
   * bgSearch is typed as a plain View, so callers get only View methods from it without a cast.
   */
  @androidx.annotation.NonNull public final View bgSearch;

  @androidx.annotation.NonNull public final AppCompatImageView imgMainLanguage;

  /**
   * The message and sign icons are both LottieAnimationView, so callers drive them through that
   * library's animation API rather than as plain image views.
   */
  @androidx.annotation.NonNull public final LottieAnimationView imgMainMessage;

  @androidx.annotation.NonNull public final AppCompatTextView imgMainMessageRedDot;

  @androidx.annotation.NonNull public final LottieAnimationView imgMainSign;

  @androidx.annotation.NonNull public final StatusLayout mainStatus;

  @androidx.annotation.NonNull public final ViewPager2 mainTypePager;

  @androidx.annotation.NonNull public final MagicIndicator mainTypeTab;

  @androidx.annotation.NonNull public final AppBarLayout topPanel;

  public HomeFragmentBinding(
      @androidx.annotation.NonNull LinearLayoutCompat rootView,
      @androidx.annotation.NonNull View bgSearch,
      @androidx.annotation.NonNull AppCompatImageView imgMainLanguage,
      @androidx.annotation.NonNull LottieAnimationView imgMainMessage,
      @androidx.annotation.NonNull AppCompatTextView imgMainMessageRedDot,
      @androidx.annotation.NonNull LottieAnimationView imgMainSign,
      @androidx.annotation.NonNull StatusLayout mainStatus,
      @androidx.annotation.NonNull ViewPager2 mainTypePager,
      @androidx.annotation.NonNull MagicIndicator mainTypeTab,
      @androidx.annotation.NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.imgMainLanguage = imgMainLanguage;
    this.imgMainMessage = imgMainMessage;
    this.imgMainMessageRedDot = imgMainMessageRedDot;
    this.imgMainSign = imgMainSign;
    this.mainStatus = mainStatus;
    this.mainTypePager = mainTypePager;
    this.mainTypeTab = mainTypeTab;
    this.topPanel = topPanel;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is inflated without a parent to resolve its layout
   * parameters against, and it is not attached anywhere.
   */
  public static HomeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachToParent is true, then adds the root with
   * addView. This way the value bound and returned is always the new root, never the parent.
   */
  public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing view the root has
    // already been added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HomeFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bg_search;
      View bgSearch = ViewFinder.findChild(R.id.bg_search, rootView);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.img_main_language;
      AppCompatImageView imgMainLanguage = ViewFinder.findChild(R.id.img_main_language, rootView);
      if (imgMainLanguage == null) {
        break missingId;
      }

      // img_main_language_code is required but held only in a local variable, so the binding never
      // exposes it.
      id = R.id.img_main_language_code;
      AppCompatTextView lottieDebug = ViewFinder.findChild(R.id.img_main_language_code, rootView);
      if (lottieDebug == null) {
        break missingId;
      }

      id = R.id.img_main_message;
      LottieAnimationView imgMainMessage = ViewFinder.findChild(R.id.img_main_message, rootView);
      if (imgMainMessage == null) {
        break missingId;
      }

      id = R.id.img_main_message_red_dot;
      AppCompatTextView imgMainMessageRedDot = ViewFinder.findChild(R.id.img_main_message_red_dot, rootView);
      if (imgMainMessageRedDot == null) {
        break missingId;
      }

      id = R.id.img_main_sign;
      LottieAnimationView imgMainSign = ViewFinder.findChild(R.id.img_main_sign, rootView);
      if (imgMainSign == null) {
        break missingId;
      }

      id = R.id.main_status;
      StatusLayout mainStatus = ViewFinder.findChild(R.id.main_status, rootView);
      if (mainStatus == null) {
        break missingId;
      }

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = ViewFinder.findChild(R.id.main_type_pager, rootView);
      if (mainTypePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      MagicIndicator mainTypeTab = ViewFinder.findChild(R.id.main_type_tab, rootView);
      if (mainTypeTab == null) {
        break missingId;
      }

      // search_image is likewise checked for presence and then discarded.
      id = R.id.search_image;
      AppCompatImageView searchImage = ViewFinder.findChild(R.id.search_image, rootView);
      if (searchImage == null) {
        break missingId;
      }

      // This id comes from a library's R class instead of com.cozyread.app.R. The topPanel view in
      // home_fragment must carry that same id value for the lookup to succeed.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewFinder.findChild(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat here, so a layout with a different root type fails
      // with ClassCastException after all lookups pass.
      return new HomeFragmentBinding((LinearLayoutCompat) rootView, bgSearch, imgMainLanguage, imgMainMessage, imgMainMessageRedDot, imgMainSign, mainStatus, mainTypePager, mainTypeTab, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
