/*
 * Inflates or wraps the home recommend layout: a FrameLayout root holding one RecommendBannerView.
 * Both inflate overloads funnel into bind, which throws a NullPointerException naming the banner
 * id if the banner is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.framework.common.widgets.RecommendBannerView;

import com.cozyread.app.R;


/** @noinspection ALL*/
public final class HomeRecommendBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecommendBannerView homeRecommendBanner;

  public HomeRecommendBinding(FrameLayout rootView,
      RecommendBannerView homeRecommendBanner) {
    this.rootView = rootView;
    this.homeRecommendBanner = homeRecommendBanner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeRecommendBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static HomeRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because attachToRoot stays false. Attaching
    // is done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeRecommendBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.home_recommend_banner;
      RecommendBannerView homeRecommendBanner = ViewBindings.findChildView(id, rootView);
      if (homeRecommendBanner == null) {
        break missingId;
      }

      return new HomeRecommendBinding((FrameLayout) rootView, homeRecommendBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
