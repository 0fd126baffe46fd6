package app.framework.common.view.actiondialog

import jc.ActionDialogItem

// The dialogs name some fields of a popup by their use in reports and hot areas.
val ActionDialogItem.reportSource get() = popPosition
val ActionDialogItem.reportTag get() = eventId
val ActionDialogItem.reportExtra get() = groupId
val ActionDialogItem.category get() = popPosition
val ActionDialogItem.position get() = popPosition
val ActionDialogItem.positionName get() = eventId
val ActionDialogItem.pageName get() = groupId
val ActionDialogItem.clickArea get() = confirmRect
val ActionDialogItem.closeArea get() = cancelRect
