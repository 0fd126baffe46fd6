/*
 * Subclass of z0.f_2; r_2 casts its d field to it.
 */
package androidx.room

class w_2 : z0.f_2
