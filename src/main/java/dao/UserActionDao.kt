package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.UserActionDialogTimeEntity
import io.reactivex.Flowable

/**
 * Last show time (epoch seconds) of each user-action popup, by popup id.
 */
@Dao
interface UserActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePageShowTime(entity: UserActionDialogTimeEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addPageShowTime(entity: UserActionDialogTimeEntity)

    @Query("SELECT * FROM user_action_show_time WHERE id = :id")
    fun getPageShowTime(id: Int): Flowable<UserActionDialogTimeEntity>

    @Query("DELETE FROM user_action_show_time")
    fun deleteAllPageShowTime()

    @Query("DELETE FROM user_action_show_time WHERE showTime < :time")
    fun deletePageShowTimeBefore(time: Int)
}
