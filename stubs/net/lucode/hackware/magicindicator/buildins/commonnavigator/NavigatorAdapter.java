// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve: the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.PagerTitleView;

/** Makes a CommonNavigator's tabs: how many, the title of each, and the indicator line. */
public abstract class NavigatorAdapter {
  public abstract int getCount();

  public abstract PagerTitleView getTitleView(Context context, int index);

  /** Drawn under the titles; null for none. */
  public abstract View getIndicator(Context context);
}
