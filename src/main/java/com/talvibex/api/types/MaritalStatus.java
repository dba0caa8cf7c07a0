/*
 * Names five marital status values, including NA, each written to JSON through @JsonValue as a
 * string equal to the constant's name.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum MaritalStatus {
  DIVORCED("DIVORCED"),

  MARRIED("MARRIED"),

  SINGLE("SINGLE"),

  WIDOWED("WIDOWED"),

  NA("NA");

  private final String value;

  MaritalStatus(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
