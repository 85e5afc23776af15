/*
 * Handles two click actions for a help screen, chosen by type, with a HelpActivity as host in
 * both. Type 0 opens a full-width dialog showing a web page, with margins around its root layout.
 * Type 1 closes the host's activity.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.drabelor.hawkmap.R

import app.core.map.dialog.HelpActivity
import app.core.map.dialog.HelpWebViewClient
import app.core.map.dialog.InputDialog
import app.animation.MapUtils

class HelpClickListener(
    val type: Int,
    val host: Any,
    val data: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val host = this.host as HelpActivity
                // The WebView is built on the host's activity and starts loading before the dialog
                // exists; it then becomes the dialog's content view.
                val webView = WebView(host.activity)
                webView.loadUrl("https://help.example/guide")
                webView.webViewClient = HelpWebViewClient()
                val dialog = InputDialog(host.activity)
                dialog.configure()
                dialog.setContentView(webView)
                dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)

                // Both root lookups use safe calls, so if the layout has no R.id.root the margin
                // steps are skipped and the dialog still shows.
                dialog.dialog
                    .findViewById<LinearLayout>(R.id.root)
                    ?.apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).also { it.setMargins(10, 10, 10, 10) }
                    }

                dialog.dialog
                    .findViewById<LinearLayout>(R.id.root)
                    ?.apply {
                        // This pass reuses the params set just above and replaces the raw 10 pixel
                        // margins with 10 dp converted to pixels.
                        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
                            it.setMargins(
                                MapUtils.dpToPx(10),
                                MapUtils.dpToPx(10),
                                MapUtils.dpToPx(10),
                                MapUtils.dpToPx(10)
                            )
                        }
                    }

                // The dialog is shown only after its content, width and margins are set.
                dialog.dialog.show()
            }

            // Type 1 only finishes the host's activity.
            1 -> {
                (host as HelpActivity).activity.finish()
            }

            else -> throw NullPointerException()
        }
    }
}
