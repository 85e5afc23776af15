/*
 * Binds the needs dialog layout, a RelativeLayout root holding title, title_icon and tvPriPol.
 * bind casts the root, then finds the three children in that order. It stops at the first absent
 * one with a NullPointerException naming its id, so a returned holder has all four fields set.
 */
package com.drabelor.hawkmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelor.hawkmap.R;

public final class DialogNeedsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the root RelativeLayout itself, the same object as rootView, because bind casts the root
   * instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout nestedScrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView tvPriPol;

  public DialogNeedsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout nestedScrollView, @NonNull TextView title,
      @NonNull ImageView titleIcon, @NonNull TextView tvPriPol) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.title = title;
    this.titleIcon = titleIcon;
    this.tvPriPol = tvPriPol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeedsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens separately, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_needs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeedsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the shared throw after the block can report whichever view
    // was missing. With title present and title_icon absent, id is R.id.title_icon when the break
    // runs.
    int id;
    missingId: {
      RelativeLayout nestedScrollView = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.tvPriPol;
      TextView tvPriPol = ViewBindings.findChildViewById(rootView, id);
      if (tvPriPol == null) {
        break missingId;
      }

      return new DialogNeedsBinding((RelativeLayout) rootView, nestedScrollView, title, titleIcon,
          tvPriPol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
