/*
 * Holds a company's expected monthly amounts as an immutable value in which both fields are
 * optional, so its plain builder can call build() straight away. Jackson reads it through that
 * Builder, and keys that no field names are collected into a map that is passed into the built
 * object and written back out. Equality and hashing cover only the two amounts, and toString
 * writes JSON through the shared mapper. For example, builder().build() holds two empty Optionals
 * and no extra keys, so it prints {}.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.talvibex.api.core.ObjectMappers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Expected monthly amounts of a company. Unset amounts are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = CompanyFinancialDetails.Builder.class)
public final class CompanyFinancialDetails {
  /**
   * An empty Optional drops this key from the output instead of writing null.
   */
  private final Optional<Amount> expectedTransactionAmountPerMonth;

  private final Optional<Amount> expectedTurnoverPerMonth;

  /**
   * This map is filled only by Jackson's any-setter during reading; no builder method adds to it.
   */
  private final Map<String, Object> additionalProperties;

  private CompanyFinancialDetails(
      Optional<Amount> expectedTransactionAmountPerMonth,
      Optional<Amount> expectedTurnoverPerMonth,
      Map<String, Object> additionalProperties) {
    this.expectedTransactionAmountPerMonth = expectedTransactionAmountPerMonth;
    this.expectedTurnoverPerMonth = expectedTurnoverPerMonth;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("expectedTransactionAmountPerMonth")
  public Optional<Amount> getExpectedTransactionAmountPerMonth() {
    return expectedTransactionAmountPerMonth;
  }

  @JsonProperty("expectedTurnoverPerMonth")
  public Optional<Amount> getExpectedTurnoverPerMonth() {
    return expectedTurnoverPerMonth;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof CompanyFinancialDetails && equalTo((CompanyFinancialDetails) other);
  }

  /**
   * Keys that no field names are kept here and written back as top-level JSON keys.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Only the named fields are compared; additionalProperties takes no part in equality or in
   * the hash.
   */
  private boolean equalTo(CompanyFinancialDetails other) {
    // The two Optionals are compared by their contents, so two empty instances are equal even when
    // their unknown keys differ.
    return expectedTransactionAmountPerMonth.equals(other.expectedTransactionAmountPerMonth)
        && expectedTurnoverPerMonth.equals(other.expectedTurnoverPerMonth);
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equalTo, so equal instances hash alike.
    return Objects.hash(this.expectedTransactionAmountPerMonth, this.expectedTurnoverPerMonth);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Unlike the staged builders, there is no required field here, so build() is reachable at once.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    private Optional<Amount> expectedTransactionAmountPerMonth = Optional.empty();

    private Optional<Amount> expectedTurnoverPerMonth = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    public Builder from(CompanyFinancialDetails other) {
      // Both amounts are copied as Optionals, so an empty one stays empty and a set one is kept.
      expectedTransactionAmountPerMonth(other.getExpectedTransactionAmountPerMonth());
      expectedTurnoverPerMonth(other.getExpectedTurnoverPerMonth());
      return this;
    }

    /**
     * Nulls.SKIP means a JSON null keeps the Optional.empty() default instead of storing null.
     */
    @JsonSetter(value = "expectedTransactionAmountPerMonth", nulls = Nulls.SKIP)
    public Builder expectedTransactionAmountPerMonth(Optional<Amount> expectedTransactionAmountPerMonth) {
      // Passing Optional.empty() from code clears a value set earlier.
      this.expectedTransactionAmountPerMonth = expectedTransactionAmountPerMonth;
      return this;
    }

    /**
     * A null argument clears the field to Optional.empty().
     */
    public Builder expectedTransactionAmountPerMonth(Amount expectedTransactionAmountPerMonth) {
      // A null Amount leaves the field empty, so the key is omitted from the JSON.
      this.expectedTransactionAmountPerMonth = Optional.ofNullable(expectedTransactionAmountPerMonth);
      return this;
    }

    @JsonSetter(value = "expectedTurnoverPerMonth", nulls = Nulls.SKIP)
    public Builder expectedTurnoverPerMonth(Optional<Amount> expectedTurnoverPerMonth) {
      // A JSON null is skipped, keeping Optional.empty() rather than storing null.
      this.expectedTurnoverPerMonth = expectedTurnoverPerMonth;
      return this;
    }

    public Builder expectedTurnoverPerMonth(Amount expectedTurnoverPerMonth) {
      // Wraps a plain Amount; calling this again replaces the earlier value.
      this.expectedTurnoverPerMonth = Optional.ofNullable(expectedTurnoverPerMonth);
      return this;
    }

    public CompanyFinancialDetails build() {
      // Jackson calls this after all keys are applied, and any amounts never set stay empty.
      return new CompanyFinancialDetails(expectedTransactionAmountPerMonth, expectedTurnoverPerMonth, additionalProperties);
    }
  }
}
