/*
 * Loads the detail cards for one feed id from the user repository and publishes them as a resource
 * through the results subject. Creating the view model starts the first load, and each later call
 * to either request method starts another. Each load maps an empty list to Empty and any other
 * list to Success, and turns an error into a resource through CompositeHandler(2). The
 * subscription is kept in disposables until onCleared.
 */
package app.framework.common.ui.feedback.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.CompositeHandler
import app.framework.common.injection.RepositoryProvider

import com.elritix.data.UserDataRepository

import io.reactivex.disposables.CompositeDisposable

import app.model.CardPair

import resource.Resource
import resource.ResourceStatus

class FeedBackDetailViewModel(
	private val repository: UserDataRepository,
	private val feedId: Int,
) : ViewModel() {

	val disposables = CompositeDisposable()
	/**
	 * A BehaviorSubject replays its latest value, so an observer that subscribes after the first
	 * load finishes still receives that result.
	 */
	val results = io.reactivex.subjects.BehaviorSubject.create<Resource<List<CardPair>>>()

	init {
		requestFeedListList()
	}

	override fun onCleared() {
		disposables.dispose()
	}

	fun requestFeedList() = requestFeedListList()

	/**
	 * Nothing cancels an earlier load, so overlapping calls each push their own result into
	 * results.
	 */
	fun requestFeedListList() {
		val list = repository.getFeedDetailList(feedId)
			.map {
				// An empty list is reported as empty, anything else as a success with the data
				if (it.isEmpty()) Resource<List<CardPair>>(ResourceStatus.Empty, null) else Resource(ResourceStatus.Success, it)
			}.onErrorReturn { @Suppress("UNCHECKED_CAST") (CompositeHandler(2).apply(it) as Resource<List<CardPair>>) }
			.doOnSuccess(results::onNext)
			.subscribe()
		// Keeping the disposable lets onCleared stop a pending load once the view model is
		// discarded.
		disposables.add(list)
	}

	/**
	 * Supplies the feed id, which the default provider cannot pass, and takes the repository from
	 * RepositoryProvider.
	 */
	class Factory(private val feedId: Int) : ViewModelProvider.Factory {

		override fun <T : ViewModel> create(modelClass: Class<T>): T {

			if (modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java)) {
				@Suppress("UNCHECKED_CAST")
				return FeedBackDetailViewModel(RepositoryProvider.provideUserRepository(), feedId) as T
			}

			throw IllegalArgumentException("Unknown ViewModel class")
		}
	}
}
