/*
 * Binder proxy that passes a remote IBinder and the sign-in service interface name up to its
 * parent class.
 */
package app.signin;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public final class SignInServiceProxy extends zaa {
    public SignInServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.signin.internal.ISignInService");
    }

}
