/*
 * Binds a header row with a message title and a read-all label. bind needs both and throws with
 * the resource name of the missing one, checking the title first.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class MessageTitleBinding implements ViewBinding {
    public final AppCompatTextView messageTitle;
    public final AppCompatTextView readAllMessage;
    public final ConstraintLayout root;

    public MessageTitleBinding(
            ConstraintLayout rootView,
            AppCompatTextView messageTitle,
            AppCompatTextView readAllMessage) {
        this.root = rootView;
        this.messageTitle = messageTitle;
        this.readAllMessage = readAllMessage;
    }

    public static MessageTitleBinding bind(View rootView) {
        // If both children are missing, only the title is reported, since the chain stops at the
        // first null.
        int id;
        id = R.id.message_title;
        AppCompatTextView messageTitle = (AppCompatTextView) ViewFinder.findChildViewById(R.id.message_title, rootView);
        if (messageTitle != null) {
            id = R.id.read_all_message;
            AppCompatTextView readAllMessage = (AppCompatTextView) ViewFinder.findChildViewById(R.id.read_all_message, rootView);
            if (readAllMessage != null) {
                // Throws ClassCastException if the root is not a ConstraintLayout.
                return new MessageTitleBinding((ConstraintLayout) rootView, messageTitle, readAllMessage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
