/*
 * Wraps a mutable map from string keys to AdConfig values.
 */
package app.model

class ItemMap(val items: MutableMap<String, AdConfig>)
