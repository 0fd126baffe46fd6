/*
 * Binds a ConstraintLayout-rooted web page screen: a header, a status layout, a toolbar and its
 * image, a progress bar, a swipe-refresh container and a WebView. bind casts the root first, then
 * resolves eight children in order, stopping at the first null. It builds the binding from seven
 * of them. Two header children are looked up under different ids and types, and only the one found
 * under R.id.header becomes the header field.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;

import group.deny.app.reader.InsetsHeaderLayout;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.header, not the one under R.id.header1.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final StatusLayout status;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageFilterView toolbarImage;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final SwipeRefreshLayout webRefreshLayout;

  @NonNull
  public final WebView webView;

  public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
      @NonNull StatusLayout status, @NonNull Toolbar toolbar, @NonNull ImageFilterView toolbarImage,
      @NonNull ProgressBar webProgress, @NonNull SwipeRefreshLayout webRefreshLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.status = status;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.webProgress = webProgress;
    this.webRefreshLayout = webRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Looks up each required child by id and fails on the first one missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any child is searched. The same object is later passed as
      // rootView.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.header;
      ConstraintLayout header1 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (header1 == null) {
        break missingId;
      }

      // This InsetsHeaderLayout must exist for bind to succeed, but it is not stored.
      id = R.id.header1;
      InsetsHeaderLayout header2 = (InsetsHeaderLayout) ViewFinder.findChildViewById(id, rootView);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout status = (StatusLayout) ViewFinder.findChildViewById(id, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarimage;
      ImageFilterView toolbarimage = (ImageFilterView) ViewFinder.findChildViewById(id, rootView);
      if (toolbarimage == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_refresh_layout;
      SwipeRefreshLayout webRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (webRefreshLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewFinder.findChildViewById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      // Arguments follow the constructor order: header1 goes to header, and the InsetsHeaderLayout
      // is left out.
      return new WebPageBinding(rootLayout, header1, status, toolbar, toolbarimage,
          webProgress, webRefreshLayout, webView);
    }
    // id holds the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
