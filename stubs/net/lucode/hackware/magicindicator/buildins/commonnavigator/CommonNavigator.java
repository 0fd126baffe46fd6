// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve: the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.Navigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.PagerTitleView;

/**
 * A horizontally scrolling row of tab titles from its adapter, with the adapter's indicator drawn
 * over them. The selected title is told it was entered, the one before it that it was left, and
 * the row scrolls to keep the selected title in view.
 */
public class CommonNavigator extends FrameLayout implements Navigator {
  private final HorizontalScrollView scrollView;
  private final LinearLayout titleContainer;
  private final FrameLayout indicatorContainer;
  private NavigatorAdapter adapter;
  private View indicator;
  private int selected = -1;

  public CommonNavigator(Context context) {
    super(context);
    scrollView = new HorizontalScrollView(context);
    scrollView.setHorizontalScrollBarEnabled(false);
    FrameLayout content = new FrameLayout(context);
    titleContainer = new LinearLayout(context);
    indicatorContainer = new FrameLayout(context);
    content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public NavigatorAdapter getAdapter() {
    return adapter;
  }

  /** Builds the titles and the indicator from the adapter. */
  public void setAdapter(NavigatorAdapter adapter) {
    this.adapter = adapter;
    titleContainer.removeAllViews();
    indicatorContainer.removeAllViews();
    selected = -1;
    int count = adapter.getCount();
    View[] tabs = new View[count];
    for (int i = 0; i < count; i++) {
      View title = (View) adapter.getTitleView(getContext(), i);
      titleContainer.addView(title, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
      tabs[i] = title;
      ((PagerTitleView) title).onLeft(i, count);
    }
    indicator = adapter.getIndicator(getContext());
    // Only a LinePagerIndicator gets the tab views here and later the scroll offsets. Any other
    // view is shown but never hears from the pager, unlike the library, which sends position data
    // and scroll events to every IPagerIndicator.
    if (indicator != null) {
      if (indicator instanceof LinePagerIndicator) {
        ((LinePagerIndicator) indicator).setTabs(tabs);
      }
      indicatorContainer.addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }
    if (count > 0) {
      onPageSelected(0);
    }
  }

  private PagerTitleView title(int index) {
    View view = titleContainer.getChildAt(index);
    return view instanceof PagerTitleView ? (PagerTitleView) view : null;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    PagerTitleView leaving = title(position);
    PagerTitleView entering = title(position + 1);
    if (leaving != null) {
      leaving.onLeave(positionOffset);
    }
    if (entering != null) {
      entering.onEnter(positionOffset);
    }
    if (indicator instanceof LinePagerIndicator) {
      ((LinePagerIndicator) indicator).onPageScrolled(position, positionOffset);
    }
  }

  @Override
  public void onPageSelected(int position) {
    int count = titleContainer.getChildCount();
    if (position == selected || position < 0 || position >= count) {
      return;
    }
    if (title(selected) != null) {
      title(selected).onLeft(selected, count);
    }
    selected = position;
    title(position).onEntered(position, count);
    View tab = titleContainer.getChildAt(position);
    post(() -> {
      scrollView.smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
      if (indicator instanceof LinePagerIndicator) {
        ((LinePagerIndicator) indicator).onPageScrolled(position, 0f);
      }
    });
  }

  /**
   * Does nothing with the state in this stub, whereas the library's CommonNavigator passes it on
   * to track when the pager settles.
   */
  @Override
  public void onPageScrollStateChanged(int state) {}
}
