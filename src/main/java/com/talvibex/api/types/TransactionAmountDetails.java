/*
 * Holds an immutable transaction amount, its currency and an optional country, with any
 * unrecognized JSON keys kept in a side map. Instances come only from the nested builder, which
 * Jackson also uses to read JSON, so code and deserialization go through the same setters. The
 * stage interfaces make callers set the amount, then the currency, before the optional country and
 * build() become reachable. Equality and hashing look only at the three named fields.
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

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT drops nulls and empty Optionals on output, so an unset country is left out rather
 * than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = TransactionAmountDetails.Builder.class
)
public final class TransactionAmountDetails {
  private final double transactionAmount;

  private final CurrencyCode transactionCurrency;

  private final Optional<CountryCode> country;

  /**
   * Receives JSON keys that match no named property through the builder's any-setter; the
   * any-getter writes them back out as top-level keys.
   */
  private final Map<String, Object> additionalProperties;

  private TransactionAmountDetails(
      double transactionAmount,
      CurrencyCode transactionCurrency,
      Optional<CountryCode> country,
      Map<String, Object> additionalProperties) {
    this.transactionAmount = transactionAmount;
    this.transactionCurrency = transactionCurrency;
    this.country = country;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("transactionAmount")
  public double getTransactionAmount() {
    return transactionAmount;
  }

  @JsonProperty("transactionCurrency")
  public CurrencyCode getTransactionCurrency() {
    return transactionCurrency;
  }

  @JsonProperty("country")
  public Optional<CountryCode> getCountry() {
    return country;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof TransactionAmountDetails && equalTo((TransactionAmountDetails) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * The amount is compared with primitive ==, and additionalProperties is not compared here or
   * hashed below, so two instances that differ only in extra keys are equal.
   */
  private boolean equalTo(TransactionAmountDetails other) {
    return transactionAmount == other.transactionAmount
        && transactionCurrency.equals(other.transactionCurrency)
        && country.equals(other.country);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.transactionAmount, this.transactionCurrency, this.country);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Typed as the first stage, so at first only the amount setter or from() can be called.
   */
  public static TransactionAmountStage builder() {
    return new Builder();
  }

  public interface TransactionAmountStage {
    TransactionCurrencyStage transactionAmount(double transactionAmount);

    Builder from(TransactionAmountDetails other);
  }

  public interface TransactionCurrencyStage {
    _FinalStage transactionCurrency(@NotNull CurrencyCode transactionCurrency);
  }

  /**
   * In this last stage, country may be set repeatedly with the final call winning, and build()
   * works with it never set.
   */
  public interface _FinalStage {
    TransactionAmountDetails build();

    _FinalStage country(Optional<CountryCode> country);

    _FinalStage country(CountryCode country);
  }

  /**
   * Keys with no matching setter are collected by the any-setter map instead of failing
   * deserialization.
   */
  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements TransactionAmountStage, TransactionCurrencyStage, _FinalStage {
    private double transactionAmount;

    private CurrencyCode transactionCurrency;

    private Optional<CountryCode> country = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @Override
    public Builder from(TransactionAmountDetails other) {
      transactionAmount(other.getTransactionAmount());
      transactionCurrency(other.getTransactionCurrency());
      country(other.getCountry());
      return this;
    }

    @Override
    @JsonSetter("transactionAmount")
    public TransactionCurrencyStage transactionAmount(double transactionAmount) {
      this.transactionAmount = transactionAmount;
      return this;
    }

    @Override
    @JsonSetter("transactionCurrency")
    public _FinalStage transactionCurrency(@NotNull CurrencyCode transactionCurrency) {
      // A null currency throws NullPointerException here, at the moment it is set, rather than
      // later in build().
      this.transactionCurrency = Objects.requireNonNull(transactionCurrency, "transactionCurrency must not be null");
      return this;
    }

    @Override
    public _FinalStage country(CountryCode country) {
      // Null is wrapped as Optional.empty(), so passing null clears a country set earlier.
      this.country = Optional.ofNullable(country);
      return this;
    }

    @Override
    @JsonSetter(
        value = "country",
        nulls = Nulls.SKIP
    )
    public _FinalStage country(Optional<CountryCode> country) {
      this.country = country;
      return this;
    }

    @Override
    public TransactionAmountDetails build() {
      // The instance gets the builder's additionalProperties map itself, not a copy.
      return new TransactionAmountDetails(transactionAmount, transactionCurrency, country, additionalProperties);
    }
  }
}
