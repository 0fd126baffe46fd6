package app.model

/**
 * Constructor parameters are not properties, so the values are not kept.
 */
class ReportArgs(desc: String, msg: String, page: String) {
}
