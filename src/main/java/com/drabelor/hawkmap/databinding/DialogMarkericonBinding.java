/*
 * Binds the marker icon dialog layout: a RelativeLayout root holding a single RecyclerView,
 * rvDefaultIcons. Inflating goes through bind, which casts the root and finds the list by id. If
 * the list is absent, bind throws a NullPointerException naming its id.
 */
package com.drabelor.hawkmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelor.hawkmap.R;

public final class DialogMarkericonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llmmm;

  @NonNull
  public final RecyclerView rvDefaultIcons;

  public DialogMarkericonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llmmm, @NonNull RecyclerView rvDefaultIcons) {
    this.rootView = rootView;
    this.llmmm = llmmm;
    this.rvDefaultIcons = rvDefaultIcons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarkericonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarkericonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to the parent by hand, so the returned root is the
    // layout itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_markericon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarkericonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llmmm is the root itself, cast rather than searched for, so it and rootView are the same
      // object. A root that is not a RelativeLayout throws ClassCastException before any lookup
      // runs.
      RelativeLayout llmmm = (RelativeLayout) rootView;

      id = R.id.rvDefaultIcons;
      RecyclerView rvDefaultIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvDefaultIcons == null) {
        break missingId;
      }

      return new DialogMarkericonBinding((RelativeLayout) rootView, llmmm, rvDefaultIcons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
