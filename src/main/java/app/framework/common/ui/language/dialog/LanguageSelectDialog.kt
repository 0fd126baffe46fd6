/*
 * Shows a bottom-anchored dialog that lists languages from a string array and switches the app's
 * locale when a row is tapped. The nested adapter keeps the index of the selected row and redraws
 * the old and new rows when it changes. Its click handler moves that index first, then calls the
 * dialog's callback. The callback maps the index to a Locale, applies and stores it, reports it to
 * analytics, and reopens the home screen. After attaching the adapter, the dialog preselects the
 * row that matches the stored user locale.
 */
package app.framework.common.ui.language.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseBindingDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import com.cozyread.app.R
import app.ui.binding.LanguageSelectBinding
import app.ui.binding.LanguageSelectItemBinding
import app.profile.viewmodel.LanguageViewModel
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.LocaleUtils
import androidx.viewbinding.ViewBinding
import org.json.JSONObject
import java.util.Locale

class LanguageSelectDialog : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Scoped to the activity and created on first access, so other fragments of the same activity
     * get the same instance.
     */
    val mViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            LanguageViewModel.Factory()
        ).get(LanguageViewModel::class.java)
    }

    override fun ensureViewAndClicks() {
        (binding!! as LanguageSelectBinding).languageList.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = LanguageAdapter(requireContext()) { position ->
                val locale = when (position) {
                    0 -> Locale.US
                    1 -> Locale("th", "TH")
                    else -> throw IllegalArgumentException()
                }
                // Changes the current resources configuration in place, then hands it to the
                // activity so the new locale takes effect.
                val configuration = resources.configuration
                configuration.setLocale(locale)
                requireActivity().onConfigurationChanged(configuration)

                mViewModel.updateLocale(locale)

                // The tag is recorded in BCP 47 form, for example "th-TH" for the Thai row.
                val appLanguage = locale.toLanguageTag()
                val profile = JSONObject().put("app_language", appLanguage)
                // sensorsApi may be null; analytics are then skipped, but the locale change still
                // goes ahead.
                SensorsAnalytics.sensorsApi?.profileSet(profile)
                val properties = JSONObject()
                properties.put("language", locale.toLanguageTag())
                properties.put("system_language", LocaleUtils.getSystemFirstLocale().toLanguageTag())
                SensorsAnalytics.sensorsApi?.track("user_change_language", properties)

                MainActivity.HomeNavigator.openHome(requireContext(), clearTop = true)
            }.apply {
                // Preselect the row matching the current app locale
                val position = if (RepositoryProvider.userLocale == Locale.US) {
                    0
                } else if (RepositoryProvider.userLocale == Locale("th", "TH")) {
                    1
                } else {
                    // Any other stored locale falls back to row 0, the same row as US.
                    0
                }
                // The adapter starts at 0, so a Thai locale redraws rows 1 and 0, while US changes
                // nothing.
                if (selectedPosition != position) {
                    val last = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(last)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        LanguageSelectBinding.bind(
            inflater.inflate(
                R.layout.dialog_language_select,
                container,
                false
            )
        )

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The dialog spans the full width, wraps its content height and sits at the bottom.
            // The transparent window lets the layout's own background show. This runs in onStart,
            // once the dialog's window exists.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    class LanguageAdapter(
        private val context: Context,
        internal val listener: (position: Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Loaded once. Its size sets the row count and its order sets the index-to-locale mapping.
         */
        private val items = context.resources.getStringArray(R.array.language_select_items)

        /**
         * Only this one row is drawn as selected.
         */
        var selectedPosition: Int = 0

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as LanguageViewHolder
            val item = items[position]
            // The selected row shows accent-colored text and a selected check view; the other rows
            // use color_22162E.
            val selected = selectedPosition == position
            holder.binding.let {
                it.text.text = item
                it.check.isSelected = selected
                it.root.apply {
                    it.text.setTextColor(
                        if (selected) {
                            ContextCompat.getColor(context, R.color.colorAccent)
                        } else {
                            ContextCompat.getColor(context, R.color.color_22162E)
                        }
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = LanguageSelectItemBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.dia_language_selected_item, parent, false)
            )
            return LanguageViewHolder(binding, listener).apply {
                // Move the selection to the tapped row, then report it
                binding.root.setOnClickListener {
                    // The position is read when the click happens because a recycled holder may be
                    // showing a different row than when it was created.
                    val layoutPosition = this.layoutPosition
                    if (selectedPosition != layoutPosition) {
                        val last = selectedPosition
                        selectedPosition = layoutPosition
                        notifyItemChanged(selectedPosition)
                        // Both rows are rebound so the old row loses its highlight.
                        notifyItemChanged(last)
                    }
                    // The callback runs even when the tapped row was already selected, so the
                    // locale is applied again and home is reopened.
                    listener(layoutPosition)
                }
            }
        }
    }

    class LanguageViewHolder(
        val binding: LanguageSelectItemBinding,
        listener: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

}
