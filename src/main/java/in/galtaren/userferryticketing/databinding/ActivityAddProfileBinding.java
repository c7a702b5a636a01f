/*
 * Holds typed references to the views of the activity_add_profile layout: a register button, a
 * card container, five text inputs and a profile image, all under a ConstraintLayout root. Both
 * inflate methods end in bind, and bind is also the entry point for a tree that is already
 * inflated. bind looks each view up by id and passes them to the private constructor. Every field
 * is final and set only there, so a binding either holds all eight views or is never created.
 */
package in.galtaren.userferryticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.galtaren.userferryticketing.R;

public final class ActivityAddProfileBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as the layout's top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final ImageView profileImage;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private ActivityAddProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRegister,
      @NonNull RelativeLayout cardContainer, @NonNull EditText etAddress, @NonNull EditText etCity,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPincode,
      @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cardContainer = cardContainer;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPincode = etPincode;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the value handed to bind is
    // the layout's own root and not the parent; passing parent still lets the inflater build
    // layout params for that root.
    View root = inflater.inflate(R.layout.activity_add_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddProfileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.card_container;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // The cast requires the passed view to be the layout's ConstraintLayout root; any other type
      // fails here with ClassCastException.
      return new ActivityAddProfileBinding((ConstraintLayout) rootView, btnRegister, cardContainer,
          etAddress, etCity, etEmail, etName, etPincode, profileImage);
    }
    // Reached only through a break. For example, if btn_register is found but card_container is
    // not, id still holds R.id.card_container and the message ends with a name such as
    // in.galtaren.userferryticketing:id/card_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
