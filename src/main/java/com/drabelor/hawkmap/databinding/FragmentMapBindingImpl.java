/*
 * Concrete binding for fragment_map: it walks the inflated tree once, collecting each view with an
 * id into an array slot, then passes those slots to FragmentMapBinding's constructor in that
 * constructor's parameter order. sViewsWithIds gives each view id a slot from 1 to 52, with slot 0
 * for the root, which makes 53 slots in all. The binding keeps no variables and observes no
 * fields, so its rebind cycle tracks a single dirty bit. invalidateAll sets that bit and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still set. The
 * three methods that touch mDirtyFlags do so inside synchronized(this).
 */
package com.drabelor.hawkmap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabelor.hawkmap.R;

@SuppressWarnings("unchecked")
public class FragmentMapBindingImpl extends FragmentMapBinding {

    /**
     * Static, so it is shared by every instance and filled once when the class loads; keys are
     * view ids and values are slots in the array that mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices read in the private constructor; for example
        // R.id.btnCompass is put at 29, and the constructor casts bindings[29] to
        // ToggleImageButton for the btnCompass parameter.
        sViewsWithIds.put(R.id.mapWrapperLayout, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.adContainer, 3);
        sViewsWithIds.put(R.id.llMgrs, 4);
        sViewsWithIds.put(R.id.tvMgrs, 5);
        sViewsWithIds.put(R.id.tvMgrs2, 6);
        sViewsWithIds.put(R.id.tvDistance, 7);
        sViewsWithIds.put(R.id.tvMeasure, 8);
        sViewsWithIds.put(R.id.llDistance, 9);
        sViewsWithIds.put(R.id.tvBearing, 10);
        sViewsWithIds.put(R.id.llMapButtons, 11);
        sViewsWithIds.put(R.id.btnElevationChart, 12);
        sViewsWithIds.put(R.id.btnMyLocation, 13);
        sViewsWithIds.put(R.id.rippleMyLocation, 14);
        sViewsWithIds.put(R.id.btnZoomIn, 15);
        sViewsWithIds.put(R.id.btnZoomOut, 16);
        sViewsWithIds.put(R.id.rlCrosshair, 17);
        sViewsWithIds.put(R.id.imgCrosshair, 18);
        sViewsWithIds.put(R.id.imgCompassArrow, 19);
        sViewsWithIds.put(R.id.popUpAnchor, 20);
        sViewsWithIds.put(R.id.imgCompass, 21);
        sViewsWithIds.put(R.id.scaleView, 22);
        sViewsWithIds.put(R.id.tvMapLisance, 23);
        sViewsWithIds.put(R.id.llBottom, 24);
        sViewsWithIds.put(R.id.btnNavList, 25);
        sViewsWithIds.put(R.id.btnNavMaps, 26);
        sViewsWithIds.put(R.id.btnOptions, 27);
        sViewsWithIds.put(R.id.btnSearch, 28);
        sViewsWithIds.put(R.id.btnCompass, 29);
        sViewsWithIds.put(R.id.btnExport, 30);
        sViewsWithIds.put(R.id.rippleFab, 31);
        sViewsWithIds.put(R.id.fabMain, 32);
        sViewsWithIds.put(R.id.fabElevation, 33);
        sViewsWithIds.put(R.id.fabTracker, 34);
        sViewsWithIds.put(R.id.fabCircle, 35);
        sViewsWithIds.put(R.id.fabPolygon, 36);
        sViewsWithIds.put(R.id.fabPolyline, 37);
        sViewsWithIds.put(R.id.fabMarker, 38);
        sViewsWithIds.put(R.id.llEdit, 39);
        sViewsWithIds.put(R.id.btnImagePick, 40);
        sViewsWithIds.put(R.id.btnColor, 41);
        sViewsWithIds.put(R.id.btnIcon, 42);
        sViewsWithIds.put(R.id.rlDiameter, 43);
        sViewsWithIds.put(R.id.etEditRadius, 44);
        sViewsWithIds.put(R.id.btnRemove, 45);
        sViewsWithIds.put(R.id.btnTarget, 46);
        sViewsWithIds.put(R.id.btnAdd, 47);
        sViewsWithIds.put(R.id.btnEditOk, 48);
        sViewsWithIds.put(R.id.etEditTitle, 49);
        sViewsWithIds.put(R.id.etEditSnippet, 50);
        sViewsWithIds.put(R.id.btnEditCancel, 51);
        // 52 is the highest slot, so with the root at 0 the array needs 53 entries, the size
        // passed to mapBindings below.
        sViewsWithIds.put(R.id.SheetContainer, 52);
    }

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 53-element array by walking root, and the null argument means no
        // included layouts are bound; this runs inside the this(...) arguments because the views
        // must exist before the superclass constructor receives them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, null, sViewsWithIds));
    }
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, then each slot cast to its parameter's type; the order
        // follows the superclass parameters, not the slot numbers, so SheetContainer comes first
        // from slot 52 and adContainer second from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[47]
            , (android.widget.ImageButton) bindings[41]
            , (com.drabelor.hawkmap.util.ToggleImageButton) bindings[29]
            , (android.widget.ImageButton) bindings[51]
            , (android.widget.ImageButton) bindings[48]
            , (android.widget.ImageButton) bindings[12]
            , (com.drabelor.hawkmap.util.ToggleImageButton) bindings[30]
            , (android.widget.ImageButton) bindings[42]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[45]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.ImageButton) bindings[46]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[44]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[50]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[49]
            , (com.kelmer.android.fabmenu.fab.FloatingActionButton) bindings[35]
            , (com.kelmer.android.fabmenu.fab.FloatingActionButton) bindings[33]
            , (com.kelmer.android.fabmenu.linear.AdvancedFabMenu) bindings[32]
            , (com.kelmer.android.fabmenu.fab.FloatingActionButton) bindings[38]
            , (com.kelmer.android.fabmenu.fab.FloatingActionButton) bindings[36]
            , (com.kelmer.android.fabmenu.fab.FloatingActionButton) bindings[37]
            , (com.kelmer.android.fabmenu.fab.FloatingActionButton) bindings[34]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (com.drabelor.lib.infovindow.MapWrapperLayout) bindings[1]
            , (android.view.View) bindings[20]
            , (com.skyfishjy.library.RippleBackground) bindings[31]
            , (com.skyfishjy.library.RippleBackground) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[43]
            , (com.github.pengrad.mapscaleview.MapScaleView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just before this, and setRootTag then stores this binding on
        // root so the library can find it from the view later; the cast above requires the
        // layout's root to be a RelativeLayout.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones by this point, since they
        // run after super returns; this call replaces that with 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables or observed fields that would
                // need bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so this binding's monitor is not held while the
        // rebind is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial all-ones state and the 1 set by
            // invalidateAll report pending work until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: the value is ignored and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed local fields, so there is no id to match and every
        // change is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so executing only clears the dirty flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; although declared last, it is initialized before the constructor
     * body runs, so the invalidateAll call in the constructor overwrites it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
