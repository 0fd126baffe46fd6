/*
 * Binds a comment dialog laid out in a NestedScrollView. bind finds nine children under the root
 * and hands them to the constructor in the same order: close and submit buttons, title, divider,
 * input field, list container, shimmer loading layout, comment list and status layout. The first
 * child that cannot be found ends the search, and the method throws a NullPointerException naming
 * that child's resource. When all are found, each one is kept in a final field and getRoot returns
 * the scroll view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class CommentDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnDialogClose;

  @NonNull
  public final AppCompatTextView btnSubmit;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * Typed as plain View, so any view class placed under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ShimmerFrameLayout loadingLayout;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final StatusLayout statusLayout;

  public CommentDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton btnDialogClose, @NonNull AppCompatTextView btnSubmit,
      @NonNull AppCompatTextView dialogTitle, @NonNull View divider,
      @NonNull AppCompatEditText etComment, @NonNull FrameLayout listContainer,
      @NonNull ShimmerFrameLayout loadingLayout, @NonNull RecyclerView rvComments,
      @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnSubmit = btnSubmit;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.etComment = etComment;
    this.listContainer = listContainer;
    this.loadingLayout = loadingLayout;
    this.rvComments = rvComments;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.btn_dialog_close;
      AppCompatImageButton btnDialogClose = (AppCompatImageButton) ViewFinder.findChildViewById(id, rootView);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppCompatTextView btnSubmit = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // This lookup has no cast, so it is the one step here that cannot fail with
      // ClassCastException; it fails only when the id yields no view.
      View divider = ViewFinder.findChildViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_comment;
      AppCompatEditText etComment = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
      if (etComment == null) {
        break missingId;
      }

      // listContainer, loadingLayout, rvComments and statusLayout are four separate required
      // lookups. bind does not check how they nest, only that each id yields a view of the
      // expected class.
      id = R.id.list_container;
      FrameLayout listContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      // rvComments is cast to RecyclerView, so any RecyclerView subclass in the layout is accepted
      // here.
      RecyclerView rvComments = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (statusLayout == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Another root class fails here with ClassCastException
      // only after all nine children were found.
      return new CommentDialogBinding((NestedScrollView) rootView, btnDialogClose, btnSubmit,
          dialogTitle, divider, etComment, listContainer, loadingLayout, rvComments, statusLayout);
    }
    // With everything up to loading_layout present but rv_comments absent, id holds rv_comments
    // when the block is left. The message then ends in ":id/rv_comments", and status_layout is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
