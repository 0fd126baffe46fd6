// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve: the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A tab strip host: shows its navigator and hands it the pager's events. */
public class MagicIndicator extends FrameLayout {
  private Navigator navigator;

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Navigator getNavigator() {
    return navigator;
  }

  /** The navigator must be a View; it replaces whatever was shown. */
  public void setNavigator(Navigator navigator) {
    this.navigator = navigator;
    removeAllViews();
    addView((View) navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (navigator != null) {
      navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  public void onPageSelected(int position) {
    if (navigator != null) {
      navigator.onPageSelected(position);
    }
  }

  public void onPageScrollStateChanged(int state) {
    if (navigator != null) {
      navigator.onPageScrollStateChanged(state);
    }
  }
}
