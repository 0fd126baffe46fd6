/*
 * Binds an email-code verification layout. bind requires a continue-button container, a resend
 * text, a loading progress bar, a SquarePinField for the code, and two text views, and keeps all
 * of them except the title. Lookups here go through ViewFinder.find rather than findChildViewById,
 * with the same labeled-block fallback that throws NullPointerException naming the first missing
 * id. getRoot narrows its return type to ConstraintLayout, so callers get the root without
 * casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.settings.email.view.SquarePinField;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;

public final class VerifyEmailCodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout continueButton;

    public final AppCompatTextView resendButton;

    public final ProgressBar continueLoadingProgress;

    public final SquarePinField editEmailCode;

    public final TextView descriptionText;

    /**
     * Parameter names differ from the fields: continueBt becomes continueButton, viewProgressbar
     * becomes continueLoadingProgress, and verifyEmailText becomes descriptionText. The mapping is
     * purely positional.
     */
    public VerifyEmailCodeBinding(ConstraintLayout rootView,
            ConstraintLayout continueBt, AppCompatTextView resendBt,
            ProgressBar viewProgressbar, SquarePinField editEmailCodeView,
            TextView verifyEmailText) {
        this.rootView = rootView;
        this.continueButton = continueBt;
        this.resendButton = resendBt;
        this.continueLoadingProgress = viewProgressbar;
        this.editEmailCode = editEmailCodeView;
        this.descriptionText = verifyEmailText;
    }

    /**
     * This is a covariant override, legal because ConstraintLayout is a View; callers that hold
     * the binding as a ViewBinding still see a View.
     */
    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static VerifyEmailCodeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_continue;
            ConstraintLayout continueBt = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (continueBt == null) {
                break missingId;
            }

            id = R.id.btn_resend;
            AppCompatTextView resendBt = (AppCompatTextView) ViewFinder.find(id, rootView);
            if (resendBt == null) {
                break missingId;
            }

            id = R.id.continue_loading_progress;
            ProgressBar viewProgressbar = (ProgressBar) ViewFinder.find(id, rootView);
            if (viewProgressbar == null) {
                break missingId;
            }

            id = R.id.edit_email_code;
            SquarePinField editEmailCodeView = (SquarePinField) ViewFinder.find(id, rootView);
            if (editEmailCodeView == null) {
                break missingId;
            }

            id = R.id.verify_code_des;
            TextView verifyEmailText = (TextView) ViewFinder.find(id, rootView);
            if (verifyEmailText == null) {
                break missingId;
            }

            // The title is checked last and then dropped, so a layout lacking only the title still
            // fails to bind.
            id = R.id.verify_code_title;
            TextView verifyEmailTitle = (TextView) ViewFinder.find(id, rootView);
            if (verifyEmailTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for a root that is not a ConstraintLayout,
            // after every lookup has succeeded.
            return new VerifyEmailCodeBinding((ConstraintLayout) rootView, continueBt, resendBt,
                    viewProgressbar, editEmailCodeView, verifyEmailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
