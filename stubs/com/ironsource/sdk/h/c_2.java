// Stand-in for an ironSource SDK internal resource (com.ironsource.sdk.h.c, a decompiler's name) that
// com/ironsource/sdk/h/b_2$1.java reads (the ironSource SDK is not served).
package com.ironsource.sdk.h;

public class c_2 {
    private final String name;

    public c_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
