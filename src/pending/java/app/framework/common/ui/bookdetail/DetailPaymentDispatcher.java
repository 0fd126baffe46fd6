/*
 * Gathers several callback roles for the payment side in one class, with an int kind fixed at
 * construction choosing the variant. Error mapping turns a Throwable into an error Resource in the
 * same way for every kind. Span sizing sends kind 2 to the home controller and every other kind to
 * the payment controller. The feature callback only ever turns the shared debug flag on, and
 * parsing hands off to the payment reader.
 */
package app.framework.common.ui.bookdetail;

import android.util.JsonReader;

import app.framework.common.ui.home.HomeController;
import app.framework.common.ui.payment.PaymentController;

import app.framework.bootstrap.ComponentRegistrar;

import com.airbnb.epoxy.EpoxyModel;
import com.facebook.internal.FeatureManager;

import functional.ErrorMapper;
import json.JsonParsers;
import reporting.ReportSettings;
import resource.Resource;
import resource.ResourceStatus;
import results.Result;
import results.ResultCallbacks;

/**
 * Shared callback whose behaviour is picked by {@link #kind}.
 */
public final class DetailPaymentDispatcher implements ErrorMapper, EpoxyModel.SpanSizeOverrideCallback, FeatureManager.Callback, ResultCallbacks.Callback, JsonParsers.Parser {
    /**
     * Only apply and getSpanSize read this value.
     */
    public final int kind;

    public DetailPaymentDispatcher(int i) {
        this.kind = i;
    }

    @Override // functional.ErrorMapper
    public final Object apply(Object obj) {
        // Every kind turns the failure into an error resource.
        switch (this.kind) {
            case 0: {
                // The argument must be a Throwable, or the cast throws ClassCastException.
                Throwable error = (Throwable) obj;
                int code = ComponentRegistrar.errorCode(error, "it", error);
                String desc = androidx.activity.j_2.e(error, "desc");
                return new Resource<>(new ResourceStatus.Error(code, desc), null);
            }
            case 1: {
                Throwable error = (Throwable) obj;
                int code = ComponentRegistrar.errorCode(error, "it", error);
                String desc = androidx.activity.j_2.e(error, "desc");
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

    @Override // results.ResultCallbacks.Callback
    public final void onResult(Result result) {
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        // Enabling sets the static flag; a disabled result leaves the flag as it was rather than
        // turning it off.
        if (enabled) {
            ReportSettings.debugEnabled = true;
        } else {
            ReportSettings reportSettings = ReportSettings.INSTANCE;
        }
    }

    @Override // json.JsonParsers.Parser
    public final Object parse(JsonReader reader) {
        return JsonParsers.readPayment(reader);
    }

    @Override // com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
    public final int getSpanSize(int spanCount, int totalSpanCount, int position) {
        switch (this.kind) {
            // Kind 2 uses the home controller's single-span size, and every other kind uses the
            // payment controller's default.
            case 2:
                return HomeController.singleSpanSizeValue(spanCount, totalSpanCount, position);
            default:
                return PaymentController.lookupDefaultSpanSize(spanCount, totalSpanCount, position);
        }
    }
}
