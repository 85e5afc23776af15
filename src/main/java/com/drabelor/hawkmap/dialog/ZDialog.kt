/*
 * Wraps a BottomSheetDialog around a frame inflated from layoutRes and exposes its title,
 * explanation, two inputs, content area and buttons. All views are looked up once during
 * construction, so any layoutRes passed in must contain every one of these ids. Callers chain the
 * with and set methods, which return the same instance, and then call show.
 */
package com.drabelor.hawkmap.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.drabelor.hawkmap.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's dialog frame on a bottom sheet: an optional title, explanation and two inputs, a
 * content area and the positive/negative button bar. Setters chain.
 */
open class ZDialog(val context: Context, layoutRes: Int = R.layout.zdialog) {
    val dialog = BottomSheetDialog(context)
    /**
     * Inflated with no parent because the dialog becomes its parent in the init block.
     */
    private val root: View = LayoutInflater.from(context).inflate(layoutRes, null)
    private val content: ViewGroup = root.findViewById(R.id.content)
    private val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    private val tvExplain: TextView = root.findViewById(R.id.tvExplain)
    val input: EditText = root.findViewById(R.id.etDialog)
    val input2: EditText = root.findViewById(R.id.etDialog2)
    val positiveButton: Button = root.findViewById(R.id.btnDialogPositive)
    val negativeButton: Button = root.findViewById(R.id.btnDialogNegative)

    /**
     * Trimmed, so input of "  abc " reads as "abc" and whitespace-only input reads as an empty
     * string.
     */
    val inputText: String get() = input.text.toString().trim()
    val inputText2: String get() = input2.text.toString().trim()

    init {
        dialog.setContentView(root)
        // Until a caller sets its own action, both buttons just close the dialog.
        positiveButton.setOnClickListener { dismiss() }
        negativeButton.setOnClickListener { dismiss() }
    }

    fun withTitle(title: String) = apply { tvTitle.show(title) }

    fun withExplain(explain: String) = apply { tvExplain.show(explain) }

    fun withInput(text: String = "", hint: String = "") = apply { input.show(text, hint) }

    fun withInput2(text: String = "", hint: String = "") = apply { input2.show(text, hint) }

    /**
     * Hides the whole bar, so both buttons disappear together.
     */
    fun hideButtons() = apply { root.findViewById<View>(R.id.bar).visibility = View.GONE }

    /**
     * Inflated against content so the view gets that container's layout params, then added by the
     * View overload.
     */
    fun setContentView(layoutRes: Int) =
        setContentView(LayoutInflater.from(context).inflate(layoutRes, content, false))

    fun setContentView(view: View) = apply {
        // Clears earlier content first, so only the last view set is shown.
        content.removeAllViews()
        content.addView(view)
    }

    /**
     * Searches the whole root, not only content, so views of the frame itself can also be found.
     */
    fun <T : View> findContentViewById(id: Int): T = root.findViewById(id)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    /**
     * The hint is always overwritten, so withTitle and withExplain clear any hint from the layout.
     * The view becomes visible even when the text is empty.
     */
    private fun TextView.show(text: String, hint: String = "") {
        this.text = text
        this.hint = hint
        visibility = View.VISIBLE
    }
}
