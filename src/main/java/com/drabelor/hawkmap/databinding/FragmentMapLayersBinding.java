/*
 * Holds typed references to the eight child views of the fragment_map_layers layout and its
 * RelativeLayout root. inflate inflates the layout unattached, optionally adds it to the parent,
 * and passes the root to bind. bind looks up every child by id in a fixed order and builds the
 * binding only when all are found. Otherwise it throws with the name of the first missing id, so
 * every field of a returned binding is non-null.
 */
package com.drabelor.hawkmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelor.hawkmap.R;
import com.drabelor.hawkmap.util.StaticViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.joery.animatedbottombar.AnimatedBottomBar;

/**
 * Binding for fragment_map_layers: the tab bar, the pager with one list per tab (maps, KML files,
 * MBTiles files), the add and info buttons and the back text.
 */
public final class FragmentMapLayersBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout of the layout, also returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabInfo;

  @NonNull
  public final StaticViewPager pager;

  @NonNull
  public final RecyclerView rvKml;

  @NonNull
  public final RecyclerView rvMaps;

  @NonNull
  public final RecyclerView rvMbtiles;

  @NonNull
  public final AnimatedBottomBar tabBar;

  @NonNull
  public final TextView tvBack;

  public FragmentMapLayersBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull FloatingActionButton fabInfo,
      @NonNull StaticViewPager pager, @NonNull RecyclerView rvKml, @NonNull RecyclerView rvMaps,
      @NonNull RecyclerView rvMbtiles, @NonNull AnimatedBottomBar tabBar,
      @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabInfo = fabInfo;
    this.pager = pager;
    this.rvKml = rvKml;
    this.rvMaps = rvMaps;
    this.rvMbtiles = rvMbtiles;
    this.tabBar = tabBar;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root pointing at the layout's own RelativeLayout, which bind
    // casts. attachToParent true therefore requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_map_layers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapLayersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks out of the block with id
    // naming that view, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.fab;
      // findChildViewById searches the views below rootView and returns null when no view has this
      // id.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabInfo;
      FloatingActionButton fabInfo = ViewBindings.findChildViewById(rootView, id);
      if (fabInfo == null) {
        break missingId;
      }

      id = R.id.pager;
      StaticViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rvKml;
      RecyclerView rvKml = ViewBindings.findChildViewById(rootView, id);
      if (rvKml == null) {
        break missingId;
      }

      id = R.id.rvMaps;
      RecyclerView rvMaps = ViewBindings.findChildViewById(rootView, id);
      if (rvMaps == null) {
        break missingId;
      }

      id = R.id.rvMbtiles;
      RecyclerView rvMbtiles = ViewBindings.findChildViewById(rootView, id);
      if (rvMbtiles == null) {
        break missingId;
      }

      id = R.id.tabBar;
      AnimatedBottomBar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; bind on a view of another type fails
      // here with a ClassCastException, not with the missing-view message.
      return new FragmentMapLayersBinding((RelativeLayout) rootView, fab, fabInfo, pager, rvKml,
          rvMaps, rvMbtiles, tabBar, tvBack);
    }
    // For example, if rvKml and tvBack are both absent, the loop stops at rvKml. The message then
    // reads "Missing required view with ID: <package>:id/rvKml".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
