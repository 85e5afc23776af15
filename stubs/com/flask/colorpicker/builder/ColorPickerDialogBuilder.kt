// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), which no registry serves: builds
// an AlertDialog around a ColorPickerView; the positive button hands the chosen colour to the
// listener. Written from the project's callers (ColorPicker.kt): with, initialColor, wheelType,
// density, setOnColorSelectedListener, setPositiveButton, setNegativeButton, build.
package com.flask.colorpicker.builder

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener

fun interface ColorPickerClickListener {
    fun onClick(d: DialogInterface, lastSelectedColor: Int, allColors: Array<Int>)
}

class ColorPickerDialogBuilder private constructor(context: Context, theme: Int) {
    private val builder = AlertDialog.Builder(context, theme)
    private val picker = ColorPickerView(context).apply {
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun initialColor(color: Int) = also { picker.setInitialColor(color) }
    fun wheelType(type: ColorPickerView.WHEEL_TYPE) = also { picker.wheelType = type }
    fun density(density: Int) = also { picker.density = density }
    fun setOnColorSelectedListener(listener: OnColorSelectedListener) = also { picker.listener = listener }

    fun setPositiveButton(text: CharSequence, listener: ColorPickerClickListener) = also {
        builder.setPositiveButton(text) { d, _ -> listener.onClick(d, picker.selectedColor, arrayOf(picker.selectedColor)) }
    }

    fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener) = also {
        builder.setNegativeButton(text, listener)
    }

    fun build(): AlertDialog = builder.setView(picker).create()

    companion object {
        @JvmStatic fun with(context: Context, theme: Int) = ColorPickerDialogBuilder(context, theme)
    }
}
