/*
 * Wraps a ConstraintLayout root that must contain a PhotoView under the photo_view ID, and exposes
 * both; bind throws a NullPointerException naming the ID when the child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

import uk.co.senab.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final PhotoView photoView;

    public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoViewBinding bind(@NonNull View rootView) {
        int id = R.id.photo_view;
        PhotoView photoView = (PhotoView) ViewLookup.findChildViewById(id, rootView);
        if (photoView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast fails with ClassCastException if the inflated root is not a
        // ConstraintLayout.
        return new PhotoViewBinding((ConstraintLayout) rootView, photoView);
    }
}
