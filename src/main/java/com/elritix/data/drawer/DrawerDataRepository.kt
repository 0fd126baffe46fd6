/*
 * Declares DrawerDataRepository, a class with no members that takes no constructor arguments.
 */
package com.elritix.data.drawer

class DrawerDataRepository
