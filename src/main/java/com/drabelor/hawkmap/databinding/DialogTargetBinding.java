/*
 * Binds the target dialog layout, a RelativeLayout root holding the btnTargetGo button and the
 * etTargetAngle and etTargetDist text fields. bind looks up the three views by id in that order
 * and builds the holder only if all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.drabelor.hawkmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelor.hawkmap.R;

public final class DialogTargetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnTargetGo;

  @NonNull
  public final AppCompatEditText etTargetAngle;

  @NonNull
  public final AppCompatEditText etTargetDist;

  /**
   * Stores the views without checking them; go through bind to get the presence checks.
   */
  public DialogTargetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnTargetGo, @NonNull AppCompatEditText etTargetAngle,
      @NonNull AppCompatEditText etTargetDist) {
    this.rootView = rootView;
    this.btnTargetGo = btnTargetGo;
    this.etTargetAngle = etTargetAngle;
    this.etTargetDist = etTargetDist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching happens afterwards, so the
    // view handed to bind is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTargetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnTargetGo;
      AppCompatButton btnTargetGo = ViewBindings.findChildViewById(rootView, id);
      if (btnTargetGo == null) {
        break missingId;
      }

      id = R.id.etTargetAngle;
      AppCompatEditText etTargetAngle = ViewBindings.findChildViewById(rootView, id);
      if (etTargetAngle == null) {
        break missingId;
      }

      id = R.id.etTargetDist;
      AppCompatEditText etTargetDist = ViewBindings.findChildViewById(rootView, id);
      if (etTargetDist == null) {
        break missingId;
      }

      // The root is cast here rather than searched for. A layout whose top element is not a
      // RelativeLayout throws ClassCastException, even though all three views were found.
      return new DialogTargetBinding((RelativeLayout) rootView, btnTargetGo, etTargetAngle,
          etTargetDist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
