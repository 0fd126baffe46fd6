/*
 * A banner view for a recommended topic. bindBanner loads the cover with Glide and a placeholder,
 * sets the title and sends taps through ClickDispatcher, while dispatchEvent passes visibility
 * events to visibleChangeListener. recommendBanner is lateinit, so it must be set before
 * bindBanner or before events 5 and 6.
 */
package app.framework.common.ui.home.epoxy_models

import com.bumptech.glide.Glide
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.model.StoreRecommendBanner
import app.ui.binding.StoreBookTopicItemBinding
import com.cozyread.app.R
import image.ImageOptions

internal class TopicStreamerItem(context: Context) : FrameLayout(context, null, 0) {
	var listener: ((String, StoreRecommendBanner) -> Unit)? = null
	var visibleChangeListener: ((Boolean, StoreRecommendBanner) -> Unit)? = null
	lateinit var recommendBanner: StoreRecommendBanner
	lateinit var posId: String
	/**
	 * The first access inflates and attaches the layout, so the child view is added only once.
	 */
	private val binding: StoreBookTopicItemBinding by lazy {
		val view = LayoutInflater.from(context).inflate(R.layout.home_store_type_topic_streamer_new, this, false)
		addView(view)
		StoreBookTopicItemBinding.bind(view)
	}

	fun logBinding() {
		binding.root.toString() + '@' + System.identityHashCode(this)
	}

	// States 5 and 6 report the banner becoming visible or hidden to the listener.
	fun dispatchEvent(event: Int) {
		// Events 0 to 4 and unknown codes notify no one. Event 0 reads rootView and does not force
		// the lazy binding, while the others inflate it if needed.
		when (event) {
			0 -> rootView.toString()
			1 -> binding.root.toString()
			2 -> binding.root.toString()
			3 -> binding.root.toString()
			4 -> binding.root.toString()
			5 -> {
				visibleChangeListener?.invoke(true, recommendBanner)
				binding.root.toString()
			}
			6 -> {
				visibleChangeListener?.invoke(false, recommendBanner)
				binding.root.toString()
			}
			else -> {}
		}
	}

	fun bindBanner() {
		Glide.with(binding.cover.context).load(recommendBanner.img).error(R.drawable.banner_placeholder).placeholder(R.drawable.banner_placeholder).apply(ImageOptions.defaultOptions()).into(binding.cover)
		binding.topicName.text = recommendBanner.title
		setOnClickListener(ClickDispatcher(this, 6))
	}

	companion object {
		const val viewType = 0
	}
}
