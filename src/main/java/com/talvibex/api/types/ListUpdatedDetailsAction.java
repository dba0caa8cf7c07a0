/*
 * Names three update actions, SET, UNSET and CLEAR, each written to JSON through @JsonValue as its
 * own constant name.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ListUpdatedDetailsAction {
  SET("SET"),

  UNSET("UNSET"),

  CLEAR("CLEAR");

  private final String value;

  ListUpdatedDetailsAction(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
