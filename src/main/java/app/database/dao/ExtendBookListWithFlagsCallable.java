/*
 * Runs a bound Room query and maps each row by column position into an ExtendBookShelfEntity.
 * Indexes 0 to 21 give a BookShelfEntity whose cover comes from 20 and 21, and indexes 22 to 29
 * give chapter progress, read time and the favourite and auto-subscribe flags. Each call of call()
 * queries the RoomDatabase owned by the BookShelfDaoImpl passed in and returns a new list. The
 * same statement serves every call and is handed back to Room's pool only in finalize.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.book.BookShelfEntity;
import app.book.ExtendBookShelfEntity;
import app.book.ImageEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ExtendBookListWithFlagsCallable implements Callable {
    
    /**
     * Shared by every call, so nothing here may rebind or release it. The positional reads depend
     * on its column order.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Supplies the database that each call runs the query against.
     */
    public final BookShelfDaoImpl database;
    
    public ExtendBookListWithFlagsCallable(BookShelfDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        statement = query;
    }
    
    /**
     * Returns an ArrayList with one entry per row, or an empty list for no rows. The finally block
     * closes the cursor even when mapping throws, but leaves the statement open.
     */
    @Override
    public final Object call() throws Exception {
        // The false argument means the cursor is not copied into memory first, and the null means
        // there is no cancellation signal.
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false, null);

        try {
            ArrayList items = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                // Every read uses a fixed index, so the query's select list must keep this exact
                // order of 30 columns.
                int column0 = cursor.getInt(0);
                int column1 = cursor.getInt(1);
                int column2 = cursor.getInt(2);
                long column3 = cursor.getLong(3);
                int column4 = cursor.getInt(4);
                int column5 = cursor.getInt(5);
                String column6;
                if (cursor.isNull(6)) {
                    column6 = null;
                } else {
                    column6 = cursor.getString(6);
                }
                int column7 = cursor.getInt(7);
                int column8 = cursor.getInt(8);
                String column9;
                if (cursor.isNull(9)) {
                    column9 = null;
                } else {
                    column9 = cursor.getString(9);
                }
                String column10;
                if (cursor.isNull(10)) {
                    column10 = null;
                } else {
                    column10 = cursor.getString(10);
                }
                String column11;
                if (cursor.isNull(11)) {
                    column11 = null;
                } else {
                    column11 = cursor.getString(11);
                }
                String column12;
                if (cursor.isNull(12)) {
                    column12 = null;
                } else {
                    column12 = cursor.getString(12);
                }
                String column13;
                if (cursor.isNull(13)) {
                    column13 = null;
                } else {
                    column13 = cursor.getString(13);
                }
                String column14;
                if (cursor.isNull(14)) {
                    column14 = null;
                } else {
                    column14 = cursor.getString(14);
                }
                float column15 = cursor.getFloat(15);
                float column16 = cursor.getFloat(16);
                int column17 = cursor.getInt(17);
                long column18 = cursor.getLong(18);
                boolean column19;
                // A stored integer becomes a boolean here, with nonzero meaning true.
                column19 = cursor.getInt(19) != 0;

                // the cover is left null only when both image columns are null
                ImageEntity cover;
                if (!cursor.isNull(20) || !cursor.isNull(21)) {
                    String vert;
                    if (cursor.isNull(20)) {
                        vert = null;
                    } else {
                        vert = cursor.getString(20);
                    }

                    String horz;
                    if (cursor.isNull(21)) {
                        horz = null;
                    } else {
                        horz = cursor.getString(21);
                    }

                    cover = new ImageEntity(vert, horz);
                } else {
                    cover = null;
                }

                BookShelfEntity shelfBook;
                // The cover sits between column10 and column11 in the argument list, matching the
                // BookShelfEntity constructor order.
                shelfBook = new BookShelfEntity(column0, column1, column2, column3,
                        column4, column5, column6, column7, column8, column9,
                        column10, cover, column11, column12, column13, column14,
                        column15, column16, column17, column18, column19);

                // From index 22 onward the columns describe the reading state of this shelf book
                // rather than the book itself.
                int chapterId = cursor.getInt(22);
                int chapterPosition = cursor.getInt(23);
                int indexPosition = cursor.getInt(24);
                String chapterTitle;
                if (cursor.isNull(25)) {
                    chapterTitle = null;
                } else {
                    chapterTitle = cursor.getString(25);
                }
                long readTime = cursor.getLong(26);
                boolean favorite;
                // Any nonzero value counts as true for both flags: 1 gives true, 0 gives false.
                favorite = cursor.getInt(27) != 0;
                boolean autoSubscribe;
                autoSubscribe = cursor.getInt(28) != 0;
                long favTime = cursor.getLong(29);

                // Each row produces one item, which combines the shelf book with its chapter
                // progress and flags.
                ExtendBookShelfEntity _item = new ExtendBookShelfEntity(shelfBook, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime);
                items.add(_item);
            }
                
            return items;
        } finally {
            cursor.close();
        }
    }
    
    /**
     * Hands the pooled query back to Room only when the callable is garbage collected, because
     * every call until then reuses it.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
