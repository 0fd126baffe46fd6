package app.framework.common

/**
 * The adapter that MatrixApplication installs on DimenUtils at start. Nothing in the app calls it
 * yet, so it has no members.
 */
class DimenAdapter
