/*
 * Carries up to five expected income amounts, one per period from daily to yearly, as optional
 * Amount values exchanged as JSON through Jackson. Each period is stored and compared on its own,
 * and nothing here converts one period into another or checks them against each other, so a
 * monthly value does not imply a yearly one. Jackson reads JSON into the nested Builder and then
 * calls build(). Writing goes through the getters and the any-getter, and the NON_ABSENT rule
 * leaves out empty periods.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = ExpectedIncome.Builder.class
)
public final class ExpectedIncome {
  private final Optional<Amount> dailyExpectedIncome;

  private final Optional<Amount> weeklyExpectedIncome;

  private final Optional<Amount> monthlyExpectedIncome;

  private final Optional<Amount> quarterlyExpectedIncome;

  private final Optional<Amount> yearlyExpectedIncome;

  /**
   * Extra JSON properties gathered by the builder's any-setter and written back by
   * getAdditionalProperties; they are left out of equals and hashCode.
   */
  private final Map<String, Object> additionalProperties;

  private ExpectedIncome(Optional<Amount> dailyExpectedIncome, Optional<Amount> weeklyExpectedIncome,
      Optional<Amount> monthlyExpectedIncome, Optional<Amount> quarterlyExpectedIncome,
      Optional<Amount> yearlyExpectedIncome, Map<String, Object> additionalProperties) {
    this.dailyExpectedIncome = dailyExpectedIncome;
    this.weeklyExpectedIncome = weeklyExpectedIncome;
    this.monthlyExpectedIncome = monthlyExpectedIncome;
    this.quarterlyExpectedIncome = quarterlyExpectedIncome;
    this.yearlyExpectedIncome = yearlyExpectedIncome;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("dailyExpectedIncome")
  public Optional<Amount> getDailyExpectedIncome() {
    return dailyExpectedIncome;
  }

  @JsonProperty("weeklyExpectedIncome")
  public Optional<Amount> getWeeklyExpectedIncome() {
    return weeklyExpectedIncome;
  }

  @JsonProperty("monthlyExpectedIncome")
  public Optional<Amount> getMonthlyExpectedIncome() {
    return monthlyExpectedIncome;
  }

  @JsonProperty("quarterlyExpectedIncome")
  public Optional<Amount> getQuarterlyExpectedIncome() {
    return quarterlyExpectedIncome;
  }

  @JsonProperty("yearlyExpectedIncome")
  public Optional<Amount> getYearlyExpectedIncome() {
    return yearlyExpectedIncome;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ExpectedIncome && equalTo((ExpectedIncome) other);
  }

  /**
   * Round-trip example: reading {"monthlyExpectedIncome":{...},"note":"x"} sets only the monthly
   * Optional and puts note here. Writing it again yields monthlyExpectedIncome and note, with the
   * four empty periods omitted.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Field-by-field equality over the five periods in order, daily to yearly; && stops at the first
   * mismatch.
   */
  private boolean equalTo(ExpectedIncome other) {
    return dailyExpectedIncome.equals(other.dailyExpectedIncome) && weeklyExpectedIncome.equals(other.weeklyExpectedIncome) && monthlyExpectedIncome.equals(other.monthlyExpectedIncome) && quarterlyExpectedIncome.equals(other.quarterlyExpectedIncome) && yearlyExpectedIncome.equals(other.yearlyExpectedIncome);
  }

  /**
   * Hashes the same five fields that equals compares, so equal instances share a hash code.
   */
  @Override
  public int hashCode() {
    return Objects.hash(this.dailyExpectedIncome, this.weeklyExpectedIncome, this.monthlyExpectedIncome, this.quarterlyExpectedIncome, this.yearlyExpectedIncome);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<Amount> dailyExpectedIncome = Optional.empty();

    private Optional<Amount> weeklyExpectedIncome = Optional.empty();

    private Optional<Amount> monthlyExpectedIncome = Optional.empty();

    private Optional<Amount> quarterlyExpectedIncome = Optional.empty();

    private Optional<Amount> yearlyExpectedIncome = Optional.empty();

    /**
     * Receives every JSON property that no named setter claims, e.g. "note":"x" becomes the entry
     * note -> "x".
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies all five periods from another instance, overwriting anything already set here; the
     * other instance's extra properties stay behind.
     */
    public Builder from(ExpectedIncome other) {
      dailyExpectedIncome(other.getDailyExpectedIncome());
      weeklyExpectedIncome(other.getWeeklyExpectedIncome());
      monthlyExpectedIncome(other.getMonthlyExpectedIncome());
      quarterlyExpectedIncome(other.getQuarterlyExpectedIncome());
      yearlyExpectedIncome(other.getYearlyExpectedIncome());
      return this;
    }

    /**
     * For each period, the Optional setter is the one Jackson calls; with Nulls.SKIP a JSON null
     * such as "dailyExpectedIncome":null leaves the field empty rather than null.
     */
    @JsonSetter(
        value = "dailyExpectedIncome",
        nulls =  Nulls.SKIP
    )
    public Builder dailyExpectedIncome(Optional<Amount> dailyExpectedIncome) {
      this.dailyExpectedIncome = dailyExpectedIncome;
      return this;
    }

    /**
     * Plain Amount overload: Optional.ofNullable turns a null argument into empty, which clears
     * any daily value set earlier.
     */
    public Builder dailyExpectedIncome(Amount dailyExpectedIncome) {
      this.dailyExpectedIncome = Optional.ofNullable(dailyExpectedIncome);
      return this;
    }

    @JsonSetter(
        value = "weeklyExpectedIncome",
        nulls =  Nulls.SKIP
    )
    public Builder weeklyExpectedIncome(Optional<Amount> weeklyExpectedIncome) {
      this.weeklyExpectedIncome = weeklyExpectedIncome;
      return this;
    }

    public Builder weeklyExpectedIncome(Amount weeklyExpectedIncome) {
      this.weeklyExpectedIncome = Optional.ofNullable(weeklyExpectedIncome);
      return this;
    }

    @JsonSetter(
        value = "monthlyExpectedIncome",
        nulls =  Nulls.SKIP
    )
    public Builder monthlyExpectedIncome(Optional<Amount> monthlyExpectedIncome) {
      this.monthlyExpectedIncome = monthlyExpectedIncome;
      return this;
    }

    public Builder monthlyExpectedIncome(Amount monthlyExpectedIncome) {
      this.monthlyExpectedIncome = Optional.ofNullable(monthlyExpectedIncome);
      return this;
    }

    @JsonSetter(
        value = "quarterlyExpectedIncome",
        nulls =  Nulls.SKIP
    )
    public Builder quarterlyExpectedIncome(Optional<Amount> quarterlyExpectedIncome) {
      this.quarterlyExpectedIncome = quarterlyExpectedIncome;
      return this;
    }

    public Builder quarterlyExpectedIncome(Amount quarterlyExpectedIncome) {
      this.quarterlyExpectedIncome = Optional.ofNullable(quarterlyExpectedIncome);
      return this;
    }

    @JsonSetter(
        value = "yearlyExpectedIncome",
        nulls =  Nulls.SKIP
    )
    public Builder yearlyExpectedIncome(Optional<Amount> yearlyExpectedIncome) {
      this.yearlyExpectedIncome = yearlyExpectedIncome;
      return this;
    }

    public Builder yearlyExpectedIncome(Amount yearlyExpectedIncome) {
      this.yearlyExpectedIncome = Optional.ofNullable(yearlyExpectedIncome);
      return this;
    }

    /**
     * Passes the builder's current values and its own map to the constructor, so calling build
     * twice gives two instances that share that same map.
     */
    public ExpectedIncome build() {
      return new ExpectedIncome(dailyExpectedIncome, weeklyExpectedIncome, monthlyExpectedIncome, quarterlyExpectedIncome, yearlyExpectedIncome, additionalProperties);
    }
  }
}
