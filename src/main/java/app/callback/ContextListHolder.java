/*
 * Bundles a Context and a list of items into one object whose references cannot be reassigned.
 */
package app.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ContextListHolder {
    public final Context context;
    public final List items;

    public ContextListHolder(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }
}
