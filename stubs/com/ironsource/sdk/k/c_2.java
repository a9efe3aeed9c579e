// Stand-in for an ironSource SDK internal callback (com.ironsource.sdk.k.c, a decompiler's name) that
// com/ironsource/sdk/h/b_2$1.java implements (the ironSource SDK is not served).
package com.ironsource.sdk.k;

import com.ironsource.sdk.g.e_2;

public interface c_2 {
    void a(com.ironsource.sdk.h.c_2 resource);

    void a(com.ironsource.sdk.h.c_2 resource, e_2 error);
}
