/*
 * Declares the typed view references for the fragment_map layout on top of the data binding
 * library's ViewDataBinding, together with the static entry points that turn a LayoutInflater or
 * an existing view into an instance. The class is abstract: inflate and bind pass the layout id
 * R.layout.fragment_map to the library, which creates the concrete binding, and that subclass
 * fills every field through the one constructor. Overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * Both paths therefore end in either inflateInternal or the inherited bind.
 */
package com.drabelor.hawkmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.kelmer.android.fabmenu.fab.FloatingActionButton;
import com.kelmer.android.fabmenu.linear.AdvancedFabMenu;
import com.skyfishjy.library.RippleBackground;
import com.drabelor.hawkmap.R;
import com.drabelor.hawkmap.util.ToggleImageButton;
import com.drabelor.lib.infovindow.MapWrapperLayout;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so each instance also carries the
 * library's rebind cycle, whose dirty tracking and executeBindings the subclass implements.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentMapBinding extends ViewDataBinding {
    /**
     * Fields are listed in the same order as the constructor parameters, capitalised
     * SheetContainer first; a subclass passes views by position, so a change in this order could
     * silently swap two fields of the same type, such as two of the many ImageButtons.
     */
    @NonNull
    public final LinearLayout SheetContainer;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final ImageButton btnAdd;
    @NonNull
    public final ImageButton btnColor;
    /**
     * btnCompass and btnExport are typed as the app's ToggleImageButton, unlike the other buttons;
     * the views under these ids must be of that class, or the subclass's casts fail.
     */
    @NonNull
    public final ToggleImageButton btnCompass;
    @NonNull
    public final ImageButton btnEditCancel;
    @NonNull
    public final ImageButton btnEditOk;
    @NonNull
    public final ImageButton btnElevationChart;
    @NonNull
    public final ToggleImageButton btnExport;
    @NonNull
    public final ImageButton btnIcon;
    @NonNull
    public final ImageButton btnImagePick;
    @NonNull
    public final ImageButton btnMyLocation;
    @NonNull
    public final ImageButton btnNavList;
    @NonNull
    public final ImageButton btnNavMaps;
    @NonNull
    public final ImageButton btnOptions;
    @NonNull
    public final ImageButton btnRemove;
    @NonNull
    public final ImageButton btnSearch;
    @NonNull
    public final ImageButton btnTarget;
    @NonNull
    public final ImageButton btnZoomIn;
    @NonNull
    public final ImageButton btnZoomOut;
    @NonNull
    public final AppCompatEditText etEditRadius;
    @NonNull
    public final AppCompatEditText etEditSnippet;
    @NonNull
    public final AppCompatEditText etEditTitle;
    /**
     * These FloatingActionButton fields use the fab menu library's class named in the imports, not
     * the Material one that FragmentListBinding uses, and fabMain is that library's
     * AdvancedFabMenu.
     */
    @NonNull
    public final FloatingActionButton fabCircle;
    @NonNull
    public final FloatingActionButton fabElevation;
    @NonNull
    public final AdvancedFabMenu fabMain;
    @NonNull
    public final FloatingActionButton fabMarker;
    @NonNull
    public final FloatingActionButton fabPolygon;
    @NonNull
    public final FloatingActionButton fabPolyline;
    @NonNull
    public final FloatingActionButton fabTracker;
    @NonNull
    public final ImageView imgCompass;
    @NonNull
    public final ImageView imgCompassArrow;
    @NonNull
    public final ImageView imgCrosshair;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llDistance;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final LinearLayout llMapButtons;
    @NonNull
    public final LinearLayout llMgrs;
    /**
     * mapView is a FragmentContainerView, so this field reaches only the container; any fragment
     * it hosts is reached through a fragment manager.
     */
    @NonNull
    public final FragmentContainerView mapView;
    @NonNull
    public final MapWrapperLayout mapWrapperLayout;
    /**
     * Typed as a bare View, so no widget-specific methods are available through this field without
     * a cast.
     */
    @NonNull
    public final View popUpAnchor;
    /**
     * rippleFab and rippleMyLocation are RippleBackground views from the imported ripple library.
     */
    @NonNull
    public final RippleBackground rippleFab;
    @NonNull
    public final RippleBackground rippleMyLocation;
    @NonNull
    public final RelativeLayout rlCrosshair;
    @NonNull
    public final RelativeLayout rlDiameter;
    @NonNull
    public final MapScaleView scaleView;
    @NonNull
    public final TextView tvBearing;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvMapLisance;
    @NonNull
    public final TextView tvMeasure;
    @NonNull
    public final TextView tvMgrs;
    @NonNull
    public final TextView tvMgrs2;
    /**
     * Takes the binding component, the root and the count of observed local fields for
     * ViewDataBinding, then one view per field in declaration order; nothing is null-checked here,
     * so the caller decides what each field holds.
     */
    public FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout SheetContainer, LinearLayout adContainer, ImageButton btnAdd,
        ImageButton btnColor, ToggleImageButton btnCompass, ImageButton btnEditCancel,
        ImageButton btnEditOk, ImageButton btnElevationChart, ToggleImageButton btnExport,
        ImageButton btnIcon, ImageButton btnImagePick, ImageButton btnMyLocation,
        ImageButton btnNavList, ImageButton btnNavMaps, ImageButton btnOptions,
        ImageButton btnRemove, ImageButton btnSearch, ImageButton btnTarget, ImageButton btnZoomIn,
        ImageButton btnZoomOut, AppCompatEditText etEditRadius, AppCompatEditText etEditSnippet,
        AppCompatEditText etEditTitle, FloatingActionButton fabCircle,
        FloatingActionButton fabElevation, AdvancedFabMenu fabMain, FloatingActionButton fabMarker,
        FloatingActionButton fabPolygon, FloatingActionButton fabPolyline,
        FloatingActionButton fabTracker, ImageView imgCompass, ImageView imgCompassArrow,
        ImageView imgCrosshair, LinearLayout llBottom, LinearLayout llDistance, LinearLayout llEdit,
        LinearLayout llMapButtons, LinearLayout llMgrs, FragmentContainerView mapView,
        MapWrapperLayout mapWrapperLayout, View popUpAnchor, RippleBackground rippleFab,
        RippleBackground rippleMyLocation, RelativeLayout rlCrosshair, RelativeLayout rlDiameter,
        MapScaleView scaleView, TextView tvBearing, TextView tvDistance, TextView tvMapLisance,
        TextView tvMeasure, TextView tvMgrs, TextView tvMgrs2) {
        // super must come first; ViewDataBinding keeps the component and root and sizes its table
        // of observed local fields from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.SheetContainer = SheetContainer;
        this.adContainer = adContainer;
        this.btnAdd = btnAdd;
        this.btnColor = btnColor;
        this.btnCompass = btnCompass;
        this.btnEditCancel = btnEditCancel;
        this.btnEditOk = btnEditOk;
        this.btnElevationChart = btnElevationChart;
        this.btnExport = btnExport;
        this.btnIcon = btnIcon;
        this.btnImagePick = btnImagePick;
        this.btnMyLocation = btnMyLocation;
        this.btnNavList = btnNavList;
        this.btnNavMaps = btnNavMaps;
        this.btnOptions = btnOptions;
        this.btnRemove = btnRemove;
        this.btnSearch = btnSearch;
        this.btnTarget = btnTarget;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.etEditRadius = etEditRadius;
        this.etEditSnippet = etEditSnippet;
        this.etEditTitle = etEditTitle;
        this.fabCircle = fabCircle;
        this.fabElevation = fabElevation;
        this.fabMain = fabMain;
        this.fabMarker = fabMarker;
        this.fabPolygon = fabPolygon;
        this.fabPolyline = fabPolyline;
        this.fabTracker = fabTracker;
        this.imgCompass = imgCompass;
        this.imgCompassArrow = imgCompassArrow;
        this.imgCrosshair = imgCrosshair;
        this.llBottom = llBottom;
        this.llDistance = llDistance;
        this.llEdit = llEdit;
        this.llMapButtons = llMapButtons;
        this.llMgrs = llMgrs;
        this.mapView = mapView;
        this.mapWrapperLayout = mapWrapperLayout;
        this.popUpAnchor = popUpAnchor;
        this.rippleFab = rippleFab;
        this.rippleMyLocation = rippleMyLocation;
        this.rlCrosshair = rlCrosshair;
        this.rlDiameter = rlDiameter;
        this.scaleView = scaleView;
        this.tvBearing = tvBearing;
        this.tvDistance = tvDistance;
        this.tvMapLisance = tvMapLisance;
        this.tvMeasure = tvMeasure;
        this.tvMgrs = tvMgrs;
        this.tvMgrs2 = tvMgrs2;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which stays null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_map under root and has the library bind the
        // result, so the object returned is the concrete subclass the library maps to this layout.
        return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the result is detached, and its root gets no layout params
        // from a container.
        return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
    }

    public static FragmentMapBinding bind(@NonNull View view) {
        // For a view tree that is already inflated; the default component is used, as in the
        // inflate overloads without one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind looks up the binding for R.layout.fragment_map on view, and the cast
        // relies on the library returning this layout's binding class.
        return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
    }
}
