/*
 * Binds a HistoryOp into a five-column INSERT OR ABORT on history_op, so Room's insertion adapter
 * can reuse one compiled statement for each entity it writes.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.book.HistoryOp;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class HistoryOpInsertAdapter extends EntityInsertionAdapter {
    public HistoryOpInsertAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        HistoryOp historyOp = (HistoryOp) value;
        Long id = historyOp.id;
        // A null id is written as SQL NULL rather than 0, so the table definition decides the id
        // column's value.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
        statement.bindLong(2, historyOp.uid);
        statement.bindLong(3, historyOp.bookId);
        statement.bindLong(4, historyOp.chapterId);
        statement.bindLong(5, historyOp.readTime);
    }
}
