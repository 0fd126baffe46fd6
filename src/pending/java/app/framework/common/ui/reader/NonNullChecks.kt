/*
 * Turns a Throwable into whatever RewardsViewModelAddActionDisposable1.toErrorResult returns; a
 * non-Throwable input fails the cast. checkPairs passes its eight strings to Intrinsics.f in four
 * consecutive pairs.
 */
package app.framework.common.ui.reader

import kotlin.jvm.internal.Intrinsics
import nd.Mapper

class NonNullChecks : Mapper<Any, Any> {

  override fun apply(o: Any): Any {
    return RewardsViewModelAddActionDisposable1.toErrorResult(o as Throwable)
  }

  companion object {
    @JvmStatic
    fun checkPairs(str: String, str2: String, str3: String, str4: String, str5: String, str6: String, str7: String, str8: String) {
      Intrinsics.f(str, str2)
      Intrinsics.f(str3, str4)
      Intrinsics.f(str5, str6)
      Intrinsics.f(str7, str8)
    }
  }
}
