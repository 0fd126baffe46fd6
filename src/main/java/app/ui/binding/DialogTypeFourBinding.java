/*
 * Binds a dialog holding a title, a list and a cancel label. bind verifies five children in
 * sequence and throws with the resource name of the first one missing. Two of them, a group and an
 * image, are checked but not exposed. Otherwise it wraps the root as a ConstraintLayout along with
 * the three kept views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class DialogTypeFourBinding implements ViewBinding {
    public final TextView cancel;
    public final RecyclerView list;
    public final ConstraintLayout root;
    public final TextView title;

    public DialogTypeFourBinding(
            ConstraintLayout rootView,
            TextView cancel,
            RecyclerView list,
            TextView title) {
        this.root = rootView;
        this.cancel = cancel;
        this.list = list;
        this.title = title;
    }

    public static DialogTypeFourBinding bind(View rootView) {
        int id;
        id = R.id.dialog_action_cancel;
        TextView cancel = (TextView) ViewFinder.findChildViewById(R.id.dialog_action_cancel, rootView);
        if (cancel != null) {
            // This group and the image below must exist for bind to succeed, though the binding
            // keeps neither.
            id = R.id.dialog_hint_time_group;
            ConstraintLayout dialogHintTimeGroup = (ConstraintLayout) ViewFinder.findChildViewById(R.id.dialog_hint_time_group, rootView);
            if (dialogHintTimeGroup != null) {
                id = R.id.dialog_type4_img;
                AppCompatImageView dialogType4Img = (AppCompatImageView) ViewFinder.findChildViewById(R.id.dialog_type4_img, rootView);
                if (dialogType4Img != null) {
                    id = R.id.dialog_type4_list;
                    RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(R.id.dialog_type4_list, rootView);
                    if (list != null) {
                        id = R.id.user_action_title;
                        TextView title = (TextView) ViewFinder.findChildViewById(R.id.user_action_title, rootView);
                        if (title != null) {
                            return new DialogTypeFourBinding((ConstraintLayout) rootView, cancel, list, title);
                        }
                    }
                }
            }
        }
        // id holds the last ID tried; if the list is missing it is R.id.dialog_type4_list, and the
        // exception message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
