// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve: the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A text tab in normalColor, in selectedColor while selected. */
public class SimplePagerTitleView extends AppCompatTextView implements PagerTitleView {
  private int normalColor;
  private int selectedColor;

  public SimplePagerTitleView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    setSingleLine();
  }

  public int getNormalColor() {
    return normalColor;
  }

  public void setNormalColor(int color) {
    normalColor = color;
    setTextColor(color);
  }

  public int getSelectedColor() {
    return selectedColor;
  }

  public void setSelectedColor(int color) {
    selectedColor = color;
  }

  @Override
  public void onEntered(int index, int totalCount) {
    setTextColor(selectedColor);
  }

  @Override
  public void onLeft(int index, int totalCount) {
    setTextColor(normalColor);
  }

  @Override
  public void onEnter(float percent) {}

  @Override
  public void onLeave(float percent) {}
}
