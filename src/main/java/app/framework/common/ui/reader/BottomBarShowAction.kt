package app.framework.common.ui.reader

/** The start of the bottom bar's slide-in (ReaderFragment.toggleToolbar): ShowLibraryButtonRunnable. */
typealias BottomBarShowAction = ShowLibraryButtonRunnable
