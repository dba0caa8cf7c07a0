/*
 * Fixed set of acquisition channels. Each constant carries a string, and Jackson writes that
 * string as its JSON value through the annotated toString.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum AcquisitionChannel {
    ORGANIC("ORGANIC"),

    PAID("PAID"),

    REFERRAL("REFERRAL"),

    OFFLINE("OFFLINE"),

    GATHERING("GATHERING"),

    UNKNOWN("UNKNOWN");

    private final String value;

    AcquisitionChannel(String value) {
        this.value = value;
    }

    @java.lang.Override
    @JsonValue
    public String toString() {
        return this.value;
    }
}
