/*
 * Binds a nickname screen rooted at a CoordinatorLayout, exposing an EditText, a save TextView and
 * a toolbar. bind() checks four ids in order, ending with an AppBarLayout, and builds the holder
 * once all are found.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class NickNameBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EditText exNickName;

  @NonNull
  public final TextView save;

  @NonNull
  public final Toolbar toolbar;

  public NickNameBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText exNickName,
      @NonNull TextView save, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.exNickName = exNickName;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NickNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.ex_nick_name;
      // EditText extends TextView, so a plain TextView at ex_nick_name fails this cast with
      // ClassCastException.
      EditText exNickName = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (exNickName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here, so a different root type throws after all four
      // lookups succeed.
      return new NickNameBinding((CoordinatorLayout) rootView, exNickName, save, toolbar);
    }
    // The id left in id is the first absent one, so a missing save view yields a message ending in
    // id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
