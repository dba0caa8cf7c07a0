/*
 * Enumerates two TTL units; @JsonValue makes Jackson use each constant's string, identical to its
 * name.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ListMetadataTtlUnit {
  HOUR("HOUR"),

  DAY("DAY");

  private final String value;

  ListMetadataTtlUnit(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
