/*
 * Two counterparty kinds; @JsonValue on toString makes each one serialize as its value string, for
 * example LEGAL_ENTITY as "LEGAL_ENTITY".
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum CounterpartyType {
    INDIVIDUAL("INDIVIDUAL"),

    LEGAL_ENTITY("LEGAL_ENTITY");

    private final String value;

    CounterpartyType(String value) {
        this.value = value;
    }

    @java.lang.Override
    @JsonValue
    public String toString() {
        return this.value;
    }
}
