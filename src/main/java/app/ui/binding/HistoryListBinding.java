/*
 * Binds a CoordinatorLayout-rooted history screen: a list and its status layout, a delete control
 * with its checkbox, and a select-all group. bind resolves nine children in a set order and stops
 * at the first null. It then builds the binding from eight of them plus the cast root. The
 * constructor's parameter order differs from the field order, so positional calls must follow the
 * constructor signature, not the field list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class HistoryListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout historyDelete;

  @NonNull
  public final AppCompatCheckBox historyDeleteCb;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final StatusLayout historyListState;

  @NonNull
  public final AppCompatCheckBox selectAll;

  @NonNull
  public final FrameLayout selectAllGroup;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters arrive as delete frame, select-all frame, delete checkbox, select-all checkbox,
   * toolbar, select group, root, list and state. Each is stored in the field of the same name.
   * Swapping two views of one type, such as the two checkboxes, would still compile but bind the
   * wrong view.
   */
  public HistoryListBinding(@NonNull FrameLayout historyDelete,
      @NonNull FrameLayout selectAllGroup, @NonNull AppCompatCheckBox historyDeleteCb,
      @NonNull AppCompatCheckBox selectAll, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout selectGroup, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView historyList, @NonNull StatusLayout historyListState) {
    this.rootView = rootView;
    this.historyDelete = historyDelete;
    this.historyDeleteCb = historyDeleteCb;
    this.historyList = historyList;
    this.historyListState = historyListState;
    this.selectAll = selectAll;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout. The cast happens only in the return, after every lookup
   * has passed.
   */
  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    // Looks up each required child by id and fails on the first one missing.
    int id;
    // On a null lookup, the break keeps id at that child. For a missing select_all, the message
    // names that id and no later lookup runs.
    missingId: {
      id = R.id.history_delete;
      FrameLayout historyDelete = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (historyDelete == null) {
        break missingId;
      }

      id = R.id.history_delete_cb;
      AppCompatCheckBox historyDeleteCb = (AppCompatCheckBox) ViewFinder.findChildViewById(id, rootView);
      if (historyDeleteCb == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_list_state;
      StatusLayout historyListState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (historyListState == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAll = (AppCompatCheckBox) ViewFinder.findChildViewById(id, rootView);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_group;
      FrameLayout selectAllGroup = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This app bar id comes from another R class and is only checked for presence; the view is
      // not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Argument order here follows the constructor, not the field declarations.
      return new HistoryListBinding(historyDelete, selectAllGroup, historyDeleteCb, selectAll,
          toolbar, selectGroup, (CoordinatorLayout) rootView, historyList, historyListState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
