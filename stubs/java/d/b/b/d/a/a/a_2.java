package d.b.b.d.a.a;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google sign-in's entry point, under the names the app calls: e is the sign-in API,
 * f the sign-in client. The account picker is the device's; its result Intent carries the chosen
 * account as the extras "email" and "display_name", which a(Intent) reads. Without an email the
 * sign-in failed.
 */
public final class a_2 {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public static final Object e = ACTION_SIGN_IN;
    public static final a_2 f = new a_2();

    /** getSignInIntent */
    public Intent a(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    /** getSignInResultFromIntent */
    public GoogleSignInResult a(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        return new GoogleSignInResult(email == null ? null
                : new GoogleSignInAccount(email, data.getStringExtra("display_name")));
    }
}
