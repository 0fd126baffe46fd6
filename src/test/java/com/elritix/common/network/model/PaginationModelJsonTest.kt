/*
 * Checks how Moshi reads and writes PaginationModel<String>: absent fields fall back to the model
 * defaults, an explicit null for a nullable field stays null, values round-trip, and a null for a
 * non-null field is rejected.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class PaginationModelJsonTest {

    /**
     * Types.newParameterizedType keeps the String type argument, which the bare class literal
     * would lose.
     */
    private val adapter = Moshi.Builder().build().adapter<PaginationModel<String>>(
        Types.newParameterizedType(PaginationModel::class.java, String::class.java)
    )

    @Test
    fun absentFieldsTakeTheModelDefaults() {
        val page = adapter.fromJson("""{"data":["a","b"]}""")!!

        assertEquals(listOf("a", "b"), page.data)
        assertEquals(0, page.total)
        assertEquals(0, page.next)
        assertNull(page.nextToken)
    }

    @Test
    fun explicitNullOffsetStaysNullAndValuesRoundTrip() {
        // Equality with the constructed model shows that next_offset is read into next and next_id
        // into nextToken.
        val page = adapter.fromJson("""{"data":[],"total":7,"next_offset":null,"next_id":"n2"}""")!!

        assertNull(page.next)
        assertEquals(PaginationModel<String>(emptyList(), 7, null, "n2"), page)
        val full = PaginationModel(listOf("c"), 1, 20, "n3")
        assertEquals(full, adapter.fromJson(adapter.toJson(full)))
    }

    @Test
    fun nullRequiredFieldIsRejected() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"data":null}""") }
    }
}
