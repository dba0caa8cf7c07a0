/*
 * Wraps a batch of per-event monitoring results together with a total count, as an immutable value
 * that Jackson builds through a two-stage builder. Callers must supply totalCount first. The event
 * list is optional and starts empty; before build() it can be replaced wholesale or grown one
 * element or one list at a time. Serialization writes the two properties plus any captured extra
 * keys.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = BatchTransactionEventMonitoringResults.Builder.class)
public final class BatchTransactionEventMonitoringResults {
    /**
     * Never null when built through Builder, since the builder's list starts as an empty ArrayList
     * and a JSON null is skipped.
     */
    private final List<BatchTransactionEventMonitoringResult> transactionEvents;

    /**
     * A count held as a double, so a JSON count of 3 reads back as 3.0. It is set independently of
     * the list and is not checked against the list's size.
     */
    private final double totalCount;

    private final Map<String, Object> additionalProperties;

    private BatchTransactionEventMonitoringResults(
            List<BatchTransactionEventMonitoringResult> transactionEvents,
            double totalCount,
            Map<String, Object> additionalProperties) {
        this.transactionEvents = transactionEvents;
        this.totalCount = totalCount;
        this.additionalProperties = additionalProperties;
    }

    /**
     * @return Array of transaction events
     */
    @JsonProperty("transactionEvents")
    public List<BatchTransactionEventMonitoringResult> getTransactionEvents() {
        return transactionEvents;
    }

    /**
     * @return Total number of transaction events
     */
    @JsonProperty("totalCount")
    public double getTotalCount() {
        return totalCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchTransactionEventMonitoringResults
                && equalTo((BatchTransactionEventMonitoringResults) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the lists element by element through List.equals and totalCount with ==;
     * additionalProperties is ignored, matching hashCode.
     */
    private boolean equalTo(BatchTransactionEventMonitoringResults other) {
        return transactionEvents.equals(other.transactionEvents) && totalCount == other.totalCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.transactionEvents, this.totalCount);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    /**
     * Only totalCount is required, so the first stage asks for it and then goes straight to the
     * final stage.
     */
    public static TotalCountStage builder() {
        return new Builder();
    }

    public interface TotalCountStage {
        _FinalStage totalCount(double totalCount);

        Builder from(BatchTransactionEventMonitoringResults other);
    }

    public interface _FinalStage {
        BatchTransactionEventMonitoringResults build();

        _FinalStage transactionEvents(List<BatchTransactionEventMonitoringResult> transactionEvents);

        _FinalStage addTransactionEvents(BatchTransactionEventMonitoringResult transactionEvents);

        _FinalStage addAllTransactionEvents(List<BatchTransactionEventMonitoringResult> transactionEvents);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder implements TotalCountStage, _FinalStage {
        private double totalCount;

        private List<BatchTransactionEventMonitoringResult> transactionEvents = new ArrayList<>();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        @Override
        public Builder from(BatchTransactionEventMonitoringResults other) {
            // Copies the events into this builder's own list through transactionEvents(...), which
            // clears first, so any events added earlier are dropped; extra keys are not copied.
            transactionEvents(other.getTransactionEvents());
            totalCount(other.getTotalCount());
            return this;
        }

        /**
         * <p>Total number of transaction events</p>
         */
        @Override
        @JsonSetter("totalCount")
        public _FinalStage totalCount(double totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        @Override
        public _FinalStage addAllTransactionEvents(List<BatchTransactionEventMonitoringResult> transactionEvents) {
            // Appends after the existing entries. A null list makes ArrayList.addAll throw a
            // NullPointerException.
            this.transactionEvents.addAll(transactionEvents);
            return this;
        }

        @Override
        public _FinalStage addTransactionEvents(BatchTransactionEventMonitoringResult transactionEvents) {
            this.transactionEvents.add(transactionEvents);
            return this;
        }

        /**
         * <p>Array of transaction events</p>
         */
        @java.lang.Override
        @JsonSetter(value = "transactionEvents", nulls = Nulls.SKIP)
        public _FinalStage transactionEvents(List<BatchTransactionEventMonitoringResult> transactionEvents) {
            // Clearing first makes this a replacement rather than an append: calling it twice
            // keeps only the second list. Under Nulls.SKIP a JSON null leaves the list as it was,
            // empty by default.
            this.transactionEvents.clear();
            this.transactionEvents.addAll(transactionEvents);
            return this;
        }

        @java.lang.Override
        public BatchTransactionEventMonitoringResults build() {
            // Passes the accumulated list and extra-key map to the private constructor as they
            // stand.
            return new BatchTransactionEventMonitoringResults(transactionEvents, totalCount, additionalProperties);
        }
    }
}
