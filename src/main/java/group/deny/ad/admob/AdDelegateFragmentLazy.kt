/*
 * Supplies one AdDelegateFragment per activity on first access. It reuses a fragment already
 * attached to the activity's support FragmentManager under the tag "AdDelegateFragment", or builds
 * one from the provider's page list and adds it under that tag. The result is stored in a plain
 * field so later reads skip the lock, and only the first access builds or finds the fragment.
 */
package group.deny.ad.admob

import androidx.appcompat.app.AppCompatActivity

internal class AdDelegateFragmentLazy(
    private val activity: AppCompatActivity,
    private val fragmentProvider: (() -> ArrayList<String>)?
) : Lazy<AdDelegateFragment> {
    /**
     * Written only inside the synchronized block but read without the lock on the fast path.
     */
    private var fragment: AdDelegateFragment? = null

    /**
     * Set only when the second branch finds a tagged fragment; a non-null value here is returned
     * through v.
     */
    @Volatile
    private var cachedFragment: AdDelegateFragment? = null

    override val value: AdDelegateFragment
        get() {
            // Fast path: once a fragment is stored, it is returned without locking.
            var v = fragment
            if (v == null) {
                synchronized(this) {
                    v = cachedFragment
                    val fm = activity.supportFragmentManager
                    // First call reuses a fragment already under a fixed tag, else creates one from
                    // the provider's pages and adds it under that tag, so the provider must be non-null then.
                    if (fragment == null) {
                        val restored = fm.findFragmentByTag("AdDelegateFragment")
                        if (restored is AdDelegateFragment) {
                            fragment = restored
                            return restored
                        }
                        // Invoked only when no tagged fragment is attached, so a null provider is
                        // only an error on that path.
                        val pages = fragmentProvider!!.invoke()
                        fragment = AdDelegateFragment.newInstance(pages)
                        // commit() runs the transaction later, so findFragmentByTag may miss it
                        // for a while; the stored field still returns the same instance meanwhile.
                        fm.beginTransaction()
                                .add(fragment!!, "AdDelegateFragment")
                                .commit()
                        return fragment!!
                    }
                    if (v == null) {
                        val f = fm.findFragmentByTag("AdDelegateFragment")
                        if (f != null && f is AdDelegateFragment) {
                            cachedFragment = f
                            return f
                        }
                        fm.beginTransaction()
                                .add(fragment!!, "AdDelegateFragment")
                                .commit()
                        return fragment!!
                    }
                }
            }
            // Non-null here: either the fast path read it, or the block read a non-null
            // cachedFragment, and every null case returns inside the block.
            return v!!
        }
    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }
}
