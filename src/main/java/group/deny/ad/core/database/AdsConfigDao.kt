/*
 * Room queries over the ads_config table, which is keyed by user id and page string.
 */
package group.deny.ad.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class AdsConfigDao {
    /**
     * With REPLACE, a row whose (user_id, page_id) pair already exists is overwritten instead of
     * rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertConfig(config: AdsConfigEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertConfigs(config: ArrayList<AdsConfigEntity>)

    @Query("SELECT * FROM ads_config")
    abstract fun getConfigsByUserId(userId: Int): ArrayList<AdsConfigEntity>

    /**
     * The pageId argument is compared with the page_id column, which holds the entity's page
     * string and not its Int pageId, so a call with no matching row changes nothing.
     */
    @Query("update ads_config set last_show_time = :lastShowTime where  user_id = :userId and page_id = :pageId")
    abstract fun updateLastShowTime(userId: Int, lastShowTime: Long, pageId: String)

    @Query("SELECT * FROM ads_config where user_id = :userId")
    abstract fun getAllConfigsByUserId(userId: Int): ArrayList<AdsConfigEntity>

    @Query("DELETE FROM ads_config where user_id = :userId")
    abstract fun deleteConfigsByUserId(userId: Int)
}
