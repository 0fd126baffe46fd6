/*
 * Writes a new purchaseToken on payment_order rows that match skuId and channel, bound in that
 * order after the token. A NULL skuId or channel matches nothing.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.elritix.data.database.AppDatabase;

public final class UpdatePurchaseTokenStatement extends SharedSQLiteStatement {
    public UpdatePurchaseTokenStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "update payment_order set purchaseToken=? where skuId=? and channel=?";
    }
}
