/*
 * Each of the six constants is written to and read from JSON through its @JsonValue string, which
 * here equals the constant's name.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum SourceOfFunds {
  EARNINGS("EARNINGS"),

  SAVINGS("SAVINGS"),

  INVESTMENTS("INVESTMENTS"),

  LOANS("LOANS"),

  INHERITANCE("INHERITANCE"),

  OTHER("OTHER");

  private final String value;

  SourceOfFunds(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
