/*
 * Holds typed references to the views of the super_bottom_sheet_dialog layout, with the root
 * FrameLayout also serving as the container. inflate builds the view tree and hands it to bind.
 * bind finds the coordinator, sheet and outside-touch views by ID, and it returns a binding only
 * when all three are found.
 */
package com.solrofen.superbottomsheet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.solrofen.superbottomsheet.CornerRadiusFrameLayout;
import com.solrofen.superbottomsheet.R;

public final class SuperBottomSheetDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CornerRadiusFrameLayout superBottomSheet;

  @NonNull
  public final View touchOutside;

  public SuperBottomSheetDialogBinding(FrameLayout rootView,
      FrameLayout container, CoordinatorLayout coordinator,
      CornerRadiusFrameLayout superBottomSheet, View touchOutside) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.superBottomSheet = superBottomSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards, so bind receives the
    // inflated root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.super_bottom_sheet_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperBottomSheetDialogBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so after a break it names the missing view for the error
    // message.
    int id;
    missingId: {
      // The root itself is the container, and this cast fails if the layout root is not a
      // FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.super_bottom_sheet;
      CornerRadiusFrameLayout superBottomSheet = rootView.findViewById(id);
      if (superBottomSheet == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = rootView.findViewById(id);
      if (touchOutside == null) {
        break missingId;
      }

      return new SuperBottomSheetDialogBinding((FrameLayout) rootView, container, coordinator,
          superBottomSheet, touchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
