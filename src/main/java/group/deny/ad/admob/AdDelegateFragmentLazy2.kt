/*
 * Provides an AdDelegateFragment lazily, kept as a child of the given fragment under the tag
 * "AdDelegateFragment". On first access it reuses a fragment already under that tag, such as one
 * the fragment manager restored, or else builds one from the ids and adds it. Either way, later
 * reads return that one instance. All work after the first read runs under a lock on this object,
 * and reads need the host fragment attached, because its childFragmentManager is used.
 */
package group.deny.ad.admob

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

class AdDelegateFragmentLazy2(
  private val idsProvider: () -> ArrayList<String>,
  private val fragment: Fragment
) : Lazy<AdDelegateFragment> {

  @Volatile
  private var fragmentInstance: AdDelegateFragment? = null

  /**
   * Holds the fragment this class built itself. While it is non-null, reads return it without
   * locking or asking the fragment manager.
   */
  private var lastIdsList: AdDelegateFragment? = null

  override val value: AdDelegateFragment
    get() {
      val original = lastIdsList
      if (original == null) {
        synchronized(this) {
          val cached = fragmentInstance
          val fm = fragment.childFragmentManager
          // On first access, unless one is already under the tag, a new fragment is built from the
          // ids and added under the tag, allowing state loss.
          if (lastIdsList == null &&
            (fm.findFragmentByTag("AdDelegateFragment") as? AdDelegateFragment) == null
          ) {
            val ids = idsProvider()
            lastIdsList = AdDelegateFragment.newInstance(ids)
            // commit with allowStateLoss runs asynchronously, so findFragmentByTag may not see the
            // fragment yet. Caching it in lastIdsList first is what stops a second read from
            // adding another.
            fm.commit(allowStateLoss = true) {
              add(lastIdsList!!, "AdDelegateFragment")
            }
            lastIdsList.toString()
            return lastIdsList!!
          }
          // A fragment found by tag is kept only in fragmentInstance, and lastIdsList stays null.
          // So every later read takes the lock and returns from here.
          if (cached != null) {
            lastIdsList.toString()
            return cached
          }
          val delegateFragment = fm.findFragmentByTag("AdDelegateFragment") as? AdDelegateFragment
          if (delegateFragment != null) {
            fragmentInstance = delegateFragment
            delegateFragment.toString()
            return delegateFragment
          }
          fm.commit(allowStateLoss = true) {
            add(lastIdsList!!, "AdDelegateFragment")
          }
          lastIdsList.toString()
          return lastIdsList!!
        }
      } else {
        return original
      }
    }

  override fun isInitialized(): Boolean = throw NullPointerException()
}
