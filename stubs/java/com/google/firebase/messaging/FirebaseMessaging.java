// Stand-in for Firebase Cloud Messaging: the push token is a random UUID made once per install and
// kept in SharedPreferences; getToken() returns it as a completed play-services Task.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmeren.app.VMForegroundApp;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = VMForegroundApp.getInstance().getSharedPreferences("fcm_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
