/*
 * Binds a store book-topic item layout with a cover image and a topic name. bind checks the two
 * ids in order and throws naming the first one absent; when both are found, it casts the root to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class StoreBookTopicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView topicName;

  public StoreBookTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.cover = cover;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookTopicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.store_item_book_topic_cover;
      ShapeableImageView cover = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover == null) {
        break missingId;
      }

      // Reached only when the cover was found, so a message naming store_item_book_topic_name
      // means that the cover exists.
      id = R.id.store_item_book_topic_name;
      TextView topicName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (topicName == null) {
        break missingId;
      }

      return new StoreBookTopicItemBinding((ConstraintLayout) rootView, cover, topicName);
    }
    // getResourceName gives the full package:type/entry name for the id that failed, which the
    // exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
