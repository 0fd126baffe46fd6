package app.framework.common

// The action dialogs' listener types under the names the dialogs and ActionDialogDelegateFragment
// use: confirm leaves a tab page or finishes the screen by position, cancel opens the popup's action.
typealias ConfirmListener = ExitActionClickListener
typealias CancelListener = UnlockClickListener
