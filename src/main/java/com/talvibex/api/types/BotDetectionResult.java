/*
 * Lists three bot-detection outcomes. Each is written to and read from JSON as its constant name.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum BotDetectionResult {
  NOT_DETECTED("NOT_DETECTED"),

  GOOD("GOOD"),

  BAD("BAD");

  private final String value;

  BotDetectionResult(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
