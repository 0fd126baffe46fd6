/*
 * Social login providers that AuthManager.login can start.
 */
package group.deny.snsauth

enum class AuthType {
  AUTH_TYPE_GOOGLE,
  AUTH_TYPE_FACEBOOK,
  AUTH_TYPE_LINE,
  AUTH_TYPE_TWITTER,
}
