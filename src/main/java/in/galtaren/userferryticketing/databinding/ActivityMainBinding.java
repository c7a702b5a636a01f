/*
 * Holds typed references to the views of the activity_main layout: a logout button, a card
 * container, five text inputs and a profile image under a ConstraintLayout root. The inflate
 * overloads build the view tree and then call bind. bind can also be called on its own with a tree
 * inflated elsewhere. bind looks up all eight views by id before building the object, so the
 * public fields are never null once construction has finished.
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

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the layout's top-level ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogout;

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
   * Private; bind is the only caller, and it calls only after every lookup has returned a view.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogout,
      @NonNull RelativeLayout cardContainer, @NonNull EditText etAddress, @NonNull EditText etCity,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPincode,
      @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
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
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root; attaching, when
    // asked, is done on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      // btn_logout is checked first, so its absence is reported even if later views are missing
      // too.
      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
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

      // The cast requires rootView to be the ConstraintLayout root of this layout; a different
      // type throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnLogout, cardContainer,
          etAddress, etCity, etEmail, etName, etPincode, profileImage);
    }
    // For example, if et_city is missing, id still holds R.id.et_city and the exception message
    // ends with in.galtaren.userferryticketing:id/et_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
