/*
 * Binds the message list screen. bind finds the header subtree and turns it into a
 * MessageCenterBinding. It then looks up the Epoxy list, its swipe-refresh wrapper, two
 * StatusLayouts, the toolbar and an app bar. The first lookup that yields null ends in a
 * NullPointerException naming that id. The found views are kept in public final fields together
 * with the CoordinatorLayout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class MessageListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Nested binding for the header_root subtree; the header's own views are reached through this
   * object.
   */
  public final MessageCenterBinding header;

  public final EpoxyRecyclerView messageList;

  public final ScrollChildSwipeRefreshLayout messageListRefresh;

  /**
   * Separate from messagePageState; each is filled from its own id, message_list_state or
   * message_page_state.
   */
  public final StatusLayout messageListState;

  public final StatusLayout messagePageState;

  public final Toolbar toolbar;

  public MessageListBinding(CoordinatorLayout rootView,
      MessageCenterBinding header, EpoxyRecyclerView messageList,
      ScrollChildSwipeRefreshLayout messageListRefresh,
      StatusLayout messageListState, StatusLayout messagePageState,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.messageList = messageList;
    this.messageListRefresh = messageListRefresh;
    this.messageListState = messageListState;
    this.messagePageState = messagePageState;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static MessageListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_root;
      // Looked up as a plain View; the typed header object comes from MessageCenterBinding.bind.
      View headerRoot = ViewFinder.findChildView(id, rootView);
      if (headerRoot == null) {
        break missingId;
      }
      // Any exception from this call is raised there and does not pass through the error path at
      // the end of this method.
      MessageCenterBinding header = MessageCenterBinding.bind(headerRoot);

      id = R.id.message_list;
      EpoxyRecyclerView messageList = (EpoxyRecyclerView) ViewFinder.findChildView(id, rootView);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_list_refresh;
      ScrollChildSwipeRefreshLayout messageListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (messageListRefresh == null) {
        break missingId;
      }

      id = R.id.message_list_state;
      StatusLayout messageListState = (StatusLayout) ViewFinder.findChildView(id, rootView);
      if (messageListState == null) {
        break missingId;
      }

      id = R.id.message_page_state;
      StatusLayout messagePageState = (StatusLayout) ViewFinder.findChildView(id, rootView);
      if (messagePageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a different R class than the others. The app bar carrying it must be
      // present for binding to succeed, though no field keeps it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; a root of another class throws
      // ClassCastException here.
      return new MessageListBinding((CoordinatorLayout) rootView, header, messageList,
          messageListRefresh, messageListState, messagePageState, toolbar);
    }
    // id is still the resource of the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
