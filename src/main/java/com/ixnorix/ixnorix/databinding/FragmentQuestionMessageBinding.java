/*
 * Holds typed, final references to the views of the fragment_question_message layout, so callers
 * use fields instead of looking views up by id. Both inflate methods build the view tree from the
 * layout and hand its root to bind. bind finds every required child, builds the nested
 * ViewholderQuestionPendingBinding and passes everything to the private constructor. If any
 * required id is absent, bind throws, so a binding object exists only when all its views were
 * found. getRoot gives back the same root view that bind received.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.AudioRecorderView;

public final class FragmentQuestionMessageBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind requires to be a LinearLayout; contentView refers to
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout boxChat;

  @NonNull
  public final ConstraintLayout boxHeader;

  @NonNull
  public final LinearLayout boxNormalQuestionMessage;

  @NonNull
  public final AppCompatButton buttonSendMessage;

  @NonNull
  public final TextView cautionTextView;

  @NonNull
  public final RelativeLayout cautionView;

  @NonNull
  public final ImageView closeCautionViewButton;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final EditText etNewMessage;

  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final ConstraintLayout ivOccasionBg;

  @NonNull
  public final ImageView ivSpecialOccasionIcon;

  @NonNull
  public final AppCompatTextView mainQuestionTitle;

  @NonNull
  public final ImageView micButton;

  /**
   * A second binding object, built by bind over the view found under R.id.questionPendingView,
   * that exposes that view's own children.
   */
  @NonNull
  public final ViewholderQuestionPendingBinding questionPendingView;

  @NonNull
  public final AudioRecorderView recordAudioView;

  @NonNull
  public final TextView recordDescriptionTextView;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  @NonNull
  public final LinearLayout specialOccasionBadge;

  @NonNull
  public final TextView timerTextView;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvMainQuestion;

  @NonNull
  public final TextView tvSpecialOccasionTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor checks nothing and only stores the references.
   */
  private FragmentQuestionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout boxChat, @NonNull ConstraintLayout boxHeader,
      @NonNull LinearLayout boxNormalQuestionMessage, @NonNull AppCompatButton buttonSendMessage,
      @NonNull TextView cautionTextView, @NonNull RelativeLayout cautionView,
      @NonNull ImageView closeCautionViewButton, @NonNull LinearLayout contentView,
      @NonNull EditText etNewMessage, @NonNull ImageView imageButton,
      @NonNull ConstraintLayout ivOccasionBg, @NonNull ImageView ivSpecialOccasionIcon,
      @NonNull AppCompatTextView mainQuestionTitle, @NonNull ImageView micButton,
      @NonNull ViewholderQuestionPendingBinding questionPendingView,
      @NonNull AudioRecorderView recordAudioView, @NonNull TextView recordDescriptionTextView,
      @NonNull RecyclerView recyclerViewMessages, @NonNull LinearLayout specialOccasionBadge,
      @NonNull TextView timerTextView, @NonNull TextView tvCreateDate,
      @NonNull TextView tvMainQuestion, @NonNull TextView tvSpecialOccasionTitle,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.boxChat = boxChat;
    this.boxHeader = boxHeader;
    this.boxNormalQuestionMessage = boxNormalQuestionMessage;
    this.buttonSendMessage = buttonSendMessage;
    this.cautionTextView = cautionTextView;
    this.cautionView = cautionView;
    this.closeCautionViewButton = closeCautionViewButton;
    this.contentView = contentView;
    this.etNewMessage = etNewMessage;
    this.imageButton = imageButton;
    this.ivOccasionBg = ivOccasionBg;
    this.ivSpecialOccasionIcon = ivSpecialOccasionIcon;
    this.mainQuestionTitle = mainQuestionTitle;
    this.micButton = micButton;
    this.questionPendingView = questionPendingView;
    this.recordAudioView = recordAudioView;
    this.recordDescriptionTextView = recordDescriptionTextView;
    this.recyclerViewMessages = recyclerViewMessages;
    this.specialOccasionBadge = specialOccasionBadge;
    this.timerTextView = timerTextView;
    this.tvCreateDate = tvCreateDate;
    this.tvMainQuestion = tvMainQuestion;
    this.tvSpecialOccasionTitle = tvSpecialOccasionTitle;
    this.vDivider = vDivider;
  }

  /**
   * Returns the root passed to bind, typed as LinearLayout because bind casts it to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view tree is created with no parent and left
   * unattached for the caller to place.
   */
  @NonNull
  public static FragmentQuestionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, but a non-null parent still supplies the root's
    // layout params. Attaching is done separately below, so both cases go through the same bind
    // call.
    View root = inflater.inflate(R.layout.fragment_question_message, parent, false);
    // Requires a non-null parent: with attachToParent true and parent null, parent.addView throws
    // a NullPointerException after the layout has been inflated and before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree carries this layout's ids, whether just inflated or already on
   * screen. The root itself must be a LinearLayout, because it is cast to that type for
   * contentView and for the rootView argument. Lookups run in field-name order, so when several
   * ids are absent the error names the first one in that order, not in layout order.
   */
  @NonNull
  public static FragmentQuestionMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block is an early exit, and only a full pass reaches the return inside it. For
    // example, if boxChat is found but boxHeader is not, id equals R.id.boxHeader at the break and
    // the exception below names that resource.
    missingId: {
      id = R.id.boxChat;
      ConstraintLayout boxChat = ViewBindings.findChildViewById(rootView, id);
      if (boxChat == null) {
        break missingId;
      }

      id = R.id.boxHeader;
      ConstraintLayout boxHeader = ViewBindings.findChildViewById(rootView, id);
      if (boxHeader == null) {
        break missingId;
      }

      id = R.id.boxNormalQuestionMessage;
      LinearLayout boxNormalQuestionMessage = ViewBindings.findChildViewById(rootView, id);
      if (boxNormalQuestionMessage == null) {
        break missingId;
      }

      id = R.id.buttonSendMessage;
      AppCompatButton buttonSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.cautionTextView;
      TextView cautionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cautionTextView == null) {
        break missingId;
      }

      id = R.id.cautionView;
      RelativeLayout cautionView = ViewBindings.findChildViewById(rootView, id);
      if (cautionView == null) {
        break missingId;
      }

      id = R.id.closeCautionViewButton;
      ImageView closeCautionViewButton = ViewBindings.findChildViewById(rootView, id);
      if (closeCautionViewButton == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup. If it is not a LinearLayout, this line
      // throws ClassCastException, not the missing-view exception, and the remaining ids go
      // unchecked.
      LinearLayout contentView = (LinearLayout) rootView;

      id = R.id.etNewMessage;
      EditText etNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (etNewMessage == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.ivOccasionBg;
      ConstraintLayout ivOccasionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOccasionBg == null) {
        break missingId;
      }

      id = R.id.ivSpecialOccasionIcon;
      ImageView ivSpecialOccasionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOccasionIcon == null) {
        break missingId;
      }

      id = R.id.mainQuestionTitle;
      AppCompatTextView mainQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainQuestionTitle == null) {
        break missingId;
      }

      id = R.id.micButton;
      ImageView micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.questionPendingView;
      View questionPendingView = ViewBindings.findChildViewById(rootView, id);
      if (questionPendingView == null) {
        break missingId;
      }
      // The nested binding is made as soon as its host view is found, so anything it throws
      // surfaces before recordAudioView and the later ids are checked.
      ViewholderQuestionPendingBinding bindingQuestionPendingView = ViewholderQuestionPendingBinding.bind(questionPendingView);

      id = R.id.recordAudioView;
      AudioRecorderView recordAudioView = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioView == null) {
        break missingId;
      }

      id = R.id.recordDescriptionTextView;
      TextView recordDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.recyclerViewMessages;
      RecyclerView recyclerViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      id = R.id.specialOccasionBadge;
      LinearLayout specialOccasionBadge = ViewBindings.findChildViewById(rootView, id);
      if (specialOccasionBadge == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvMainQuestion;
      TextView tvMainQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvMainQuestion == null) {
        break missingId;
      }

      id = R.id.tvSpecialOccasionTitle;
      TextView tvSpecialOccasionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOccasionTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast once more for the rootView
      // field, which gives the same object already held in contentView.
      return new FragmentQuestionMessageBinding((LinearLayout) rootView, boxChat, boxHeader,
          boxNormalQuestionMessage, buttonSendMessage, cautionTextView, cautionView,
          closeCautionViewButton, contentView, etNewMessage, imageButton, ivOccasionBg,
          ivSpecialOccasionIcon, mainQuestionTitle, micButton, bindingQuestionPendingView,
          recordAudioView, recordDescriptionTextView, recyclerViewMessages, specialOccasionBadge,
          timerTextView, tvCreateDate, tvMainQuestion, tvSpecialOccasionTitle, vDivider);
    }
    // getResourceName turns the failing id into its full resource name for the message. This line
    // runs only after a break, and id is set before each check, so it always holds the id whose
    // lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
