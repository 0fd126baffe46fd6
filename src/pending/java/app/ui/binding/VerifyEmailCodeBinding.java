package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.settings.email.view.SquarePinField;

import com.cozyread.app.R;

import viewbinding.ViewBinding;

/**
 * Holds the views of the email verification code screen. The continue button is a
 * ConstraintLayout, so it can hold its own loading indicator.
 */
public final class VerifyEmailCodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout continueButton;

    public final AppCompatTextView resendButton;

    public final ProgressBar progressBar;

    public final SquarePinField codeField;

    public final TextView descriptionText;

    /**
     * Constructor parameters keep the layout names while the fields use shorter ones, so argument
     * order matters: continue, resend, progress, code field, then description.
     */
    public VerifyEmailCodeBinding(ConstraintLayout rootView,
            ConstraintLayout continueBt, AppCompatTextView resendBt,
            ProgressBar viewProgressbar, SquarePinField editEmailCodeView,
            TextView verifyEmailText) {
        this.rootView = rootView;
        this.continueButton = continueBt;
        this.resendButton = resendBt;
        this.progressBar = viewProgressbar;
        this.codeField = editEmailCodeView;
        this.descriptionText = verifyEmailText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds an inflated verify-code screen. All six IDs must be present, and the first missing one
     * is reported through a NullPointerException.
     */
    public static VerifyEmailCodeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.ViewIds.btn_continue;
            ConstraintLayout continueBt = (ConstraintLayout) kotlin.reflect.p_2.n(id, rootView);
            if (continueBt == null) {
                break missingId;
            }

            id = R.ViewIds.btn_resend;
            AppCompatTextView resendBt = (AppCompatTextView) kotlin.reflect.p_2.n(id, rootView);
            if (resendBt == null) {
                break missingId;
            }

            id = R.ViewIds.continue_loading_progress;
            ProgressBar viewProgressbar = (ProgressBar) kotlin.reflect.p_2.n(id, rootView);
            if (viewProgressbar == null) {
                break missingId;
            }

            id = R.ViewIds.edit_email_code;
            SquarePinField editEmailCodeView = (SquarePinField) kotlin.reflect.p_2.n(id, rootView);
            if (editEmailCodeView == null) {
                break missingId;
            }

            id = R.ViewIds.verify_code_des;
            TextView verifyEmailText = (TextView) kotlin.reflect.p_2.n(id, rootView);
            if (verifyEmailText == null) {
                break missingId;
            }

            // The title is required in the layout but not kept, since no field stores it.
            id = R.ViewIds.verify_code_title;
            TextView verifyEmailTitle = (TextView) kotlin.reflect.p_2.n(id, rootView);
            if (verifyEmailTitle == null) {
                break missingId;
            }

            // The description text is passed in while the title is discarded, in constructor
            // order.
            return new VerifyEmailCodeBinding((ConstraintLayout) rootView, continueBt, resendBt,
                    viewProgressbar, editEmailCodeView, verifyEmailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
