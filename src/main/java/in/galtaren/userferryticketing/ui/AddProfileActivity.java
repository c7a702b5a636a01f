/*
 * The stored user, when there is one, prefills the form. Save checks that the name is not empty,
 * splits it with Util.getFirstAndLastName and sends updateProfile through ResponseHelper.enqueue
 * with the stored token. Only a successful envelope reaches the callback, which replaces the
 * stored user and opens HomeActivity in a fresh task. A failed request leaves this screen open
 * with an error dialog.
 */
package in.galtaren.userferryticketing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import in.galtaren.userferryticketing.databinding.ActivityAddProfileBinding;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.helper.Util;
import in.galtaren.userferryticketing.model.User;
import in.galtaren.userferryticketing.network.Api;

/**
 * Fills in or edits the signed-in user's profile, starting from the stored user, and saves the
 * user that the backend returns.
 */
public class AddProfileActivity extends NetworkAwareActivity {

    private ActivityAddProfileBinding binding;
    private SharePref pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle("Profile");
        pref = SharePref.getInstance(this);
        User user = Util.getUser(pref);
        if (user != null) {
            // The stored name is trimmed before it is shown, and save trims the field again.
            binding.etName.setText(user.getName().trim());
            binding.etEmail.setText(user.getEmail());
            binding.etCity.setText(user.getCity());
            binding.etPincode.setText(user.getPin());
            binding.etAddress.setText(user.getAddress());
        }
        binding.btnRegister.setOnClickListener(v -> save());
    }

    private void save() {
        String name = binding.etName.getText().toString().trim();
        // An empty name stops here without any request.
        if (name.isEmpty()) {
            Toast.makeText(this, "Enter your name", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first element is sent as first name and the second as last name.
        String[] firstAndLast = Util.getFirstAndLastName(name);
        ResponseHelper.enqueue(this, Api.getInstance().getClient().updateProfile(Util.getToken(pref),
                firstAndLast[0], firstAndLast[1],
                binding.etEmail.getText().toString().trim(),
                binding.etCity.getText().toString().trim(),
                binding.etPincode.getText().toString().trim(),
                binding.etAddress.getText().toString().trim()), helper -> {
            // The envelope's data is stored as its JSON text under USER, replacing the previous
            // user.
            pref.put(SharePref.USER, helper.getDataAsString());
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so back from Home cannot return to
            // this form.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
