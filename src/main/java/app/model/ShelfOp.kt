/*
 * Mutable holder of an id, book id and op code; equality, hashing and text are written by hand
 * over all three fields.
 */
package app.model

class ShelfOp {
    var id: Long = 0

    var bookId: Int = 0

    var op: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShelfOp) return false

        other as ShelfOp

        return id == other.id &&
                bookId == other.bookId &&
                op == other.op
    }

    /**
     * Folds the three field hashes together with multiplier 31, so two objects that are equal
     * under equals always get the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + bookId.hashCode()
        result = 31 * result + op.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShelfOp(id=$id, bookId=$bookId, op=$op)"
    }
}
