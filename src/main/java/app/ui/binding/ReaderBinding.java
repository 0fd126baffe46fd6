/*
 * Wraps a reading screen whose root is a CustomDrawerLayout and exposes thirty-two child views,
 * found by id, as public final fields. The root is held twice, in rootView and in drawerLayout,
 * both pointing to the same object. bind is the only factory and inflates nothing, so callers must
 * pass an already inflated root. It looks up each child in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names that id. Otherwise it passes every view
 * to the constructor in a single call.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.reader.GuideLayout;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.mark.CustomDrawerLayout;
import app.framework.common.widgets.LimitChronometer;
import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.cozyread.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import group.deny.app.reader.BookPageView2;
import group.deny.app.reader.InsetsHeaderLayout;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class ReaderBinding implements ViewBinding {
  /**
   * The root of the screen. drawerLayout below holds the same instance.
   */
  public final CustomDrawerLayout rootView;

  public final FrameLayout adContainer;

  /**
   * Typed only as View, so any view class under this id satisfies bind.
   */
  public final View adContainerMark;

  public final FrameLayout adContainerParent;

  public final LinearLayout bookMarkView;

  public final StatusLayout bookmarkStatusLayout;

  public final RecyclerView bookmarksList;

  public final TextView chaptersTotalDes;

  public final FrameLayout drawerViewContent;

  public final GuideLayout guideLayout;

  public final ShapeableImageView indexBookImage;

  public final LimitChronometer limitTime;

  public final AppCompatTextView readerAddToLibrary;

  public final TextView readerBookName;

  public final LinearLayoutCompat readerBottomPanel;

  public final ListView readerCatalog;

  public final AppCompatTextView readerCatalogCurrentChapter;

  public final InsetsHeaderLayout readerCatalogPanel;

  public final FrameLayout readerCatalogPositionPointer;

  public final AppCompatTextView readerCatalogPositionPointerBottom;

  public final AppCompatTextView readerCatalogPositionPointerTop;

  public final StatusLayout readerCatalogState;

  /**
   * Not looked up by id: bind sets it by casting rootView, so it is always the same object as
   * rootView.
   */
  public final CustomDrawerLayout drawerLayout;

  /**
   * Holds the stub itself. A ViewStub replaces itself in the hierarchy when inflated, so this
   * field keeps pointing at the stub, not at the content it inflates.
   */
  public final ViewStub readerGuider;

  public final LoadingView readerLoadingIndicator;

  public final BookPageView2 readerPageView;

  public final FrameLayout readerSettingBackground;

  public final FrameLayout readerSettingOutline;

  public final ReaderSettingView readerSettingView;

  public final StatusLayout readerStatus;

  public final AppCompatTextView tableContent;

  public final AppCompatTextView tableMark;

  public final Toolbar toolbar;

  /**
   * Resolved through an id from another package's R class. Unlike FeedDetailBinding and
   * RecyclerRefreshBinding, this binding keeps the app bar as a field.
   */
  public final AppBarLayout topPanel;

  /**
   * Parameters follow field order except that drawerLayout comes before readerGuider. bind's
   * single call follows this list exactly. Many parameters share a type (FrameLayout,
   * AppCompatTextView, StatusLayout), so a swapped pair would still compile and bind the wrong
   * views.
   */
  public ReaderBinding(CustomDrawerLayout rootView, FrameLayout adContainer,
      View adContainerMark, FrameLayout adContainerParent,
      LinearLayout bookMarkView, StatusLayout bookmarkStatusLayout,
      RecyclerView bookmarksList, TextView chaptersTotalDes,
      FrameLayout drawerViewContent, GuideLayout guideLayout,
      ShapeableImageView indexBookImage, LimitChronometer limitTime,
      AppCompatTextView readerAddToLibrary, TextView readerBookName,
      LinearLayoutCompat readerBottomPanel, ListView readerCatalog,
      AppCompatTextView readerCatalogCurrentChapter,
      InsetsHeaderLayout readerCatalogPanel,
      FrameLayout readerCatalogPositionPointer,
      AppCompatTextView readerCatalogPositionPointerBottom,
      AppCompatTextView readerCatalogPositionPointerTop,
      StatusLayout readerCatalogState, CustomDrawerLayout drawerLayout, ViewStub readerGuider,
      LoadingView readerLoadingIndicator, BookPageView2 readerPageView,
      FrameLayout readerSettingBackground, FrameLayout readerSettingOutline,
      ReaderSettingView readerSettingView, StatusLayout readerStatus,
      AppCompatTextView tableContent, AppCompatTextView tableMark,
      Toolbar toolbar, AppBarLayout topPanel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerMark = adContainerMark;
    this.adContainerParent = adContainerParent;
    this.bookMarkView = bookMarkView;
    this.bookmarkStatusLayout = bookmarkStatusLayout;
    this.bookmarksList = bookmarksList;
    this.chaptersTotalDes = chaptersTotalDes;
    this.drawerViewContent = drawerViewContent;
    this.guideLayout = guideLayout;
    this.indexBookImage = indexBookImage;
    this.limitTime = limitTime;
    this.readerAddToLibrary = readerAddToLibrary;
    this.readerBookName = readerBookName;
    this.readerBottomPanel = readerBottomPanel;
    this.readerCatalog = readerCatalog;
    this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
    this.readerCatalogPanel = readerCatalogPanel;
    this.readerCatalogPositionPointer = readerCatalogPositionPointer;
    this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
    this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
    this.readerCatalogState = readerCatalogState;
    this.readerGuider = readerGuider;
    this.drawerLayout = drawerLayout;
    this.readerLoadingIndicator = readerLoadingIndicator;
    this.readerPageView = readerPageView;
    this.readerSettingBackground = readerSettingBackground;
    this.readerSettingOutline = readerSettingOutline;
    this.readerSettingView = readerSettingView;
    this.readerStatus = readerStatus;
    this.tableContent = tableContent;
    this.tableMark = tableMark;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs an already inflated root. A missing child makes bind throw at the first missing id in
   * the order below. A root that is not a CustomDrawerLayout throws ClassCastException once the
   * first twenty-one lookups have succeeded.
   */
  public static ReaderBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups start with the three ad container views. The order only decides which id is
      // reported when several are missing.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildView(id, rootView);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adContainer_mark;
      // Looked up as plain View to match the field, so no subclass is required.
      View adContainerMark = ViewBindings.findChildView(id, rootView);
      if (adContainerMark == null) {
        break missingId;
      }

      id = R.id.adContainer_parent;
      FrameLayout adContainerParent = ViewBindings.findChildView(id, rootView);
      if (adContainerParent == null) {
        break missingId;
      }

      id = R.id.book_mark_view;
      LinearLayout bookMarkView = ViewBindings.findChildView(id, rootView);
      if (bookMarkView == null) {
        break missingId;
      }

      id = R.id.bookmark_status_layout;
      StatusLayout bookmarkStatusLayout = ViewBindings.findChildView(id, rootView);
      if (bookmarkStatusLayout == null) {
        break missingId;
      }

      id = R.id.bookmarks_list;
      RecyclerView bookmarksList = ViewBindings.findChildView(id, rootView);
      if (bookmarksList == null) {
        break missingId;
      }

      id = R.id.chapters_total_des;
      TextView chaptersTotalDes = ViewBindings.findChildView(id, rootView);
      if (chaptersTotalDes == null) {
        break missingId;
      }

      id = R.id.drawer_view_content;
      FrameLayout drawerViewContent = ViewBindings.findChildView(id, rootView);
      if (drawerViewContent == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      GuideLayout guideLayout = ViewBindings.findChildView(id, rootView);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = ViewBindings.findChildView(id, rootView);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.limit_time;
      LimitChronometer limitTime = ViewBindings.findChildView(id, rootView);
      if (limitTime == null) {
        break missingId;
      }

      id = R.id.reader_add_to_library;
      AppCompatTextView readerAddToLibrary = ViewBindings.findChildView(id, rootView);
      if (readerAddToLibrary == null) {
        break missingId;
      }

      id = R.id.reader_book_name;
      TextView readerBookName = ViewBindings.findChildView(id, rootView);
      if (readerBookName == null) {
        break missingId;
      }

      id = R.id.reader_bottomPanel;
      LinearLayoutCompat readerBottomPanel = ViewBindings.findChildView(id, rootView);
      if (readerBottomPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog;
      ListView readerCatalog = ViewBindings.findChildView(id, rootView);
      if (readerCatalog == null) {
        break missingId;
      }

      id = R.id.reader_catalog_current_chapter;
      AppCompatTextView readerCatalogCurrentChapter = ViewBindings.findChildView(id, rootView);
      if (readerCatalogCurrentChapter == null) {
        break missingId;
      }

      id = R.id.reader_catalog_panel;
      InsetsHeaderLayout readerCatalogPanel = ViewBindings.findChildView(id, rootView);
      if (readerCatalogPanel == null) {
        break missingId;
      }

      // The catalog position pointer and its top and bottom text views are three separate ids,
      // each of which must be present on its own.
      id = R.id.reader_catalog_position_pointer;
      FrameLayout readerCatalogPositionPointer = ViewBindings.findChildView(id, rootView);
      if (readerCatalogPositionPointer == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_bottom;
      AppCompatTextView readerCatalogPositionPointerBottom = ViewBindings.findChildView(id, rootView);
      if (readerCatalogPositionPointerBottom == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_top;
      AppCompatTextView readerCatalogPositionPointerTop = ViewBindings.findChildView(id, rootView);
      if (readerCatalogPositionPointerTop == null) {
        break missingId;
      }

      // This is the last lookup before the root cast, and the twenty-first in total.
      id = R.id.reader_catalog_state;
      StatusLayout readerCatalogState = ViewBindings.findChildView(id, rootView);
      if (readerCatalogState == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type fails here with
      // ClassCastException, after the twenty-one views above are confirmed and before the
      // remaining eleven are searched. The same cast is repeated at the return.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      // The stub is found like any other child, so it must still be in the hierarchy, not yet
      // inflated, when bind runs.
      id = R.id.reader_guider;
      ViewStub readerGuider = ViewBindings.findChildView(id, rootView);
      if (readerGuider == null) {
        break missingId;
      }

      id = R.id.reader_loading_indicator;
      LoadingView readerLoadingIndicator = ViewBindings.findChildView(id, rootView);
      if (readerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.reader_page_view;
      // The page view and the setting views that follow are required like every other child; a
      // missing one stops bind with its own id in the message.
      BookPageView2 readerPageView = ViewBindings.findChildView(id, rootView);
      if (readerPageView == null) {
        break missingId;
      }

      id = R.id.reader_setting_background;
      FrameLayout readerSettingBackground = ViewBindings.findChildView(id, rootView);
      if (readerSettingBackground == null) {
        break missingId;
      }

      id = R.id.reader_setting_outline;
      FrameLayout readerSettingOutline = ViewBindings.findChildView(id, rootView);
      if (readerSettingOutline == null) {
        break missingId;
      }

      id = R.id.reader_setting_view;
      ReaderSettingView readerSettingView = ViewBindings.findChildView(id, rootView);
      if (readerSettingView == null) {
        break missingId;
      }

      // This is the third StatusLayout, after bookmark_status_layout and reader_catalog_state. The
      // three come from distinct ids and must stay distinct when the constructor call is edited.
      id = R.id.reader_status;
      StatusLayout readerStatus = ViewBindings.findChildView(id, rootView);
      if (readerStatus == null) {
        break missingId;
      }

      id = R.id.table_content;
      // table_content and table_mark are both AppCompatTextView, so only their position in the
      // constructor call tells them apart.
      AppCompatTextView tableContent = ViewBindings.findChildView(id, rootView);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.table_mark;
      AppCompatTextView tableMark = ViewBindings.findChildView(id, rootView);
      if (tableMark == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id comes from another package's R class, yet the view must still be a
      // descendant of rootView found by that id.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with drawerLayout, the cast root, passed just
      // before readerGuider.
      return new ReaderBinding((CustomDrawerLayout) rootView, adContainer, adContainerMark,
          adContainerParent, bookMarkView, bookmarkStatusLayout, bookmarksList, chaptersTotalDes,
          drawerViewContent, guideLayout, indexBookImage, limitTime, readerAddToLibrary,
          readerBookName, readerBottomPanel, readerCatalog, readerCatalogCurrentChapter,
          readerCatalogPanel, readerCatalogPositionPointer, readerCatalogPositionPointerBottom,
          readerCatalogPositionPointerTop, readerCatalogState, drawerLayout, readerGuider,
          readerLoadingIndicator,
          readerPageView, readerSettingBackground, readerSettingOutline, readerSettingView,
          readerStatus, tableContent, tableMark, toolbar, topPanel);
    }
    // id still holds the last id tried. For example, a missing reader_page_view produces a message
    // ending in that id's resource name. getResourceName itself throws Resources.NotFoundException
    // for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
