/*
 * One login outcome: a cancel or failure code, or a token map, each tagged with its provider.
 */
package group.deny.snsauth

sealed class AuthResult {
  data class Canceled(val errorCode: Int, val authType: AuthType) : AuthResult()
  data class Failure(val errorCode: Int, val authType: AuthType) : AuthResult()
  data class Succeed(val token: Map<String, String>, val authType: AuthType) : AuthResult()
}
