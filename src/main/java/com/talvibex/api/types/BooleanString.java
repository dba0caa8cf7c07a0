package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A flag sent as the JSON string "true" or "false" rather than as a JSON boolean.
 */
public enum BooleanString {
  TRUE("true"),

  FALSE("false");

  private final String value;

  BooleanString(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
