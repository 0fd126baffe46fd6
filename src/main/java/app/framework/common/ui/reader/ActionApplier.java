package app.framework.common.ui.reader;

import group.deny.app.reader.BookPageView2;

// Forwards apply() to the captured one-argument function.
public final class ActionApplier implements io.reactivex.functions.Function<Object, Object>, BookPageView2.OnMenuAreaClickListener {
    /**
     * Held as Object; apply() casts it on every call, so a value that is not a Function1
     * fails at apply time rather than at construction.
     */
    public final Object target;

    public ActionApplier(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // A wrong target type surfaces here as a ClassCastException.
        return ((kotlin.jvm.functions.Function1<Object, Object>) this.target).invoke(obj);
    }
}
