package app.model

/**
 * 占位 Model
 */
class Placeholder
