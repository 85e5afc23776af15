/*
 * Binds the search dialog layout: seven AppCompatEditText fields (etAdres, etDdd, etDmm, etDms,
 * etMgrs, etSk42, etUtm) inside a RelativeLayout root. bind finds the fields in that order, then
 * stores the root itself as rlSheet. The first absent field ends binding with a
 * NullPointerException naming its id, so a returned holder has every field set. Both inflate
 * overloads funnel into bind after inflating R.layout.dialog_search.
 */
package com.drabelor.hawkmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelor.hawkmap.R;

public final class DialogSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etAdres;

  @NonNull
  public final AppCompatEditText etDdd;

  @NonNull
  public final AppCompatEditText etDmm;

  @NonNull
  public final AppCompatEditText etDms;

  @NonNull
  public final AppCompatEditText etMgrs;

  @NonNull
  public final AppCompatEditText etSk42;

  @NonNull
  public final AppCompatEditText etUtm;

  /**
   * Same object as rootView, because bind casts the root into this field instead of searching its
   * children.
   */
  @NonNull
  public final RelativeLayout rlSheet;

  public DialogSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etAdres, @NonNull AppCompatEditText etDdd,
      @NonNull AppCompatEditText etDmm, @NonNull AppCompatEditText etDms,
      @NonNull AppCompatEditText etMgrs, @NonNull AppCompatEditText etSk42,
      @NonNull AppCompatEditText etUtm, @NonNull RelativeLayout rlSheet) {
    this.rootView = rootView;
    this.etAdres = etAdres;
    this.etDdd = etDdd;
    this.etDmm = etDmm;
    this.etDms = etDms;
    this.etMgrs = etMgrs;
    this.etSk42 = etSk42;
    this.etUtm = etUtm;
    this.rlSheet = rlSheet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search, parent, false);
    // Attaching by hand after an unattached inflate keeps root as the layout itself. A true flag
    // with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and each one updates id first. If etDmm and etUtm were both
    // absent, the break after etDmm leaves id at R.id.etDmm, so only that name appears in the
    // message.
    int id;
    missingId: {
      id = R.id.etAdres;
      AppCompatEditText etAdres = ViewBindings.findChildViewById(rootView, id);
      if (etAdres == null) {
        break missingId;
      }

      id = R.id.etDdd;
      AppCompatEditText etDdd = ViewBindings.findChildViewById(rootView, id);
      if (etDdd == null) {
        break missingId;
      }

      id = R.id.etDmm;
      AppCompatEditText etDmm = ViewBindings.findChildViewById(rootView, id);
      if (etDmm == null) {
        break missingId;
      }

      id = R.id.etDms;
      AppCompatEditText etDms = ViewBindings.findChildViewById(rootView, id);
      if (etDms == null) {
        break missingId;
      }

      id = R.id.etMgrs;
      AppCompatEditText etMgrs = ViewBindings.findChildViewById(rootView, id);
      if (etMgrs == null) {
        break missingId;
      }

      id = R.id.etSk42;
      AppCompatEditText etSk42 = ViewBindings.findChildViewById(rootView, id);
      if (etSk42 == null) {
        break missingId;
      }

      id = R.id.etUtm;
      AppCompatEditText etUtm = ViewBindings.findChildViewById(rootView, id);
      if (etUtm == null) {
        break missingId;
      }

      // The root is cast only after all seven fields are found. A missing field is therefore
      // reported before a wrong root type could surface as a ClassCastException.
      RelativeLayout rlSheet = (RelativeLayout) rootView;

      return new DialogSearchBinding((RelativeLayout) rootView, etAdres, etDdd, etDmm, etDms,
          etMgrs, etSk42, etUtm, rlSheet);
    }
    // getResourceName turns the stored numeric id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
