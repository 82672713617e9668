/*
 * Collects sign-up details, validates them locally, and sends the sign-up request only after an
 * interstitial ad is closed or has failed to load too many times. The flow runs from onClick to
 * proceed, which validates, shows a blocking progress dialog and calls loadAd. The ad callbacks
 * then call register, whose Retrofit callback dismisses the dialog and either opens OTP or shows a
 * message. The capitalised String fields hold the trimmed input captured in proceed and read later
 * by register, so proceed must run before register.
 */
package com.synovo.sufism.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.synovo.sufism.R;
import com.synovo.sufism.controllers.RestManager;
import com.synovo.sufism.models.ServerResponse;
import com.synovo.sufism.operations.Main;
import com.synovo.sufism.operations.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Register extends AppCompatActivity {

    TextInputEditText phone, name, password, confirmPassword, gender, city;
    String Name, Phone, Password, ConfirmPassword, Gender, City;
    /**
     * Counts ad load retries and is kept for the activity's lifetime, so later attempts in the
     * same activity start from the value left behind.
     */
    int noOfAttempts = 0;
    /**
     * Non-cancelable dialog created in proceed and dismissed in both the success and failure
     * callbacks of register.
     */
    AlertDialog progressDialog;
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        new SessionManager(this).verifyLogin();
        Main.checkNet(this, Toast.LENGTH_SHORT);
        name = findViewById(R.id.fullName);
        password = findViewById(R.id.password);
        confirmPassword = findViewById(R.id.confirmPassword);
        gender = findViewById(R.id.gender);
        phone = findViewById(R.id.phone);
        city = findViewById(R.id.city);

        ad = new InterstitialAd(this);
        // Only the unit id is set here; the ad is not requested until validation passes.
        ad.setAdUnitId(getResources().getString(R.string.AdUnit));

    }

    /**
     * Only the view with id register does anything; any other id is ignored.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.register :
                proceed();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, which focuses that field and shows a
     * toast. Only when every check passes does the flow move on to the ad.
     */
    private void proceed() {
        Main.hideKeyboard(this);
        Name = name.getText().toString().trim();
        Password = password.getText().toString().trim();
        ConfirmPassword = confirmPassword.getText().toString().trim();
        Gender = gender.getText().toString().trim();
        Phone = phone.getText().toString().trim();
        City = city.getText().toString().trim();
        if(Name.isEmpty()){
            name.requestFocus();
            Main.createToast(this, "Please enter your name.");
        } else if(Password.isEmpty()){
            password.requestFocus();
            Main.createToast(this, "Please enter a password.");
        } else if(!ConfirmPassword.equals(Password)){
            confirmPassword.requestFocus();
            Main.createToast(this, "Password and confirm password must be same.");
        } else if(Gender.length()!=4 && Gender.length()!=6){
            gender.requestFocus();
            Main.createToast(this, "Please enter correct gender.");
        } else if(Phone.startsWith("0")){
            phone.requestFocus();
            Main.createToast(this, "Mobile number should not start from zero.");
        } else if(Phone.length()!=10){
            phone.requestFocus();
            Main.createToast(this, "Mobile number should contain 10 digits.");
        } else if(City.length()<4){
            city.requestFocus();
            Main.createToast(this, "Please enter your city name.");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            builder.setView(inflater.inflate(R.layout.dialog_progress, null));
            progressDialog = builder.create();
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Registration is not sent here; it starts from the ad listener's callbacks.
            loadAd();
        }
    }

    private void register() {
        // Sends the field values captured by the most recent proceed call.
        Call<ServerResponse> call = new RestManager().getApiService().createUser(Name, Password, Gender, City, Phone);
        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                progressDialog.dismiss();
                ServerResponse s = response.body();
                // Success needs a parsed body whose getSuccess is true. OTP receives the phone and
                // login flag 0, and this screen is finished so that back does not return to it.
                if(s != null && s.getSuccess()){
                    Intent intent = new Intent(Register.this, OTP.class);
                    intent.putExtra("phone", Phone);
                    intent.putExtra("login", 0);
                    startActivity(intent);
                    finish();
                } else {
                    // Uses the server's message when a body exists, otherwise a generic
                    // connectivity message.
                    Main.createToast(Register.this, s != null ? s.getMessage() : "Please check your internet connection or try again...");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                Main.createToast(Register.this, "Please check your internet connection or try again...");
            }
        });
    }

    private void loadAd(){
        ad.loadAd(new AdRequest.Builder().build());
        ad.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Showing the ad does not register the user; that waits for onAdClosed.
                ad.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Trace: noOfAttempts goes 0 to 1, 2 and 3 on the first three failures, each
                // followed by a reload. On the fourth failure 3<3 is false, so register runs.
                if(noOfAttempts<3) {
                    noOfAttempts = noOfAttempts + 1;
                    ad.loadAd(new AdRequest.Builder().build());
                } else {
                    register();
                }
            }

            @Override
            public void onAdClosed() {
                // Closing a shown ad is the usual path to the network call.
                register();
            }
        });
    }
}
