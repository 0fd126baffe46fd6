/*
 * Each code casts d to the type it expects and acts on it: code 5 walks a worker through
 * class-name, factory, spec and constraint checks in a, and any code past 6 treats d as an
 * application id and posts an app indexing session request. The casts sit outside any try, so a
 * mismatched d throws from run.
 */
package androidx.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.g1_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.impl.d0_2
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.framework.common.widgets.swipedismiss.Notifier
import com.facebook.GraphRequest
import java.io.Closeable
import java.util.Locale
import n1.d_2
import org.json.JSONArray
import org.json.JSONObject

// Runs one of several small tasks, chosen by [c], on the object [d].
class b_2(@JvmField val d: Any?, @JvmField val c: Int) : Runnable {

    private fun a() {
        val worker = d as ConstraintTrackingWorker
        // Nothing runs when s.c already holds an AbstractFuture.b_2; every other path ends either
        // by passing one result to s.h or by starting t's work.
        if (worker.s.c !is AbstractFuture.b_2) {
            val className: String? =
                worker.inputData.d("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
            androidx.work.l_2.a()
            // A missing or empty class name, a factory that returns null for it, and an unknown
            // spec for the worker's id all end in the a_3 result.
            if (className == null || className.length == 0) {
                worker.s.h(androidx.work.k_2.a_2.a_3())
            } else {
                worker.t = worker.workerFactory.a(worker.applicationContext, className, worker.g)
                if (worker.t == null) {
                    worker.s.h(androidx.work.k_2.a_2.a_3())
                } else {
                    val workManager = d0_2.e(worker.applicationContext)
                    val workSpecDao = workManager.c.y()
                    val workSpec = workSpecDao.q(worker.id.toString())
                    if (workSpec == null) {
                        worker.s.h(androidx.work.k_2.a_2.a_3())
                    } else {
                        val constraintsTracker = d_2(workManager.j, worker)
                        constraintsTracker.d(kotlin.reflect.p_2.B(workSpec))
                        // When the tracker's c check passes for this id, t's work is started and
                        // its future observed on the background executor through t_2; otherwise
                        // the b_2 result is set.
                        if (constraintsTracker.c(worker.id.toString())) {
                            try {
                                val innerFuture = worker.t!!.startWork()
                                innerFuture.addListener(
                                    androidx.room.t_2(1, worker, innerFuture),
                                    worker.backgroundExecutor
                                )
                            } catch (e: Throwable) {
                                // r is read under worker.p, so a throw from startWork gives b_2
                                // when r is set and a_3 when it is not.
                                synchronized(worker.p) {
                                    if (worker.r) {
                                        worker.s.h(androidx.work.k_2.a_2.b_2())
                                    } else {
                                        worker.s.h(androidx.work.k_2.a_2.a_3())
                                    }
                                }
                            }
                        } else {
                            worker.s.h(androidx.work.k_2.a_2.b_2())
                        }
                    }
                }
            }
        }
    }

    override fun run() {

        when (c) {
            0 -> (d as ComponentActivity).invalidateMenu()

            1 -> (d as g1_2).c(false)

            2 -> (d as DrawerLayout).e(false)

            3 -> {
                val database = d as androidx.room.k_2
                // Clearing g, calling i.d() and closing h all happen under database.m, so they
                // form one step with respect to other holders of that lock.
                synchronized(database.m) {
                    database.g = false
                    database.i.d()
                    val closeable: Closeable? = database.h
                    closeable?.close()
                }
            }

            4 -> androidx.work.impl.background.systemalarm.c_2.b(
                d as androidx.work.impl.background.systemalarm.c_2
            )

            5 -> a()

            6 -> (d as Notifier).controller().hide()

            else -> {
                val applicationId = d as String
                if (!k4.a_2.b(v3.c_2::class.java)) {
                    try {
                        val requestParams = Bundle()
                        val context: Context = t3.k_2.a()
                        val identifiers = com.facebook.internal.b_2.a_2.a(context)
                        val extInfoArray = JSONArray()
                        // extinfo is a five-string JSON array: model, the identifiers' a() value,
                        // a fixed 0, a4.f_2.c() as 1 or 0, and language_country; absent values
                        // become empty strings.
                        val phoneModel: String? = Build.MODEL
                        extInfoArray.put(phoneModel ?: "")
                        if (identifiers?.a() != null) {
                            extInfoArray.put(identifiers.a())
                        } else {
                            extInfoArray.put("")
                        }
                        extInfoArray.put("0")
                        extInfoArray.put(if (a4.f_2.c()) "1" else "0")
                        var locale: Locale? = null
                        try {
                            locale = t3.k_2.a().resources.configuration.locale
                        } catch (e: Exception) {
                        }
                        // A failed or null read of the resources' locale falls back to the
                        // default; for English in the US the last entry is en_US, and an empty
                        // country gives en_.
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        extInfoArray.put(locale!!.language + "_" + locale.country)
                        val extInfo: String = extInfoArray.toString()
                        requestParams.putString("device_session_id", v3.c_2.a())
                        requestParams.putString("extinfo", extInfo)
                        // The path is the application id plus /app_indexing_session, for example
                        // 123/app_indexing_session.
                        val response: JSONObject? = GraphRequest.c_2.i(
                            String.format(Locale.US, "%s/app_indexing_session", applicationId), requestParams, null
                        ).c().b
                        val appIndexingState = v3.c_2.g
                        // The flag is true only if a response came back with
                        // is_app_indexing_enabled true; a missing key counts as false.
                        appIndexingState.set(response != null && response.optBoolean("is_app_indexing_enabled", false))
                        if (!appIndexingState.get()) {
                            v3.c_2.e = null
                        } else {
                            val appIndexClient = v3.c_2.d
                            if (appIndexClient != null) {
                                appIndexClient.c()
                            }
                        }
                        // h is cleared only on this success path; a throw skips it and goes to
                        // k4.a_2.a with the class.
                        v3.c_2.h = false
                    } catch (e: Throwable) {
                        k4.a_2.a(v3.c_2::class.java, e)
                    }
                }
            }
        }
    }
}
