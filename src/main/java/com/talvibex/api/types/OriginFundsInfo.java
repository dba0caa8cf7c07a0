/*
 * Holds two optional text fields about the source of funds and wealth, plus a map of JSON keys the
 * class does not name, as an immutable value. Unlike a staged builder, its plain Builder lets
 * either field be set in any order or not at all. build can be called at once to get an instance
 * with both fields empty. Jackson fills the same Builder by JSON key and routes every other key to
 * the any-setter map.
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
 * Where the money of a transaction comes from. Unset fields are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = OriginFundsInfo.Builder.class)
public final class OriginFundsInfo {
  private final Optional<String> sourceOfFunds;

  private final Optional<String> sourceOfWealth;

  private final Map<String, Object> additionalProperties;

  private OriginFundsInfo(
      Optional<String> sourceOfFunds,
      Optional<String> sourceOfWealth,
      Map<String, Object> additionalProperties) {
    this.sourceOfFunds = sourceOfFunds;
    this.sourceOfWealth = sourceOfWealth;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("sourceOfFunds")
  public Optional<String> getSourceOfFunds() {
    return sourceOfFunds;
  }

  @JsonProperty("sourceOfWealth")
  public Optional<String> getSourceOfWealth() {
    return sourceOfWealth;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof OriginFundsInfo && equalTo((OriginFundsInfo) other);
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
  private boolean equalTo(OriginFundsInfo other) {
    // Two empty Optionals are equal, so two instances with nothing set compare equal, while
    // "salary" against an empty field does not.
    return sourceOfFunds.equals(other.sourceOfFunds)
        && sourceOfWealth.equals(other.sourceOfWealth);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.sourceOfFunds, this.sourceOfWealth);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returns the Builder itself, since no field is required.
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    /**
     * Both fields start empty, so a field that is never set, or is absent from the JSON, stays
     * Optional.empty().
     */
    private Optional<String> sourceOfFunds = Optional.empty();

    private Optional<String> sourceOfWealth = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    public Builder from(OriginFundsInfo other) {
      sourceOfFunds(other.getSourceOfFunds());
      sourceOfWealth(other.getSourceOfWealth());
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON null is never passed in, so "sourceOfFunds": null leaves the field
     * at its empty default.
     */
    @JsonSetter(value = "sourceOfFunds", nulls = Nulls.SKIP)
    public Builder sourceOfFunds(Optional<String> sourceOfFunds) {
      this.sourceOfFunds = sourceOfFunds;
      return this;
    }

    /**
     * Wraps a plain value. Passing null gives Optional.empty(), the same state as never calling a
     * setter.
     */
    public Builder sourceOfFunds(String sourceOfFunds) {
      this.sourceOfFunds = Optional.ofNullable(sourceOfFunds);
      return this;
    }

    /**
     * As with sourceOfFunds, a JSON null is skipped and the field keeps its current value.
     */
    @JsonSetter(value = "sourceOfWealth", nulls = Nulls.SKIP)
    public Builder sourceOfWealth(Optional<String> sourceOfWealth) {
      this.sourceOfWealth = sourceOfWealth;
      return this;
    }

    public Builder sourceOfWealth(String sourceOfWealth) {
      this.sourceOfWealth = Optional.ofNullable(sourceOfWealth);
      return this;
    }

    /**
     * Passes the builder's own map instead of a copy, so the instance and the builder share the
     * extra keys.
     */
    public OriginFundsInfo build() {
      return new OriginFundsInfo(sourceOfFunds, sourceOfWealth, additionalProperties);
    }
  }
}
