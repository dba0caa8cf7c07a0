/*
 * Lists the accepted employment status codes; each constant carries a string equal to its own
 * name, and the @JsonValue toString makes Jackson write that string as the JSON value.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum EmploymentStatus {
  UNEMPLOYED("UNEMPLOYED"),

  EMPLOYED("EMPLOYED"),

  SELF_EMPLOYED("SELF_EMPLOYED"),

  FREELANCER("FREELANCER"),

  STUDENT("STUDENT"),

  FULL_TIME("FULL_TIME"),

  PART_TIME("PART_TIME"),

  SOLE_PROPRIETOR("SOLE_PROPRIETOR"),

  PENSIONER("PENSIONER"),

  COMPANY_OWNER("COMPANY_OWNER"),

  OTHER("OTHER"),

  NA("NA");

  private final String value;

  EmploymentStatus(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return this.value;
  }
}
