/*
 * Gathers several one-method callbacks in one class: a span-size rule for the home list, a
 * feature-flag hook, an error mapper, an installer lookup and a JSON reader. The kind value given
 * to the constructor matters only to apply. Kinds 1 to 3 turn a Throwable into an error Resource,
 * and any other kind rethrows it as a SynchronizationException. The other methods ignore kind.
 */
package app.framework.common.ui.home;

import android.content.Context;
import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.j_2;

import app.framework.bootstrap.ComponentRegistrar;
import app.framework.bootstrap.ContextValues;

import com.airbnb.epoxy.EpoxyModel;
import com.facebook.appevents.l_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.FirebaseCommonRegistrar;

import d5.FeedbackRequestApi;

import f9.JsonCodec;

import k4.CrashShield;

import nd.ErrorMapper;

import o9.JsonEncoder;

import pa.Resource;
import pa.ResourceStatus;

import java.io.IOException;

import t3.FeatureCallback;
import t4.Logger;

public final class HomeCallbacks implements EpoxyModel.SpanSizeOverrideCallback, ErrorMapper, FeatureManager.Callback,
        FeedbackRequestApi.FeedbackRequestCallback, ContextValues.Callback, JsonCodec.ParseListener {
    /**
     * Picks the branch in apply; no other method reads it.
     */
    public final int kind;

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Delegates so the home list's span rule lives in one place in HomeController.
        return HomeController.spanSize3Value(totalSpanCount, position, itemCount);
    }

    @Override
    public void onCompleted(boolean enabled) {
        FeatureCallback callback = FeatureCallback.INSTANCE;
        // Nothing happens when the feature is off. When it is on, the work is skipped if
        // CrashShield already marks the class as crashing, and any Throwable goes to CrashShield
        // rather than to the caller.
        if (enabled) {
            int flag = l_2.a;
            if (!CrashShield.isCrashing(l_2.class)) {
                try {
                    com.facebook.appevents.k_2 settingsCallback = new com.facebook.appevents.k_2();
                    // The callback is added to the settings manager's list before c() runs, so c()
                    // can already reach it.
                    FetchedAppSettingsManager.e.add(settingsCallback);
                    FetchedAppSettingsManager.c();
                } catch (Throwable e) {
                    CrashShield.handleThrowable(l_2.class, e);
                }
            }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
                Throwable it = (Throwable) o;
                // Wraps the throwable's error code and description in an error status with null
                // data.
                return new Resource<>(new ResourceStatus.Error(ComponentRegistrar.errorCode(it, "it", it), j_2.e(it, "desc")), null);
            default:
                Throwable cause = (Throwable) o;
                Logger logger = FeedbackRequestApi.logger;
                // The original throwable is kept as the cause of the new exception.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
        }
    }

    @Override
    public String installer(Context appContext) {
        // getInstallerPackageName can return null, for example for an app that was sideloaded;
        // that case falls back to the empty string.
        String installerPackage = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
        String pkg = "";
        if (installerPackage != null) {
            pkg = FirebaseCommonRegistrar.a(installerPackage);
        }

        return pkg;
    }

    @Override
    public Object read(JsonReader json) throws IOException {
        JsonEncoder encoder = JsonCodec.ENCODER;
        json.beginObject();
        String filename = null;
        byte[] contents = null;
        while (json.hasNext()) {
            String name = json.nextName();
            switch (name) {
                case "contents":
                    // Flag 2 is Base64.NO_WRAP, so the text is read with no line breaks expected.
                    contents = Base64.decode(json.nextString(), 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                case "filename":
                    filename = json.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                default:
                    // Unknown keys are skipped, so extra fields in the JSON do not break parsing.
                    json.skipValue();
                    break;
            }
        }
        json.endObject();
        String str = "";
        // Collects the name of each missing field. If only contents was present, the message reads
        // "Missing required properties: filename".
        if (filename == null) {
            str = str + " filename";
        }
        if (contents == null) {
            str = str.concat(" contents");
        }
        if (str.isEmpty()) {
            // Reached only when both fields were read; the filename and decoded bytes build the
            // result.
            return new com.google.firebase.crashlytics.internal.model.f_2(filename, contents);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public HomeCallbacks(int i) {
        this.kind = i;
    }
}
