/*
 * Combines several unrelated callbacks in one class, and the mode fixed at construction selects
 * what apply does. Modes 0 and 1 both wrap a Throwable in a Resource with an Error status and null
 * data. Mode 3 queries SQLite for transport contexts that have events, and every other mode reads
 * one long from a cursor. parse delegates JSON reading to JsonParsers, and onCompleted switches
 * EventsFeature on.
 */
package app.framework.common.ui.exclusive;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;

import androidx.activity.j_2;

import app.framework.bootstrap.ComponentRegistrar;

import app.framework.common.ui.genre.more.SpanSizeLookupTwo;

import com.facebook.internal.FeatureManager;

import crashguard.CrashGuard;

import features.EventsFeature;

import json.JsonParsers;

import persistence.EventStore;

import java.util.List;

import mapping.ErrorMapper;

import resource.Resource;
import resource.ResourceStatus;

public final class DataMapper implements ErrorMapper, FeatureManager.Callback, EventStore.Function, JsonParsers.ObjectParser {

    // Selects which mapping apply performs
    public final int mode;

    public DataMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return JsonParsers.readValue(jsonReader);
    }

    /**
     * Each branch casts obj to the type its mode expects, so an argument of the wrong type fails
     * with ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        Long noValue = null;
        switch (mode) {
            case 0:
                Throwable error = (Throwable) obj;
                int errorCode1 = ComponentRegistrar.errorCode(error, "it", error);
                String msg1 = j_2.e(error, "desc");
                return new Resource<>(new ResourceStatus.Error(errorCode1, msg1), null);
            case 1:
                Throwable throwable = (Throwable) obj;
                int errorCode2 = ComponentRegistrar.errorCode(throwable, "it", throwable);
                String msg2 = j_2.e(throwable, "desc");
                return new Resource<>(new ResourceStatus.Error(errorCode2, msg2), null);
            // Although default is written before case 3, the switch still matches 3 exactly, and
            // every other value, including 2, lands here.
            default:
                Cursor cursor = (Cursor) obj;
                // Reads column 0 of the next row, or returns null when the cursor has no more
                // rows.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : noValue;
            case 3:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // The join keeps each context once however many events it has, and no query
                // arguments are bound.
                Cursor cursor2 = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                return (List) EventStore.readCursor(cursor2, new SpanSizeLookupTwo(12));
        }
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // False does nothing. A feature that CrashGuard reports as crashing is skipped, and a
        // failure while enabling or initializing goes to CrashGuard.handle instead of being
        // thrown.
        if (enabled) {
            if (!CrashGuard.isCrashing(EventsFeature.class)) {
                try {
                    EventsFeature.enabled.set(true);
                    EventsFeature.initialize();
                } catch (Throwable e) {
                    CrashGuard.handle(EventsFeature.class, e);
                }
            }
        }
    }
}
