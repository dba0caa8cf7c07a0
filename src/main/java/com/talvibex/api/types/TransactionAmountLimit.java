/*
 * Holds an immutable set of optional amount caps for day, week, month and year, each empty unless
 * set, plus unrecognized JSON keys in a side map. The single Builder lets any field be set in any
 * order or not at all, so build() may return a limit with no periods. Jackson deserializes through
 * the same Builder. Equality and hashing consider only the four period fields.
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
 * Empty periods are left out when writing JSON, so a limit with only day set serializes to one key
 * plus any extra properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = TransactionAmountLimit.Builder.class
)
public final class TransactionAmountLimit {
  private final Optional<Amount> day;

  private final Optional<Amount> week;

  private final Optional<Amount> month;

  private final Optional<Amount> year;

  private final Map<String, Object> additionalProperties;

  private TransactionAmountLimit(
      Optional<Amount> day,
      Optional<Amount> week,
      Optional<Amount> month,
      Optional<Amount> year,
      Map<String, Object> additionalProperties) {
    this.day = day;
    this.week = week;
    this.month = month;
    this.year = year;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("day")
  public Optional<Amount> getDay() {
    return day;
  }

  @JsonProperty("week")
  public Optional<Amount> getWeek() {
    return week;
  }

  @JsonProperty("month")
  public Optional<Amount> getMonth() {
    return month;
  }

  @JsonProperty("year")
  public Optional<Amount> getYear() {
    return year;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof TransactionAmountLimit && equalTo((TransactionAmountLimit) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares each period with Optional.equals, which compares present Amount values with their own
   * equals. Extra properties affect neither this nor the hash below.
   */
  private boolean equalTo(TransactionAmountLimit other) {
    return day.equals(other.day)
        && week.equals(other.week)
        && month.equals(other.month)
        && year.equals(other.year);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.day, this.week, this.month, this.year);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Every period starts as Optional.empty().
   */
  public static Builder builder() {
    return new Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<Amount> day = Optional.empty();

    private Optional<Amount> week = Optional.empty();

    private Optional<Amount> month = Optional.empty();

    private Optional<Amount> year = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * All four periods are replaced, empty ones included. For example, from(other) after day(x)
     * resets day to empty when other has no day. Extra properties are not copied.
     */
    public Builder from(TransactionAmountLimit other) {
      day(other.getDay());
      week(other.getWeek());
      month(other.getMonth());
      year(other.getYear());
      return this;
    }

    /**
     * A JSON null for day is skipped, so the field stays empty rather than null. The week, month
     * and year setters below do the same.
     */
    @JsonSetter(
        value = "day",
        nulls = Nulls.SKIP
    )
    public Builder day(Optional<Amount> day) {
      this.day = day;
      return this;
    }

    /**
     * Null becomes Optional.empty(), so this overload can also clear a period. The other
     * plain-value overloads below work the same way.
     */
    public Builder day(Amount day) {
      this.day = Optional.ofNullable(day);
      return this;
    }

    @JsonSetter(
        value = "week",
        nulls = Nulls.SKIP
    )
    public Builder week(Optional<Amount> week) {
      this.week = week;
      return this;
    }

    public Builder week(Amount week) {
      this.week = Optional.ofNullable(week);
      return this;
    }

    @JsonSetter(
        value = "month",
        nulls = Nulls.SKIP
    )
    public Builder month(Optional<Amount> month) {
      this.month = month;
      return this;
    }

    public Builder month(Amount month) {
      this.month = Optional.ofNullable(month);
      return this;
    }

    @JsonSetter(
        value = "year",
        nulls = Nulls.SKIP
    )
    public Builder year(Optional<Amount> year) {
      this.year = year;
      return this;
    }

    public Builder year(Amount year) {
      this.year = Optional.ofNullable(year);
      return this;
    }

    /**
     * Hands the builder's own additionalProperties map to the new instance without copying it.
     */
    public TransactionAmountLimit build() {
      return new TransactionAmountLimit(day, week, month, year, additionalProperties);
    }
  }
}
