/*
 * Binds the export dialog layout to twenty-one typed public fields, so callers reach its buttons,
 * check boxes, text fields and the radioKML/radioXLS choice without looking each one up. Both
 * inflate overloads load R.layout.dialog_export and pass the tree to bind, which can also be
 * called directly on a tree inflated elsewhere. bind finds each required child by id, then builds
 * the holder. The first absent view ends binding with a NullPointerException naming it, so a
 * returned holder never has a null field. Two fields, rootView and root, hold the same
 * LinearLayout.
 */
package com.drabelor.hawkmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabelor.hawkmap.R;

/**
 * All fields are final and set once by the constructor, so a holder keeps referring to the exact
 * tree that was bound.
 */
public final class DialogExportBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind stores this same object in root as well.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView adFrame;

  @NonNull
  public final LinearLayout bar;

  @NonNull
  public final AppCompatButton btnDialogNegative;

  @NonNull
  public final AppCompatButton btnDialogPositive;

  @NonNull
  public final CheckBox chcLimit;

  @NonNull
  public final CheckBox chcSave;

  @NonNull
  public final CheckBox chcShare;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatEditText etDialog;

  @NonNull
  public final AppCompatEditText etDialog2;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final LinearLayout govde;

  @NonNull
  public final RadioGroup radioExport;

  @NonNull
  public final RadioButton radioKML;

  @NonNull
  public final RadioButton radioXLS;

  @NonNull
  public final RelativeLayout reExport;

  /**
   * Not found by id but cast from the root view in bind, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references exactly as given, with no checks; bind is the path that rejects a
   * missing view before calling this.
   */
  public DialogExportBinding(@NonNull LinearLayout rootView, @NonNull CardView adFrame,
      @NonNull LinearLayout bar, @NonNull AppCompatButton btnDialogNegative,
      @NonNull AppCompatButton btnDialogPositive, @NonNull CheckBox chcLimit,
      @NonNull CheckBox chcSave, @NonNull CheckBox chcShare, @NonNull LinearLayout content,
      @NonNull AppCompatEditText etDialog, @NonNull AppCompatEditText etDialog2,
      @NonNull AppCompatEditText etName, @NonNull LinearLayout govde,
      @NonNull RadioGroup radioExport, @NonNull RadioButton radioKML,
      @NonNull RadioButton radioXLS, @NonNull RelativeLayout reExport,
      @NonNull LinearLayout root, @NonNull View separator, @NonNull TextView tvExplain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.bar = bar;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.chcLimit = chcLimit;
    this.chcSave = chcSave;
    this.chcShare = chcShare;
    this.content = content;
    this.etDialog = etDialog;
    this.etDialog2 = etDialog2;
    this.etName = etName;
    this.govde = govde;
    this.radioExport = radioExport;
    this.radioKML = radioKML;
    this.radioXLS = radioXLS;
    this.reExport = reExport;
    this.root = root;
    this.separator = separator;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by exposing the top view of the bound tree, the one a caller adds to a
   * window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against, and the tree is
   * left unattached.
   */
  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so the returned view
    // is the layout root, not the parent. The parent is still passed so the root gets layout
    // params that match it.
    View root = inflater.inflate(R.layout.dialog_export, parent, false);
    // A true flag with a null parent makes this addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break id names the first absent view.
    // For example, if etDialog and tvTitle were both missing, only etDialog is reported, because
    // lookups run in this order.
    missingId: {
      id = R.id.ad_frame;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. The result is cast to the declared type, so a view with the right id but the wrong
      // class throws ClassCastException instead.
      CardView adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.bar;
      LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.btnDialogNegative;
      AppCompatButton btnDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btnDialogPositive;
      AppCompatButton btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.chcLimit;
      CheckBox chcLimit = ViewBindings.findChildViewById(rootView, id);
      if (chcLimit == null) {
        break missingId;
      }

      id = R.id.chcSave;
      CheckBox chcSave = ViewBindings.findChildViewById(rootView, id);
      if (chcSave == null) {
        break missingId;
      }

      id = R.id.chcShare;
      CheckBox chcShare = ViewBindings.findChildViewById(rootView, id);
      if (chcShare == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etDialog;
      AppCompatEditText etDialog = ViewBindings.findChildViewById(rootView, id);
      if (etDialog == null) {
        break missingId;
      }

      id = R.id.etDialog2;
      AppCompatEditText etDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (etDialog2 == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.govde;
      LinearLayout govde = ViewBindings.findChildViewById(rootView, id);
      if (govde == null) {
        break missingId;
      }

      id = R.id.radio_export;
      RadioGroup radioExport = ViewBindings.findChildViewById(rootView, id);
      if (radioExport == null) {
        break missingId;
      }

      id = R.id.radioKML;
      RadioButton radioKML = ViewBindings.findChildViewById(rootView, id);
      if (radioKML == null) {
        break missingId;
      }

      id = R.id.radioXLS;
      RadioButton radioXLS = ViewBindings.findChildViewById(rootView, id);
      if (radioXLS == null) {
        break missingId;
      }

      id = R.id.reExport;
      RelativeLayout reExport = ViewBindings.findChildViewById(rootView, id);
      if (reExport == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose top element is not a LinearLayout
      // fails here with ClassCastException, and only after every earlier lookup has succeeded.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, first as rootView and then, already cast, as root.
      return new DialogExportBinding((LinearLayout) rootView, adFrame, bar, btnDialogNegative,
          btnDialogPositive, chcLimit, chcSave, chcShare, content, etDialog, etDialog2, etName,
          govde, radioExport, radioKML, radioXLS, reExport, root, separator, tvExplain, tvTitle);
    }
    // Turns the numeric id into its resource name, e.g. "com.drabelor.hawkmap:id/tvTitle", so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
