package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ShowFirstParty;

/**
 * Entry point to the SignIn client APIs.
 */
public final class SignInApi {

  public static final Api.ClientKey<SignInClient> clientKey = new Api.ClientKey<>();

  @ShowFirstParty
  public static final Api.ClientKey<SignInClient> internalClientKey = new Api.ClientKey<>();
  public static final Api.AbstractClientBuilder<SignInClient, SignInOptions> clientBuilder =
      new SignInClientBuilder();

  public static final Api.AbstractClientBuilder<SignInClient, Object> internalClientBuilder =
      new InternalClientBuilder();

  /**
   * The {@link Api} specification required to enable access to Google Sign-In
   * support.
   */
  public static final Api<SignInOptions> api;

  static {
    // Both scopes are built and dropped at once; neither is stored or passed to the API below.
    new Scope("profile");
    new Scope("email");
    // Only this public API is kept in a field, pairing the public builder with the public client
    // key.
    api = new Api<>("SignIn.API", clientBuilder, clientKey);
    // The internal API is created but not kept.
    new Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
  }
}
