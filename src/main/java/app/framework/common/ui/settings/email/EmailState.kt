/*
 * Steps of the email flow; the activity treats INPUT_EMAIL as the first step.
 */
package app.framework.common.ui.settings.email

enum class EmailState {
    INPUT_EMAIL, VERIFY_CODE, SET_PWD
}
