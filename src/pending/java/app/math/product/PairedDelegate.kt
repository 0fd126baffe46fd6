/*
 * Wraps two objects and serves as any of four callback types. Each callback casts the pair to the
 * types it expects, so a wrong pairing fails with ClassCastException when called.
 */
package app.math.product

import a4.h_2
import android.database.sqlite.SQLiteDatabase
import app.sync.g_2
import com.facebook.appevents.ml.ModelManager
import d5.s_2
import java.io.File

/** Implements several single-method callbacks, each using the two captured objects. */
class PairedDelegate(val first: Any, val second: Any) :
    h_2.a_2,
    e5.a_2.a_3,
    s_2.a_2,
    t9.a_2.a_3 {

    override fun a(): Any? {
        return (first as g_2).c.k(second as w4.s_2)
    }

    override fun apply(input: Any?): Any? {
        val store = first as s_2
        val context = second as w4.s_2
        val database = input as SQLiteDatabase

        val contextId = s_2.C(database, context)
        // With no context id, the result is false and no query runs.
        return if (contextId == null) {
            false
        } else {
            // LIMIT 1 with moveToNext makes this an existence check: it is true when at least one
            // event row matches.
            s_2.M(
                store.p().rawQuery(
                    "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                    arrayOf(contextId.toString())
                )
            ) { cursor -> cursor.moveToNext() } as Boolean
        }
    }

    override fun b(file: File) {
        val handler = first as ModelManager.a_2
        val item = second as b_2

        handler.g = item
        handler.f = file
        val block = handler.h
        block?.run()
    }

    override fun f(event: t9.b_2) {
        val firstListener = first as t9.a_2.a_3
        val secondListener = second as t9.a_2.a_3
        // The listeners run in order, so an exception from the first one skips the second.
        firstListener.f(event)
        secondListener.f(event)
    }
}
