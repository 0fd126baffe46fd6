/*
 * Pages through an array of image addresses, one fragment per entry. getItem stores the address in
 * the fragment's arguments under "url", and the fragment hands it to Glide once its view exists.
 * Only the page on screen is resumed.
 */
package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ui.binding.PhotoViewBinding
import com.bumptech.glide.Glide
import com.cozyread.app.R

/**
 * One zoomable page an image address (a picked image's content uri or a feedback image's URL).
 */
@Suppress("DEPRECATION")
class PhotoPagerAdapter(fm: FragmentManager, private val images: Array<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = images.size

    override fun getItem(position: Int): Fragment = PhotoFragment().apply {
        // The address goes in the arguments, not a constructor parameter, so a fragment the state
        // adapter recreates still finds it.
        arguments = Bundle().apply { putString("url", images[position]) }
    }

    class PhotoFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.photo_view, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val binding = PhotoViewBinding.bind(view)
            Glide.with(this).load(arguments?.getString("url")).into(binding.photoView)
        }
    }
}
