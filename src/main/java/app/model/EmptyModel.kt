/*
 * Declares a type with no properties or behaviour.
 */
package app.model

class EmptyModel
