/*
 * Binds an email-code verification screen: a PIN field for the code, resend and sign-in controls,
 * a loading progress bar, an error tip and a toolbar. bind runs nine lookups in order and takes
 * the root itself as the coordinator rather than looking it up. The first null ends the chain with
 * a NullPointerException naming that child. Three of the required views, the app bar and two text
 * views, gate success but are not kept in any field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.settings.email.view.SquarePinField;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class EmailVerifyBinding implements ViewBinding {
    public final AppCompatTextView btnResend;
    public final ConstraintLayout btnSignIn;
    public final AppCompatTextView tvCodeErrorTips;
    public final SquarePinField editEmailCode;
    public final ProgressBar loginLoadingProgress;
    public final CoordinatorLayout root;
    // Same view as root.
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;

    /**
     * The progress bar is the fifth parameter and the error tip the last, unlike the field order.
     * Two CoordinatorLayout and two AppCompatTextView parameters share types, so a swapped
     * argument still compiles.
     */
    public EmailVerifyBinding(
            CoordinatorLayout rootView,
            AppCompatTextView btnResend,
            ConstraintLayout btnSignIn,
            SquarePinField editEmailCode,
            ProgressBar loadingProgress,
            CoordinatorLayout coordinator,
            Toolbar toolbar,
            AppCompatTextView codeErrorTips) {
        this.root = rootView;
        this.btnResend = btnResend;
        this.btnSignIn = btnSignIn;
        this.editEmailCode = editEmailCode;
        this.loginLoadingProgress = loadingProgress;
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.tvCodeErrorTips = codeErrorTips;
    }

    public static EmailVerifyBinding bind(View rootView) {
        int id;
        id = R.id.btn_resend;
        AppCompatTextView btnResend = (AppCompatTextView) ViewFinder.find(R.id.btn_resend, rootView);
        if (btnResend != null) {
            id = R.id.btn_sign_in;
            ConstraintLayout btnSignIn = (ConstraintLayout) ViewFinder.find(R.id.btn_sign_in, rootView);
            if (btnSignIn != null) {
                id = R.id.edit_email_code;
                SquarePinField editEmailCode = (SquarePinField) ViewFinder.find(R.id.edit_email_code, rootView);
                if (editEmailCode != null) {
                    id = R.id.login_loading_progress;
                    ProgressBar loadingProgress = (ProgressBar) ViewFinder.find(R.id.login_loading_progress, rootView);
                    if (loadingProgress != null) {
                        // The root is cast rather than looked up, so a non-CoordinatorLayout root
                        // throws ClassCastException here. That cast failure never reaches the
                        // missing-view message below.
                        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewFinder.find(R.id.toolbar, rootView);
                        if (toolbar != null) {
                            // The app bar and the two verify_code text views are required for
                            // success but are not passed to the constructor.
                            id = com.appsflyer.R.id.topPanel;
                            AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.find(com.appsflyer.R.id.topPanel, rootView);
                            if (appBarLayout != null) {
                                id = R.id.tv_code_error_tips;
                                AppCompatTextView codeErrorTips = (AppCompatTextView) ViewFinder.find(R.id.tv_code_error_tips, rootView);
                                if (codeErrorTips != null) {
                                    id = R.id.verify_code_des;
                                    TextView verifyCodeDes = (TextView) ViewFinder.find(R.id.verify_code_des, rootView);
                                    if (verifyCodeDes != null) {
                                        id = R.id.verify_code_title;
                                        TextView verifyCodeTitle = (TextView) ViewFinder.find(R.id.verify_code_title, rootView);
                                        if (verifyCodeTitle != null) {
                                            return new EmailVerifyBinding(coordinator, btnResend, btnSignIn, editEmailCode, loadingProgress, coordinator, toolbar, codeErrorTips);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports only the first missing view in lookup order, using the id set just before that
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
