/*
 * Sends the mobile number from LoginActivity together with the typed OTP to the verify call. From
 * the response it stores the token and the raw user JSON in SharePref. It then opens HomeActivity
 * or AddProfileActivity in a cleared task, depending on whether the returned name is blank.
 */
package in.galtaren.userferryticketing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;

import in.galtaren.userferryticketing.databinding.ActivityOtpVerificationBinding;
import in.galtaren.userferryticketing.helper.ResponseHelper;
import in.galtaren.userferryticketing.helper.SharePref;
import in.galtaren.userferryticketing.model.User;
import in.galtaren.userferryticketing.network.Api;

/**
 * Verifies the OTP sent to the mobile number; on success it keeps the token and the user, then
 * asks for the profile when the user has no name yet.
 */
public class OtpVerificationActivity extends NetworkAwareActivity {

    /**
     * LoginActivity uses this same key when it starts this screen.
     */
    public static final String EXTRA_MOBILE = "mobile_no";

    private ActivityOtpVerificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle("Verify OTP");
        // Read once and captured by the click listener. Every verify attempt sends this same
        // number.
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        binding.btnVerify.setOnClickListener(v -> verify(mobile));
    }

    private void verify(String mobile) {
        String otp = binding.etOtp.getText().toString().trim();
        // Only emptiness is checked here; the length and the value of the OTP are left to the
        // server.
        if (otp.isEmpty()) {
            Toast.makeText(this, "Enter the OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        ResponseHelper.enqueue(this, Api.getInstance().getClient().verifyOtp(mobile, otp), helper -> {
            // The data is parsed into User only to read the token and the name, while the unparsed
            // JSON string is what gets stored under USER.
            User user = new Gson().fromJson(helper.getData(), User.class);
            SharePref pref = SharePref.getInstance(this);
            pref.put(SharePref.TOKEN, user.getToken());
            pref.put(SharePref.USER, helper.getDataAsString());
            // A name made only of spaces counts as missing and leads to AddProfileActivity.
            boolean hasName = !user.getName().trim().isEmpty();
            Intent intent = new Intent(this, hasName ? HomeActivity.class : AddProfileActivity.class);
            // Clearing the task removes LoginActivity and this screen, so Back from the next
            // screen cannot return to sign-in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
