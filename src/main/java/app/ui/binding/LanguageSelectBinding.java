/*
 * Binds a language picker layout. bind requires a title text view and a RecyclerView under the
 * root, keeps only the RecyclerView, and wraps the root as a ConstraintLayout. If a child is
 * missing, bind throws NullPointerException naming the first absent id, and the title is checked
 * before the list.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cozyread.app.R;


public final class LanguageSelectBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView languageList;

    public LanguageSelectBinding(ConstraintLayout rootView,
            RecyclerView languageList) {
        this.rootView = rootView;
        this.languageList = languageList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LanguageSelectBinding bind(View rootView) {
        int id;
        missingId: {
            // The title is looked up only so that bind rejects a layout without it; it is not
            // stored on the binding.
            id = R.id._language_select_title;
            AppCompatTextView languageSelectTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (languageSelectTitle == null) {
                break missingId;
            }

            id = R.id.language_select_list;
            RecyclerView languageList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (languageList == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new LanguageSelectBinding((ConstraintLayout) rootView, languageList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
