/*
 * Builds the two shared service instances when the class is first initialized. It hands four
 * Callable providers to CoroutineHelper.load in a fixed order: fallback, primary, secondary, then
 * client. Only the values returned for the primary and secondary providers are kept, and the
 * fallback and client results are discarded. Each provider's call returns the static instance of
 * its own nested holder class, so the JVM creates each implementation object only when that holder
 * is first touched.
 */
package app.services;

import java.util.concurrent.Callable;

import app.helpers.CoroutineHelper;
import app.servicecore.ServiceContract;
import app.servicecore.impl.ServiceConstants;
import app.servicecore.impl.ServiceImplA;
import app.servicecore.impl.ServiceImplB;
import app.servicecore.impl.ServiceImplC;
import app.servicecore.impl.ServiceImplI;

/**
 * Holds the shared service instances.
 */
public final class Services {

  /**
   * Primary service implementation.
   */
  public static final ServiceContract primary;

  /**
   * Secondary service implementation.
   */
  public static final ServiceContract secondary;

  static {
    // Runs before the primary and secondary loads, and its return value is ignored.
    CoroutineHelper.load(new FallbackProvider());
    primary = CoroutineHelper.load(new AdapterProvider());
    secondary = CoroutineHelper.load(new ImplProvider());
    // Unused reads of the shared constant.
    ServiceConstants first = ServiceConstants.DEFAULT;
    ServiceConstants second = ServiceConstants.DEFAULT;
    CoroutineHelper.load(new ClientProvider());
  }

  /**
   * Holder for the fallback service.
   */
  public static final class FallbackHolder {

    public static final ServiceContract instance = new ServiceImplI();
  }

  /**
   * Holder for the primary service.
   */
  public static final class AdapterHolder {

    public static final ServiceContract instance = new ServiceImplA();
  }

  /**
   * Holder for the secondary service.
   */
  public static final class ImplHolder {

    public static final ServiceContract instance = new ServiceImplB();
  }

  /**
   * Holder for the client service.
   */
  public static final class ClientHolder {

    public static final ServiceContract instance = new ServiceImplC();
  }

  /**
   * Each provider keeps no state and returns the same holder instance on every call, so repeated
   * loads yield one shared object.
   */
  public static final class FallbackProvider implements Callable {
    @Override
    public Object call() {
      return FallbackHolder.instance;
    }
  }

  public static final class AdapterProvider implements Callable {

    @Override
    public Object call() {
      return AdapterHolder.instance;
    }
  }

  public static final class ImplProvider implements Callable {

    @Override
    public Object call() {
      return ImplHolder.instance;
    }
  }

  public static final class ClientProvider implements Callable {

    @Override
    public Object call() {
      return ClientHolder.instance;
    }
  }
}
