/*
 * Subclass of z0.b_2; the runnables cast d to it as a database.
 */
package androidx.room

class u_2 : z0.b_2
