/*
 * Describes one risk factor entry (ids, name, version id, value, numeric score, level and weight)
 * as an immutable value that Jackson reads and writes as JSON. Every field is optional: the
 * Builder starts each one empty, Jackson calls its annotated Optional setters for matching JSON
 * keys, and build() passes the result to the private constructor. Unmatched JSON keys are gathered
 * in a map and written back by the any-getter, but equality and hashing look only at the seven
 * named fields.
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
 * NON_ABSENT drops empty Optionals, so a factor with only riskScore 0.5 set serializes as
 * {"riskScore":0.5}, plus any extra properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = CraRiskLevelUpdatedRiskFactor.Builder.class)
public final class CraRiskLevelUpdatedRiskFactor {
    private final Optional<String> riskFactorId;

    private final Optional<String> riskFactorName;

    private final Optional<String> riskFactorVersionId;

    /**
     * Kept as text, unlike riskScore and weight, which are numeric.
     */
    private final Optional<String> value;

    /**
     * Boxed Double inside an Optional, so equalTo follows Double.equals: 0.0 and -0.0 compare
     * unequal and NaN equals NaN, unlike the == operator.
     */
    private final Optional<Double> riskScore;

    private final Optional<String> riskLevel;

    private final Optional<Double> weight;

    /**
     * Unmatched JSON keys from deserialization, written back by the any-getter and ignored by
     * equals and hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from the Builder; the arguments, including the map, are
     * stored as given.
     */
    private CraRiskLevelUpdatedRiskFactor(
            Optional<String> riskFactorId,
            Optional<String> riskFactorName,
            Optional<String> riskFactorVersionId,
            Optional<String> value,
            Optional<Double> riskScore,
            Optional<String> riskLevel,
            Optional<Double> weight,
            Map<String, Object> additionalProperties) {
        this.riskFactorId = riskFactorId;
        this.riskFactorName = riskFactorName;
        this.riskFactorVersionId = riskFactorVersionId;
        this.value = value;
        this.riskScore = riskScore;
        this.riskLevel = riskLevel;
        this.weight = weight;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("riskFactorId")
    public Optional<String> getRiskFactorId() {
        return riskFactorId;
    }

    @JsonProperty("riskFactorName")
    public Optional<String> getRiskFactorName() {
        return riskFactorName;
    }

    @JsonProperty("riskFactorVersionId")
    public Optional<String> getRiskFactorVersionId() {
        return riskFactorVersionId;
    }

    @JsonProperty("value")
    public Optional<String> getValue() {
        return value;
    }

    @JsonProperty("riskScore")
    public Optional<Double> getRiskScore() {
        return riskScore;
    }

    @JsonProperty("riskLevel")
    public Optional<String> getRiskLevel() {
        return riskLevel;
    }

    @JsonProperty("weight")
    public Optional<Double> getWeight() {
        return weight;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CraRiskLevelUpdatedRiskFactor
                && equalTo((CraRiskLevelUpdatedRiskFactor) other);
    }

    /**
     * Each entry is written as a top-level JSON key next to the named fields.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * All seven fields must match. Two factors that differ only in an unknown JSON key therefore
     * compare equal.
     */
    private boolean equalTo(CraRiskLevelUpdatedRiskFactor other) {
        return riskFactorId.equals(other.riskFactorId)
                && riskFactorName.equals(other.riskFactorName)
                && riskFactorVersionId.equals(other.riskFactorVersionId)
                && value.equals(other.value)
                && riskScore.equals(other.riskScore)
                && riskLevel.equals(other.riskLevel)
                && weight.equals(other.weight);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes exactly the fields equalTo compares, so equal factors always share a hash code.
        return Objects.hash(
                riskFactorId, riskFactorName, riskFactorVersionId, value, riskScore, riskLevel, weight);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown is set, but the any-setter field takes unmatched keys first, so they are kept,
     * not discarded.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Starting empty means a key missing from the JSON builds as Optional.empty().
         */
        private Optional<String> riskFactorId = Optional.empty();

        private Optional<String> riskFactorName = Optional.empty();

        private Optional<String> riskFactorVersionId = Optional.empty();

        private Optional<String> value = Optional.empty();

        private Optional<Double> riskScore = Optional.empty();

        private Optional<String> riskLevel = Optional.empty();

        private Optional<Double> weight = Optional.empty();

        /**
         * Jackson stores each key/value pair that matches no setter here.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the seven named fields so single ones can then be overridden; other's extra map
         * is not carried over.
         */
        public Builder from(CraRiskLevelUpdatedRiskFactor other) {
            riskFactorId(other.getRiskFactorId());
            riskFactorName(other.getRiskFactorName());
            riskFactorVersionId(other.getRiskFactorVersionId());
            value(other.getValue());
            riskScore(other.getRiskScore());
            riskLevel(other.getRiskLevel());
            weight(other.getWeight());
            return this;
        }

        /**
         * With Nulls.SKIP, {"riskFactorId": null} leaves the field at its current value, empty by
         * default, exactly as if the key were absent.
         */
        @JsonSetter(value = "riskFactorId", nulls = Nulls.SKIP)
        public Builder riskFactorId(Optional<String> riskFactorId) {
            this.riskFactorId = riskFactorId;
            return this;
        }

        /**
         * Overload for plain values: ofNullable maps null to empty, so passing null clears a value
         * set earlier.
         */
        public Builder riskFactorId(String riskFactorId) {
            this.riskFactorId = Optional.ofNullable(riskFactorId);
            return this;
        }

        @JsonSetter(value = "riskFactorName", nulls = Nulls.SKIP)
        public Builder riskFactorName(Optional<String> riskFactorName) {
            this.riskFactorName = riskFactorName;
            return this;
        }

        public Builder riskFactorName(String riskFactorName) {
            this.riskFactorName = Optional.ofNullable(riskFactorName);
            return this;
        }

        @JsonSetter(value = "riskFactorVersionId", nulls = Nulls.SKIP)
        public Builder riskFactorVersionId(Optional<String> riskFactorVersionId) {
            this.riskFactorVersionId = riskFactorVersionId;
            return this;
        }

        public Builder riskFactorVersionId(String riskFactorVersionId) {
            this.riskFactorVersionId = Optional.ofNullable(riskFactorVersionId);
            return this;
        }

        @JsonSetter(value = "value", nulls = Nulls.SKIP)
        public Builder value(Optional<String> value) {
            this.value = value;
            return this;
        }

        public Builder value(String value) {
            this.value = Optional.ofNullable(value);
            return this;
        }

        @JsonSetter(value = "riskScore", nulls = Nulls.SKIP)
        public Builder riskScore(Optional<Double> riskScore) {
            this.riskScore = riskScore;
            return this;
        }

        /**
         * Autoboxing lets callers pass a primitive, so riskScore(0.75) stores Optional.of(0.75),
         * while a null Double stores empty.
         */
        public Builder riskScore(Double riskScore) {
            this.riskScore = Optional.ofNullable(riskScore);
            return this;
        }

        @JsonSetter(value = "riskLevel", nulls = Nulls.SKIP)
        public Builder riskLevel(Optional<String> riskLevel) {
            this.riskLevel = riskLevel;
            return this;
        }

        public Builder riskLevel(String riskLevel) {
            this.riskLevel = Optional.ofNullable(riskLevel);
            return this;
        }

        @JsonSetter(value = "weight", nulls = Nulls.SKIP)
        public Builder weight(Optional<Double> weight) {
            this.weight = weight;
            return this;
        }

        /**
         * As with riskScore, a null Double clears the weight to empty rather than storing null.
         */
        public Builder weight(Double weight) {
            this.weight = Optional.ofNullable(weight);
            return this;
        }

        /**
         * Passes the builder's map itself, not a copy, so the built factor shares it with this
         * builder.
         */
        public CraRiskLevelUpdatedRiskFactor build() {
            return new CraRiskLevelUpdatedRiskFactor(
                    riskFactorId,
                    riskFactorName,
                    riskFactorVersionId,
                    value,
                    riskScore,
                    riskLevel,
                    weight,
                    additionalProperties);
        }
    }
}
