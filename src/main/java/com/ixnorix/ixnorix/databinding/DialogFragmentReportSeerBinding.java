/*
 * Connects code to the dialog_fragment_report_seer layout: a reason EditText with its frame and
 * text counter, title, description, name and sub-description TextViews, an icon, a divider view
 * and a confirm AppCompatButton. The inflate overloads inflate the layout and delegate to bind,
 * which resolves the eleven children by ID in order and constructs the instance only when each one
 * is found. The root appears twice: the private root field backs getRoot, and the public rootView
 * field holds the same ConstraintLayout.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogFragmentReportSeerBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final EditText edtReason;

  @NonNull
  public final ImageView ivReportSeerDialogFragmentIcon;

  @NonNull
  public final FrameLayout reasonContainer;

  /**
   * Not filled by an ID lookup: bind passes the root cast to ConstraintLayout, so it is identical
   * to getRoot(); the bind parameter of the same name is the uncast View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDialgoFragmentTitle;

  @NonNull
  public final TextView tvDialogFragmentDesc;

  @NonNull
  public final TextView tvDialogFragmentSeerName;

  @NonNull
  public final TextView tvDialogFragmentSubDesc;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final View vLine;

  /**
   * Argument order matters here: root comes first and rootView seventh, and bind passes the same
   * root object in both places.
   */
  private DialogFragmentReportSeerBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout contentContainer,
      @NonNull EditText edtReason, @NonNull ImageView ivReportSeerDialogFragmentIcon,
      @NonNull FrameLayout reasonContainer, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvDialgoFragmentTitle, @NonNull TextView tvDialogFragmentDesc,
      @NonNull TextView tvDialogFragmentSeerName, @NonNull TextView tvDialogFragmentSubDesc,
      @NonNull TextView tvTextCount, @NonNull View vLine) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.contentContainer = contentContainer;
    this.edtReason = edtReason;
    this.ivReportSeerDialogFragmentIcon = ivReportSeerDialogFragmentIcon;
    this.reasonContainer = reasonContainer;
    this.rootView = rootView;
    this.tvDialgoFragmentTitle = tvDialgoFragmentTitle;
    this.tvDialogFragmentDesc = tvDialogFragmentDesc;
    this.tvDialogFragmentSeerName = tvDialogFragmentSeerName;
    this.tvDialogFragmentSubDesc = tvDialogFragmentSubDesc;
    this.tvTextCount = tvTextCount;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentReportSeerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReportSeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so parent only provides LayoutParams; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_report_seer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReportSeerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any lookup bail out with id naming the view it could not find.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.edtReason;
      EditText edtReason = ViewBindings.findChildViewById(rootView, id);
      if (edtReason == null) {
        break missingId;
      }

      id = R.id.ivReportSeerDialogFragmentIcon;
      ImageView ivReportSeerDialogFragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReportSeerDialogFragmentIcon == null) {
        break missingId;
      }

      id = R.id.reasonContainer;
      FrameLayout reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      // The root is cast between lookups and kept as rootLayout, which becomes the rootView field;
      // a non-ConstraintLayout root throws ClassCastException before the later lookups.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvDialgoFragmentTitle;
      TextView tvDialgoFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialgoFragmentTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogFragmentDesc;
      TextView tvDialogFragmentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogFragmentDesc == null) {
        break missingId;
      }

      id = R.id.tvDialogFragmentSeerName;
      TextView tvDialogFragmentSeerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogFragmentSeerName == null) {
        break missingId;
      }

      id = R.id.tvDialogFragmentSubDesc;
      TextView tvDialogFragmentSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogFragmentSubDesc == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the first argument casts the same root
      // again for the private root field.
      return new DialogFragmentReportSeerBinding((ConstraintLayout) rootView, btnConfirm,
          contentContainer, edtReason, ivReportSeerDialogFragmentIcon, reasonContainer, rootLayout,
          tvDialgoFragmentTitle, tvDialogFragmentDesc, tvDialogFragmentSeerName,
          tvDialogFragmentSubDesc, tvTextCount, vLine);
    }
    // The name from getResourceName, such as one ending in :id/edtReason, identifies which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
