package app.database.dao;

import androidx.room.RoomDatabase;

import app.book.PopupAct;

import com.elritix.data.database.AppDatabase;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

/**
 * Popup-act access; insert runs through the update adapter, so it changes only rows that already
 * exist.
 */
public final class PopupActDaoImpl implements ChapterDao
{
    public final RoomDatabase database;
    public final PopupActUpdateAdapter updateAdapter;
    
    public PopupActDaoImpl(AppDatabase database)
    {
        super();
        this.database = database;
        new PopupActInsertAdapter(database);
        this.updateAdapter = new PopupActUpdateAdapter(database);
        new DeletePopupActStatement(database);
    }
    
    @Override
    public final void insert(PopupAct popupAct)
    {
        this.database.b();
        this.database.c();
        try {
            // The update adapter is used, so a popup act without a matching row is not added.
            this.updateAdapter.f(popupAct);
            this.database.r();
        }
        finally {
            this.database.m();
        }
    }
    
    @Override
    public final FlowableFlatMapMaybe observeById(int popPosition)
    {
        androidx.room.y_2 query = androidx.room.y_2.h(1, "select * from popupactentity where popPosition=?");
        // The single placeholder is bound at index 1; binding indices start at 1.
        query.K(1, popPosition);
        return androidx.room.d0_2.a(this.database, new String[]{"popupactentity"}, new PopupActListQuery(this, query));
    }
}
