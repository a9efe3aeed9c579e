// Stand-in for Pangle's AdSlot (the Pangle SDK is not served).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;

    public AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }
}
