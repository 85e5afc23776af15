/*
 * Visibility shorthands for View: gone hides the view and frees its layout space, and visible
 * shows it.
 */
package com.drabelor.hawkmap.util

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
