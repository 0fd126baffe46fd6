/*
 * Declares the operations a page service must offer, covering fetching, creating, updating,
 * deleting and querying entries, listing names and watching for changes; the delete and reset
 * calls return nothing.
 */
package app.remote2

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.j_2
import jd.e_2

/**
 * Service interface for accessing page data.
 */
interface PageService {

    fun fetchAll(): j_2

    fun fetchByName(name: String): j_2

    fun createItem(name: Int, info: String): j_2

    fun updateProfile(name: String, age: Int, aType: String, voice: String, rendition: Boolean?, layoutType: String?, text: Int?, linked: Int?): j_2

    fun deleteEntry(name: String)

    fun removeAllFor(name: String)

    fun reset()

    fun listNames(off: Int?): e_2<List<String>>

    /**
     * Only the page number is required; enabled defaults to true and the sort and filter arguments
     * to null.
     */
    fun queryPages(page: Int, enabled: Boolean = true, sortField: String? = null, sortOrder: String? = null, filter: String? = null): j_2

    fun loadItems(start: Int, limit: Int): j_2

    fun observeChanges(): q_2

}
