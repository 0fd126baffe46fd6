/*
 * Epoxy model for a genre group's title row, inflated from the item_genre_title layout and bound
 * through a ViewBindingHolder. On top of GenreTitleItem, it adds a chained setter for group. It
 * also makes the id, visibility and span overrides return this subclass type. Before and after
 * binding, it checks that the model was not changed once added. equals and hashCode extend the
 * base versions with group alone, so two titles holding equal groups count as the same content
 * during diffing.
 */
package app.framework.common.ui.genre.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.NewGenreGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.cozyread.app.R;

public class GenreTitleItem_ extends GenreTitleItem implements GeneratedModel<ViewBindingHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder data, int position) {
    {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Debug validation records the model's hash at add time so the checks in handlePreBind and
    // handlePostBind can detect later mutation.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(ViewBindingHolder data, int position) {
    {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
  }

  /**
   * group is not tracked as required, so addTo accepts a title whose group was never set and
   * leaves it null.
   */
  public GenreTitleItem_ group(NewGenreGroup group) {
    onMutation();
    this.group = group;
    return this;
  }

  /**
   * Returns GenreTitleItem_ rather than the base type, so a chain can still call group()
   * afterwards. The overrides below follow the same rule.
   */
  public GenreTitleItem_ id(String stableIdentifier) {
    super.id(stableIdentifier);
    return this;
  }

  public GenreTitleItem_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GenreTitleItem_)) return false;
    if (!super.equals(o)) return false;
    GenreTitleItem_ that = (GenreTitleItem_) o;
    // Null-aware comparison: two null groups are equal, and one null group against a set one is
    // not.
    if ((group != null ? !group.equals(that.group) : that.group != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int getDefaultLayout() {
    // This layout is used unless layout() supplies another, since layout() here is passed on to
    // the base class.
    return R.layout.item_genre_title;
  }

  @Override
  public int hashCode() {
    // super hash folded with four zero terms
    int result = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
    // Only group adds to the hash. With a null group, the result is just the folded super hash, so
    // only changes to group after addTo change the hash that the bind-time checks compare.
    result = result + (group != null ? group.hashCode() : 0);
    return result;
  }

  @Override
  public GenreTitleItem_ hide() {
    super.hide();
    return this;
  }

  @Override
  public GenreTitleItem_ reset() {
    // group is cleared before the base reset, so a reused instance starts with no group.
    group = null;
    super.reset();
    return this;
  }

  @Override
  public GenreTitleItem_ show() {
    super.show();
    return this;
  }

  @Override
  public GenreTitleItem_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GenreTitleItem_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GenreTitleItem_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GenreTitleItem_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GenreTitleItem_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public GenreTitleItem_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GenreTitleItem_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GenreTitleItem_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GenreTitleItem_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder dataBinding) {
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ViewBindingHolder dataBinding) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public String toString() {
    return "GenreTitleItem_{"
        + "group=" + group
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ViewBindingHolder dataBinding) {
    // Nothing is added to the base unbind.
    super.unbind(dataBinding);
  }
}
