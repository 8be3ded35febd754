/*
 * Connects finished meditation sessions to Google Fit. It holds fitness options requesting write
 * access to activity segments, and stores whether the integration is on in the
 * GOOGLE_FIT_INTEGRATION_ENABLED preference. Enable and disable outcomes are reported through an
 * optional FitCallback. Enabling starts a permission request with request code 92, whose result
 * the hosting activity must pass to onActivityResult; disabling calls the Fit config client.
 * logMeditation writes a Fit session only while isIntegrationEnabled holds. Several methods cast
 * the context to AppCompatActivity, so the helper must be created with one.
 */
package org.alsanix.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.alsanix.app.R;
import org.alsanix.app.common.DateUtils;
import org.alsanix.app.common.SyncManager;
import org.alsanix.app.journal.CommonPreferences;
import org.alsanix.app.sbtapi.model.logged_sessions.LogMeditationRequest;

public class GoogleFitHelper {

    private Context context;
    private FitnessOptions fitnessOptions;
    private FitCallback listener;
    private CommonPreferences preferences;
    /**
     * Only forwarded to the analytics events logged during the permission flow.
     */
    private boolean shouldPrompt = false;

    private GoogleFitHelper(Context context, boolean shouldPrompt) {
        this.context = context;
        this.fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .build();
        this.preferences = new CommonPreferences(context);
        this.shouldPrompt = shouldPrompt;
    }

    private void onDisableError(Exception error) {
        Log.d("GoogleFitHelper", "Error! " + error.getMessage());
        if (listener != null) { listener.OnDisableFail(); }
    }

    /**
     * Runs after Fit access is revoked. It clears the enabled flag, tells the listener, then
     * starts a user-data sync.
     */
    private void onDisableSuccess(Void result) {
        Log.d("GoogleFitHelper", "Success!");
        preferences.putBoolean("GOOGLE_FIT_INTEGRATION_ENABLED", false);
        if (listener != null) { listener.OnDisableSuccess(); }
        SyncManager.getInstance().syncUserData(null, true);
    }

    public static GoogleFitHelper create(Context context, boolean shouldPrompt) {
        return new GoogleFitHelper(context, shouldPrompt);
    }

    /**
     * Both the stored flag and the live permission must hold. If permission was lost while the
     * flag was set, the flag is cleared here so later reads of the preference agree.
     */
    public boolean isIntegrationEnabled() {
        boolean isEnabled = preferences.getBoolean("GOOGLE_FIT_INTEGRATION_ENABLED");
        boolean hasPermissions = hasFitPermissions();
        if (isEnabled && !hasPermissions) {
            preferences.putBoolean("GOOGLE_FIT_INTEGRATION_ENABLED", false);
        }
        return isEnabled && hasPermissions;
    }

    public void onActivityResult(int requestCode, int resultCode){

        // 92 must match the request code passed in requestPermissions; results carrying other
        // codes are ignored.
        if (requestCode == 92){
            if (resultCode == Activity.RESULT_OK) {
                // Permission granted
                preferences.putBoolean("GOOGLE_FIT_INTEGRATION_ENABLED", true);
                AnalyticsTracker.getInstance().logEvent2("Accepted Health Kit Permission", shouldPrompt);
                if (listener != null) { listener.OnEnableSuccess(); }
                SyncManager.getInstance().syncUserData(null, true);
            } else {
                // Permission not granted
                preferences.putBoolean("GOOGLE_FIT_INTEGRATION_ENABLED", false);
                AnalyticsTracker.getInstance().logEvent2("Denied Health Kit Permission", shouldPrompt);
                if (listener != null) { listener.OnEnableFail(); }
            }
        }
    }

    public void disableFit2() {
        // With no signed-in Google account nothing happens, and no listener method is called.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            // The cast requires the context to be an AppCompatActivity; any other context throws
            // ClassCastException here.
            Fitness.getConfigClient((AppCompatActivity) context, account)
                    .disableFit()
                    .addOnFailureListener(this::onDisableError)
                    .addOnSuccessListener(this::onDisableSuccess);
        }
    }

    public void enableFit(){
        requestPermissions();
    }

    public boolean hasFitPermissions(){
        boolean hasPermissions = false;
        // With no last signed-in account, the method reports no permission.
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(context);

        if (googleAccount != null){
            //Check for Fitness permissions by checking with GoogleSignIn
            hasPermissions = GoogleSignIn.hasPermissions(googleAccount, fitnessOptions);
        }

        return hasPermissions;
    }

    public void logMeditation(LogMeditationRequest request){

        try {
            // Any exception thrown below, such as a failed cast or date parse, is recorded and
            // logged instead of reaching the caller.
            if (!isIntegrationEnabled()) {
                Log.d("GoogleFitHelper", "Not integrated");
                return;
            }

            // The total length is multiplied by 1000 and used as milliseconds, so it is read as
            // seconds. It is also formatted as mm:ss for the session name and description.
            long meditationLength = request.getMeditationsAttributes().getTotalLength() * 1000L;
            Date length = new Date(meditationLength);
            String formattedLength =
                    new SimpleDateFormat("mm:ss", Locale.getDefault()).format(length);
            String dateString = request.getMeditationsAttributes().getStartedAt();
            Date date = DateUtils.parseIsoWithMillis(dateString);
            long startLong = date.getTime();
            // End time is start plus length: a start of 5000 ms and a length of 90 give an end of
            // 95000 ms.
            long endLong = startLong + meditationLength;
            String meditationName = request.getMeditationsAttributes().getName();
            String fitSessionName = String.format(
                    context.getString(R.string.fit_session_name),
                    formattedLength);
            String fitSessionDesc = String.format(
                    context.getString(R.string.fit_session_desc),
                    meditationName,
                    formattedLength);
            // Joins the meditation code and the start time in ms, so code ABC started at 5000
            // gives ABC-5000, and repeats of one meditation get distinct ids.
            String identifier = String.format(
                    Locale.getDefault(),
                    "%s-%d",
                    request.getMeditationsAttributes().getCode(),
                    startLong);

            Session session = new Session.Builder()
                    .setName(fitSessionName)
                    .setDescription(fitSessionDesc)
                    .setIdentifier(identifier)
                    .setActivity(FitnessActivities.MEDITATION)
                    .setStartTime(startLong, TimeUnit.MILLISECONDS)
                    .setEndTime(endLong, TimeUnit.MILLISECONDS)
                    .build();

            // The insert below is asynchronous, so its failures reach the failure listener, not
            // the surrounding catch. requireNonNull throws when no account is signed in, and that
            // case is handled by the catch.
            SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                    .setSession(session)
                    .build();

            //Add the session to the history
            Fitness.getSessionsClient(
                    (AppCompatActivity) context, Objects.requireNonNull(
                            GoogleSignIn.getLastSignedInAccount(context)))
                    .insertSession(insertRequest)
                    .addOnFailureListener(error -> {
                        FirebaseCrashlytics.getInstance().recordException(error);
                        Log.d("GoogleFitHelper", "Error! " + error.getMessage());
                    })
                    .addOnSuccessListener(result -> Log.d("GoogleFitHelper", "Meditation logged!"));
        }
        catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d("GoogleFitHelper", "Error! " + e.getMessage());
        }
    }

    public void requestPermissions(){
        // Logs the request event before the permission prompt appears; the answer arrives later
        // through onActivityResult.
        AnalyticsTracker.getInstance().logEvent2("Requested Health Kit Permission",shouldPrompt);
        GoogleSignIn.requestPermissions(
                (AppCompatActivity) context,
                92,
                GoogleSignIn.getAccountForExtension(context, fitnessOptions),
                fitnessOptions);
    }

    public void setListener(FitCallback listener) {
        this.listener = listener;
    }

    /**
     * Receives the outcome of enabling or disabling; each method is called only on its matching
     * result path.
     */
    public interface FitCallback {
        void OnDisableFail();
        void OnDisableSuccess();
        void OnEnableFail();
        void OnEnableSuccess();
    }
}
