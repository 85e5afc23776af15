/*
 * Holds typed references to the views of the fragment_list layout, such as a select-all check box,
 * a floating action button, a pager, a tab bar and four RecyclerViews for circles, markers,
 * polygons and polylines. inflate builds the view tree from R.layout.fragment_list, optionally
 * adds it to a parent, and hands it to bind. bind finds each required child by id and throws with
 * the name of the first one absent. Every reference ends up in a final field, so callers look each
 * view up once.
 */
package com.drabelor.hawkmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drabelor.hawkmap.R;
import com.drabelor.hawkmap.util.StaticViewPager;

import nl.joery.animatedbottombar.AnimatedBottomBar;

public final class FragmentListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to LinearLayout to fill this.
   */
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox chSelectAll;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout llmmm;

  @NonNull
  public final StaticViewPager pager;

  @NonNull
  public final RecyclerView rvCircles;

  @NonNull
  public final RecyclerView rvMarkers;

  @NonNull
  public final RecyclerView rvPolygons;

  @NonNull
  public final RecyclerView rvPolylines;

  @NonNull
  public final AnimatedBottomBar tabBar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvBack;

  /**
   * Views are stored as given, with no null check; bind checks each one before calling this.
   */
  public FragmentListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chSelectAll,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout footer,
      @NonNull RelativeLayout llmmm, @NonNull StaticViewPager pager,
      @NonNull RecyclerView rvCircles, @NonNull RecyclerView rvMarkers,
      @NonNull RecyclerView rvPolygons, @NonNull RecyclerView rvPolylines,
      @NonNull AnimatedBottomBar tabBar, @NonNull TextView tvApply, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.chSelectAll = chSelectAll;
    this.fab = fab;
    this.footer = footer;
    this.llmmm = llmmm;
    this.pager = pager;
    this.rvCircles = rvCircles;
    this.rvMarkers = rvMarkers;
    this.rvPolygons = rvPolygons;
    this.rvPolylines = rvPolylines;
    this.tabBar = tabBar;
    this.tvApply = tvApply;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after an early break, it still holds the id of
    // the first view not found, checked in the order chSelectAll, fab, footer and so on down to
    // tvBack.
    int id;
    // Each break leaves this block and skips the constructor, falling through to the error below;
    // reaching the return means all twelve views were found.
    missingId: {
      id = R.id.chSelectAll;
      // findChildViewById searches the children of rootView and their descendants and returns
      // null, rather than throwing, when no view has the id.
      CheckBox chSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (chSelectAll == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.llmmm;
      RelativeLayout llmmm = ViewBindings.findChildViewById(rootView, id);
      if (llmmm == null) {
        break missingId;
      }

      id = R.id.pager;
      StaticViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rvCircles;
      RecyclerView rvCircles = ViewBindings.findChildViewById(rootView, id);
      if (rvCircles == null) {
        break missingId;
      }

      id = R.id.rvMarkers;
      RecyclerView rvMarkers = ViewBindings.findChildViewById(rootView, id);
      if (rvMarkers == null) {
        break missingId;
      }

      id = R.id.rvPolygons;
      RecyclerView rvPolygons = ViewBindings.findChildViewById(rootView, id);
      if (rvPolygons == null) {
        break missingId;
      }

      id = R.id.rvPolylines;
      RecyclerView rvPolylines = ViewBindings.findChildViewById(rootView, id);
      if (rvPolylines == null) {
        break missingId;
      }

      id = R.id.tabBar;
      AnimatedBottomBar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast makes a root of any type other than LinearLayout fail with ClassCastException.
      return new FragmentListBinding((LinearLayout) rootView, chSelectAll, fab, footer, llmmm,
          pager, rvCircles, rvMarkers, rvPolygons, rvPolylines, tabBar, tvApply, tvBack);
    }
    // Example: if every view but footer is present, id is R.id.footer here and the message ends
    // with that id's full resource name, such as one ending in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
