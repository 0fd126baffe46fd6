/*
 * Wraps a ConstraintLayout whose children include an inner ConstraintLayout, three TextViews and a
 * second ConstraintLayout with a title TextView. bind requires all six children and keeps four.
 * The second group and its title are only checked for presence, so the layout must still contain
 * them even though the binding offers no way to reach them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class PrivacyAgreementBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * agreementRoot is a child found by id, distinct from rootView, which is the view passed to
     * bind.
     */
    public final ConstraintLayout agreementRoot;

    public final TextView privacyAgree;

    public final TextView privacyDesc;

    public final TextView privacyDisagree;

    public PrivacyAgreementBinding(ConstraintLayout rootView, ConstraintLayout agreementRoot,
            TextView privacyAgree, TextView privacyDesc, TextView privacyDisagree) {
        this.rootView = rootView;
        this.agreementRoot = agreementRoot;
        this.privacyAgree = privacyAgree;
        this.privacyDesc = privacyDesc;
        this.privacyDisagree = privacyDisagree;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PrivacyAgreementBinding bind(View view) {
        // id tracks the view being searched for, so the exception names the first one missing.
        int id;
        id = R.id.agreement_root;
        ConstraintLayout agreementRoot = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
        if (agreementRoot != null) {
            id = R.id.privacy_agree;
            TextView privacyAgree = (TextView) ViewFinder.findChildViewById(id, view);
            if (privacyAgree != null) {
                id = R.id.privacy_desc;
                TextView privacyDesc = (TextView) ViewFinder.findChildViewById(id, view);
                if (privacyDesc != null) {
                    id = R.id.privacy_disagree;
                    TextView privacyDisagree = (TextView) ViewFinder.findChildViewById(id, view);
                    if (privacyDisagree != null) {
                        // From here on the lookups only verify presence; privacyGroup and
                        // privacyTitle are dropped after their null checks.
                        id = R.id.privacy_group;
                        ConstraintLayout privacyGroup = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                        if (privacyGroup != null) {
                            id = R.id.privacy_title;
                            TextView privacyTitle = (TextView) ViewFinder.findChildViewById(id, view);
                            if (privacyTitle != null) {
                                return new PrivacyAgreementBinding((ConstraintLayout) view, agreementRoot, privacyAgree, privacyDesc, privacyDisagree);
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except privacy_title, all five earlier checks pass and
        // the message names privacy_title.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
