/*
 * Gives typed access to a book information panel held in a LinearLayout: several text views plus a
 * report container. bind checks seven child ids in order and returns the binding only when every
 * one resolves. The first missing id stops the search, and its resource name goes into a
 * NullPointerException. The constructor only stores references, so getRoot and every field point
 * into the same view tree the caller passed to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cozyread.app.R;


public final class BookInfoBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView ageInfo;

  public final TextView copyrightAuthor;

  public final LinearLayoutCompat reportView;

  public final TextView publishInfo;

  public final TextView originDes;

  public final TextView wordInfo;

  /**
   * Takes the views as given, with no checks, so callers building one directly must supply
   * non-null views themselves.
   */
  public BookInfoBinding2(LinearLayout rootView, TextView ageInfo,
      TextView copyrightAuthor, LinearLayoutCompat reportView,
      TextView publishInfo, TextView originDes, TextView wordInfo) {
    this.rootView = rootView;
    this.ageInfo = ageInfo;
    this.copyrightAuthor = copyrightAuthor;
    this.reportView = reportView;
    this.publishInfo = publishInfo;
    this.originDes = originDes;
    this.wordInfo = wordInfo;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, or the closing cast throws ClassCastException after all
   * lookups have succeeded.
   */
  public static BookInfoBinding2 bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.age_info;
      TextView ageInfo = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (ageInfo == null) {
        break missingId;
      }

      id = R.id.copyright_author;
      TextView copyrightAuthor = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (copyrightAuthor == null) {
        break missingId;
      }

      // The view found under detail_bottom_report_view is stored in the field reportView.
      id = R.id.detail_bottom_report_view;
      LinearLayoutCompat reportView = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (reportView == null) {
        break missingId;
      }

      // This ConstraintLayout must exist but is not stored, so the binding offers no handle to it.
      id = R.id.detail_copyright_info;
      ConstraintLayout DetailCopyrightInfo = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (DetailCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_des;
      TextView originDes = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (originDes == null) {
        break missingId;
      }

      id = R.id.word_info;
      TextView wordInfo = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (wordInfo == null) {
        break missingId;
      }

      return new BookInfoBinding2((LinearLayout) rootView, ageInfo, copyrightAuthor, reportView,
          publishInfo, originDes, wordInfo);
    }
    // Resolves the id held at the moment of the break, which is the first one whose lookup
    // returned null, into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
