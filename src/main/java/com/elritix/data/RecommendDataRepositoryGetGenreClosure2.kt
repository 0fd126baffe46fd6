/*
 * Converts GenreModel entries to Genre2, copying classType, name, targetClassId and imageUrl and
 * stamping every result with the sectionId given to the constructor. An empty input gives an empty
 * list.
 */
package com.elritix.data

import app.model.Genre2
import com.elritix.data.network.model.GenreModel

internal class RecommendDataRepositoryGetGenreClosure2(private val sectionId: Int) :
    (List<GenreModel>) -> List<Genre2> {
    override fun invoke(genres: List<GenreModel>): List<Genre2> {
        return genres.map {
            Genre2(
                classType = it.classType, name = it.name, section = sectionId, targetClassId = it.targetClassId,
                imageUrl = it.imageUrl
            )
        }
    }
}
