package app.database.dao;

import androidx.room.g_2;

import app.book.PaymentOrder;

import com.elritix.data.database.AppDatabase;

import z0.f_2;

/**
 * Stores an order, replacing any existing row with the same key; the 12 bindings follow the column
 * order.
 */
public final class PaymentOrderInsertAdapter extends g_2 {
    public PaymentOrderInsertAdapter(AppDatabase __db) {
        super(__db, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`,`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object value) {
        PaymentOrder paymentOrder = (PaymentOrder) value;
        String skuId = paymentOrder.skuId;
        // Each nullable string is bound as SQL NULL when absent, never as an empty string.
        if (skuId == null) {
            statement.m0(1);
        } else {
            statement.s(1, skuId);
        }
        String orderId = paymentOrder.orderId;
        if (orderId == null) {
            statement.m0(2);
        } else {
            statement.s(2, orderId);
        }
        statement.K(3, paymentOrder.coin);
        statement.K(4, paymentOrder.premium);
        // The price is bound with its own method, unlike the integer fields around it.
        statement.w(5, paymentOrder.price);
        statement.K(6, paymentOrder.createTime);
        statement.K(7, paymentOrder.status);
        String statusDesc = paymentOrder.statusDesc;
        if (statusDesc == null) {
            statement.m0(8);
        } else {
            statement.s(8, statusDesc);
        }
        statement.K(9, paymentOrder.expiryTime);
        String channel = paymentOrder.channel;
        if (channel == null) {
            statement.m0(10);
        } else {
            statement.s(10, channel);
        }
        // Slot 11 is orderType and 12 is purchaseToken; shifting either breaks the column mapping.
        statement.K(11, paymentOrder.orderType);
        String purchaseToken = paymentOrder.purchaseToken;
        if (purchaseToken == null) {
            statement.m0(12);
        } else {
            statement.s(12, purchaseToken);
        }
    }
}
