/*
 * Implements an RxJava Action that pushes a loading signal into one of two view models, chosen by
 * type when run.
 */
package app.framework.common.ui.exclusive

import androidx.lifecycle.ViewModel

import app.framework.common.ui.library.LibraryViewModel

import io.reactivex.functions.Action

import resource.Resource
import resource.ResourceStatus

class ViewModelTask(target: ViewModel?, type: Int) : Action {
  @JvmField
  val target: ViewModel?
  @JvmField
  val type: Int
  override fun run() {
    // Type 0 expects an ExclusiveViewModel and any other value a LibraryViewModel; a mismatched
    // target throws on the cast and a null one throws on !!.
    when (type) {
      0 -> {
        (target as ExclusiveViewModel?)!!.homeDataSubject.onNext(Resource(ResourceStatus.Loading, null))
      }
      else -> {
        (target as LibraryViewModel?)!!.loadingSubject.onNext(true)
      }
    }
  }

  init {
    this.target = target
    this.type = type
  }
}
