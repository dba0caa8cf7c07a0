/*
 * Names three list types, each serialized through @JsonValue as the string in value, which equals
 * the constant's name.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ListType {
  WHITELIST("WHITELIST"),

  BLACKLIST("BLACKLIST"),

  FLAGRIGHT_LIBRARY("FLAGRIGHT_LIBRARY");

  private final String value;

  ListType(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
