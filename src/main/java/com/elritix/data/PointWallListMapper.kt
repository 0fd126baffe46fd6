/*
 * Converts the network point wall list into the app model on two nested levels. Each position
 * becomes a Position carrying its position value, and each entry inside becomes a PointWall with
 * five copied fields. Order is kept on both levels.
 */
package com.elritix.data

import com.elritix.data.network.model.PointWallListModel
import app.model.PointWall
import app.model.PointWallList
import app.model.Position

object PointWallListMapper : (PointWallListModel) -> PointWallList {
    override fun invoke(it: PointWallListModel): PointWallList {
        return it.run {
            PointWallList(
                    positionList.map {
                        Position(
                                list = it.list.map {
                                    PointWall(
                                            desc = it.desc,
                                            imgUrl = it.imgUrl,
                                            pointsAdsId = it.pointsAdsId,
                                            pointsType = it.pointsType,
                                            title = it.title
                                    )
                                }.toMutableList(),
                                position = it.position
                        )
                    }
            )
        }
    }
}
