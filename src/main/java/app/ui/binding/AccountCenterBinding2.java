/*
 * Holds typed references to the views of the account center layout, so callers reach them without
 * repeated lookups. The static bind walks an already inflated view tree, looks up each required
 * child by id in a fixed order, and either builds the holder or throws naming the first id it
 * could not find. Some ids are checked for presence but not kept as fields, so the layout must
 * still contain them. All fields are final and set once in the constructor, and getRoot returns
 * the top-level CoordinatorLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountCenterBinding2 implements ViewBinding {
  public final CoordinatorLayout root;

  public final CircleImageView accountCenterHeaderAvatar;

  public final ConstraintLayout clReadingPreference;

  public final AppCompatImageView clearText;

  public final AppCompatEditText nickName;

  public final ConstraintLayout nickNameContainer;

  public final TextView profileLoginout;

  public final Toolbar toolbar;

  public final ConstraintLayout topHeader;

  public final TextView userId;

  public final ConstraintLayout userIdGroup;

  /**
   * Stores the given views without checking them for null; bind is the path that guarantees each
   * one was found.
   */
  public AccountCenterBinding2(CoordinatorLayout root,
      CircleImageView accountCenterHeaderAvatar,
      ConstraintLayout clReadingPreference, AppCompatImageView clearText,
      AppCompatEditText nickName, ConstraintLayout nickNameContainer,
      TextView profileLoginout, Toolbar toolbar,
      ConstraintLayout topHeader, TextView userId,
      ConstraintLayout userIdGroup) {
    this.root = root;
    this.accountCenterHeaderAvatar = accountCenterHeaderAvatar;
    this.clReadingPreference = clReadingPreference;
    this.clearText = clearText;
    this.nickName = nickName;
    this.nickNameContainer = nickNameContainer;
    this.profileLoginout = profileLoginout;
    this.toolbar = toolbar;
    this.topHeader = topHeader;
    this.userId = userId;
    this.userIdGroup = userIdGroup;
  }

  /**
   * Returns the same view that bind received as rootView, typed as its CoordinatorLayout.
   */
  @Override
  public final View getRoot() {
    return root;
  }

  public static AccountCenterBinding2 bind(View rootView) {
    int id;
    // Each lookup first writes its id into id, so a break out of this labeled block leaves id
    // holding the one that failed, and the remaining lookups are skipped. For example, if
    // nick_name is absent, the checks from account_center_header_avatar through clear_text pass,
    // id is R.id.nick_name at the break, and the exception names that id.
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView accountCenterHeaderAvatar = (CircleImageView) ViewFinder.findChildViewById(id, rootView);
      if (accountCenterHeaderAvatar == null) {
        break missingId;
      }

      // Checked only so that a layout without this view fails to bind; the reference is dropped
      // and no field exposes it.
      id = R.id.account_center_header_avatar_view;
      AppCompatImageView accountCenterHeaderAvatarView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (accountCenterHeaderAvatarView == null) {
        break missingId;
      }

      id = R.id.cl_reading_preference;
      ConstraintLayout clReadingPreference = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clReadingPreference == null) {
        break missingId;
      }

      id = R.id.clear_text;
      AppCompatImageView clearText = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.nick_name;
      AppCompatEditText nickName = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_container;
      ConstraintLayout nickNameContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (nickNameContainer == null) {
        break missingId;
      }

      id = R.id.nick_name_des;
      TextView nickNameDes = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (nickNameDes == null) {
        break missingId;
      }

      id = R.id.profile_loginout;
      TextView profileLoginout = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (profileLoginout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_header;
      ConstraintLayout topHeader = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (topHeader == null) {
        break missingId;
      }

      // The app bar is likewise required but not kept; its id is read from a different R class
      // than the other lookups.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      ConstraintLayout userIdGroup = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (userIdGroup == null) {
        break missingId;
      }

      // Last presence-only check: the group must exist, but the binding holds no field for it.
      id = R.id.user_nick_name_group;
      ConstraintLayout userNickNameGroup = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (userNickNameGroup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView itself must be a CoordinatorLayout or
      // this cast throws ClassCastException.
      return new AccountCenterBinding2((CoordinatorLayout) rootView, accountCenterHeaderAvatar,
          clReadingPreference, clearText, nickName, nickNameContainer, profileLoginout, toolbar,
          topHeader, userId, userIdGroup);
    }
    // getResourceName turns the failing id into its full name, in the form package:id/nick_name,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
