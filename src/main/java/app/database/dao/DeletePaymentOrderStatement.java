/*
 * Supplies a shared delete for payment_order rows matching both a skuId and a channel, bound in
 * that order; rows that match only one of the two stay.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class DeletePaymentOrderStatement extends SharedSQLiteStatement {
    public DeletePaymentOrderStatement(AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "delete from payment_order where skuId=? and channel=?";
    }
}
