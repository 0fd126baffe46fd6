/*
 * Holds typed references to the views of an email-binding layout whose root is a ConstraintLayout;
 * the static bind method fills them in. bind looks up each required id under the given root in a
 * fixed order. It stops and throws at the first id that is not found, or else passes the found
 * views to the constructor. The root and the child views are then reachable as public final fields
 * for the caller to wire up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.cozyread.app.R;

import androidx.viewbinding.ViewBinding;

public final class BindEmailBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bindEmailDes;

    @NonNull
    public final ConstraintLayout btnSendCode;

    @NonNull
    public final ImageView clearText;

    @NonNull
    public final AutoCompleteEditText editEmail;

    @NonNull
    public final ConstraintLayout editEmailContainer;

    @NonNull
    public final ProgressBar emailLoadingProgress;

    @NonNull
    public final TextView sendStatus;

    /**
     * The constructor only stores its arguments and does no lookup or check, so a caller that
     * skips bind must supply the views itself.
     */
    public BindEmailBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView bindEmailDes,
            @NonNull ConstraintLayout btnSendCode,
            @NonNull ImageView clearText,
            @NonNull AutoCompleteEditText editEmail,
            @NonNull ConstraintLayout editEmailContainer,
            @NonNull ProgressBar emailLoadingProgress,
            @NonNull TextView sendStatus
    ) {
        this.rootView = rootView;
        this.bindEmailDes = bindEmailDes;
        this.btnSendCode = btnSendCode;
        this.clearText = clearText;
        this.editEmail = editEmail;
        this.editEmailContainer = editEmailContainer;
        this.emailLoadingProgress = emailLoadingProgress;
        this.sendStatus = sendStatus;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
     * cast.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindEmailBinding2 bind(@NonNull View rootView) {
        // The variable i always holds the id of the lookup in progress. When a lookup returns null
        // and control leaves the labeled block, the exception below therefore names the id that
        // was missing.
        int i = R.id.bind_email_des;
        missingId: {
            TextView bindEmailDes = (TextView) ViewFinder.find(i, rootView);
            if (bindEmailDes == null) {
                break missingId;
            }

            i = R.id.bind_email_title;
            TextView bindEmailTitle = (TextView) ViewFinder.find(i, rootView);
            if (bindEmailTitle == null) {
                break missingId;
            }

            i = R.id.btn_send_code;
            ConstraintLayout btnSendCode = (ConstraintLayout) ViewFinder.find(i, rootView);
            if (btnSendCode == null) {
                break missingId;
            }

            i = R.id.clear_text;
            ImageView clearText = (ImageView) ViewFinder.find(i, rootView);
            if (clearText == null) {
                break missingId;
            }

            i = R.id.edit_email;
            AutoCompleteEditText editEmail = (AutoCompleteEditText) ViewFinder.find(i, rootView);
            if (editEmail == null) {
                break missingId;
            }

            i = R.id.edit_email_container;
            ConstraintLayout editEmailContainer = (ConstraintLayout) ViewFinder.find(i, rootView);
            if (editEmailContainer == null) {
                break missingId;
            }

            i = R.id.email_loading_progress;
            ProgressBar emailLoadingProgress = (ProgressBar) ViewFinder.find(i, rootView);
            if (emailLoadingProgress == null) {
                break missingId;
            }

            i = R.id.send_status;
            TextView sendStatus = (TextView) ViewFinder.find(i, rootView);
            if (sendStatus == null) {
                break missingId;
            }

            // The cast assumes the root passed in is a ConstraintLayout. Any other view type
            // raises ClassCastException here, after every lookup has already passed.
            return new BindEmailBinding2((ConstraintLayout) rootView, bindEmailDes,
                    btnSendCode, clearText, editEmail, editEmailContainer,
                    emailLoadingProgress, sendStatus);
        }
        // Reached only through a break. For example, if btn_send_code is not found, i still holds
        // R.id.btn_send_code, and the message is the fixed prefix followed by that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
