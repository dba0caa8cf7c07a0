/*
 * Result holding a list of BatchBusinessUserEventWithRulesResult items and a totalCount, built
 * through a staged Builder that Jackson also uses when reading JSON. builder() first demands
 * totalCount (or from); the final stage then lets callers replace or append to the event list
 * before build. build hands the builder's list and property map to the new object directly, so
 * later changes made through the same builder also show in a result already built. Unknown JSON
 * properties are kept aside and excluded from equality.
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
@JsonDeserialize(
    builder = BatchBusinessUserEventsWithRulesResult.Builder.class
)
public final class BatchBusinessUserEventsWithRulesResult {
    private final List<BatchBusinessUserEventWithRulesResult> businessUserEvents;

    /**
     * Stored as a double; when the JSON lacks totalCount, the builder leaves it at 0.0.
     */
    private final double totalCount;

    private final Map<String, Object> additionalProperties;

    private BatchBusinessUserEventsWithRulesResult(
            List<BatchBusinessUserEventWithRulesResult> businessUserEvents, double totalCount,
            Map<String, Object> additionalProperties) {
        this.businessUserEvents = businessUserEvents;
        this.totalCount = totalCount;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("businessUserEvents")
    public List<BatchBusinessUserEventWithRulesResult> getBusinessUserEvents() {
        return businessUserEvents;
    }

    @JsonProperty("totalCount")
    public double getTotalCount() {
        return totalCount;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchBusinessUserEventsWithRulesResult && equalTo((BatchBusinessUserEventsWithRulesResult) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(BatchBusinessUserEventsWithRulesResult other) {
        // The lists are compared with List.equals, so both element order and element equality
        // matter; totalCount is compared with ==.
        return businessUserEvents.equals(other.businessUserEvents)
                && totalCount == other.totalCount;
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.businessUserEvents, this.totalCount);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static TotalCountStage builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    public static final class Builder implements TotalCountStage, _FinalStage {
        private double totalCount;

        /**
         * Starts empty, which makes the list optional: a builder that never touches it builds a
         * result with an empty list.
         */
        private List<BatchBusinessUserEventWithRulesResult> businessUserEvents = new ArrayList<>();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Replaces the list through businessUserEvents and sets totalCount; other's additional
         * properties are left behind.
         */
        @java.lang.Override
        public Builder from(BatchBusinessUserEventsWithRulesResult other) {
            businessUserEvents(other.getBusinessUserEvents());
            totalCount(other.getTotalCount());
            return this;
        }

        @java.lang.Override
        @JsonSetter("totalCount")
        public _FinalStage totalCount(double totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        /**
         * Appends every element of the given list after the existing ones, keeping their order.
         */
        @java.lang.Override
        public _FinalStage addAllBusinessUserEvents(
                List<BatchBusinessUserEventWithRulesResult> businessUserEvents) {
            this.businessUserEvents.addAll(businessUserEvents);
            return this;
        }

        /**
         * Appends one element. Duplicates are kept, so calling addBusinessUserEvents(a) twice
         * yields [a, a].
         */
        @java.lang.Override
        public _FinalStage addBusinessUserEvents(
                BatchBusinessUserEventWithRulesResult businessUserEvents) {
            this.businessUserEvents.add(businessUserEvents);
            return this;
        }

        /**
         * Replaces rather than appends, by clearing and then calling addAll. Example:
         * addBusinessUserEvents(a), then businessUserEvents(List.of(b, c)), leaves [b, c]; a later
         * addAllBusinessUserEvents(List.of(d)) makes it [b, c, d]. Nulls.SKIP keeps a JSON null
         * from reaching this method, so the list stays as it was.
         */
        @java.lang.Override
        @JsonSetter(
            value = "businessUserEvents",
            nulls = Nulls.SKIP
        )
        public _FinalStage businessUserEvents(
                List<BatchBusinessUserEventWithRulesResult> businessUserEvents) {
            this.businessUserEvents.clear();
            this.businessUserEvents.addAll(businessUserEvents);
            return this;
        }

        @java.lang.Override
        public BatchBusinessUserEventsWithRulesResult build() {
            return new BatchBusinessUserEventsWithRulesResult(businessUserEvents, totalCount, additionalProperties);
        }
    }

    /**
     * First stage: totalCount must be set before the list can be touched or build called.
     */
    public interface TotalCountStage {
        /**
         * <p>Total number of business user events</p>
         */
        _FinalStage totalCount(double totalCount);

        Builder from(BatchBusinessUserEventsWithRulesResult other);
    }

    public interface _FinalStage {
        BatchBusinessUserEventsWithRulesResult build();

        _FinalStage businessUserEvents(
                List<BatchBusinessUserEventWithRulesResult> businessUserEvents);

        _FinalStage addBusinessUserEvents(
                BatchBusinessUserEventWithRulesResult businessUserEvents);

        _FinalStage addAllBusinessUserEvents(
                List<BatchBusinessUserEventWithRulesResult> businessUserEvents);
    }
}
