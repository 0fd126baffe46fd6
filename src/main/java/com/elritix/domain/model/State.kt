/*
 * Enumerates four load states: loading, error, success and empty.
 */
package com.elritix.domain.model

enum class State {
    LOADING,
    ERROR,
    SUCCESS,
    EMPTY
}
