/*
 * Exercises CommentDataRepository over a CommentStore against the local content server. Setup
 * configures the network settings and builds the store and repository without signing anyone in.
 * Each test calls `signIn` only at the point where an account is needed, so earlier calls run as a
 * guest. The tests check the server's replies, the comment page cached on the store, and the like
 * kept in the store's Room table.
 */
package com.elritix.data.comment

import android.app.Application
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ClientConfig
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.NetworkSettings
import comment.CommentStore
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalContentServer
import java.util.concurrent.TimeUnit

/** CommentDataRepository over CommentStore, as RepositoryProvider builds them, against the local content server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentDataRepositoryTest {
    private lateinit var store: CommentStore
    private lateinit var repository: CommentDataRepository

    @Before
    fun setUp() {
        NetworkSettings.baseUrl = LocalContentServer.start()
        NetworkSettings.userAgent = "CozyRead/Android test"
        NetworkSettings.appVersion = "3.1.0"
        NetworkSettings.timeZone = "UTC"
        NetworkSettings.operatorInfo = ""
        NetworkSettings.language = "en-US"
        ClientConfig.DEVICE_ID = "device-comments"
        // No token is set here, so calls made before `signIn` go out as a guest.
        store = CommentStore(RuntimeEnvironment.getApplication(), NetworkConfig())
        repository = CommentDataRepository(store)
    }

    @After
    fun stopServer() = LocalContentServer.stop()

    /**
     * Creates a server user, sets its token on the store's network source, and returns the new
     * user's id.
     */
    private fun signIn(): Int {
        val user = LocalContentServer.store.newUser("device-comments")
        store.source.setToken(LocalContentServer.store.issueToken(user))
        return user.id
    }

    /**
     * Waits up to 10 s for the Single. It expects exactly one error, a ResolvedErrorException, and
     * returns that error's code.
     */
    private fun codeOf(single: Single<*>): Int =
        (single.test().awaitDone(10, TimeUnit.SECONDS).errors().single() as ResolvedErrorException).code

    @Test
    fun listsPostsLikesAndDeletesBookComments() {
        // Reading comments works without signing in. The returned page is the same instance the
        // store keeps as `commentCache`.
        val page = repository.getComments(101, null, null, null).blockingGet()
        assertEquals(listOf("The green lamp gave me chills.", "Counting lamps is such a lovely habit."), page.data.map { it.commentContent })
        assertSame(page, store.commentCache)

        signIn()
        val posted = repository.sendComments(101, "A road at dusk, yes please.", 0, 1, 0).blockingGet()
        // The posted comment's id arrives as a string. It is converted here and compared as "$id"
        // after the delete.
        val id = posted.comment.commentId.toInt()
        repository.submitCommentLike(id, true).blockingGet()

        // Newest first (order 0), book comments only (type 1).
        val newest = repository.getNewComments(101, 0, 0, 1, null, null).blockingGet().page.data
        // The newly posted comment comes first. Its target is book 101, and it shows one vote,
        // which is this user's.
        assertEquals(listOf(id, 101, 1, 1), newest.first().run { listOf(commentId, target, voteNum, isVote) })
        assertEquals(2, newest.size)

        assertEquals("$id", repository.deleteComment(id).blockingGet().comment.commentId)
        // After the delete, only the two seeded comments remain.
        assertEquals(2, repository.getComments(101, null, null, null).blockingGet().data.size)
    }

    /** A like is kept on the device from when it is sent until the comment's page loads again. */
    @Test
    fun likeIsKeptUntilTheCommentsLoadAgain() {
        signIn()
        val seeded = repository.getComments(101, null, null, null).blockingGet().data.first().commentId
        // Reads the kept like on an io thread and copies it out through a local variable. Null
        // means no row exists for the comment.
        fun kept(): Boolean? {
            var like: Boolean? = null
            Completable.fromAction { like = store.database.database.commentLikeDao()[seeded]?.like }.subscribeOn(Schedulers.io()).blockingAwait()
            return like
        }
        repository.submitCommentLike(seeded, true).blockingGet()
        assertEquals(true, kept())
        // Loading the page again removes the kept like.
        repository.getComments(101, null, null, null).blockingGet()
        assertNull(kept())
    }

    @Test
    fun serverRefusalsBecomeResolvedErrors() {
        // Posting before signing in is refused with 5001. A comment of only spaces is refused with
        // 4001. Deleting a seeded comment that belongs to another user is refused with 4003.
        assertEquals(5001, codeOf(repository.sendComments(101, "hi", 0, 1, 0)))

        signIn()
        assertEquals(4001, codeOf(repository.sendComments(101, "   ", 0, 1, 0)))
        val seeded = repository.getComments(101, null, null, null).blockingGet().data.first().commentId
        assertEquals(4003, codeOf(repository.deleteComment(seeded)))
    }
}
