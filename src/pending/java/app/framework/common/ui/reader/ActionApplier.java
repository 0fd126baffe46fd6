package app.framework.common.ui.reader;

import group.deny.app.reader.BookPageView2;

// Forwards apply() to the captured one-argument function.
public final class ActionApplier implements nd.Mapper, BookPageView2.OnMenuAreaClickListener {
    /**
     * Held as Object; apply() casts it on every call, so a value that is not a yd.OneArgFunction
     * fails at apply time rather than at construction.
     */
    public final Object target;

    public ActionApplier(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // A wrong target type surfaces here as a ClassCastException.
        return RewardsViewModel$addAction$disposable$1.applyMapper((yd.OneArgFunction) this.target, obj);
    }
}
