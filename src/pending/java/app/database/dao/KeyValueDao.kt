package app.database.dao

import app.book.PaymentOrder

/**
 * Entries are addressed by a key and name pair.
 */
interface KeyValueDao {
    fun update(key: String, name: String, value: String)

    /**
     * The time argument may narrow the lookup; a null result means nothing was found.
     */
    fun queryValue(time: Long, key: String, name: String): String?

    fun find(key: String, name: String): PaymentOrder?

    fun save(order: PaymentOrder)

    fun delete(key: String, name: String)

    fun getAll(): ArrayList<PaymentOrder>
}
