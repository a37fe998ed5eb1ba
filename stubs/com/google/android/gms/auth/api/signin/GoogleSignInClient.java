// Stand-in for Google sign-in's client: a silent sign-in succeeds only when the device holds a
// Google account, and fails otherwise. No server is asked.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        if (AccountManager.get(context).getAccountsByType("com.google").length > 0) {
            return Tasks.forResult(new GoogleSignInAccount());
        }
        return Tasks.forException(new IllegalStateException("no Google account on this device"));
    }
}
