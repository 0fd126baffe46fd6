/*
 * Maps a fetched catalog to a Success resource while filling neighbour links into cached chapter
 * states in list order. Each updated entry is put back and replaces the current chapter when ids
 * match, and all listed ids join chapterIdSet.
 */
package app.framework.common.ui.reader_group

import app.model.Chapter
import resource.Resource
import resource.ResourceStatus

class CatalogActionMapper(private val model: BookReaderViewModel) :
    (List<Chapter>) -> Resource<List<Chapter>> {

    override fun invoke(it: List<Chapter>): Resource<List<Chapter>> {
        val size = it.size
        val set = model.chapterIdSet
        val ids = it.mapIndexed { index, chapter ->
            val id = chapter.chapterId
            with(model.chapterCache) {
                // On the first item, the entry cached under key 0 gets the second chapter's id as
                // a missing next id, and it becomes current while the current chapter id is 0;
                // mCurrentChapter must be non-null here.
                if (index == 0) {
                    get(0)?.also { first ->
                        if (first.nextChapterId == null && 1 < size) {
                            first.nextChapterId = it[1].chapterId
                        }
                        put(0, first)
                        if (model.mCurrentChapter!!.chapterId == 0) {
                            model.mCurrentChapter = first
                        }
                    }
                }
                get(id)?.also { sec ->
                    if (sec.nextChapterId == null && index < size - 1) {
                        sec.nextChapterId = it[index + 1].chapterId
                    }
                    if (sec.preChapterId == null && index > 0) {
                        sec.preChapterId = it[index - 1].chapterId
                    }
                    put(id, sec)
                    if (model.mCurrentChapter!!.chapterId == sec.chapterId) {
                        model.mCurrentChapter = sec
                    }
                }
            }

            id
        }
        set.addAll(ids)
        return Resource(ResourceStatus.Success, it)
    }
}
