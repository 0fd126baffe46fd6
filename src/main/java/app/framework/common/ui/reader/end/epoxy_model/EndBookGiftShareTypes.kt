package app.framework.common.ui.reader.end.epoxy_model

// The click types of the gift, vote and share buttons, as EndFragment handles them.
const val TYPE_GIFT = 11
const val TYPE_TICKET = 12
const val TYPE_SHARE = 13
