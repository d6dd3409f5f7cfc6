/*
 * Connects the inflated fragment_seer_register_file_upload layout to typed references for its 34
 * named child views, so callers reach them through public final fields instead of repeated
 * findViewById calls. Callers either call inflate, which builds the view tree and hands its root
 * to bind, or call bind directly on an existing tree. bind looks up each ID in a fixed order and
 * constructs the object only once every lookup has succeeded; otherwise it throws, naming the
 * first ID that was not found. The resulting object holds no state beyond these view references
 * and the root, which getRoot returns.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot; instances can only
 * be obtained from bind, directly or through one of the inflate overloads.
 */
public final class FragmentSeerRegisterFileUploadBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is the view passed to bind, cast to ConstraintLayout, and is not
   * itself one of the 34 looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so a binding keeps pointing
   * at the same views for its whole life; re-inflating the layout needs a new binding.
   */
  @NonNull
  public final AppCompatButton btnSubmitEmail;

  @NonNull
  public final AppCompatButton btnSubmitLine;

  @NonNull
  public final AppCompatButton btnUploadAdditionalDocImage;

  @NonNull
  public final AppCompatButton btnUploadBookBankPhoto;

  @NonNull
  public final AppCompatButton btnUploadIdCardPhoto;

  @NonNull
  public final ConstraintLayout clEmailContainer;

  @NonNull
  public final ConstraintLayout clLineContainer;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtLine;

  @NonNull
  public final AppCompatImageView ivBookBank;

  @NonNull
  public final AppCompatImageView ivBookBankPlaceHolder;

  @NonNull
  public final AppCompatImageView ivIdCard;

  @NonNull
  public final AppCompatImageView ivIdCardPlaceHolder;

  /**
   * Only the container itself is bound; any views later added inside it are not reachable through
   * this class and must be found or tracked by the caller.
   */
  @NonNull
  public final LinearLayout llItemOtherDocContainer;

  /**
   * Found by searching inside the root rather than being the root, so it is a separate
   * ConstraintLayout from rootView and getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout masterLayout;

  @NonNull
  public final ProgressBar pbBtnSubmitEmail;

  @NonNull
  public final ProgressBar pbBtnSubmitLine;

  @NonNull
  public final AppCompatTextView tvEmailDesc;

  @NonNull
  public final AppCompatTextView tvEmailTitle;

  @NonNull
  public final AppCompatTextView tvLineDesc;

  @NonNull
  public final AppCompatTextView tvLineTitle;

  @NonNull
  public final AppCompatTextView tvOtherDocDesc;

  @NonNull
  public final AppCompatTextView tvOtherDocTitle;

  @NonNull
  public final AppCompatTextView tvStep4Title;

  @NonNull
  public final AppCompatTextView tvUploadBookBankDesc;

  @NonNull
  public final AppCompatTextView tvUploadBookBankTitle;

  @NonNull
  public final AppCompatTextView tvUploadIdCardDesc;

  @NonNull
  public final AppCompatTextView tvUploadIdCardTitle;

  /**
   * The dividers are typed as plain View, so whatever view class the layout uses for them
   * satisfies the lookup; code that needs a specific subtype must cast.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vDivider4;

  @NonNull
  public final View vDivider5;

  /**
   * Held like any other child; this class never loads content into the WebView or changes its
   * settings, which is left to the caller.
   */
  @NonNull
  public final WebView wvRule;

  private FragmentSeerRegisterFileUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmitEmail, @NonNull AppCompatButton btnSubmitLine,
      @NonNull AppCompatButton btnUploadAdditionalDocImage,
      @NonNull AppCompatButton btnUploadBookBankPhoto, @NonNull AppCompatButton btnUploadIdCardPhoto,
      @NonNull ConstraintLayout clEmailContainer, @NonNull ConstraintLayout clLineContainer,
      @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtLine,
      @NonNull AppCompatImageView ivBookBank, @NonNull AppCompatImageView ivBookBankPlaceHolder,
      @NonNull AppCompatImageView ivIdCard, @NonNull AppCompatImageView ivIdCardPlaceHolder,
      @NonNull LinearLayout llItemOtherDocContainer, @NonNull ConstraintLayout masterLayout,
      @NonNull ProgressBar pbBtnSubmitEmail, @NonNull ProgressBar pbBtnSubmitLine,
      @NonNull AppCompatTextView tvEmailDesc, @NonNull AppCompatTextView tvEmailTitle,
      @NonNull AppCompatTextView tvLineDesc, @NonNull AppCompatTextView tvLineTitle,
      @NonNull AppCompatTextView tvOtherDocDesc, @NonNull AppCompatTextView tvOtherDocTitle,
      @NonNull AppCompatTextView tvStep4Title, @NonNull AppCompatTextView tvUploadBookBankDesc,
      @NonNull AppCompatTextView tvUploadBookBankTitle,
      @NonNull AppCompatTextView tvUploadIdCardDesc, @NonNull AppCompatTextView tvUploadIdCardTitle,
      @NonNull View vDivider1, @NonNull View vDivider2, @NonNull View vDivider3,
      @NonNull View vDivider4, @NonNull View vDivider5, @NonNull WebView wvRule) {
    this.rootView = rootView;
    this.btnSubmitEmail = btnSubmitEmail;
    this.btnSubmitLine = btnSubmitLine;
    this.btnUploadAdditionalDocImage = btnUploadAdditionalDocImage;
    this.btnUploadBookBankPhoto = btnUploadBookBankPhoto;
    this.btnUploadIdCardPhoto = btnUploadIdCardPhoto;
    this.clEmailContainer = clEmailContainer;
    this.clLineContainer = clLineContainer;
    this.edtEmail = edtEmail;
    this.edtLine = edtLine;
    this.ivBookBank = ivBookBank;
    this.ivBookBankPlaceHolder = ivBookBankPlaceHolder;
    this.ivIdCard = ivIdCard;
    this.ivIdCardPlaceHolder = ivIdCardPlaceHolder;
    this.llItemOtherDocContainer = llItemOtherDocContainer;
    this.masterLayout = masterLayout;
    this.pbBtnSubmitEmail = pbBtnSubmitEmail;
    this.pbBtnSubmitLine = pbBtnSubmitLine;
    this.tvEmailDesc = tvEmailDesc;
    this.tvEmailTitle = tvEmailTitle;
    this.tvLineDesc = tvLineDesc;
    this.tvLineTitle = tvLineTitle;
    this.tvOtherDocDesc = tvOtherDocDesc;
    this.tvOtherDocTitle = tvOtherDocTitle;
    this.tvStep4Title = tvStep4Title;
    this.tvUploadBookBankDesc = tvUploadBookBankDesc;
    this.tvUploadBookBankTitle = tvUploadBookBankTitle;
    this.tvUploadIdCardDesc = tvUploadIdCardDesc;
    this.tvUploadIdCardTitle = tvUploadIdCardTitle;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
    this.vDivider5 = vDivider5;
    this.wvRule = wvRule;
  }

  /**
   * Returns the same view that was given to bind; for inflate this is the freshly inflated root,
   * whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the root element have no
   * parent to generate LayoutParams from; the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentSeerRegisterFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerRegisterFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than the parent, which bind needs because it casts that
    // view to ConstraintLayout; the parent is still passed so the root gets LayoutParams suited to
    // it.
    View root = inflater.inflate(R.layout.fragment_seer_register_file_upload, parent, false);
    // With attachToParent true the parent must be non-null despite its @Nullable annotation, or
    // addView throws NullPointerException; the view is added before bind runs, so a failed lookup
    // leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the inflated root to bind, so both inflate overloads and direct bind calls go through
    // the same lookups and the same failure handling.
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, such as one the fragment framework created; rootView
   * must be a ConstraintLayout containing all 34 IDs somewhere beneath it, or this throws.
   */
  @NonNull
  public static FragmentSeerRegisterFileUploadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed and the code after the block can report it.
    int id;
    // Each null check breaks out of this block, skipping the constructor call and falling through
    // to the exception below; reaching the end of the block means every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if several views are absent
      // only the earliest is named. For example, if tvLineDesc and wvRule were both missing, the
      // first 19 lookups succeed, the 20th sets id to R.id.tvLineDesc and breaks, and wvRule is
      // never checked.
      id = R.id.btnSubmitEmail;
      AppCompatButton btnSubmitEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitEmail == null) {
        break missingId;
      }

      id = R.id.btnSubmitLine;
      AppCompatButton btnSubmitLine = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitLine == null) {
        break missingId;
      }

      id = R.id.btnUploadAdditionalDocImage;
      AppCompatButton btnUploadAdditionalDocImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAdditionalDocImage == null) {
        break missingId;
      }

      id = R.id.btnUploadBookBankPhoto;
      AppCompatButton btnUploadBookBankPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadBookBankPhoto == null) {
        break missingId;
      }

      id = R.id.btnUploadIdCardPhoto;
      AppCompatButton btnUploadIdCardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadIdCardPhoto == null) {
        break missingId;
      }

      id = R.id.clEmailContainer;
      ConstraintLayout clEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEmailContainer == null) {
        break missingId;
      }

      id = R.id.clLineContainer;
      ConstraintLayout clLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLineContainer == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtLine;
      AppCompatEditText edtLine = ViewBindings.findChildViewById(rootView, id);
      if (edtLine == null) {
        break missingId;
      }

      id = R.id.ivBookBank;
      AppCompatImageView ivBookBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBookBank == null) {
        break missingId;
      }

      id = R.id.ivBookBankPlaceHolder;
      AppCompatImageView ivBookBankPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivBookBankPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivIdCard;
      AppCompatImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.ivIdCardPlaceHolder;
      AppCompatImageView ivIdCardPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardPlaceHolder == null) {
        break missingId;
      }

      id = R.id.llItemOtherDocContainer;
      LinearLayout llItemOtherDocContainer = ViewBindings.findChildViewById(rootView, id);
      if (llItemOtherDocContainer == null) {
        break missingId;
      }

      // The search covers the root's descendants, not the root, so a layout whose only element
      // with this ID is the root itself would fail here.
      id = R.id.masterLayout;
      ConstraintLayout masterLayout = ViewBindings.findChildViewById(rootView, id);
      if (masterLayout == null) {
        break missingId;
      }

      id = R.id.pbBtnSubmitEmail;
      ProgressBar pbBtnSubmitEmail = ViewBindings.findChildViewById(rootView, id);
      if (pbBtnSubmitEmail == null) {
        break missingId;
      }

      id = R.id.pbBtnSubmitLine;
      ProgressBar pbBtnSubmitLine = ViewBindings.findChildViewById(rootView, id);
      if (pbBtnSubmitLine == null) {
        break missingId;
      }

      id = R.id.tvEmailDesc;
      AppCompatTextView tvEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailDesc == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      AppCompatTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvLineDesc;
      AppCompatTextView tvLineDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDesc == null) {
        break missingId;
      }

      id = R.id.tvLineTitle;
      AppCompatTextView tvLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherDocDesc;
      AppCompatTextView tvOtherDocDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDocDesc == null) {
        break missingId;
      }

      id = R.id.tvOtherDocTitle;
      AppCompatTextView tvOtherDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDocTitle == null) {
        break missingId;
      }

      id = R.id.tvStep4Title;
      AppCompatTextView tvStep4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Title == null) {
        break missingId;
      }

      id = R.id.tvUploadBookBankDesc;
      AppCompatTextView tvUploadBookBankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBookBankDesc == null) {
        break missingId;
      }

      id = R.id.tvUploadBookBankTitle;
      AppCompatTextView tvUploadBookBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBookBankTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadIdCardDesc;
      AppCompatTextView tvUploadIdCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIdCardDesc == null) {
        break missingId;
      }

      id = R.id.tvUploadIdCardTitle;
      AppCompatTextView tvUploadIdCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadIdCardTitle == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDivider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.vDivider4;
      View vDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider4 == null) {
        break missingId;
      }

      id = R.id.vDivider5;
      View vDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider5 == null) {
        break missingId;
      }

      // Last of the 34 lookups; passing its check is the only way to reach the return.
      id = R.id.wvRule;
      WebView wvRule = ViewBindings.findChildViewById(rootView, id);
      if (wvRule == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded; if the root is not a ConstraintLayout it
      // throws ClassCastException rather than the missing-view exception.
      return new FragmentSeerRegisterFileUploadBinding((ConstraintLayout) rootView,
          btnSubmitEmail, btnSubmitLine, btnUploadAdditionalDocImage, btnUploadBookBankPhoto,
          btnUploadIdCardPhoto, clEmailContainer, clLineContainer, edtEmail, edtLine, ivBookBank,
          ivBookBankPlaceHolder, ivIdCard, ivIdCardPlaceHolder, llItemOtherDocContainer,
          masterLayout, pbBtnSubmitEmail, pbBtnSubmitLine, tvEmailDesc, tvEmailTitle, tvLineDesc,
          tvLineTitle, tvOtherDocDesc, tvOtherDocTitle, tvStep4Title, tvUploadBookBankDesc,
          tvUploadBookBankTitle, tvUploadIdCardDesc, tvUploadIdCardTitle, vDivider1, vDivider2,
          vDivider3, vDivider4, vDivider5, wvRule);
    }
    // Turns the numeric ID into a readable name, such as "com.ixnorix.ixnorix:id/edtEmail"
    // when the email field is absent. That gives the message "Missing required view with ID:
    // com.ixnorix.ixnorix:id/edtEmail".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; a layout that lacks any
    // bound ID fails at bind time instead of later at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
