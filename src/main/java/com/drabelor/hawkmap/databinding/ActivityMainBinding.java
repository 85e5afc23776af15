/*
 * Holds typed references to the views of the activity_main layout. An instance comes either from
 * inflate, which inflates the layout and passes the new root to bind, or from bind on an existing
 * view tree. bind looks up each required child by id and throws if one is absent, so a returned
 * binding never holds a null view.
 */
package com.drabelor.hawkmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelor.hawkmap.R;

/**
 * Binding for activity_main: the root activityRoot and the container the map fragment goes in.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final FragmentContainerView fragment;

  public ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityRoot,
      @NonNull FragmentContainerView fragment) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's own root; attaching is
    // a separate addView, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the constructor while id still holds the
    // id that was not found, which the lines after the block turn into the exception message.
    missingId: {
      // The root itself is activityRoot.
      FrameLayout activityRoot = (FrameLayout) rootView;

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, activityRoot, fragment);
    }
    // getResourceName returns the full name in the form package:id/fragment, so the message names
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
