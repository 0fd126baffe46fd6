/*
 * Writes a ReadRecord into shelf_op through Room's insertion adapter. bind fills the four
 * placeholders in column order and binds SQL NULL when the record's id is null. The OR ABORT
 * clause makes a conflicting row fail the insert instead of replacing the existing row.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.room.RoomDatabase;

import app.book.ReadRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertAdapter extends EntityInsertionAdapter {
    public InsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `shelf_op` (`id`,`bookId`,`uid`,`op`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement acquire, Object o) {
        ReadRecord readRecord = (ReadRecord) o;
        Long id = readRecord.id;
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, id);
        }
        acquire.bindLong(2, readRecord.bookId);
        acquire.bindLong(3, readRecord.uid);
        acquire.bindLong(4, readRecord.op);
    }
}
