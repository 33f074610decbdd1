package cz.dorvezo.libsoftphone.support;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Loads a Class, and binds a requested interface contract onto it utilizing a Proxy.
 * It implies the implementation uses non-mangled names.
 * <p>
 * IMPORTANT!!!: Changing the interface breaks the binding to mClass
 * <p>
 * @param <T> requested interface
 */
public class InterfaceBinder<T> {
    /**
     * The target class is loaded through the interface's own class loader, so both must be visible
     * to that loader.
     */
    private final Class<T> mInterface;
    private final Class<?> mClass;
    private final ClassLoader mClassLoader;

    /**
     * Create proxy that binds mClass to the requested interface.
     *
     * If there is no classLoader associated with the interface, it's considered as bootstrap
     * (or no privileged) class loaders - A LibSoftphone classes does not bootstrap.
     *
     * @param iface the interface to be bound to mClass
     * @param className the class to load, must implement iface methods.
     */
    public InterfaceBinder(Class<T> iface, String className) throws ClassNotFoundException {
        mInterface = iface;
        // A null loader means the interface comes from the bootstrap loader, which this binder
        // rejects.
        final ClassLoader classLoader = iface.getClassLoader();
        if (classLoader == null) {
            // classes in bootstrap loader are not supported.
            throw new ClassNotFoundException();
        } else {
            mClassLoader = classLoader;
            mClass = mClassLoader.loadClass(className);
        }
    }

    /**
     * Builds the target interface proxy that will utilize mClass for it's method implementation
     * @param object the mClass instance, null for static calls
     * @return the interface proxied that carries the bindings
     */
    private T buildBinding(Object object) {
        //noinspection unchecked
        return (T) Proxy.newProxyInstance(mClassLoader, new Class[]{mInterface},
            (proxy, method, args) -> {
                // Only the top-level proxy re-wraps results of the interface type; the nested
                // proxy forwards every call as it is.
                if (method.getReturnType() == mInterface) {
                    // mClass must have a public method with the same name and parameter types. A
                    // checked exception from the lookup or from invoke reaches the caller wrapped
                    // in UndeclaredThrowableException unless the interface method declares it.
                    Method interfaceMethod = mClass.getMethod(method.getName(), method.getParameterTypes());
                    Object instance = interfaceMethod.invoke(object, args);
                    // The method returns the bound interface itself, so the returned instance
                    // is wrapped into a proxy bound to the same interface.
                    return Proxy.newProxyInstance(mClassLoader, new Class[]{ mInterface },
                        (proxy2, method2, args2) -> mClass.getMethod(method2.getName(), method2.getParameterTypes()).invoke(instance, args2));
                }
                Method interfaceMethod = mClass.getMethod(method.getName(), method.getParameterTypes());
                // With a null object, getStatic proxies can call only static methods; an instance
                // method throws NullPointerException.
                return interfaceMethod.invoke(object, args);
            });
    }

    /**
     * Provides an instance of T that utilizes the no parameter constructor of bound class
     * @return The proxy to utilize the instance
     */
    public T construct() throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // No setAccessible call is made, so a private no-arg constructor fails here with
        // IllegalAccessException.
        final Constructor<?> constructor = mClass.getDeclaredConstructor();
        return buildBinding(constructor.newInstance());
    }

    /**
     * Provides an instance of T with static methods only - with null instance
     * @return The proxy to utilize the static methods only
     */
    public T getStatic() {
       return buildBinding(null);
    }

    /**
     * Builds an instance of T, with parameter constructor. Beware passing arguments with extra classes derived,
     * while the constructor parameter accepts only the parent class, since this method utilizes inferred classes
     *
     * @param params The paramters to be passed into constructor
     * @return An instance of T
     */
    public T construct(Object... params) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // An explicit null array is rejected. An empty array matches the no-arg constructor.
        if (params == null ) {
            throw new IllegalAccessException("null in constructor arguments is not supported");
        }
        final Class<?>[] paramClasses = new Class<?>[params.length];
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null) {
                throw new IllegalAccessException("null in constructor arguments is not supported");
            } else {
                // The runtime class must match exactly: an Integer argument finds a constructor
                // taking Integer, never one taking int.
                paramClasses[i] = params[i].getClass();
            }
        }
        final Constructor<?> constructor = mClass.getDeclaredConstructor(paramClasses);
        return buildBinding(constructor.newInstance(params));
    }

}
