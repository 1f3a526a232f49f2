// Stand-in for the MSA OAID library's IdSupplier: the device ids handed to IIdentifierListener.OnSupport.
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();

    /** Releases the supplier; the ids read afterwards are empty. */
    void shutDown();
}
