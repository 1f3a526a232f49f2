// Stand-in for the Pangle ad SDK's FilterWord: one reason a user may give for not wanting an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
