/*
 * Maps a RewardTopThreeModel to RewardTopThree, copying each list entry into a RewardTopThreeItem
 * with the same num, userId, avatarUrl and name, and carrying over both reward counts.
 */
package com.elritix.data

import app.model.RewardTopThree
import app.model.RewardTopThreeItem
import com.elritix.data.network.model.RewardTopThreeModel
import kotlin.jvm.functions.Function1

/**
 * Mapper transform [RewardTopThreeModel] to [RewardTopThree].
 */
object BookDataRepositoryRewardTopThreeClosure : Function1<RewardTopThreeModel, RewardTopThree> {

    override fun invoke(model: RewardTopThreeModel): RewardTopThree {
        return RewardTopThree(
            list = model.list.mapTo(ArrayList()) {
                RewardTopThreeItem(
                    num = it.num,
                    userId = it.userId,
                    avatarUrl = it.avatarUrl,
                    name = it.name
                )
            },
            rewardNum = model.rewardNum,
            fuzzyRewardNum = model.fuzzyRewardNum
        )
    }
}
