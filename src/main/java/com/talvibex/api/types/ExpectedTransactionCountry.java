/*
 * Wraps a single required CountryCode and serves as one element of the incoming and outgoing
 * country lists. Its builder is staged: builder() returns CountryCodeStage, whose methods return
 * _FinalStage or the Builder. Code that follows the returned types therefore reaches build() only
 * after supplying a country code or copying one with from().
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = ExpectedTransactionCountry.Builder.class
)
public final class ExpectedTransactionCountry {
  private final CountryCode countryCode;

  private final Map<String, Object> additionalProperties;

  private ExpectedTransactionCountry(CountryCode countryCode,
      Map<String, Object> additionalProperties) {
    this.countryCode = countryCode;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("countryCode")
  public CountryCode getCountryCode() {
    return countryCode;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ExpectedTransactionCountry && equalTo((ExpectedTransactionCountry) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  private boolean equalTo(ExpectedTransactionCountry other) {
    // Only the country code takes part in equality and hashing; extra JSON properties are ignored
    // for both.
    return countryCode.equals(other.countryCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.countryCode);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static CountryCodeStage builder() {
    return new Builder();
  }

  /**
   * First stage: exposes only the two ways to supply the required country code.
   */
  public interface CountryCodeStage {
    _FinalStage countryCode(@NotNull CountryCode countryCode);

    Builder from(ExpectedTransactionCountry other);
  }

  /**
   * Last stage: once the code is set, only build() is left to call.
   */
  public interface _FinalStage {
    ExpectedTransactionCountry build();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements CountryCodeStage, _FinalStage {
    private CountryCode countryCode;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    @Override
    public Builder from(ExpectedTransactionCountry other) {
      countryCode(other.getCountryCode());
      return this;
    }

    @Override
    @JsonSetter("countryCode")
    public _FinalStage countryCode(@NotNull CountryCode countryCode) {
      // Fails fast with a NullPointerException carrying this message when given null, whether it
      // is called directly or through from().
      this.countryCode = Objects.requireNonNull(countryCode, "countryCode must not be null");
      return this;
    }

    @Override
    public ExpectedTransactionCountry build() {
      // Hands over the builder's extras map itself, not a copy.
      return new ExpectedTransactionCountry(countryCode, additionalProperties);
    }
  }
}
