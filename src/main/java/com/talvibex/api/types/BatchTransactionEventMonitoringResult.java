/*
 * Holds one transaction event's monitoring outcome as an immutable value that Jackson reads and
 * writes through a staged builder. Jackson deserializes by driving Builder through its @JsonSetter
 * methods, and serializes by reading the @JsonProperty getters plus any extra keys kept in
 * additionalProperties. Callers building by hand must set transactionState, then timestamp, then
 * transactionId, because each stage interface offers only the next required setter. The optional
 * setters and build() become reachable only after those three calls. Optional fields start as
 * Optional.empty() in the builder, so any left unset come out empty rather than null.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * NON_ABSENT drops null values and empty Optionals from the written JSON, so an unset optional
 * field produces no key at all. Reading goes through Builder instead of the private constructor.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = BatchTransactionEventMonitoringResult.Builder.class)
public final class BatchTransactionEventMonitoringResult {
    /**
     * A null argument to transactionState(...) throws before it can be stored here.
     */
    private final TransactionState transactionState;

    /**
     * Timestamp is a primitive double, so it cannot be absent: a JSON payload without the key
     * builds with 0.0.
     */
    private final double timestamp;

    private final String transactionId;

    /**
     * Each optional field holds Optional.empty() when unset or when its JSON value was null,
     * because the builder starts each one at empty and its Optional setters skip JSON nulls.
     */
    private final Optional<String> eventId;

    private final Optional<String> reason;

    private final Optional<String> eventDescription;

    private final Optional<TransactionUpdatable> updatedTransactionAttributes;

    private final Optional<DeviceData> metaData;

    private final Optional<List<String>> externalLinks;

    private final Optional<List<HitRulesDetails>> hitRules;

    private final Optional<RuleAction> status;

    private final Optional<TransactionRiskScoringResult> riskScoreDetails;

    /**
     * Keys in the incoming JSON that match no declared property land here through the builder's
     * any-setter. The any-getter writes them back out as top-level keys, and they take no part in
     * equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Reachable only through Builder.build(). It stores each argument as given without validation,
     * so the null checks live in the builder setters.
     */
    private BatchTransactionEventMonitoringResult(
            TransactionState transactionState,
            double timestamp,
            String transactionId,
            Optional<String> eventId,
            Optional<String> reason,
            Optional<String> eventDescription,
            Optional<TransactionUpdatable> updatedTransactionAttributes,
            Optional<DeviceData> metaData,
            Optional<List<String>> externalLinks,
            Optional<List<HitRulesDetails>> hitRules,
            Optional<RuleAction> status,
            Optional<TransactionRiskScoringResult> riskScoreDetails,
            Map<String, Object> additionalProperties) {
        this.transactionState = transactionState;
        this.timestamp = timestamp;
        this.transactionId = transactionId;
        this.eventId = eventId;
        this.reason = reason;
        this.eventDescription = eventDescription;
        this.updatedTransactionAttributes = updatedTransactionAttributes;
        this.metaData = metaData;
        this.externalLinks = externalLinks;
        this.hitRules = hitRules;
        this.status = status;
        this.riskScoreDetails = riskScoreDetails;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("transactionState")
    public TransactionState getTransactionState() {
        return transactionState;
    }

    @JsonProperty("timestamp")
    public double getTimestamp() {
        return timestamp;
    }

    @JsonProperty("transactionId")
    public String getTransactionId() {
        return transactionId;
    }

    @JsonProperty("eventId")
    public Optional<String> getEventId() {
        return eventId;
    }

    @JsonProperty("reason")
    public Optional<String> getReason() {
        return reason;
    }

    @JsonProperty("eventDescription")
    public Optional<String> getEventDescription() {
        return eventDescription;
    }

    @JsonProperty("updatedTransactionAttributes")
    public Optional<TransactionUpdatable> getUpdatedTransactionAttributes() {
        return updatedTransactionAttributes;
    }

    @JsonProperty("metaData")
    public Optional<DeviceData> getMetaData() {
        return metaData;
    }

    /**
     * @return Array of external links
     */
    @JsonProperty("externalLinks")
    public Optional<List<String>> getExternalLinks() {
        return externalLinks;
    }

    @JsonProperty("hitRules")
    public Optional<List<HitRulesDetails>> getHitRules() {
        return hitRules;
    }

    @JsonProperty("status")
    public Optional<RuleAction> getStatus() {
        return status;
    }

    @JsonProperty("riskScoreDetails")
    public Optional<TransactionRiskScoringResult> getRiskScoreDetails() {
        return riskScoreDetails;
    }

    /**
     * Identity short-circuits first. Any other object must be an instance of this final class, and
     * then equalTo compares the fields one by one.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchTransactionEventMonitoringResult
                && equalTo((BatchTransactionEventMonitoringResult) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the twelve declared fields, using primitive == for timestamp and equals for the
     * rest. additionalProperties is left out, so two results that differ only in unknown extra
     * keys are equal.
     */
    private boolean equalTo(BatchTransactionEventMonitoringResult other) {
        return transactionState.equals(other.transactionState)
                && timestamp == other.timestamp
                && transactionId.equals(other.transactionId)
                && eventId.equals(other.eventId)
                && reason.equals(other.reason)
                && eventDescription.equals(other.eventDescription)
                && updatedTransactionAttributes.equals(other.updatedTransactionAttributes)
                && metaData.equals(other.metaData)
                && externalLinks.equals(other.externalLinks)
                && hitRules.equals(other.hitRules)
                && status.equals(other.status)
                && riskScoreDetails.equals(other.riskScoreDetails);
    }

    /**
     * Hashes the same twelve fields that equalTo compares, which keeps equal objects on equal
     * hashes; Objects.hash boxes timestamp to Double.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                this.transactionState,
                this.timestamp,
                this.transactionId,
                this.eventId,
                this.reason,
                this.eventDescription,
                this.updatedTransactionAttributes,
                this.metaData,
                this.externalLinks,
                this.hitRules,
                this.status,
                this.riskScoreDetails);
    }

    /**
     * Delegates rendering to the shared ObjectMappers.stringify helper instead of listing the
     * fields by hand.
     */
    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Entry point for manual construction. The returned type offers only transactionState or from,
     * which enforces the required-field order at compile time.
     */
    public static TransactionStateStage builder() {
        return new Builder();
    }

    /**
     * First stage: either set the first required field, or copy an existing instance with from,
     * which returns the full Builder and skips the staged ordering.
     */
    public interface TransactionStateStage {
        TimestampStage transactionState(@NotNull TransactionState transactionState);

        Builder from(BatchTransactionEventMonitoringResult other);
    }

    /**
     * Second stage, reached only after transactionState; it returns the stage that asks for
     * transactionId.
     */
    public interface TimestampStage {
        TransactionIdStage timestamp(double timestamp);
    }

    /**
     * Third stage: supplying transactionId unlocks the optional setters and build.
     */
    public interface TransactionIdStage {
        _FinalStage transactionId(@NotNull String transactionId);
    }

    /**
     * Final stage. Each optional field has two overloads: one takes a raw value and wraps it with
     * Optional.ofNullable, and one takes an Optional and stores it as given. Each returns this
     * stage so calls can chain before build.
     */
    public interface _FinalStage {
        BatchTransactionEventMonitoringResult build();

        _FinalStage riskScoreDetails(Optional<TransactionRiskScoringResult> riskScoreDetails);

        _FinalStage riskScoreDetails(TransactionRiskScoringResult riskScoreDetails);

        _FinalStage status(Optional<RuleAction> status);

        _FinalStage status(RuleAction status);

        _FinalStage hitRules(Optional<List<HitRulesDetails>> hitRules);

        _FinalStage hitRules(List<HitRulesDetails> hitRules);

        _FinalStage externalLinks(Optional<List<String>> externalLinks);

        _FinalStage externalLinks(List<String> externalLinks);

        _FinalStage metaData(Optional<DeviceData> metaData);

        _FinalStage metaData(DeviceData metaData);

        _FinalStage updatedTransactionAttributes(Optional<TransactionUpdatable> updatedTransactionAttributes);

        _FinalStage updatedTransactionAttributes(TransactionUpdatable updatedTransactionAttributes);

        _FinalStage eventDescription(Optional<String> eventDescription);

        _FinalStage eventDescription(String eventDescription);

        _FinalStage reason(Optional<String> reason);

        _FinalStage reason(String reason);

        _FinalStage eventId(Optional<String> eventId);

        _FinalStage eventId(String eventId);
    }

    /**
     * One mutable object implements all four stage interfaces, so each stage method returns this
     * under a narrower type. ignoreUnknown stops Jackson from failing on unrecognised keys, while
     * the any-setter still captures them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements TransactionStateStage, TimestampStage, TransactionIdStage, _FinalStage {
        /**
         * Required values start unset (null, 0.0 and null) and are filled either by the staged
         * setters or by Jackson.
         */
        private TransactionState transactionState;

        private double timestamp;

        private String transactionId;

        /**
         * Optional values start empty, so a JSON document that omits the key, or a caller that
         * skips the setter, yields Optional.empty() in the built object.
         */
        private Optional<TransactionRiskScoringResult> riskScoreDetails = Optional.empty();

        private Optional<RuleAction> status = Optional.empty();

        private Optional<List<HitRulesDetails>> hitRules = Optional.empty();

        private Optional<List<String>> externalLinks = Optional.empty();

        private Optional<DeviceData> metaData = Optional.empty();

        private Optional<TransactionUpdatable> updatedTransactionAttributes = Optional.empty();

        private Optional<String> eventDescription = Optional.empty();

        private Optional<String> reason = Optional.empty();

        private Optional<String> eventId = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the twelve declared fields by calling the public setters, so transactionState and
         * transactionId keep their null checks. The Optional fields are passed as Optionals and
         * stored as they are.
         */
        @Override
        public Builder from(BatchTransactionEventMonitoringResult other) {
            transactionState(other.getTransactionState());
            timestamp(other.getTimestamp());
            transactionId(other.getTransactionId());
            eventId(other.getEventId());
            reason(other.getReason());
            eventDescription(other.getEventDescription());
            updatedTransactionAttributes(other.getUpdatedTransactionAttributes());
            metaData(other.getMetaData());
            externalLinks(other.getExternalLinks());
            hitRules(other.getHitRules());
            status(other.getStatus());
            riskScoreDetails(other.getRiskScoreDetails());
            return this;
        }

        @Override
        @JsonSetter("transactionState")
        public TimestampStage transactionState(@NotNull TransactionState transactionState) {
            // On null, requireNonNull throws a NullPointerException with this message. This setter
            // is also Jackson's entry point for the key.
            this.transactionState = Objects.requireNonNull(transactionState, "transactionState must not be null");
            return this;
        }

        @Override
        @JsonSetter("timestamp")
        public TransactionIdStage timestamp(double timestamp) {
            // No range check: any double, including a negative value, is stored as given.
            this.timestamp = timestamp;
            return this;
        }

        @Override
        @JsonSetter("transactionId")
        public _FinalStage transactionId(@NotNull String transactionId) {
            // Same null guard as transactionState. After this call the optional setters and
            // build() become available.
            this.transactionId = Objects.requireNonNull(transactionId, "transactionId must not be null");
            return this;
        }

        /**
         * <p>Risk scoring details for the transaction event</p>
         */
        @Override
        public _FinalStage riskScoreDetails(TransactionRiskScoringResult riskScoreDetails) {
            // Convenience overload: a null argument becomes Optional.empty(), which clears any
            // value set earlier.
            this.riskScoreDetails = Optional.ofNullable(riskScoreDetails);
            return this;
        }

        /**
         * <p>Risk scoring details for the transaction event</p>
         */
        @Override
        @JsonSetter(value = "riskScoreDetails", nulls = Nulls.SKIP)
        public _FinalStage riskScoreDetails(Optional<TransactionRiskScoringResult> riskScoreDetails) {
            // Jackson uses this overload. Under Nulls.SKIP a JSON null does not call it, so the
            // field keeps its current value, empty by default.
            this.riskScoreDetails = riskScoreDetails;
            return this;
        }

        @Override
        public _FinalStage status(RuleAction status) {
            // Same two-overload pattern as riskScoreDetails: null becomes empty here, and the
            // Optional form skips JSON null.
            this.status = Optional.ofNullable(status);
            return this;
        }

        @Override
        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public _FinalStage status(Optional<RuleAction> status) {
            this.status = status;
            return this;
        }

        @Override
        public _FinalStage hitRules(List<HitRulesDetails> hitRules) {
            this.hitRules = Optional.ofNullable(hitRules);
            return this;
        }

        /**
         * <p>rule hits details for the transaction</p>
         */
        @Override
        @JsonSetter(value = "hitRules", nulls = Nulls.SKIP)
        public _FinalStage hitRules(Optional<List<HitRulesDetails>> hitRules) {
            this.hitRules = hitRules;
            return this;
        }

        /**
         * <p>Array of external links</p>
         */
        @Override
        public _FinalStage externalLinks(List<String> externalLinks) {
            this.externalLinks = Optional.ofNullable(externalLinks);
            return this;
        }

        /**
         * <p>Array of external links</p>
         */
        @Override
        @JsonSetter(value = "externalLinks", nulls = Nulls.SKIP)
        public _FinalStage externalLinks(Optional<List<String>> externalLinks) {
            this.externalLinks = externalLinks;
            return this;
        }

        @Override
        public _FinalStage metaData(DeviceData metaData) {
            this.metaData = Optional.ofNullable(metaData);
            return this;
        }

        @Override
        @JsonSetter(value = "metaData", nulls = Nulls.SKIP)
        public _FinalStage metaData(Optional<DeviceData> metaData) {
            this.metaData = metaData;
            return this;
        }

        @Override
        public _FinalStage updatedTransactionAttributes(TransactionUpdatable updatedTransactionAttributes) {
            this.updatedTransactionAttributes = Optional.ofNullable(updatedTransactionAttributes);
            return this;
        }

        @Override
        @JsonSetter(value = "updatedTransactionAttributes", nulls = Nulls.SKIP)
        public _FinalStage updatedTransactionAttributes(Optional<TransactionUpdatable> updatedTransactionAttributes) {
            this.updatedTransactionAttributes = updatedTransactionAttributes;
            return this;
        }

        @Override
        public _FinalStage eventDescription(String eventDescription) {
            this.eventDescription = Optional.ofNullable(eventDescription);
            return this;
        }

        @Override
        @JsonSetter(value = "eventDescription", nulls = Nulls.SKIP)
        public _FinalStage eventDescription(Optional<String> eventDescription) {
            this.eventDescription = eventDescription;
            return this;
        }

        @Override
        public _FinalStage reason(String reason) {
            this.reason = Optional.ofNullable(reason);
            return this;
        }

        @Override
        @JsonSetter(value = "reason", nulls = Nulls.SKIP)
        public _FinalStage reason(Optional<String> reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public _FinalStage eventId(String eventId) {
            this.eventId = Optional.ofNullable(eventId);
            return this;
        }

        @Override
        @JsonSetter(value = "eventId", nulls = Nulls.SKIP)
        public _FinalStage eventId(Optional<String> eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        public BatchTransactionEventMonitoringResult build() {
            // Hands the collected values, including the builder's additionalProperties map, to the
            // private constructor. No check runs here, so the required-field rules rest on the
            // stage setters.
            return new BatchTransactionEventMonitoringResult(
                    transactionState,
                    timestamp,
                    transactionId,
                    eventId,
                    reason,
                    eventDescription,
                    updatedTransactionAttributes,
                    metaData,
                    externalLinks,
                    hitRules,
                    status,
                    riskScoreDetails,
                    additionalProperties);
        }
    }
}
