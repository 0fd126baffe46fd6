package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import app.book.HistoryOp;

import z0.f_2;

/**
 * Inserts a HistoryOp; a duplicate key aborts the statement instead of replacing the row.
 */
public final class HistoryOpInsertAdapter extends g_2 {
    public HistoryOpInsertAdapter(RoomDatabase __db) {
        super(__db, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR ABORT INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object value) {
        HistoryOp historyOp = (HistoryOp) value;
        Long id = historyOp.id;
        // A null id is bound as SQL NULL so the database can assign one.
        if (id == null) {
            statement.m0(1);
        } else {
            statement.K(1, id);
        }
        statement.K(2, historyOp.uid);
        statement.K(3, historyOp.bookId);
        statement.K(4, historyOp.chapterId);
        statement.K(5, historyOp.readTime);
    }
}
