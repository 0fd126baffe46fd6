/*
 * Implements several callback interfaces in one class, and the constructor's mode decides which
 * branch runs in e and apply. The span-size method forwards its arguments to PaymentController,
 * the photo method turns a SharePhoto into a JSON object holding its url, and readJson hands the
 * reader to JsonValues. Depending on mode, e sets an SDK flag, schedules a task, or installs a
 * crash handler and uploads stored crash-shield reports as one batch. apply turns a Throwable into
 * an error Resource for some modes, and otherwise reads every Cursor row into a TransportContext.
 */
package app.framework.common.ui.genre.more

import android.database.Cursor
import android.net.Uri
import android.util.Base64
import android.util.JsonReader

import androidx.activity.j_2

import app.framework.common.ui.payment.PaymentController

import com.airbnb.epoxy.r_2
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.e_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.i0_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.j0_2
import com.facebook.internal.k0_2
import com.facebook.share.internal.b_2
import com.facebook.share.model.SharePhoto

import crash.CrashHandler

import errors.ErrorHelper

import events.EventDispatcher

import feedback.FeedbackRequestApi

import functions.ErrorMapper

import group.deny.goodbook.common.config.FeatureFlags

import json.JsonValues

import kotlin.reflect.p_2

import org.json.JSONException
import org.json.JSONObject

import priority.PriorityMapping

import reports.ReportCallback

import resource.Resource
import resource.ResourceStatus

import sdk.RequestBatch
import sdk.RequestBatchTask
import sdk.SdkConfig
import sdk.SettingsManager

import shield.CrashShield

import threadcheck.ThreadCheckHandler

import transport.TransportContext

/**
 * Only e and apply read mode; the other overrides behave the same for every mode value.
 */
class SpanSizeLookupTwo(val mode: Int) : ErrorMapper, r_2.c_2,
    FeatureManager.a_2,
    b_2.a_2, FeedbackRequestApi.FeedbackRequestCallback, JsonValues.Reader {

    override fun c(
        first: Int,
        second: Int,
        cellSize: Int
    ): Int {
        // The result is whatever PaymentController returns for the three values, passed in the
        // same order.
        return PaymentController.lookupSingleSpanSize(
            first,
            second,
            cellSize
        )
    }

    override fun b(photo: SharePhoto): JSONObject {
        val photoUri: Uri? = photo.e
        // A false result from j0_2.A for the photo's Uri rejects the photo before any JSON is
        // built.
        if (!com.facebook.internal.j0_2.A(
                photoUri
            )
        ) {
            throw FacebookException(
                "Only web images may be used in OG objects shared via the web dialog"
            )
        } else {
            val photoJSON = JSONObject()

            // A JSONException from put is rethrown as FacebookException with the original as
            // cause, so callers only need to handle FacebookException.
            try {
                photoJSON.put("url", photoUri.toString())
                return photoJSON
            } catch (e: JSONException) {
                throw FacebookException(
                    "Unable to attach images",
                    e
                )
            }
        }
    }

    override fun e(enabled: Boolean) {
        // In every branch a false argument does nothing; mode 8 and 9 have their own branches and
        // any other value takes the crash-handling path.
        when (mode) {
            8 -> {
                if (enabled) {
                    SdkConfig.isFeatureEnabled = true
                }
            }

            9 -> {
                if (enabled) {
                    // The inner catch drops exceptions from scheduling, while the outer catch
                    // passes other Throwables, such as Errors, to CrashShield.handleThrowable.
                    if (!CrashShield.isObjectCrashing(EventDispatcher::class.java)) {
                        try {
                            try {
                                SdkConfig.getExecutor().execute(
                                    e_2(1)
                                )
                            } catch (e: Exception) {
                                // Scheduling failures are ignored
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(
                                EventDispatcher::class.java,
                                e
                            )
                        }
                    }
                }
            }

            else -> {
                if (enabled) {
                    // Holding CrashHandler.lock makes the null check and the install one step, so
                    // concurrent calls cannot each create and install a CrashHandler.
                    synchronized(CrashHandler.lock) {
                        if (SettingsManager.isReportingEnabled()) {
                            CrashHandler.Reporter.sendReports()
                        }
                        if (CrashHandler.instance == null) {
                            // The handler in place before the swap is read first and given to the
                            // new CrashHandler's constructor.
                            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
                            CrashHandler.instance = CrashHandler(
                                currentHandler
                            )
                            Thread.setDefaultUncaughtExceptionHandler(
                                CrashHandler.instance
                            )
                        }
                    }

                    if (FeatureManager.c(
                            FeatureManager.Feature.CrashShield
                        )
                    ) {
                        FeatureFlags.crashShieldEnabled = true
                        // Stored reports are gathered only when reporting is enabled and j0_2.x()
                        // returns false.
                        if (SettingsManager.isReportingEnabled() && !j0_2.x()) {
                            val facebookDir = p_2.s()
                            // A null directory gives an empty array, so the loop does nothing and
                            // no batch is sent.
                            val files =
                                facebookDir?.listFiles(
                                    i0_2(1)
                                ) ?: arrayOf()
                            val validReports: ArrayList<GraphRequest> = ArrayList<GraphRequest>()
                            for (file in files) {
                                val instrumentData = InstrumentData(
                                    file
                                )
                                // Files whose InstrumentData gives false from b() are skipped and
                                // produce no request.
                                if (instrumentData.b()) {
                                    val params = JSONObject()

                                    try {
                                        params.put("crash_shield", instrumentData.toString())
                                        // The path is the application id followed by
                                        // "/instruments", so an id of 123 gives "123/instruments".
                                        val postRequest: GraphRequest = GraphRequest.c_2.h(
                                            null,
                                            String.format("%s/instruments", SdkConfig.getApplicationId()),
                                            params,
                                            ReportCallback(instrumentData, 0)
                                        )
                                        validReports.add(postRequest)
                                    } catch (e: JSONException) {
                                        // Reports that cannot be serialized are skipped
                                    }
                                }
                            }
                            // A batch is built only when at least one request exists; three files
                            // with one passing b() send a one-request batch.
                            if (!validReports.isEmpty()) {
                                val requestBatch = RequestBatch(
                                    validReports
                                )
                                k0_2.e(requestBatch)
                                RequestBatchTask(requestBatch).executeOnExecutor(SdkConfig.getExecutor())
                            }
                        }

                        // This flag is set after the upload step whether or not any report was
                        // sent.
                        CrashShield.enabled = true
                    }

                    if (FeatureManager.c(
                            FeatureManager.Feature.ThreadCheck
                        )
                    ) {
                        ThreadCheckHandler.state
                    }
                }
            }
        }

    }

    override fun readJson(reader: JsonReader): Any? {
        val result = JsonValues.read(
            reader
        )
        return result
    }

    override fun apply(it: Any?): Any {
        return when (mode) {
            // Modes 2, 8, 9 and any other value take the Cursor branch, and a wrong argument type
            // fails with ClassCastException at the cast.
            0, 1, 3, 4, 5, 6, 7 -> {
                val error = it as Throwable
                val show = ErrorHelper.errorCode(error, "it", error)
                val desc = j_2.e(error, "desc")
                // The Resource carries the error status and null data.
                Resource(
                    ResourceStatus.Error(
                        show,
                        desc
                    ),
                    null
                )
            }

            else -> {
                val cursor = it as Cursor
                val list = ArrayList<Any?>()
                // Rows are read from the cursor's current position onward; column 0 is never read,
                // and the cursor is left open.
                while (cursor.moveToNext()) {
                    val builder = TransportContext.builder()
                    builder.setBackendName(cursor.getString(1))
                    // Column 2 holds an integer that PriorityMapping turns into a priority.
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)))
                    val string = cursor.getString(3)
                    // Flag 0 is Base64.DEFAULT; a null column leaves extras null rather than an
                    // empty array.
                    builder.extras = if (string == null) null else Base64.decode(string, 0)
                    list.add(builder.build())
                }
                // A cursor with no remaining rows yields an empty list.
                list
            }
        }
    }
}
