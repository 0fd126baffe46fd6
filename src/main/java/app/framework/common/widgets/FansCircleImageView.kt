package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import de.hdodenhof.circleimageview.CircleImageView

/** A fan's round avatar in the top-fans row. */
class FansCircleImageView(context: Context, attrs: AttributeSet?) : CircleImageView(context, attrs)
