/*
 * Lists the states a transaction or event can be in; each constant is written to JSON as its own
 * name, such as "SUCCESSFUL", and is read back from that same string.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum TransactionState {
  CREATED("CREATED"),

  PROCESSING("PROCESSING"),

  SENT("SENT"),

  SUCCESSFUL("SUCCESSFUL"),

  DECLINED("DECLINED"),

  SUSPENDED("SUSPENDED"),

  REFUNDED("REFUNDED"),

  REVERSED("REVERSED"),

  EXPIRED("EXPIRED");

  private final String value;

  TransactionState(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
