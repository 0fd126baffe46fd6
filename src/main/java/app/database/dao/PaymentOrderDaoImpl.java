/*
 * Reads and writes the payment_order table through Room for the KeyValueDao interface. Each lookup
 * acquires a RoomSQLiteQuery, binds its arguments and asserts it is off the main thread. It then
 * reads through a cursor, and in finally it closes the cursor and releases the query. Each write
 * uses a statement or adapter built once in the constructor against the same database. It runs
 * that write in its own transaction, which is committed only if no exception is thrown.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import com.elritix.data.database.AppDatabase;

import java.util.ArrayList;

import app.book.PaymentOrderEntity;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PaymentOrderDaoImpl implements KeyValueDao {
    /**
     * Every method uses this for the main-thread check, cursors and transactions. The constructor
     * passes the same AppDatabase to each statement helper.
     */
    public final RoomDatabase database;
    public final PaymentOrderInsertAdapter insertAdapter;
    /**
     * Only deleteEntry uses this. It binds skuId at position 1 and channel at position 2.
     */
    public final DeletePaymentOrderStatement updateStatusStatement;
    /**
     * Only insertEntry uses this. Its SQL sets purchaseToken for a skuId and channel pair.
     */
    public final UpdatePurchaseTokenStatement updatePurchaseTokenStatement;

    public PaymentOrderDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new PaymentOrderInsertAdapter(appDatabase);
        this.updateStatusStatement = new DeletePaymentOrderStatement(appDatabase);
        this.updatePurchaseTokenStatement = new UpdatePurchaseTokenStatement(appDatabase);
    }

    /**
     * Returns the id of a row that matches skuId and channel and whose createTime is strictly
     * greater than the argument. It returns null when no row matches or when the id is NULL. With
     * createTime 1000, a row stamped 1000 is skipped and one stamped 1001 is found. The query has
     * no ORDER BY, so when several rows match, SQLite decides which one comes first. A null skuId
     * or channel is bound as NULL, and since NULL = NULL is not true in SQL, such a call finds
     * nothing.
     */
    @Override
    public final String findValue(long createTime, String skuId, String channel) {
        // The 3 is the number of placeholders this query binds.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select id from payment_order where skuId=? and channel=? and createTime > ?", 3);
        if (skuId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, skuId);
        }
        if (channel == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, channel);
        }
        query.bindLong(3, createTime);
        // The assertNotMainThread() check runs before any database access on every method.
        this.database.assertNotMainThread();
        String value = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getString(0);
            }
            return value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final PaymentOrderEntity findEntry(String skuId, String channel) {
        PaymentOrderEntity paymentOrder;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from payment_order where skuId=? and channel=?", 2);
        if (skuId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, skuId);
        }
        if (channel == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, channel);
        }
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column positions are looked up by name, so the column order of select * does not
            // matter. A missing column throws IllegalArgumentException before any row is read.
            int skuIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "skuId");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int coinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
            int premiumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
            int priceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int createTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int statusDescColumn = CursorUtil.getColumnIndexOrThrow(cursor, "statusDesc");
            int expiryTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "expiryTime");
            int channelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
            int orderTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
            int purchaseTokenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
            if (cursor.moveToFirst()) {
                // Only the text columns are checked with isNull, and the numeric ones are read
                // directly. The constructor arguments are positional, so their order here must
                // follow the entity's constructor.
                paymentOrder = new PaymentOrderEntity(cursor.isNull(skuIdColumn) ? null : cursor.getString(skuIdColumn), cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.getInt(coinColumn), cursor.getInt(premiumColumn), cursor.getDouble(priceColumn), cursor.getLong(createTimeColumn), cursor.getInt(statusColumn), cursor.isNull(statusDescColumn) ? null : cursor.getString(statusDescColumn), cursor.getLong(expiryTimeColumn), cursor.isNull(channelColumn) ? null : cursor.getString(channelColumn), cursor.getInt(orderTypeColumn), cursor.isNull(purchaseTokenColumn) ? null : cursor.getString(purchaseTokenColumn));
            } else {
                paymentOrder = null;
            }
            return paymentOrder;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList<PaymentOrderEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from payment_order where purchaseToken <> '' order by createTime desc", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int skuIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "skuId");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int coinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
            int premiumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
            int priceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int createTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int statusDescColumn = CursorUtil.getColumnIndexOrThrow(cursor, "statusDesc");
            int expiryTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "expiryTime");
            int channelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
            int orderTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
            int purchaseTokenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
            // The list is sized to the row count. The cursor starts before the first row, so
            // moveToNext visits each row once.
            ArrayList<PaymentOrderEntity> orders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PaymentOrderEntity paymentOrder = new PaymentOrderEntity(cursor.isNull(skuIdColumn) ? null : cursor.getString(skuIdColumn), cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.getInt(coinColumn), cursor.getInt(premiumColumn), cursor.getDouble(priceColumn), cursor.getLong(createTimeColumn), cursor.getInt(statusColumn), cursor.isNull(statusDescColumn) ? null : cursor.getString(statusDescColumn), cursor.getLong(expiryTimeColumn), cursor.isNull(channelColumn) ? null : cursor.getString(channelColumn), cursor.getInt(orderTypeColumn), cursor.isNull(purchaseTokenColumn) ? null : cursor.getString(purchaseTokenColumn));
                orders.add(paymentOrder);
            }
            return orders;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void insertEntry(String skuId, String purchaseToken, String channel) {
        this.database.assertNotMainThread();
        // The shared statement comes from acquire() and goes back with release() in finally, so it
        // can be reused.
        SupportSQLiteStatement statement = this.updatePurchaseTokenStatement.acquire();
        // The bind positions follow that UPDATE: purchaseToken first, then skuId, then channel.
        if (purchaseToken == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, purchaseToken);
        }
        if (skuId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, skuId);
        }
        if (channel == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, channel);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // setTransactionSuccessful() marks the transaction successful; without it,
            // endTransaction() rolls the update back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updatePurchaseTokenStatement.release(statement);
        }
    }

    @Override
    public final void save(PaymentOrderEntity paymentOrder) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The insert and the commit happen in one transaction, and if insert() throws,
            // endTransaction() rolls back.
            this.insertAdapter.insert(paymentOrder);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteEntry(String skuId, String channel) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.updateStatusStatement.acquire();
        if (skuId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, skuId);
        }
        statement.bindString(2, channel);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateStatusStatement.release(statement);
        }
    }
}
