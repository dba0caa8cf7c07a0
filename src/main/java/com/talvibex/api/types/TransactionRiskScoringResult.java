/*
 * Pairs a required numeric score with an optional text level, plus a map of JSON keys the class
 * does not name, as an immutable value. Code sets the score at the first builder stage, then
 * reaches a final stage where the level may be set or left empty before build. Jackson drives the
 * same Builder: riskScore and riskLevel are set by key and every other key goes into the
 * any-setter map. On output, the map's entries sit beside the two fields.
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
 * The risk score of a transaction and the risk level it maps to.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = TransactionRiskScoringResult.Builder.class)
public final class TransactionRiskScoringResult {
  /**
   * Stored as given with no range check, so negative scores or very large values are kept
   * unchanged.
   */
  private final double riskScore;

  private final Optional<String> riskLevel;

  private final Map<String, Object> additionalProperties;

  private TransactionRiskScoringResult(
      double riskScore,
      Optional<String> riskLevel,
      Map<String, Object> additionalProperties) {
    this.riskScore = riskScore;
    this.riskLevel = riskLevel;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("riskScore")
  public double getRiskScore() {
    return riskScore;
  }

  @JsonProperty("riskLevel")
  public Optional<String> getRiskLevel() {
    return riskLevel;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof TransactionRiskScoringResult && equalTo((TransactionRiskScoringResult) other);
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
  private boolean equalTo(TransactionRiskScoringResult other) {
    // Scores are compared with ==, so 0.5 matches 0.5, while a level of "HIGH" against an empty
    // level makes the instances unequal.
    return riskScore == other.riskScore
        && riskLevel.equals(other.riskLevel);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.riskScore, this.riskLevel);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires riskScore before build() can be reached.
   */
  public static RiskScoreStage builder() {
    return new Builder();
  }

  public interface RiskScoreStage {
    _FinalStage riskScore(double riskScore);

    Builder from(TransactionRiskScoringResult other);
  }

  /**
   * The level setters return this same stage, so a later call replaces an earlier one, and build
   * may run with the level still empty.
   */
  public interface _FinalStage {
    TransactionRiskScoringResult build();

    _FinalStage riskLevel(Optional<String> riskLevel);

    _FinalStage riskLevel(String riskLevel);
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements RiskScoreStage, _FinalStage {
    /**
     * This is a primitive double, so if the JSON has no riskScore key, build sees 0.0 here.
     */
    private double riskScore;

    private Optional<String> riskLevel = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(TransactionRiskScoringResult other) {
      riskScore(other.getRiskScore());
      riskLevel(other.getRiskLevel());
      return this;
    }

    @Override
    @JsonSetter("riskScore")
    public _FinalStage riskScore(double riskScore) {
      this.riskScore = riskScore;
      return this;
    }

    @Override
    @JsonSetter(value = "riskLevel", nulls = Nulls.SKIP)
    public _FinalStage riskLevel(Optional<String> riskLevel) {
      // Nulls.SKIP keeps a JSON null from reaching this setter, so the level keeps whatever it
      // held, which is empty by default.
      this.riskLevel = riskLevel;
      return this;
    }

    @Override
    public _FinalStage riskLevel(String riskLevel) {
      // Converts null to Optional.empty(), which matches the default.
      this.riskLevel = Optional.ofNullable(riskLevel);
      return this;
    }

    @Override
    public TransactionRiskScoringResult build() {
      // Hands over the builder's own map, so keys added to the builder after build also appear in
      // this instance.
      return new TransactionRiskScoringResult(riskScore, riskLevel, additionalProperties);
    }
  }
}
