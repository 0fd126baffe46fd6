/*
 * Binds an event item layout, keeping its cover image, description and name; bind checks three
 * child ids in order and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView name;

  // The root layout again, exposed under its own id.
  @NonNull
  public final ConstraintLayout itemRoot;

  public EventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull TextView desc, @NonNull TextView name,
      @NonNull ConstraintLayout itemRoot) {
    this.rootView = rootView;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_event_cover;
      AppCompatImageView cover = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item_event_desc;
      TextView desc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.item_event_name;
      TextView name = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      // The root is not looked up as a child. It is cast once and passed as both rootView and
      // itemRoot, so when bind builds the instance the two fields refer to the same object. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;
      return new EventItemBinding(itemRoot, cover, desc, name, itemRoot);
    }
    // id still holds the lookup that returned null; for example, a missing description gives a
    // message naming item_event_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
