// Plain stand-in for the OAID SDK (MSA), which is not served: only the members the app calls; no OAID is supported here.
package com.bun.miitmdid.interfaces;

/** The method name is the one the caller (DeviceInfo) overrides. */
public interface IIdentifierListener {
    void pttapppe(boolean isSupport, IdSupplier supplier);
}
