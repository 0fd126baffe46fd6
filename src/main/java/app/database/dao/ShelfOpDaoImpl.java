/*
 * Records and maintains queued shelf operations in shelf_op: insert adds a ReadRecord, assignUid
 * gives a user id to rows whose uid is not positive, and deleteUpTo removes one user's rows up to
 * an id. Each method asserts it is off the main thread and does its write in its own transaction.
 * The adapter and statements are built once per instance and shared by its calls.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import app.book.ReadRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ShelfOpDaoImpl implements TagDao {
    public final RoomDatabase __db;
    public final DeleteStatement __preparedStmtOfDeleteUpTo;
    public final UpdateStatement __preparedStmtOfAssignUid;
    public final InsertAdapter __insertionAdapterOfReadRecord;

    public ShelfOpDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfReadRecord = new InsertAdapter(roomDatabase);
        this.__preparedStmtOfDeleteUpTo = new DeleteStatement(roomDatabase);
        this.__preparedStmtOfAssignUid = new UpdateStatement(roomDatabase);
    }

    @Override
    public final void insert(ReadRecord readRecord) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfReadRecord.insert(readRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Gives the user id to every operation stored without one.
    @Override
    public final void assignUid(int uid) {
        this.__db.assertNotMainThread();
        // The shared statement is acquired and bound before the transaction and released in
        // finally, so it can be reused even if the update throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfAssignUid.acquire();
        acquire.bindLong(1, uid);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfAssignUid.release(acquire);
        }
    }

    @Override
    public final void deleteUpTo(int id, int uid) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteUpTo.acquire();
        // Position 1 is the id bound and position 2 the uid, as in the delete query; for example,
        // deleteUpTo(10, 3) removes user 3's rows with id 10 or lower.
        acquire.bindLong(1, id);
        acquire.bindLong(2, uid);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteUpTo.release(acquire);
        }
    }
}
