/*
 * Builds or wraps one row of the filter search display, which holds a clear icon and a word text.
 * The two-argument inflate creates the row from its layout without attaching it. The
 * three-argument form calls it and then adds the row to the parent if asked. bind finds both
 * children inside a LinearLayoutCompat root and throws a NullPointerException naming the first one
 * that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;


public final class FilterSearchItemBinding2 implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatImageView itemClear;

  public final TextView itemWord;

  public FilterSearchItemBinding2(LinearLayoutCompat rootView,
      AppCompatImageView itemClear, TextView itemWord) {
    this.rootView = rootView;
    this.itemClear = itemClear;
    this.itemWord = itemWord;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The row is attached only after bind succeeds, so a row whose layout lacks a required view is
   * never added to parent. parent must be non-null when attachToRoot is true.
   */
  public static FilterSearchItemBinding2 inflate(LayoutInflater inflater,
      LinearLayoutCompat parent, boolean attachToRoot) {
    FilterSearchItemBinding2 binding = inflate(inflater, parent);
    if (attachToRoot) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  public static FilterSearchItemBinding2 inflate(LayoutInflater inflater,
      LinearLayoutCompat parent) {
    // Passing false makes LayoutInflater return the row's own root rather than the parent, which
    // is what bind needs. parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_filter_search_display, parent, false);
    return bind(root);
  }

  public static FilterSearchItemBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_clear;
      AppCompatImageView itemClear = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
      if (itemClear == null) {
        break missingId;
      }

      id = R.id.item_word;
      TextView itemWord = (TextView) ViewFinder.findChildView(id, rootView);
      if (itemWord == null) {
        break missingId;
      }

      // ClassCastException here if the row's root is not a LinearLayoutCompat.
      return new FilterSearchItemBinding2((LinearLayoutCompat) rootView, itemClear, itemWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
