package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LimitChronometer;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cozyread.app.R;

import kotlin.reflect.p_2;

/**
 * Holds the views of the watch-ad card. The root must be a CardView, and all six children must
 * exist.
 */
public final class WatchAdCardBinding implements ViewBinding {
    public final AppCompatTextView buttonComplete;
    public final ImageView adFinish;
    public final EpoxyRecyclerView recyclerView;
    public final CardView root;
    public final AppCompatTextView dailyTitle;
    public final LimitChronometer timing;
    public final View titleBg;

    public WatchAdCardBinding(
            CardView rootView,
            View titleBg,
            AppCompatTextView buttonComplete,
            ImageView adFinish,
            LimitChronometer timing,
            EpoxyRecyclerView recyclerView,
            AppCompatTextView dailyTitle) {
        this.root = rootView;
        this.titleBg = titleBg;
        this.buttonComplete = buttonComplete;
        this.adFinish = adFinish;
        this.timing = timing;
        this.recyclerView = recyclerView;
        this.dailyTitle = dailyTitle;
    }

    /**
     * Checks the children in the order listed and stops at the first missing one. The title
     * background is taken as a plain View, so any view type passes that step.
     */
    public static WatchAdCardBinding bind(View rootView) {
        int id;
        id = R.id.card_title_bg;
        View titleBg = p_2.n(R.id.card_title_bg, rootView);
        if (titleBg != null) {
            id = R.id.mission_ad_button_complete;
            AppCompatTextView buttonComplete = (AppCompatTextView) p_2.n(R.id.mission_ad_button_complete, rootView);
            if (buttonComplete != null) {
                id = R.id.mission_ad_finish;
                ImageView adFinish = (ImageView) p_2.n(R.id.mission_ad_finish, rootView);
                if (adFinish != null) {
                    id = R.id.mission_ad_timing;
                    LimitChronometer timing = (LimitChronometer) p_2.n(R.id.mission_ad_timing, rootView);
                    if (timing != null) {
                        id = R.id.rv_watch_ad;
                        EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) p_2.n(R.id.rv_watch_ad, rootView);
                        if (recyclerView != null) {
                            id = R.id.tv_daily_title;
                            AppCompatTextView dailyTitle = (AppCompatTextView) p_2.n(R.id.tv_daily_title, rootView);
                            if (dailyTitle != null) {
                                // The constructor takes its arguments in a different order than
                                // the fields are declared; keep this call in step with the
                                // parameter list.
                                return new WatchAdCardBinding((CardView) rootView, titleBg, buttonComplete, adFinish, timing, recyclerView, dailyTitle);
                            }
                        }
                    }
                }
            }
        }
        // The id holds the lookup that failed, which gives a precise name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
