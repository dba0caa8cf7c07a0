/*
 * Each of the four constants is written to and read from JSON as its string value, which matches
 * its name.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum RuleAction {
  ALLOW("ALLOW"),

  FLAG("FLAG"),

  BLOCK("BLOCK"),

  SUSPEND("SUSPEND");

  private final String value;

  RuleAction(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
