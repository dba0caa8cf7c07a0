/*
 * Lists the three batch outcome labels, each written by Jackson through the @JsonValue toString as
 * a string identical to its constant name.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum BatchResponseStatus {
    SUCCESS("SUCCESS"),

    PARTIAL_FAILURE("PARTIAL_FAILURE"),

    FAILURE("FAILURE");

    private final String value;

    BatchResponseStatus(String value) {
        this.value = value;
    }

    @JsonValue
    @Override
    public String toString() {
        return this.value;
    }
}
