/*
 * Binds a download list screen whose root is a CoordinatorLayout: the list, its status layout, a
 * toolbar, and the select-all and delete controls. bind resolves nine ids in sequence. It returns
 * a binding once all of them are present, and otherwise throws a NullPointerException naming the
 * first id it could not find. The top panel is required but not stored.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;


public final class DownloadListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatCheckBox downloadDeleteCheckbox;

  public final RecyclerView downloadList;

  public final StatusLayout downloadListState;

  public final AppCompatCheckBox selectAll;

  public final FrameLayout selectAllGroup;

  public final ConstraintLayout selectGroup;

  public final FrameLayout taskDelete;

  public final Toolbar toolbar;

  /**
   * The parameters come in a different order from the fields, and two pairs share a type (two
   * FrameLayout and two AppCompatCheckBox). Swapping selectAllGroup with taskDelete, or swapping
   * the two checkboxes, would still compile, so callers must follow this exact order as bind does.
   */
  public DownloadListBinding(FrameLayout selectAllGroup, FrameLayout taskDelete,
      AppCompatCheckBox downloadDeleteCheckbox, AppCompatCheckBox selectAll,
      Toolbar toolbar, ConstraintLayout selectGroup,
      CoordinatorLayout rootView, RecyclerView downloadList,
      StatusLayout downloadListState) {
    this.rootView = rootView;
    this.downloadDeleteCheckbox = downloadDeleteCheckbox;
    this.downloadList = downloadList;
    this.downloadListState = downloadListState;
    this.selectAll = selectAll;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.taskDelete = taskDelete;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * If download_list_state is the first absent id, the two earlier lookups succeed and the third
   * returns null, and the break leaves id at R.id.download_list_state for the message below.
   */
  public static DownloadListBinding bind(View rootView) {
    // Every child below is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.download_delete_checkbox;
      AppCompatCheckBox downloadDeleteCheckbox = (AppCompatCheckBox) ViewFinder.findChildViewById(id, rootView);
      if (downloadDeleteCheckbox == null) {
        break missingId;
      }

      id = R.id.download_list;
      RecyclerView downloadList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.download_list_state;
      StatusLayout downloadListState = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (downloadListState == null) {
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

      id = R.id.task_delete;
      FrameLayout taskDelete = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (taskDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view is cast to the appcompat Toolbar, so the view under this id must be that class or
      // a subclass of it, or the cast throws ClassCastException.
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the field order, and the root
      // cast needs a CoordinatorLayout.
      return new DownloadListBinding(selectAllGroup, taskDelete, downloadDeleteCheckbox,
          selectAll, toolbar, selectGroup, (CoordinatorLayout) rootView, downloadList,
          downloadListState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
