// Stand-in for Google sign-in's account: the SDK only needs the type.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
