/*
 * Binds a screen laid out in a CoordinatorLayout with an app bar, a toolbar, a FrameLayout
 * container and two text actions. bind checks five children by id and keeps four of them plus the
 * root. It throws a NullPointerException naming the first id whose lookup yields null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class FeedbackBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FrameLayout container;

  public final TextView feedbackAction;

  public final TextView feedbackActionMine;

  public final Toolbar toolbar;

  public FeedbackBinding(CoordinatorLayout rootView, FrameLayout container,
      TextView feedbackAction, TextView feedbackActionMine,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.feedbackAction = feedbackAction;
    this.feedbackActionMine = feedbackActionMine;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FeedbackBinding bind(View rootView) {
    int id;
    missingId: {
      // The app bar must exist for binding to succeed, but the constructor does not take it, so no
      // field refers to it.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) ViewFinder.findChildView(id, rootView);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.feedback_action;
      TextView feedbackAction = (TextView) ViewFinder.findChildView(id, rootView);
      if (feedbackAction == null) {
        break missingId;
      }

      id = R.id.feedback_action_mine;
      TextView feedbackActionMine = (TextView) ViewFinder.findChildView(id, rootView);
      if (feedbackActionMine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root of another class throws
      // ClassCastException at this point.
      return new FeedbackBinding((CoordinatorLayout) rootView, container, feedbackAction,
          feedbackActionMine, toolbar);
    }
    // id still holds the resource of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
