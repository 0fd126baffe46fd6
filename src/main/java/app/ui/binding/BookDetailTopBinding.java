/*
 * Holds typed references to a FrameLayout root and the ViewPager2 inside it, built by bind from an
 * already inflated view; bind finds the pager by id and throws a NullPointerException naming that
 * id when the pager is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.cozyread.app.R;


public final class BookDetailTopBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ViewPager2 bookDetailItemTopVp;

    public BookDetailTopBinding(FrameLayout rootView, ViewPager2 bookDetailItemTopVp) {
        this.rootView = rootView;
        this.bookDetailItemTopVp = bookDetailItemTopVp;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static BookDetailTopBinding bind(View view) {
        int id;
        id = R.id.book_detail_item_top_vp;
        ViewPager2 bookDetailItemTopVp = (ViewPager2) ViewFinder.findChildViewById(id, view);
        if (bookDetailItemTopVp == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // says which view is missing.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BookDetailTopBinding((FrameLayout) view, bookDetailItemTopVp);
    }
}
