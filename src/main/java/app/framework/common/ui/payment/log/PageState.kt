package app.framework.common.ui.payment.log

/** The state of a paged list screen: loading, loaded, nothing to show, or failed. */
enum class PageState { LOADING, COMPLETE, EMPTY, ERROR }
