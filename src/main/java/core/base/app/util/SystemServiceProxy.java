package core.base.app.util;

/**
 * The point every system service lookup of the application passes through. Services are handed
 * back as they are.
 */
public enum SystemServiceProxy {
    INSTANCE;

    public Object wrap(String name, Object service) {
        return service;
    }
}
