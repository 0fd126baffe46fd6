/*
 * Binds the main home layout and exposes only its bottom navigation view. bind checks the fragment
 * container id and then the navigation id, and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView navigation;

  public MainHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fragment container must exist for bind to succeed but is not stored, so this binding
      // gives no field for it.
      id = R.id.main_home_container;
      FragmentContainerView mainHomeContainer = (FragmentContainerView) ViewFinder.findChildViewById(id, rootView);
      if (mainHomeContainer == null) {
        break missingId;
      }

      id = R.id.main_home_navigation;
      BottomNavigationView navigation = (BottomNavigationView) ViewFinder.findChildViewById(id, rootView);
      if (navigation == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException here.
      return new MainHomeBinding((CoordinatorLayout) rootView, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
