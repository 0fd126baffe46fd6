/*
 * Binds a PaymentOrderEntity into the twelve placeholders of an INSERT OR REPLACE on
 * payment_order, in column order starting at index 1. Room's insertion adapter compiles the query
 * once and calls bind for each order it writes.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;

import app.book.PaymentOrderEntity;

import com.elritix.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PaymentOrderInsertAdapter extends EntityInsertionAdapter {
    public PaymentOrderInsertAdapter(AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // A new order that collides with a stored one on a unique key replaces the stored row as a
        // whole instead of raising an error.
        return "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        PaymentOrderEntity paymentOrder = (PaymentOrderEntity) value;
        String skuId = paymentOrder.getSkuId();
        // Each string field, including skuId and the order id, may be null and is then bound as
        // SQL NULL rather than passed to bindString.
        if (skuId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, skuId);
        }
        String orderId = paymentOrder.getId();
        if (orderId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, orderId);
        }
        statement.bindLong(3, paymentOrder.getCoin());
        statement.bindLong(4, paymentOrder.getPremium());
        // price is the only floating-point value and is bound as a double; the other numbers are
        // bound as 64-bit integers.
        statement.bindDouble(5, paymentOrder.getPrice());
        statement.bindLong(6, paymentOrder.getCreateTime());
        statement.bindLong(7, paymentOrder.getStatus());
        String statusDesc = paymentOrder.getStatusDesc();
        if (statusDesc == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, statusDesc);
        }
        statement.bindLong(9, paymentOrder.getExpiryTime());
        String channel = paymentOrder.getChannel();
        if (channel == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, channel);
        }
        statement.bindLong(11, paymentOrder.getOrderType());
        String purchaseToken = paymentOrder.getPurchaseToken();
        if (purchaseToken == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, purchaseToken);
        }
    }
}
