package core.base.app.util;

/**
 * The single point every system service lookup of the application passes through; services are
 * handed back as the system gives them.
 */
public enum SystemServiceProxy {
    INSTANCE;

    public Object wrap(String name, Object service) {
        return service;
    }
}
