/*
 * Converts a network genre list into a NewGenreList, turning each group into a NewGenreGroup with
 * its title and Genre entries built from id, image, name and sort order.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import app.model.Genre
import app.model.NewGenreGroup as GenreGroup
import app.model.NewGenreList

internal object RecommendDataRepositoryGetNewGenreClosure2 : Function1<NewGenreListModel, NewGenreList> {
    override fun invoke(listModel: NewGenreListModel): NewGenreList {
        return NewGenreList(listModel.list.map {
            // Inside the inner lambda, it means an item; the it.title argument sits outside that
            // lambda, so it reads the group's title.
            GenreGroup(it.item.map {
                Genre(
                    it.groupId,
                    it.groupImg,
                    it.groupName,
                    it.sort
                )
            }, it.title)
        })
    }
}
