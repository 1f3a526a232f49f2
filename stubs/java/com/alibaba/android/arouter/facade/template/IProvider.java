// Stand-in for the ARouter runtime's IProvider: a service the router hands out, started with
// the application context before its first use.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {

    void init(Context context);
}
