package app.model

/**
 * Constructor parameters are properties, so the values are kept.
 */
class ReportArgs(val desc: String, val msg: String, val page: String) {
}
