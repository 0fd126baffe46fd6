// Stand-in for AnyLayer (per.goweii.anylayer), which the registry does not serve: the members the
// app calls, written from its callers.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A view shown over the activity's content (added to its content frame) until dismissed. The
 * content is a layout; binders fill it when it shows, and listeners hear of the dismissal.
 */
public class Layer {
  /** Fills the layer's views when it shows. */
  public interface DataBinder {
    void bindData(Layer layer);
  }

  /** Told when the layer starts to go and when it has gone. */
  public interface OnDismissListener {
    void onDismissing(Layer layer);

    void onDismissed(Layer layer);
  }

  protected final Context context;
  protected int contentLayout;
  protected View content;
  private final List<DataBinder> binders = new ArrayList<>();
  private final List<OnDismissListener> dismissListeners = new ArrayList<>();
  private ViewGroup host;

  public Layer(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public Layer contentView(int layoutId) {
    contentLayout = layoutId;
    return this;
  }

  public Layer bindData(DataBinder binder) {
    binders.add(binder);
    return this;
  }

  public Layer onDismissListener(OnDismissListener listener) {
    dismissListeners.add(listener);
    return this;
  }

  /** A view of the layer's content by id; null before it shows. */
  @SuppressWarnings("unchecked")
  public <V extends View> V getView(int id) {
    return content == null ? null : (V) content.findViewById(id);
  }

  public boolean isShown() {
    return host != null;
  }

  public void show() {
    if (host != null) {
      return;
    }
    host = contentFrame(context);
    content = LayoutInflater.from(context).inflate(contentLayout, host, false);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    host.addView(content, params);
    place(content, host);
    for (DataBinder binder : binders) {
      binder.bindData(this);
    }
  }

  /** Where the content sits in the activity's content frame; top-left unless overridden. */
  protected void place(View content, ViewGroup host) {}

  /** Dismisses the layer; the stand-in has no animations, so withAnim changes nothing. */
  public void dismiss(boolean withAnim) {
    dismiss();
  }

  public void dismiss() {
    if (host == null) {
      return;
    }
    for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
      listener.onDismissing(this);
    }
    host.removeView(content);
    host = null;
    for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
      listener.onDismissed(this);
    }
  }

  private static ViewGroup contentFrame(Context context) {
    Context c = context;
    while (!(c instanceof Activity) && c instanceof ContextWrapper) {
      c = ((ContextWrapper) c).getBaseContext();
    }
    if (!(c instanceof Activity)) {
      throw new IllegalStateException("A layer needs an activity's context");
    }
    return ((Activity) c).findViewById(android.R.id.content);
  }
}
