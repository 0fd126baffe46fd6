/*
 * Combines mostly empty interface methods with a companion of shared state and helpers. blur and
 * release do nothing and prepare reports false, while the zza methods cast a binder for zzbsq.zzb
 * or build a fresh single-thread executor. The companion exposes mutable static configuration
 * fields, three separate AppUtils instances and identity-compared holder constants. Its stateless
 * helpers cover clamping, sets, stepped and half-open spans, cause unwrapping, walking a chain of
 * linked segments, and running a block between two ThreadContextKt calls.
 */
package app.util

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import app.framework.common.ui.reader_group.widgets.blurview.BlurEngine
import cache.CommentCacheHolder
import com.facebook.internal.j0_2
import com.facebook.share.model.ShareContent
import com.google.android.gms.internal.ads.zzbsq
import com.google.android.gms.internal.ads.zzcav
import com.google.android.gms.measurement.internal.d_2
import com.google.android.play.core.assetpacks.l2_2
import com.google.android.play.core.internal.s_2
import common.Component
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.Executors
import json.JsonUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.b1_2
import kotlinx.coroutines.internal.ThreadContextKt
import kotlinx.coroutines.internal.c_2
import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.s0_2
import kotlinx.coroutines.flow.internal.o_2
import listener.BannerClickListener
import range.IntSpan
import range.SteppedIntSpan

class AppUtils : BlurEngine, Component, s_2, d_2, zzcav {

    override fun blur(input: Bitmap?, output: Bitmap?) {
    }

    override fun prepare(context: Context?, bitmap: Bitmap?, blurRadius: Float): Boolean {
        return false
    }

    override fun c(first: String?, second: String?): String? {
        return null
    }

    override fun release() {
    }

    /**
     * A null or non-IBinder argument fails the cast before zzbsq.zzb is reached.
     */
    override fun zza(binder: Any?): Any? {
        return zzbsq.zzb(binder as IBinder)
    }

    /**
     * Each call creates a new executor with l2_2.c as its thread factory and passes it to
     * JsonUtil.prepareExecutor before returning it; nothing here shuts it down.
     */
    override fun zza(): Any? {
        return Executors.newSingleThreadExecutor(l2_2.c).also { executorService ->
            JsonUtil.prepareExecutor(executorService)
        }
    }

    companion object {
        @JvmField
        var defaultVersion = "1"

        @JvmField
        var appKey: String? = null
        @JvmField
        var secretKey: String? = null

        @JvmField
        var deviceId: String? = null
        @JvmField
        var channelName: String? = null

        @JvmField
        var accessToken: String? = null
        @JvmField
        var allowedKeys: Set<*>? = null


        @JvmField
        var packageName: String? = null
        @JvmField
        var appContext: Application? = null
        @JvmField
        var sessionId: String? = null

        @JvmField
        var baseUrl: String? = null

        /**
         * With 15 and bounds 0..10 the result is 10, with -3 it is 0; equal bounds return that
         * bound, and a minimum above the maximum throws before value is looked at.
         */
        @JvmStatic
        fun clampLong(value: Long, minimum: Long, maximum: Long): Long {
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            } else {
                return when {
                    value < minimum -> minimum
                    value > maximum -> maximum
                    else -> value
                }
            }
        }

        /**
         * A null p makes hashtagString null before it is passed to j0_2.H with the "hashtag" key;
         * the new bundle is returned either way.
         */
        @JvmStatic
        fun buildHashtagBundle(shareContent: ShareContent<*, *>): Bundle {
            val bundle = Bundle()
            val hashtag = shareContent.p
            val hashtagString = hashtag?.c
            j0_2.H(bundle, "hashtag", hashtagString)
            return bundle
        }

        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val DEFAULT_INSTANCE = AppUtils()

        /**
         * Follows links read through c_2.c from startSegment and returns the first segment whose e
         * is at least targetIndex and whose c() is false, or closed as soon as a link holds that
         * object. A missing link is filled by compute, which receives e + 1 and the current
         * segment, so from e 4 it is asked for 5.
         */
        @JvmStatic
        fun findSegment(startSegment: q_2, targetIndex: Long, compute: BannerClickListener): Any {
            var currentSegment = startSegment
            while (currentSegment.e < targetIndex || currentSegment.c()) {
                val next = c_2.c[currentSegment]
                if (next === closed)
                    return closed
                var nextSegment = next as q_2?
                if (nextSegment == null) {
                    nextSegment = compute.invoke(currentSegment.e + 1L, currentSegment) as q_2
                    // Link the new segment; if another one got linked first, retry from the same segment
                    var linked: Boolean
                    while (true) {
                        val updater = c_2.c
                        if (updater.compareAndSet(currentSegment, null, nextSegment)) {
                            linked = true
                            break
                        }
                        // The CAS lost; a non-null link means another segment got there first,
                        // while a null one sends the loop round to try the CAS again.
                        if (updater[currentSegment] != null) {
                            linked = false
                            break
                        }
                    }
                    // On a lost race the freshly computed segment is dropped and the outer loop
                    // rereads the winner's link from the same segment.
                    if (!linked)
                        continue
                    // d() runs on the current segment only after the new link is in place, and
                    // only while its c() still returns true.
                    if (currentSegment.c())
                        currentSegment.d()
                }
                currentSegment = nextSegment
            }
            return currentSegment
        }

        @JvmField
        val completingAlready = CommentCacheHolder("COMPLETING_ALREADY", 5)

        @JvmField
        val completingWaitingChildren = CommentCacheHolder("COMPLETING_WAITING_CHILDREN", 5)

        @JvmField
        val completingRetry = CommentCacheHolder("COMPLETING_RETRY", 5)

        @JvmField
        val tooLateToCancel = CommentCacheHolder("TOO_LATE_TO_CANCEL", 5)

        @JvmField
        val sealed = CommentCacheHolder("SEALED", 5)

        @JvmField
        val sentinelFalse = s0_2(false)

        @JvmField
        val sentinelTrue = s0_2(true)

        /**
         * findSegment matches this object by identity (===), so only this exact instance counts,
         * not an equal one.
         */
        @JvmField
        val closed = CommentCacheHolder("CLOSED", 5)

        @JvmField
        val EMPTY_INSTANCE = AppUtils()

        /**
         * Duplicates collapse and iteration order is not kept; JsonUtil.mapCapacity turns the
         * element count into the initial capacity.
         */
        @JvmStatic
        fun hashSetOf(vararg elements: Any?): HashSet<Any?> {
            val mutableHashSet = HashSet<Any?>(JsonUtil.mapCapacity(elements.size))
            elements.toCollection(mutableHashSet)
            return mutableHashSet

        }

        /**
         * Keeps first-insertion order: elements (b, a, b) give the set [b, a].
         */
        @JvmStatic
        fun linkedSetOf(vararg elements: Any?): Set<Any?> {
            val linkedHashSet = LinkedHashSet<Any?>(JsonUtil.mapCapacity(elements.size))
            elements.toCollection(linkedHashSet)
            return linkedHashSet
        }

        @JvmStatic
        fun singletonSet(singleElement: Any?): Set<Any?> {
            val set = Collections.singleton(singleElement)
            return set
        }

        @JvmStatic
        fun setOfElements(vararg elements: Any?): Set<Any?> {
            // Zero elements give the shared empty set, one gives an immutable singleton and more
            // give a mutable LinkedHashSet, so mutability depends on the count.
            return when (elements.size) {
                0 -> emptySet()
                1 -> singletonSet(elements[0])
                else -> linkedSetOf(*elements)
            }
        }

        /**
         * The new step takes the sign of the span's direction: step 3 on a span with step -1 gives
         * -3, on step 1 gives 3; a step of 0 or below throws.
         */
        @JvmStatic
        fun withStep(range: IntSpan, step: Int): SteppedIntSpan {
            val t = if (step > 0) 1 else 0
            if (t != 0) {
                return SteppedIntSpan(range.first, range.last, if (range.step <= 0) -step else step)
            } else {
                throw IllegalArgumentException("Step must be positive, was: " + step + ".")
            }
        }

        @JvmStatic
        fun unwrapCause(cause: Any?): Any? {
            // Returns cause.a when cause is a b1_2 and a is non-null, otherwise cause itself,
            // including null.
            if (cause is b1_2) {
                val original = cause.a
                return original ?: cause
            } else {
                return cause
            }
        }

        @JvmStatic
        fun untilExclusive(from: Int, to: Int): IntSpan {
            // to - 1 would overflow at Int.MIN_VALUE, so that case returns IntSpan.EMPTY;
            // otherwise untilExclusive(2, 5) is IntSpan(2, 4).
            return if (to <= Int.MIN_VALUE) IntSpan.EMPTY else IntSpan(from, to - 1)
        }

        @JvmStatic
        fun collectWithContext(
                context: CoroutineContext,
                value: Any?,
                countOrElement: Any?,
                block: BannerClickListener,
                continuation: kotlin.coroutines.c_2<Any?>
        ): Any? {
            // Whatever ThreadContextKt.c returns is handed to ThreadContextKt.a in the finally
            // block, which runs even if block throws.
            val oldValue = ThreadContextKt.c(context, countOrElement)
            val result: Any?
            try {
                // block gets value and an o_2 built from continuation and context, and its result
                // is returned as is.
                val frame = o_2<Any?>(continuation, context)
                result = block.invoke(value, frame)
            } finally {
                ThreadContextKt.a(context, oldValue)
            }
            return result
        }

    }
}
