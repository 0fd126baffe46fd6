/*
 * Maps a ScoreModel to Score, renaming scoreTarget and scoreTime to target and time and copying
 * the three rating fields of scoreInfo into a new ScoreInfo.
 */
package com.elritix.data

import app.model.Score
import app.model.ScoreInfo
import com.elritix.data.network.model.ScoreModel
import kotlin.jvm.functions.Function1

/**
 * Mapper to transform [ScoreModel] to [Score]
 */
object BookDataRepositorySearchBookScoreClosure : Function1<ScoreModel, Score> {
    override fun invoke(model: ScoreModel): Score {
        return Score(
            isScore = model.isScore,
            target = model.scoreTarget,
            time = model.scoreTime,
            scoreInfo = model.scoreInfo.let {
                // Plain let, not ?.let, so this conversion runs on scoreInfo unconditionally.
                ScoreInfo(
                    translationQuality = it.translationQuality,
                    storyDevelopment = it.storyDevelopment,
                    storyTheme = it.storyTheme
                )
            }
        )
    }

}
