package com.elritix.data

import com.elritix.data.network.model.PointWallListModel
import model.PointWall
import model.PointWallList
import model.Position

/**
 * Maps two levels: each position keeps its position value, and each point wall in it is copied
 * field by field. Order is preserved at both levels, and empty lists stay empty.
 */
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
                                },
                                position = it.position
                        )
                    }
            )
        }
    }
}
