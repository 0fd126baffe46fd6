/*
 * Binds the settings screen layout. bind walks a long, fixed sequence of child ids under a
 * CoordinatorLayout root, requires each one, and passes a subset to the constructor as named
 * fields. Several required views are checked but not kept: three radio buttons inside the
 * environment group, a notify title and arrow image, a content LinearLayout and an AppBarLayout.
 * The first missing id stops the walk, and bind throws NullPointerException naming it; otherwise
 * one binding holds every exposed view. rootView and coordinatorLayout are the same root object
 * under two names.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class SettingsBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final RadioGroup environmentGroup;

    public final FrameLayout privacyButton;

    public final FrameLayout termsButton;

    public final FrameLayout accountSettings;

    public final TextView adIdText;

    public final View notifyDivider;

    public final TextView notifyTurnText;

    public final ConstraintLayout notifyView;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView bottomText;

    public final TextView cacheSizeText;

    public final FrameLayout checkUpdateButton;

    public final ProgressBar checkUpdateProgress;

    public final FrameLayout clearCacheButton;

    public final Toolbar toolbar;

    public final View topDivider;

    /**
     * Parameters map one-to-one onto the fields in declaration order. bind supplies the root cast
     * for both rootView and coordinatorLayout.
     */
    public SettingsBinding(CoordinatorLayout rootView,
            RadioGroup environmentGroup, FrameLayout privacyButton,
            FrameLayout termsButton, FrameLayout accountSettings,
            TextView adIdText, View notifyDivider,
            TextView notifyTurnText, ConstraintLayout notifyView,
            CoordinatorLayout coordinatorLayout, TextView bottomText,
            TextView cacheSizeText, FrameLayout checkUpdateButton,
            ProgressBar checkUpdateProgress, FrameLayout clearCacheButton,
            Toolbar toolbar, View topDivider) {
        this.rootView = rootView;
        this.environmentGroup = environmentGroup;
        this.privacyButton = privacyButton;
        this.termsButton = termsButton;
        this.accountSettings = accountSettings;
        this.adIdText = adIdText;
        this.notifyDivider = notifyDivider;
        this.notifyTurnText = notifyTurnText;
        this.notifyView = notifyView;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomText = bottomText;
        this.cacheSizeText = cacheSizeText;
        this.checkUpdateButton = checkUpdateButton;
        this.checkUpdateProgress = checkUpdateProgress;
        this.clearCacheButton = clearCacheButton;
        this.toolbar = toolbar;
        this.topDivider = topDivider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * bind does no inflation; it expects a view that has already been inflated from the settings
     * layout.
     */
    public static SettingsBinding bind(View rootView) {
        int id;
        // As in the sibling bindings, id is written before every lookup, so a break leaves the
        // failing id behind. Because the sequence is long, the order here decides which missing
        // view is reported when several are absent. For example, a layout lacking both ad_id and
        // toolbar reports ad_id.
        missingId: {
            id = R.id.about_environment;
            RadioGroup environmentGroup = (RadioGroup) ViewFinder.findChildViewById(id, rootView);
            if (environmentGroup == null) {
                break missingId;
            }

            // The three environment radio buttons are required but not stored; only their
            // RadioGroup is exposed.
            id = R.id.about_environment1;
            RadioButton aboutEnvironmental1 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
            if (aboutEnvironmental1 == null) {
                break missingId;
            }

            id = R.id.about_environment2;
            RadioButton aboutEnvironmental2 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
            if (aboutEnvironmental2 == null) {
                break missingId;
            }

            id = R.id.about_environment3;
            RadioButton aboutEnvironmental3 = (RadioButton) ViewFinder.findChildViewById(id, rootView);
            if (aboutEnvironmental3 == null) {
                break missingId;
            }

            id = R.id.about_privacy;
            FrameLayout privacyButton = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (privacyButton == null) {
                break missingId;
            }

            id = R.id.about_terms;
            FrameLayout termsButton = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (termsButton == null) {
                break missingId;
            }

            id = R.id.account_settings;
            FrameLayout accountSettings = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (accountSettings == null) {
                break missingId;
            }

            id = R.id.ad_id;
            TextView adIdText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (adIdText == null) {
                break missingId;
            }

            id = R.id.notification_divider;
            // No cast is applied here, so any view type with this id passes the check; topDivider
            // is handled the same way.
            View notifyDivider = ViewFinder.findChildViewById(id, rootView);
            if (notifyDivider == null) {
                break missingId;
            }

            // The notify arrow image and title text are required but not exposed; notifyView and
            // notifyTurnText are the notify views that are kept.
            id = R.id.setting_notify_right;
            ImageView settingNotifyRight = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (settingNotifyRight == null) {
                break missingId;
            }

            id = R.id.setting_notify_title;
            TextView settingNotifyTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (settingNotifyTitle == null) {
                break missingId;
            }

            id = R.id.setting_notify_turn;
            TextView notifyTurnText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (notifyTurnText == null) {
                break missingId;
            }

            id = R.id.setting_notify_view;
            ConstraintLayout notifyView = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (notifyView == null) {
                break missingId;
            }

            // The root is cast here, partway through the sequence. A root that is not a
            // CoordinatorLayout therefore throws ClassCastException before the remaining children
            // are checked, and the same cast is repeated at construction.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.settings_bottomtext;
            TextView bottomText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.settings_cache_size;
            TextView cacheSizeText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (cacheSizeText == null) {
                break missingId;
            }

            id = R.id.settings_check_update;
            FrameLayout checkUpdateButton = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (checkUpdateButton == null) {
                break missingId;
            }

            id = R.id.settings_check_update_progress;
            ProgressBar checkUpdateProgress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (checkUpdateProgress == null) {
                break missingId;
            }

            id = R.id.settings_clear_cache;
            FrameLayout clearCacheButton = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (clearCacheButton == null) {
                break missingId;
            }

            // The content LinearLayout is only checked for presence, not stored.
            id = R.id.settings_content_view;
            LinearLayout settingsContentView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (settingsContentView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewFinder.findChildViewById(id, rootView);
            if (topDivider == null) {
                break missingId;
            }

            // This id comes from a different package's R class, not the app's own, so the topPanel
            // view must be declared with that resource id. The AppBarLayout found here is checked
            // and then dropped.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
            if (topPanel == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's parameter order, because several are
            // same-typed FrameLayout or TextView values that would swap fields without a compile
            // error.
            return new SettingsBinding((CoordinatorLayout) rootView, environmentGroup, privacyButton,
                    termsButton, accountSettings, adIdText, notifyDivider, notifyTurnText,
                    notifyView, coordinatorLayout, bottomText, cacheSizeText, checkUpdateButton,
                    checkUpdateProgress, clearCacheButton, toolbar, topDivider);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // id even when it belongs to the other package's R class.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
