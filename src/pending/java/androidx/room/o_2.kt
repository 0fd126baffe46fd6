/*
 * Runnable whose code c picks one of five unrelated jobs, with d and e holding that job's inputs
 * as untyped values that each branch casts. Code 0 passes a copy of table names to every observer
 * wrapper on the n_2 client's tracker except n_2.a observers. Codes 1 and 2 run event and
 * tree-indexing calls behind a k4.a_2 guard. Code 3 signals a settings callback, and any other
 * code runs a().
 */
package androidx.room

import com.facebook.AccessToken
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.j0_2

class o_2(@JvmField val c: Int, @JvmField val d: Any?, @JvmField val e: Any?) : Runnable {
    override fun run() {
        if (c == 0) {
            val client = this.d as n_2
            val tableNames = this.e as Array<String>
            val tracker = client.b
            // The wrappers are handed a new array, not the caller's array.
            val tables = tableNames.copyOf(tableNames.size)
            // Iteration holds the lock on tracker.k, so the map cannot be changed from another
            // thread during the loop.
            synchronized(tracker.k) {
                for ((observer, wrapper) in tracker.k) {
                    if (observer !is n_2.a) {
                        wrapper.b(tables)
                    }
                }
            }

        } else if (c == 1) {
            val accessTokenAppId = this.d as AccessTokenAppIdPair
            val appEvents = this.e as com.facebook.appevents.o_2
            // When k4.a_2.b returns true for the class, the branch does nothing; any throwable
            // from the call is passed to k4.a_2.a instead of propagating.
            if (k4.a_2.b(com.facebook.appevents.f_2::class.java)) {
                return
            }

            try {
                com.facebook.appevents.g_2.a(accessTokenAppId, appEvents)
            } catch (th: Throwable) {
                k4.a_2.a(com.facebook.appevents.f_2::class.java, th)
            }

        } else if (c == 2) {
            val tree = this.d as String
            val indexer = this.e as v3.g_2
            if (k4.a_2.b(v3.g_2::class.java)) {
                return
            }

            try {
                // Checksum of the tree string's bytes, which is null when j0_2.t returns none.
                val checksum = j0_2.t("MD5", tree.toByteArray(kotlin.text.a_2.b))
                val token = AccessToken.b_2.b()
                // A tree whose checksum equals the stored indexer.d is skipped; a null checksum
                // always triggers a resubmit.
                if (checksum == null || checksum != indexer.d) {
                    indexer.b(v3.g_2.a_2.a(tree, token, t3.k_2.b()), checksum)
                }
            } catch (th: Throwable) {
                k4.a_2.a(v3.g_2::class.java, th)
            }

        } else if (c == 3) {
            val callback = this.d as FetchedAppSettingsManager.a_2
            callback.onSuccess()

        } else {
            // Every code outside 0 to 3 lands here.
            this.a()
        }
    }

    /**
     * Under the token's lock, while token.b is null the task is queued in token.a; once token.b
     * exists, the task's result is added there directly.
     */
    private fun a() {
        val token = this.d as y8.o_2<Any?>
        val task = this.e as t9.b_2<Any?>
        synchronized(token) {
            if (token.b == null) {
                token.a.add(task)
            } else {
                token.b.add(task.get())
            }
        }
    }
}
