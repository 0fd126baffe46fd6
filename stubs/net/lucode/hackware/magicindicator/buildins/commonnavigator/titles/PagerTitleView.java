// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve: the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

/** A tab title: told when it is selected or left, and how far the pager has moved to or from it. */
public interface PagerTitleView {
  /** It became the selected tab. */
  void onEntered(int index, int totalCount);

  /** Another tab became the selected one. */
  void onLeft(int index, int totalCount);

  /** The pager moves onto it; percent runs from 0 to 1. */
  void onEnter(float percent);

  /** The pager moves off it; percent runs from 0 to 1. */
  void onLeave(float percent);
}
