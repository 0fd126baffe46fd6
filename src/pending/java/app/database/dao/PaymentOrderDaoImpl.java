package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.y_2;

import com.google.android.play.core.assetpacks.x0_2;
import com.elritix.data.database.AppDatabase;

import java.util.ArrayList;

import app.book.PaymentOrder;
import kotlin.reflect.p_2;
import z0.f_2;

/**
 * Data access for the payment_order table: reads use one-off queries, and every write runs inside
 * a transaction.
 */
public final class PaymentOrderDaoImpl implements KeyValueDao {
    public final RoomDatabase database;
    public final PaymentOrderInsertAdapter insertAdapter;
    public final DeletePaymentOrderStatement updateStatusStatement;
    public final UpdatePurchaseTokenStatement updatePurchaseTokenStatement;

    public PaymentOrderDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new PaymentOrderInsertAdapter(appDatabase);
        this.updateStatusStatement = new DeletePaymentOrderStatement(appDatabase);
        this.updatePurchaseTokenStatement = new UpdatePurchaseTokenStatement(appDatabase);
    }

    @Override
    public final String findValue(long createTime, String skuId, String channel) {
        // createTime is strictly greater than the bound value, so an order created at that exact
        // time does not match.
        y_2 query = y_2.h(3, "select id from payment_order where skuId=? and channel=? and createTime > ?");
        if (skuId == null) {
            query.m0(1);
        } else {
            query.s(1, skuId);
        }
        if (channel == null) {
            query.m0(2);
        } else {
            query.s(2, channel);
        }
        query.K(3, createTime);
        // The b() check runs before any database access on every method.
        this.database.b();
        String value = null;
        Cursor cursor = p_2.G(this.database, query, false);
        try {
            // Returns the id of the first matching row, or null when there is no match or the id
            // is NULL.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getString(0);
            }
            return value;
        } finally {
            cursor.close();
            // The query is released in finally so it is freed even when reading the cursor throws.
            query.l();
        }
    }

    @Override
    public final PaymentOrder findEntry(String skuId, String channel) {
        PaymentOrder paymentOrder;
        y_2 query = y_2.h(2, "select * from payment_order where skuId=? and channel=?");
        if (skuId == null) {
            query.m0(1);
        } else {
            query.s(1, skuId);
        }
        if (channel == null) {
            query.m0(2);
        } else {
            query.s(2, channel);
        }
        this.database.b();
        Cursor cursor = p_2.G(this.database, query, false);
        try {
            // Column indexes are looked up by name so the mapping does not depend on the column
            // order of select *.
            int skuIdColumn = x0_2.p(cursor, "skuId");
            int idColumn = x0_2.p(cursor, "id");
            int coinColumn = x0_2.p(cursor, "coin");
            int premiumColumn = x0_2.p(cursor, "premium");
            int priceColumn = x0_2.p(cursor, "price");
            int createTimeColumn = x0_2.p(cursor, "createTime");
            int statusColumn = x0_2.p(cursor, "status");
            int statusDescColumn = x0_2.p(cursor, "statusDesc");
            int expiryTimeColumn = x0_2.p(cursor, "expiryTime");
            int channelColumn = x0_2.p(cursor, "channel");
            int orderTypeColumn = x0_2.p(cursor, "orderType");
            int purchaseTokenColumn = x0_2.p(cursor, "purchaseToken");
            // Only the first row is used, and null is returned when nothing matches.
            if (cursor.moveToFirst()) {
                paymentOrder = new PaymentOrder(cursor.isNull(skuIdColumn) ? null : cursor.getString(skuIdColumn), cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.getInt(coinColumn), cursor.getInt(premiumColumn), cursor.getDouble(priceColumn), cursor.getLong(createTimeColumn), cursor.getInt(statusColumn), cursor.isNull(statusDescColumn) ? null : cursor.getString(statusDescColumn), cursor.getLong(expiryTimeColumn), cursor.isNull(channelColumn) ? null : cursor.getString(channelColumn), cursor.getInt(orderTypeColumn), cursor.isNull(purchaseTokenColumn) ? null : cursor.getString(purchaseTokenColumn));
            } else {
                paymentOrder = null;
            }
            return paymentOrder;
        } finally {
            cursor.close();
            query.l();
        }
    }

    @Override
    public final ArrayList<PaymentOrder> getAll() {
        // The <> '' test also drops rows whose token is NULL, because a comparison with NULL is
        // never true.
        y_2 query = y_2.h(0, "select * from payment_order where purchaseToken <> '' order by createTime desc");
        this.database.b();
        Cursor cursor = p_2.G(this.database, query, false);
        try {
            int skuIdColumn = x0_2.p(cursor, "skuId");
            int idColumn = x0_2.p(cursor, "id");
            int coinColumn = x0_2.p(cursor, "coin");
            int premiumColumn = x0_2.p(cursor, "premium");
            int priceColumn = x0_2.p(cursor, "price");
            int createTimeColumn = x0_2.p(cursor, "createTime");
            int statusColumn = x0_2.p(cursor, "status");
            int statusDescColumn = x0_2.p(cursor, "statusDesc");
            int expiryTimeColumn = x0_2.p(cursor, "expiryTime");
            int channelColumn = x0_2.p(cursor, "channel");
            int orderTypeColumn = x0_2.p(cursor, "orderType");
            int purchaseTokenColumn = x0_2.p(cursor, "purchaseToken");
            // Sizing the list to the row count up front avoids any regrowth while rows are added.
            ArrayList<PaymentOrder> orders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PaymentOrder paymentOrder = new PaymentOrder(cursor.isNull(skuIdColumn) ? null : cursor.getString(skuIdColumn), cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.getInt(coinColumn), cursor.getInt(premiumColumn), cursor.getDouble(priceColumn), cursor.getLong(createTimeColumn), cursor.getInt(statusColumn), cursor.isNull(statusDescColumn) ? null : cursor.getString(statusDescColumn), cursor.getLong(expiryTimeColumn), cursor.isNull(channelColumn) ? null : cursor.getString(channelColumn), cursor.getInt(orderTypeColumn), cursor.isNull(purchaseTokenColumn) ? null : cursor.getString(purchaseTokenColumn));
                orders.add(paymentOrder);
            }
            return orders;
        } finally {
            cursor.close();
            query.l();
        }
    }

    /**
     * This method does not insert a row; it updates purchaseToken on the existing orders that
     * match skuId and channel.
     */
    @Override
    public final void insertEntry(String skuId, String purchaseToken, String channel) {
        this.database.b();
        // The shared statement comes from a() and goes back with d() in finally, so it can be
        // reused.
        f_2 statement = this.updatePurchaseTokenStatement.a();
        if (purchaseToken == null) {
            statement.m0(1);
        } else {
            statement.s(1, purchaseToken);
        }
        if (skuId == null) {
            statement.m0(2);
        } else {
            statement.s(2, skuId);
        }
        if (channel == null) {
            statement.m0(3);
        } else {
            statement.s(3, channel);
        }
        this.database.c();
        try {
            statement.u();
            // r() marks the transaction successful; without it, m() rolls the update back.
            this.database.r();
        } finally {
            this.database.m();
            this.updatePurchaseTokenStatement.d(statement);
        }
    }

    @Override
    public final void save(PaymentOrder paymentOrder) {
        this.database.b();
        this.database.c();
        try {
            // The insert and the commit happen in one transaction, and if g throws, m() rolls
            // back.
            this.insertAdapter.g(paymentOrder);
            this.database.r();
        } finally {
            this.database.m();
        }
    }

    @Override
    public final void deleteEntry(String skuId, String channel) {
        this.database.b();
        f_2 statement = this.updateStatusStatement.a();
        if (skuId == null) {
            statement.m0(1);
        } else {
            statement.s(1, skuId);
        }
        // Unlike skuId, channel has no null check, so it must not be null.
        statement.s(2, channel);
        this.database.c();
        try {
            statement.u();
            this.database.r();
        } finally {
            this.database.m();
            this.updateStatusStatement.d(statement);
        }
    }
}
