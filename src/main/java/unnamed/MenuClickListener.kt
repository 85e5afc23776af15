/*
 * Dispatches the map screen's toolbar and editor buttons by type, always with a MapFragment as
 * host. Types 0 to 3 set the fragment's drawing mode and start a circle, polygon, polyline or
 * marker drawer on the llEdit panel. Type 4 toggles the foreground location service, and type 6
 * opens an image chooser. Type 5 leaves edit mode: it resets the layout and restores or removes
 * the shape being edited. It reads and clears the drawers' shared static fields (selectedMarker,
 * polyline, currentPolygon, circle and their helper markers).
 */
package unnamed

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.kelmer.android.fabmenu.linear.AdvancedFabMenu
import com.skyfishjy.library.RippleBackground
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.service.ForegroundLocation
import com.drabelor.hawkmap.util.Permit
import com.drabelor.hawkmap.util.RequestCode

import app.map.MapFragment
import app.drawer.circle.CircleDrawer
import app.drawer.circle.MarkerDrawer
import app.drawer.circle.PolygonDrawer
import app.drawer.circle.PolylineDrawer
import app.map.model.CircleData
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.animation.Config
import app.animation.MapUtils
import app.ui.resize.ResizeAnimator

import d.k.b.c.h.i.q_2

class MenuClickListener(
    val type: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val host = this.host as MapFragment
                // The mode is set before the drawer is constructed. Types 1 to 3 repeat this
                // pattern with their own mode string and drawer class.
                MapFragment.setDrawingMode(host, "circle")

                CircleDrawer(
                    host.requireActivity(),
                    host.requireView().findViewById(R.id.llEdit)
                )
            }

            1 -> {
                val host = this.host as MapFragment
                MapFragment.setDrawingMode(host, "polygon")

                PolygonDrawer(
                    host.requireActivity(),
                    host.requireView().findViewById(R.id.llEdit)
                )
            }

            2 -> {
                val host = this.host as MapFragment
                MapFragment.setDrawingMode(host, "polyline")

                PolylineDrawer(
                    host.requireActivity(),
                    host.requireView().findViewById(R.id.llEdit)
                )
            }

            3 -> {
                val host = this.host as MapFragment
                MapFragment.setDrawingMode(host, "marker")

                MarkerDrawer(
                    host.requireActivity(),
                    host.requireView().findViewById(R.id.llEdit)
                )
            }

            4 -> {
                val host = this.host as MapFragment
                // A running recording is stopped without checking permission. Otherwise the
                // service is started only when fine location is already granted.
                if (ForegroundLocation.isRecording) {

                    host.requireContext().stopService(
                        Intent(host.context, ForegroundLocation::class.java)
                    )
                } else if (ContextCompat.checkSelfPermission(
                        host.requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    // From API 26 (O), a service that runs in the foreground must be started with
                    // startForegroundService; older versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        host.requireActivity().startForegroundService(
                            Intent(
                                host.requireContext(),
                                ForegroundLocation::class.java
                            )
                        )
                    } else {
                        host.requireActivity().startService(
                            Intent(
                                host.requireContext(),
                                ForegroundLocation::class.java
                            )
                        )
                    }

                } else {
                    // Ask for the location permission.
                    if (ContextCompat.checkSelfPermission(
                            host.requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The request result goes to the activity under Permit.LOCATION_CODE. This
                        // click does not start the service after asking.
                        ActivityCompat.requestPermissions(
                            host.requireActivity(), arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ), Permit.LOCATION_CODE
                        )
                    }
                }
            }

            // Cancels editing and returns the screen to its normal map state.
            5 -> {
                val host = this.host as MapFragment
                val map = MapFragment.googleMap

                Config.text = ""

                // host.view may be null, so the keyboard is hidden only when a view exists; the
                // requireView calls below throw in that case instead.
                host.view?.let {
                    MapUtils.hideKeyboard(
                        it,
                        host.requireContext()
                    )
                }
                // Shrinks the map button row to 75 dp over 100 ms; the target and duration are set
                // before start is called.
                val llMapButtons = host.requireView().findViewById<LinearLayout>(R.id.llMapButtons)
                val resizeAnimator = ResizeAnimator(llMapButtons)
                resizeAnimator.resizeTo(MapUtils.dpToPx(75))
                resizeAnimator.duration = 100L
                resizeAnimator.start()

                host.setupMap()

                // The edit panel is moved 4000 px down, while the ripple, bottom bar and fab menu
                // slide back to translation 0.
                host.requireView().findViewById<LinearLayout>(R.id.llEdit).apply {
                    animate().translationY(4000f)
                }
                host.requireView().findViewById<RippleBackground>(R.id.rippleFab).apply {
                    animate().translationY(0f)
                }
                host.requireView().findViewById<LinearLayout>(R.id.llBottom).apply {
                    animate().translationY(0f)
                }
                host.requireView().findViewById<AdvancedFabMenu>(R.id.fabMain).apply {
                    animate().translationY(0f)
                }

                // Hides the editor-only controls: the measurement text, the image pick and icon
                // buttons, and the diameter row.
                host.requireView().findViewById<TextView>(R.id.tvMeasure).visibility = View.GONE
                host.requireView().findViewById<ImageButton>(R.id.btnImagePick).visibility =
                    View.GONE
                host.requireView().findViewById<ImageButton>(R.id.btnIcon).visibility = View.GONE
                host.requireView().findViewById<RelativeLayout>(R.id.rlDiameter).visibility =
                    View.GONE

                // Focus is cleared and the text emptied, so the title and snippet fields start
                // blank and unfocused the next time.
                host.requireView().findViewById<AppCompatEditText>(R.id.etEditTitle).clearFocus()
                host.requireView().findViewById<AppCompatEditText>(R.id.etEditTitle).setText("")
                host.requireView().findViewById<AppCompatEditText>(R.id.etEditSnippet).clearFocus()
                host.requireView().findViewById<AppCompatEditText>(R.id.etEditSnippet).setText("")

                // Put the edited shapes back to their saved state, or remove them if unsaved.
                val activity = host.requireActivity()
                // The pulse animator is ended and then cancelled; if attachPulse returns null,
                // both calls are skipped.
                MapUtils.attachPulse(MarkerDrawer.selectedMarker)?.end()
                MapUtils.attachPulse(MarkerDrawer.selectedMarker)?.cancel()
                MarkerDrawer.selectedMarker?.let {
                    // A marker whose c() is a MarkerData is restored: its stored position, title,
                    // icon and info (snippet and image path) are passed to j, h, g and
                    // restoreInfo. Any other marker gets e() instead.
                    if (it.c() != null && it.c() is MarkerData) {
                        val data = it.c() as MarkerData
                        it.j(data.position)
                        it.h(data.title)
                        it.g(MapUtils.iconFor(data.icon))
                        MarkerDrawer.restoreInfo(activity, data.snippet, data.imagePath)
                    } else {
                        it.e()
                    }
                }
                // Cleared after the restore, so the next edit starts with no selected marker; this
                // also runs when none was selected.
                MarkerDrawer.selectedMarker = null

                // The polyline follows the same restore-or-remove rule, keyed on b() holding
                // PolylineData. Its points go to d and its color to A6.
                PolylineDrawer.polyline?.let {
                    if (it.b() != null && it.b() is PolylineData) {
                        val data = it.b() as PolylineData
                        it.d(data.points)
                        val color = data.color
                        // A RemoteException from A6 is rethrown wrapped in q_2, so it leaves
                        // onClick before the drawer state below is cleared.
                        try {
                            it.a.A6(color)
                        } catch (e: RemoteException) {
                            throw q_2(e)
                        }
                    } else {
                        it.c()
                    }
                    // The drawer state is reset only when a polyline existed. e() is called on
                    // every vertex and edge marker, and then both lists are emptied.
                    PolylineDrawer.polyline = null
                    PolylineDrawer.vertexMarkers.forEach { marker -> marker.e() }
                    PolylineDrawer.edgeMarkers.forEach { marker -> marker.e() }
                    PolylineDrawer.vertexMarkers.clear()
                    PolylineDrawer.edgeMarkers.clear()
                }

                // The polygon follows the polyline pattern, but data.applyStyle restores its style
                // instead of a single color.
                PolygonDrawer.currentPolygon?.let {
                    if (it.b() != null && it.b() is PolygonData) {
                        val data = it.b() as PolygonData
                        it.d(data.points)
                        data.applyStyle(it)
                    } else {
                        it.c()
                    }
                    PolygonDrawer.currentPolygon = null
                    PolygonDrawer.vertexMarkers.forEach { marker -> marker.e() }
                    PolygonDrawer.edgeMarkers.forEach { marker -> marker.e() }
                    PolygonDrawer.vertexMarkers.clear()
                    PolygonDrawer.edgeMarkers.clear()
                }

                // The circle's saved center goes to y6 and applyStyle restores the rest; an
                // unsaved circle gets d(). It has one centerMarker rather than lists, which gets
                // e() and is then nulled.
                CircleDrawer.circle?.let {
                    if (it.c() != null && it.c() is CircleData) {
                        val data = it.c() as CircleData
                        val center = data.center
                        try {
                            it.a.y6(center)
                        } catch (e: RemoteException) {
                            throw q_2(e)
                        }
                        data.applyStyle(it)
                    } else {
                        it.d()
                    }
                    CircleDrawer.circle = null
                    CircleDrawer.centerMarker?.e()
                    CircleDrawer.centerMarker = null
                }
            }

            // Opens the system chooser for any image type through ACTION_GET_CONTENT, with an
            // empty chooser title. The pick returns to the fragment's onActivityResult under
            // RequestCode.IMAGE_SELECTED.
            6 -> {
                val host = this.host as MapFragment

                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                host.startActivityForResult(
                    Intent.createChooser(intent, ""),
                    RequestCode.IMAGE_SELECTED
                )

            }

            else -> throw NullPointerException()
        }
    }

}
