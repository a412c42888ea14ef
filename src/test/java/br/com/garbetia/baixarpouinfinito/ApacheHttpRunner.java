package br.com.garbetia.baixarpouinfinito;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * android-all carries stripped copies of a few org.apache.http classes (HttpParams,
 * HttpConnectionParams, conn.ssl.SSLSocketFactory, ...) that the sandbox prefers over
 * httpcore/httpclient's. Not acquiring org.apache.http makes the sandbox load them from
 * the httpclient/httpcore jars instead.
 */
public class ApacheHttpRunner extends RobolectricTestRunner {
  public ApacheHttpRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        .doNotAcquirePackage("org.apache.http")
        .build();
  }
}
