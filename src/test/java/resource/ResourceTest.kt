/*
 * Checks that Resource.error keeps a ResolvedErrorException's code and message in its Error
 * status, and that Resource.failure with any other exception gives no data and the ERROR_UNKNOWN
 * code.
 */
package resource

import com.elritix.common.exception.ResolvedErrorException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResourceTest {

    @Test
    fun failuresCarryTheResolvedCodeOrUnknown() {
        val resolved = Resource.error<String>(ResolvedErrorException(5004, "login expired")).status
            as ResourceStatus.Error
        assertEquals(5004 to "login expired", resolved.code to resolved.message)

        val other = Resource.failure<String>(IllegalStateException("boom"))
        assertNull(other.data)
        assertEquals(ResolvedErrorException.ERROR_UNKNOWN, (other.status as ResourceStatus.Error).code)
    }
}
