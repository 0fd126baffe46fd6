/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.elritix.data

class PlaceholderHolder
