// Plain stand-in for the OAID SDK (MSA), which is not served: only the members the app calls; no OAID is supported here.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
