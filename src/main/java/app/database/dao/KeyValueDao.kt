/*
 * Stores string values under a key and name pair, read back with an extra time argument, and also
 * finds, saves, deletes and lists PaymentOrderEntity records.
 */
package app.database.dao

import app.book.PaymentOrderEntity

interface KeyValueDao {
    fun insertEntry(key: String, name: String, value: String)

    fun findValue(time: Long, key: String, name: String): String?

    fun findEntry(key: String, name: String): PaymentOrderEntity?

    fun save(order: PaymentOrderEntity)

    fun deleteEntry(key: String, name: String?)

    fun getAll(): ArrayList<PaymentOrderEntity>
}
