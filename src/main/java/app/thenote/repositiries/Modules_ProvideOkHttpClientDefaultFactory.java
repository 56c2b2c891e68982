/*
 * Supplies the OkHttpClient binding by calling provideOkHttpClientDefault on the held Modules
 * instance. get() and the static helper take the same path, so both get the same checks.
 */
package app.thenote.repositiries;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Modules_ProvideOkHttpClientDefaultFactory implements Factory<OkHttpClient> {
  private final Modules module;

  public Modules_ProvideOkHttpClientDefaultFactory(Modules module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClientDefault(module);
  }

  public static Modules_ProvideOkHttpClientDefaultFactory create(Modules module) {
    return new Modules_ProvideOkHttpClientDefaultFactory(module);
  }

  public static OkHttpClient provideOkHttpClientDefault(Modules instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing client fails
    // at injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientDefault());
  }
}
