// Stand-in for Google Play services maps (com.google.android.gms.maps.GoogleMap): the map renderer
// runs inside a host app that isn't here. This map draws nothing; it keeps what the code puts on
// it (markers, circles, polygons, polylines, tile and ground overlays, camera, type, style,
// padding, listeners) and computes what the code reads (camera, projection, info window).
//
// Camera: moveCamera changes the camera at once; animateCamera changes it on the next turn of the
// main looper and then calls onFinish (a newer move first cancels it: onCancel). Every change of
// camera posts OnCameraMoveListener.onCameraMove and then OnCameraIdleListener.onCameraIdle to
// the main looper, as the real map reports them after a frame; a move to the same camera reports
// nothing. Zoom is kept within 2..21.
//
// Stand-in hooks (public, not on the real class) for the user's and the host's events, so tests
// can drive the app's own handlers:
//   performMapClick(LatLng), performMarkerClick(Marker), performMarkerDrag(Marker, LatLng),
//   performCircleClick(Circle), performPolygonClick(Polygon), performPolylineClick(Polyline),
//   performCameraMove(CameraPosition), performCameraIdle(),
//   performMapLoaded();
// and to read the map's state: getMarkers(), getCircles(), getPolygons(), getPolylines(),
//   getTileOverlays() (live lists in the order added), getInfoWindowMarker(),
//   getInfoWindowView(), openInfoWindow(Marker), getMapStyle(), isMapLoaded().
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }
    public interface OnCircleClickListener { void onCircleClick(Circle circle); }
    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }
    public interface OnGroundOverlayClickListener { void onGroundOverlayClick(GroundOverlay groundOverlay); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private float minZoom = 2f, maxZoom = 21f;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled, loaded;
    private Runnable animation;
    private CancelableCallback animationCallback;
    private Marker infoWindowMarker;
    private View infoWindowView;

    private OnMapClickListener onMapClick;
    private OnMarkerClickListener onMarkerClick;
    private OnMarkerDragListener onMarkerDrag;
    private OnCircleClickListener onCircleClick;
    private OnPolygonClickListener onPolygonClick;
    private OnPolylineClickListener onPolylineClick;
    private OnGroundOverlayClickListener onGroundOverlayClick;
    private OnInfoWindowClickListener onInfoWindowClick;
    private OnInfoWindowLongClickListener onInfoWindowLongClick;
    private OnCameraMoveListener onCameraMove;
    private OnCameraIdleListener onCameraIdle;
    private OnMapLoadedCallback onMapLoaded;
    private InfoWindowAdapter infoWindowAdapter;

    /** Made by SupportMapFragment over its view (the host's map view). */
    public GoogleMap(View view) { this.view = view; }

    // ---- shapes and overlays

    public Marker addMarker(MarkerOptions options) { Marker m = new Marker(this, options); markers.add(m); return m; }
    public Circle addCircle(CircleOptions options) { Circle c = new Circle(this, options); circles.add(c); return c; }
    public Polygon addPolygon(PolygonOptions options) { Polygon p = new Polygon(this, options); polygons.add(p); return p; }
    public Polyline addPolyline(PolylineOptions options) { Polyline p = new Polyline(this, options); polylines.add(p); return p; }
    public TileOverlay addTileOverlay(TileOverlayOptions options) { TileOverlay t = new TileOverlay(this, options); tileOverlays.add(t); return t; }
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) { return new GroundOverlay(options); }

    public List<Marker> getMarkers() { return markers; }
    public List<Circle> getCircles() { return circles; }
    public List<Polygon> getPolygons() { return polygons; }
    public List<Polyline> getPolylines() { return polylines; }
    public List<TileOverlay> getTileOverlays() { return tileOverlays; }

    // ---- camera

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        setCamera(update.move.apply(this, camera));
    }

    public void animateCamera(CameraUpdate update) { animateCamera(update, null); }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) { animateCamera(update, 0, callback); }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs < 0) throw new IllegalArgumentException("durationMs must be non-negative");
        cancelAnimation();
        CameraPosition to = update.move.apply(this, camera);
        animationCallback = callback;
        animation = () -> {
            CancelableCallback cb = animationCallback;
            animation = null;
            animationCallback = null;
            setCamera(to);
            if (cb != null) cb.onFinish();
        };
        main.post(animation);
    }

    private void cancelAnimation() {
        if (animation == null) return;
        main.removeCallbacks(animation);
        CancelableCallback cb = animationCallback;
        animation = null;
        animationCallback = null;
        if (cb != null) cb.onCancel();
    }

    private void setCamera(CameraPosition to) {
        to = new CameraPosition(to.target, Math.max(minZoom, Math.min(maxZoom, to.zoom)), to.tilt, to.bearing);
        if (to.equals(camera)) return;
        camera = to;
        main.post(() -> {
            if (onCameraMove != null) onCameraMove.onCameraMove();
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
        });
    }

    public void resetMinMaxZoomPreference() { minZoom = 2f; maxZoom = 21f; }

    public Projection getProjection() { return new Projection(camera, viewWidth(), viewHeight(), padding, density()); }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom;
    }

    /** The map view's size; before layout, the screen's (the map fills it). */
    int viewWidth() { return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels; }
    int viewHeight() { return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels; }
    float density() { return view.getResources().getDisplayMetrics().density; }

    // ---- map type, style, location layer, settings

    public int getMapType() { return mapType; }
    public void setMapType(int type) { mapType = type; }

    /** True when the style parses as a JSON array of style rules (as the real map checks). */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        if (style == null) return true;
        try {
            new org.json.JSONArray(style.getJson());
            return true;
        } catch (org.json.JSONException e) {
            return false;
        }
    }
    public MapStyleOptions getMapStyle() { return mapStyle; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /** Like the real map: needs a location permission to switch on. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    // ---- listeners

    public void setOnMapClickListener(OnMapClickListener l) { onMapClick = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { onMarkerClick = l; }
    public void setOnMarkerDragListener(OnMarkerDragListener l) { onMarkerDrag = l; }
    public void setOnCircleClickListener(OnCircleClickListener l) { onCircleClick = l; }
    public void setOnPolygonClickListener(OnPolygonClickListener l) { onPolygonClick = l; }
    public void setOnPolylineClickListener(OnPolylineClickListener l) { onPolylineClick = l; }
    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener l) { onGroundOverlayClick = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { onInfoWindowClick = l; }
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener l) { onInfoWindowLongClick = l; }
    public void setOnCameraMoveListener(OnCameraMoveListener l) { onCameraMove = l; }
    public void setOnCameraIdleListener(OnCameraIdleListener l) { onCameraIdle = l; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }

    /** Called once, when the map has loaded; at once if it already has. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoaded = callback;
        if (loaded && callback != null) performMapLoaded();
    }

    // ---- info window

    /** Opens the marker's info window from the adapter's view (closing any other); null closes it. */
    public void openInfoWindow(Marker marker) {
        View v = null;
        if (marker != null && infoWindowAdapter != null) {
            v = infoWindowAdapter.getInfoWindow(marker);
            if (v == null) v = infoWindowAdapter.getInfoContents(marker);
        }
        boolean shown = marker != null && (v != null || marker.getTitle() != null);
        infoWindowMarker = shown ? marker : null;
        infoWindowView = shown ? v : null;
    }
    public Marker getInfoWindowMarker() { return infoWindowMarker; }
    public View getInfoWindowView() { return infoWindowView; }

    // ---- the user's and the host's events (stand-in hooks)

    /** A tap on the map (not on a shape): closes the info window, then the listener. */
    public void performMapClick(LatLng point) {
        openInfoWindow(null);
        if (onMapClick != null) onMapClick.onMapClick(point);
    }

    /** A tap on a marker: the listener; unless it consumes the tap, the info window opens and the camera centres on the marker. */
    public void performMarkerClick(Marker marker) {
        if (onMarkerClick != null && onMarkerClick.onMarkerClick(marker)) return;
        marker.showInfoWindow();
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    /** A long press and drag of a draggable marker to a point. */
    public void performMarkerDrag(Marker marker, LatLng to) {
        if (!marker.isDraggable()) return;
        if (onMarkerDrag != null) onMarkerDrag.onMarkerDragStart(marker);
        marker.setPosition(to);
        if (onMarkerDrag != null) onMarkerDrag.onMarkerDrag(marker);
        if (onMarkerDrag != null) onMarkerDrag.onMarkerDragEnd(marker);
    }

    public void performCircleClick(Circle circle) {
        if (circle.isClickable() && onCircleClick != null) onCircleClick.onCircleClick(circle);
    }

    public void performPolygonClick(Polygon polygon) {
        if (polygon.isClickable() && onPolygonClick != null) onPolygonClick.onPolygonClick(polygon);
    }

    public void performPolylineClick(Polyline polyline) {
        if (polyline.isClickable() && onPolylineClick != null) onPolylineClick.onPolylineClick(polyline);
    }

    /** A gesture frame: the camera is now at position (cancels an animation), then onCameraMove. */
    public void performCameraMove(CameraPosition position) {
        cancelAnimation();
        camera = position;
        if (onCameraMove != null) onCameraMove.onCameraMove();
    }

    /** The end of a gesture: onCameraIdle. */
    public void performCameraIdle() {
        if (onCameraIdle != null) onCameraIdle.onCameraIdle();
    }

    /** The map has finished rendering: the loaded callback runs once. */
    public void performMapLoaded() {
        loaded = true;
        OnMapLoadedCallback cb = onMapLoaded;
        onMapLoaded = null;
        if (cb != null) cb.onMapLoaded();
    }

    public boolean isMapLoaded() { return loaded; }
}
