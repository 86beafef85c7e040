package app.signin;

import android.os.IBinder;

import binder.BaseProxy;

public final class SignInServiceProxy extends BaseProxy {
    public SignInServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.signin.internal.ISignInService");
    }

}
