/*
 * Shows a full-screen pager of images with a row of dot indicators. Starter puts the image URL
 * array and a start position into the intent. onCreate reads them back, gives the URLs to the
 * pager adapter, adds one dot per image, and then moves to the start position. The dot container
 * and the two dot drawables are non-private fields that code outside the class can reach. The
 * activity itself is handed to PageChangeListener.
 */
package app.framework.common.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.framework.common.BaseActivity

import pager.PageChangeListener
import pager.PhotoPagerAdapter

import com.cozyread.app.R

import util.dpToPx

class PreviewActivity : BaseActivity() {

	object Starter {
		fun start(context: Context, url: Array<String>, position: Int?) {
			val intent = Intent(context, PreviewActivity::class.java)
			intent.run {
				putExtra("thumb", url)
				// When position is null, getIntExtra in onCreate falls back to page 0.
				putExtra("position", position)
				context.startActivity(this)
			}
		}
	}

	private lateinit var mViewPreview: PhotoViewPager
	lateinit var mIndicatorContainer: LinearLayoutCompat

	lateinit var mDefault: GradientDrawable
	lateinit var mSelected: GradientDrawable
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_preview)
		val toolbar = findViewById<Toolbar>(R.id.toolbar)
		setSupportActionBar(toolbar)
		val activityBar = supportActionBar
		activityBar?.run {
			setDisplayHomeAsUpEnabled(true)
			setDisplayShowHomeEnabled(true)
			title = ""
		}
		// A missing extra gives an empty array, so the pager has no pages and no dots are built.
		var imgs = intent.getStringArrayExtra("thumb") ?: arrayOf()
		var position = intent.getIntExtra("position", 0)

		mViewPreview = requireViewById(R.id.preview_page)
		mViewPreview.adapter = PhotoPagerAdapter(supportFragmentManager, imgs)
		mViewPreview.addOnPageChangeListener(PageChangeListener(this))

		var length = imgs.size

		// The container and both drawables are set only when there is at least one image. Any code
		// that reads them must run only in that case, or lateinit access throws.
		if (length > 0) {
			mIndicatorContainer = requireViewById(R.id.preview_indicator)
			var dotSize = 8.dpToPx()
			// A corner radius equal to the 8dp size rounds each dot into a circle.
			mDefault = GradientDrawable().apply {
				setSize(dotSize, dotSize)
				setColor(Color.parseColor("#4dffffff"))
				cornerRadius = dotSize.toFloat()
			}
			mSelected = GradientDrawable().apply {
				setSize(dotSize, dotSize)
				setColor(ContextCompat.getColor(this@PreviewActivity, R.color.white))
				cornerRadius = dotSize.toFloat()
			}

			// The first dot is drawn selected and all the others use the default drawable.
			for (index in 0 until length) {
				var view = ImageView(this)
				view.setImageDrawable(if (index == 0) mSelected else mDefault)
				// Padding of 2dp on each side puts 4dp between neighbouring dots.
				var padding = 2.dpToPx()
				view.setPadding(padding, 0, padding, 0)
				mIndicatorContainer.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
			}
		}
		// This runs after the adapter is set, so the pager already knows its page count when it
		// moves.
		mViewPreview.setCurrentItem(position)
	}


	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The toolbar's up arrow behaves like the back button.
		if (item.itemId == android.R.id.home) {
			onBackPressed()
		}
		return super.onOptionsItemSelected(item)
	}
}
