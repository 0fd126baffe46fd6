/*
 * Inserts popup-act rows and exposes them, filtered by popPosition, as a Flowable that re-queries
 * whenever the popupactentity table changes. Each write runs in its own transaction, and reads are
 * mapped by PopupActListQuery, which holds the bound query.
 */
package app.database.dao;

import androidx.room.RxRoom;

import androidx.room.RoomSQLiteQuery;

import androidx.room.RoomDatabase;

import app.book.PopupActEntity;

import com.elritix.data.database.AppDatabase;

import io.reactivex.Flowable;

/**
 * Popup-act access.
 */
public final class PopupActDaoImpl implements ChapterDao
{
    public final RoomDatabase database;
    public final PopupActInsertAdapter insertAdapter;
    public final PopupActUpdateAdapter updateAdapter;
    
    public PopupActDaoImpl(AppDatabase database)
    {
        super();
        this.database = database;
        this.insertAdapter = new PopupActInsertAdapter(database);
        this.updateAdapter = new PopupActUpdateAdapter(database);
        new DeletePopupActStatement(database);
    }
    
    @Override
    public final void insert(PopupActEntity popupAct)
    {
        // Throws on the main thread unless the database allows main-thread queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(popupAct);
            // The transaction is marked successful only after the insert returns; if the insert
            // throws, endTransaction rolls it back.
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
    
    @Override
    public final Flowable observeById(int popPosition)
    {
        // The single placeholder is bound to popPosition, and the query object is handed to
        // PopupActListQuery, which reuses it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from popupactentity where popPosition=?", 1);
        query.bindLong(1, popPosition);
        return RxRoom.createFlowable(this.database, new String[]{"popupactentity"}, new PopupActListQuery(this, query));
    }
}
