/*
 * Names fourteen list subtypes, each paired with a JSON string equal to the constant's name;
 * toString returns that string and @JsonValue makes Jackson use it for the constant.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ListSubtype {
  USER_ID("USER_ID"),

  CARD_FINGERPRINT_NUMBER("CARD_FINGERPRINT_NUMBER"),

  IBAN_NUMBER("IBAN_NUMBER"),

  BANK_ACCOUNT_NUMBER("BANK_ACCOUNT_NUMBER"),

  ACH_ACCOUNT_NUMBER("ACH_ACCOUNT_NUMBER"),

  SWIFT_ACCOUNT_NUMBER("SWIFT_ACCOUNT_NUMBER"),

  BIC("BIC"),

  BANK_SWIFT_CODE("BANK_SWIFT_CODE"),

  UPI_IDENTIFYING_NUMBER("UPI_IDENTIFYING_NUMBER"),

  IP_ADDRESS("IP_ADDRESS"),

  DEVICE_IDENTIFIER("DEVICE_IDENTIFIER"),

  STRING("STRING"),

  COUNTRY("COUNTRY"),

  CUSTOM("CUSTOM");

  /**
   * The JSON string; it matches name() for each of the fourteen constants, so valueOf accepts the
   * same text that appears in JSON.
   */
  private final String value;

  ListSubtype(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
