/*
 * Holds the views of a hot search word item: a LinearLayoutCompat root with an image and a word
 * text view. inflate builds the item_hot_search layout and hands its root to bind. bind looks up
 * the image and then the word, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.cozyread.app.R;


/** @noinspection ALL*/
public final class HotWordItemBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatImageView itemHotImg;

  public final TextView itemHotWord;

  public HotWordItemBinding(LinearLayoutCompat rootView,
      AppCompatImageView itemHotImg, TextView itemHotWord) {
    this.rootView = rootView;
    this.itemHotImg = itemHotImg;
    this.itemHotWord = itemHotWord;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HotWordItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HotWordItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the row's layout params from
    // the parent without adding the row. addView then attaches it only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HotWordItemBinding bind(View rootView) {
    int id;
    // A null from either lookup jumps past the return with id left at the failing view. For
    // example, a missing word view produces a message built from R.id.item_hot_word.
    missingId: {
      id = R.id.item_hot_img;
      AppCompatImageView itemHotImg = ViewBindings.findChildView(id, rootView);
      if (itemHotImg == null) {
        break missingId;
      }

      id = R.id.item_hot_word;
      TextView itemHotWord = ViewBindings.findChildView(id, rootView);
      if (itemHotWord == null) {
        break missingId;
      }

      return new HotWordItemBinding((LinearLayoutCompat) rootView, itemHotImg, itemHotWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
