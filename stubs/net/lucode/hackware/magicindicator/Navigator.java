// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve: the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator;

/** What a MagicIndicator shows: told of the pager's scrolling and selection. */
public interface Navigator {
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);
}
