/*
 * Builds flows that rerun a loader on an IO thread each time their key is invalidated, and deliver
 * non-null results on the main thread. One shared subject carries invalidated keys to every open
 * flow.
 */
package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object RxStore {

    /**
     * Used only as a signal; its content is never read.
     */
    private val NONE = Any()

    private val invalidations = PublishSubject.create<String>()

    /**
     * 每当该key被invalidate时重新发射一次，并立即发射一次初始值
     */
    private fun trackInvalidation(key: String, emitter: FlowableEmitter<Any>) {
        if (!emitter.isCancelled) {
            val disposable = invalidations
                .filter { it == key }
                .doOnNext {
                    emitter.onNext(NONE)
                }
                .subscribe()
            // Cancelling the Flowable disposes the invalidation subscription.
            emitter.setDisposable(Disposables.fromAction { disposable.dispose() })
        }
        // The first emission comes only after the listener is attached, and is skipped if the flow
        // was cancelled in the meantime.
        if (!emitter.isCancelled) {
            emitter.onNext(NONE)
        }
    }

    /**
     * 创建一个Flowable数据流，数据会在此被转换到UI线程
     * 创建一个可以监听invalidate的流
     */
    fun <T> createFlowable(key: String, block: () -> T?): Flowable<T> {
        return Flowable
            .create<Any>({ trackInvalidation(key, it) }, BackpressureStrategy.LATEST)
            .observeOn(Schedulers.io())
            .map { Box(block()) }
            .filter { it.value != null }
            .map { it.value!! }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun invalidate(key: String) {
        invalidations.onNext(key)
    }

    class Box<out T>(val value: T)
}
