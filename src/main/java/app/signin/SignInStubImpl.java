/*
 * Concrete, empty subclass that makes SignInStub instantiable without adding behaviour.
 */
package app.signin;

public class SignInStubImpl extends SignInStub {
}
