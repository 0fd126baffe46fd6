/*
 * Gathers five unrelated callback roles in one class, with an int kind fixed at construction
 * choosing between variants where a role has them. Error mapping turns a Throwable into an error
 * Resource in the same way for every kind. Span sizing hands off to one of three controllers
 * depending on kind. The feature callback, the parser and the device-type lookup ignore kind
 * entirely.
 */
package app.framework.common.ui.bookdetail;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;

import app.framework.common.CompositeHandler;
import app.framework.common.ui.genre.GenreController;
import app.framework.common.ui.genre.more.SpanSizeLookupTwo;
import app.framework.common.ui.home.HomeController;

import app.framework.bootstrap.ComponentRegistrar;
import bootstrap.ResultHolder;

import com.airbnb.epoxy.EpoxyModel;
import com.facebook.internal.FeatureManager;

import functional.ErrorMapper;
import json.JsonParsers;
import reporting.CrashFlags;
import reporting.ReportSettings;
import resource.Resource;
import resource.ResourceStatus;

import java.io.IOException;

/**
 * Shared callback whose behaviour is picked by {@link #kind}.
 */
public final class DetailDispatcher implements ErrorMapper, EpoxyModel.SpanSizeOverrideCallback, FeatureManager.Callback, ResultHolder.Mapper, JsonParsers.Parser {
    /**
     * Only apply and getSpanSize read this value, and only getSpanSize gets a different result
     * from it.
     */
    public final int kind;

    public DetailDispatcher(int i) {
        this.kind = i;
    }

    @Override // functional.ErrorMapper
    public final Object apply(Object obj) {
        // Every kind turns the failure into an error resource.
        switch (this.kind) {
            case 0: {
                // The argument must be a Throwable; any other object makes the cast throw
                // ClassCastException.
                Throwable error = (Throwable) obj;
                int code = ComponentRegistrar.errorCode(error, "it", error);
                String desc = androidx.activity.j_2.e(error, "desc");
                // The resource carries the error status and no data.
                return new Resource<>(new ResourceStatus.Error(code, desc), null);
            }
            case 3: {
                Throwable error = (Throwable) obj;
                int code = ComponentRegistrar.errorCode(error, "it", error);
                String desc = androidx.activity.j_2.e(error, "desc");
                return new Resource<>(new ResourceStatus.Error(code, desc), null);
            }
            default: {
                Throwable error = (Throwable) obj;
                int code = ComponentRegistrar.errorCode(error, "it", error);
                String desc = androidx.activity.j_2.e(error, "desc");
                return new Resource<>(new ResourceStatus.Error(code, desc), null);
            }
        }
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        ReportSettings reportSettings = ReportSettings.INSTANCE;
        // The three handlers are registered only when the callback reports enabled and CrashFlags
        // also allows it; otherwise nothing is registered.
        if (enabled && CrashFlags.isEnabled()) {
            FeatureManager featureManager = FeatureManager.a;
            FeatureManager.a(new SpanSizeLookupTwo(10), FeatureManager.Feature.CrashReport);
            FeatureManager.a(new androidx.core.splashscreen.c_2(6), FeatureManager.Feature.ErrorReport);
            FeatureManager.a(new CompositeHandler(7), FeatureManager.Feature.AnrReport);
        }
    }

    @Override // json.JsonParsers.Parser
    public final Object parse(JsonReader reader) throws IOException {
        // Any IOException from reading propagates to the caller unchanged.
        return JsonParsers.readDetail(reader);
    }

    @Override // com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
    public final int getSpanSize(int spanCount, int totalSpanCount, int position) {
        switch (this.kind) {
            // Kind 1 uses the detail controller, kind 2 the genre controller, and every other
            // kind, including 0 and 3, the home controller.
            case 1:
                return DetailController.spanSize3Of(spanCount, totalSpanCount, position);
            case 2:
                return GenreController.singleSpanLookup(spanCount, totalSpanCount, position);
            default:
                return HomeController.spanSize4Value(spanCount, totalSpanCount, position);
        }
    }

    @Override // bootstrap.ResultHolder.Mapper
    public final String extract(Context context) {
        // The device features are checked in order, TV, watch, automotive, then embedded (API 26
        // and up only), and the first match wins, so a device reporting both TV and watch gives
        // "tv"; a device that matches none gets an empty result.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }
}
