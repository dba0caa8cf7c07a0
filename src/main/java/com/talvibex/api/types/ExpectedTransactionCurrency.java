/*
 * Wraps one CurrencyCode as a Jackson value, along with a map that keeps any other JSON keys. Java
 * callers can reach build() only through currencyCode(). Jackson deserializes through the same
 * Builder by calling the annotated setter for each key and then build(). Equality and hashing look
 * at currencyCode alone, and toString writes the instance through the shared mapper.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.talvibex.api.core.ObjectMappers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Single currency entry. currencyCode is required, and the staged builder enforces this.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = ExpectedTransactionCurrency.Builder.class
)
public final class ExpectedTransactionCurrency {
  private final CurrencyCode currencyCode;

  /**
   * Filled by the builder's any-setter and written back as top-level keys. It takes no part in
   * equals or hashCode.
   */
  private final Map<String, Object> additionalProperties;

  private ExpectedTransactionCurrency(CurrencyCode currencyCode,
      Map<String, Object> additionalProperties) {
    this.currencyCode = currencyCode;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("currencyCode")
  public CurrencyCode getCurrencyCode() {
    return currencyCode;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // instanceof is false for null and for other types, so equals(null) returns false.
    return other instanceof ExpectedTransactionCurrency && equalTo((ExpectedTransactionCurrency) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(ExpectedTransactionCurrency other) {
    return currencyCode.equals(other.currencyCode);
  }

  @Override
  public int hashCode() {
    // Hashes the one field that equalTo compares, so equal instances share a hash.
    return Objects.hash(this.currencyCode);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returns the first stage, so build() is reachable only after currencyCode has been supplied.
   */
  public static CurrencyCodeStage builder() {
    return new Builder();
  }

  public interface CurrencyCodeStage {
    _FinalStage currencyCode(@NotNull CurrencyCode currencyCode);

    Builder from(ExpectedTransactionCurrency other);
  }

  public interface _FinalStage {
    ExpectedTransactionCurrency build();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements CurrencyCodeStage, _FinalStage {
    private CurrencyCode currencyCode;

    /**
     * Each JSON key other than currencyCode is put here, and build() hands this map to the new
     * instance.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies currencyCode but not additional properties. The returned Builder can call build()
     * directly.
     */
    @Override
    public Builder from(ExpectedTransactionCurrency other) {
      currencyCode(other.getCurrencyCode());
      return this;
    }

    @Override
    @JsonSetter("currencyCode")
    public _FinalStage currencyCode(@NotNull CurrencyCode currencyCode) {
      // Throws NullPointerException on a null from code or on a JSON null, because this setter has
      // no Nulls.SKIP.
      this.currencyCode = Objects.requireNonNull(currencyCode, "currencyCode must not be null");
      return this;
    }

    @Override
    public ExpectedTransactionCurrency build() {
      // Reached from JSON even when the currencyCode key is absent, in which case the field is
      // null.
      return new ExpectedTransactionCurrency(currencyCode, additionalProperties);
    }
  }
}
