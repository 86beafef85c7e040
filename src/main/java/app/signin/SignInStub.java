/*
 * Abstract subclass of BaseStub that declares no members of its own.
 */
package app.signin;

import binder.BaseStub;

public abstract class SignInStub extends BaseStub {

}
