package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.SearchHistory
import io.reactivex.Flowable

@Dao
interface SearchHistoryDao {
    /**
     * A keyword searched again replaces its row, so it moves to the front of getKeywords.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: SearchHistory)

    @Query("SELECT keyword FROM search_history ORDER BY id DESC LIMIT :limit")
    fun getKeywords(limit: Int): Flowable<List<String>>

    @Query("DELETE FROM search_history WHERE keyword = :keyword")
    fun delete(keyword: String?)

    @Query("DELETE FROM search_history")
    fun deleteAll()
}
