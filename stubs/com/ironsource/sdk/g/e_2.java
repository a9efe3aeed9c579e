// Stand-in for an ironSource SDK internal error (com.ironsource.sdk.g.e, a decompiler's name) that
// com/ironsource/sdk/h/b_2$1.java forwards (the ironSource SDK is not served).
package com.ironsource.sdk.g;

public class e_2 {
}
