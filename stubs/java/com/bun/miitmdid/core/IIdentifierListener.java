// Stand-in for the MSA OAID library's IIdentifierListener: receives the device ids.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
