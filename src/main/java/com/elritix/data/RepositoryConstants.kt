/*
 * Declares RepositoryConstants as an empty class with no members or state.
 */
package com.elritix.data

class RepositoryConstants
