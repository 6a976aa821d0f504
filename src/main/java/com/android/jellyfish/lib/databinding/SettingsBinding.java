/*
 * Binds the settings layout, whose root is a ScrollView, to typed fields for its buttons, toggles,
 * spinners, text fields and labels. An instance comes from one of the inflate overloads, which
 * inflate the layout and call bind, or from bind on an existing view. bind looks up each child by
 * id in declaration order and builds the instance only if all are present; otherwise it throws,
 * naming the first id not found. The root view is exposed twice, through getRoot and through the
 * settingsView field.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

/**
 * All fields are final and set once by the private constructor; bind checks each looked-up view
 * for null first, so none of them is null on a built instance.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button alphaButton;

  @NonNull
  public final TextView automation;

  @NonNull
  public final LinearLayoutCompat automationLayout;

  @NonNull
  public final ToggleButton automationSwitch;

  @NonNull
  public final Button betaButton;

  @NonNull
  public final TextView choseEnv;

  @NonNull
  public final Spinner devSpinner;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final TextView envText;

  @NonNull
  public final LinearLayoutCompat instoreLayout;

  @NonNull
  public final ToggleButton instoremode;

  @NonNull
  public final TextView instoremodeText;

  @NonNull
  public final EditText mobileApiEdit;

  @NonNull
  public final TextView mobileApiText;

  @NonNull
  public final TextView omnVersionNum;

  @NonNull
  public final Button prodButton;

  @NonNull
  public final Spinner qaSpinner;

  /**
   * Refers to the same ScrollView object as rootView; bind takes it from the root itself rather
   * than finding it by a lookup.
   */
  @NonNull
  public final ScrollView settingsView;

  @NonNull
  public final Spinner stagSpinner;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView versionTextView;

  private SettingsBinding(@NonNull ScrollView rootView, @NonNull Button alphaButton,
      @NonNull TextView automation, @NonNull LinearLayoutCompat automationLayout,
      @NonNull ToggleButton automationSwitch, @NonNull Button betaButton,
      @NonNull TextView choseEnv, @NonNull Spinner devSpinner, @NonNull EditText editText1,
      @NonNull TextView envText, @NonNull LinearLayoutCompat instoreLayout,
      @NonNull ToggleButton instoremode, @NonNull TextView instoremodeText,
      @NonNull EditText mobileApiEdit, @NonNull TextView mobileApiText,
      @NonNull TextView omnVersionNum, @NonNull Button prodButton, @NonNull Spinner qaSpinner,
      @NonNull ScrollView settingsView, @NonNull Spinner stagSpinner, @NonNull TextView textView1,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.alphaButton = alphaButton;
    this.automation = automation;
    this.automationLayout = automationLayout;
    this.automationSwitch = automationSwitch;
    this.betaButton = betaButton;
    this.choseEnv = choseEnv;
    this.devSpinner = devSpinner;
    this.editText1 = editText1;
    this.envText = envText;
    this.instoreLayout = instoreLayout;
    this.instoremode = instoremode;
    this.instoremodeText = instoremodeText;
    this.mobileApiEdit = mobileApiEdit;
    this.mobileApiText = mobileApiText;
    this.omnVersionNum = omnVersionNum;
    this.prodButton = prodButton;
    this.qaSpinner = qaSpinner;
    this.settingsView = settingsView;
    this.stagSpinner = stagSpinner;
    this.textView1 = textView1;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: no parent, so there are no container layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // A null parent with attachToParent true fails on addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, which on an early exit is the id of the missing view
    // used in the exception.
    int id;
    // Each failed lookup breaks out of this block to the error path after it; only a complete pass
    // reaches the return.
    missingId: {
      id = R.id.alphaButton;
      Button alphaButton = rootView.findViewById(id);
      if (alphaButton == null) {
        break missingId;
      }

      id = R.id.automation;
      TextView automation = rootView.findViewById(id);
      if (automation == null) {
        break missingId;
      }

      id = R.id.automation_layout;
      LinearLayoutCompat automationLayout = rootView.findViewById(id);
      if (automationLayout == null) {
        break missingId;
      }

      id = R.id.automationSwitch;
      ToggleButton automationSwitch = rootView.findViewById(id);
      if (automationSwitch == null) {
        break missingId;
      }

      id = R.id.betaButton;
      Button betaButton = rootView.findViewById(id);
      if (betaButton == null) {
        break missingId;
      }

      id = R.id.choseEnv;
      TextView choseEnv = rootView.findViewById(id);
      if (choseEnv == null) {
        break missingId;
      }

      id = R.id.dev_spinner;
      Spinner devSpinner = rootView.findViewById(id);
      if (devSpinner == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.envText;
      TextView envText = rootView.findViewById(id);
      if (envText == null) {
        break missingId;
      }

      id = R.id.instore_layout;
      LinearLayoutCompat instoreLayout = rootView.findViewById(id);
      if (instoreLayout == null) {
        break missingId;
      }

      id = R.id.instoremode;
      ToggleButton instoremode = rootView.findViewById(id);
      if (instoremode == null) {
        break missingId;
      }

      id = R.id.instoremode_text;
      TextView instoremodeText = rootView.findViewById(id);
      if (instoremodeText == null) {
        break missingId;
      }

      id = R.id.mobileApiEdit;
      EditText mobileApiEdit = rootView.findViewById(id);
      if (mobileApiEdit == null) {
        break missingId;
      }

      id = R.id.mobileApiText;
      TextView mobileApiText = rootView.findViewById(id);
      if (mobileApiText == null) {
        break missingId;
      }

      id = R.id.omnVersionNum;
      TextView omnVersionNum = rootView.findViewById(id);
      if (omnVersionNum == null) {
        break missingId;
      }

      id = R.id.prodButton;
      Button prodButton = rootView.findViewById(id);
      if (prodButton == null) {
        break missingId;
      }

      id = R.id.qa_spinner;
      Spinner qaSpinner = rootView.findViewById(id);
      if (qaSpinner == null) {
        break missingId;
      }

      // Taken from rootView itself instead of a findViewById call, so id is not reassigned and
      // this step can never take the error path; a root that is not a ScrollView fails here with
      // ClassCastException.
      ScrollView settingsView = (ScrollView) rootView;

      // id still holds R.id.qa_spinner until this line, which does no harm because that lookup
      // already succeeded.
      id = R.id.stag_spinner;
      Spinner stagSpinner = rootView.findViewById(id);
      if (stagSpinner == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = rootView.findViewById(id);
      if (versionTextView == null) {
        break missingId;
      }

      // The root is passed in two roles, as rootView and as settingsView, both being the same
      // ScrollView.
      return new SettingsBinding((ScrollView) rootView, alphaButton, automation, automationLayout,
          automationSwitch, betaButton, choseEnv, devSpinner, editText1, envText, instoreLayout,
          instoremode, instoremodeText, mobileApiEdit, mobileApiText, omnVersionNum, prodButton,
          qaSpinner, settingsView, stagSpinner, textView1, versionTextView);
    }
    // Resolves the failing id to its resource name for the message. For example, if every view up
    // to dev_spinner is present but editText1 is not, the block exits with id equal to
    // R.id.editText1, the exception names that entry, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type will also catch a layout
    // that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
