package group.deny.platform_api.payment.model

/**
 * Outcome of a payment action as reported to listeners.
 */
enum class ActionStatus {
    SUCCESS,
    NOT_LOGIN,
    NOT_SUPPORTED,
    PRODUCT_OWNED,
    USER_CANCEL,
    UNKNOWN_ERROR
}
