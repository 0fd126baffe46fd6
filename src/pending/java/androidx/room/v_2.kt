/*
 * Subclass of z0.d_2; p_2 casts its f field to it.
 */
package androidx.room

class v_2 : z0.d_2
