/*
 * Models a request body that carries a list of ConsumerUserEvent items, an optional batchId and
 * two optional BooleanString flags, lockCraRiskLevel and lockKycRiskLevel. The private constructor
 * is called only by the nested Builder's build(). That builder is used both by callers and by
 * Jackson, which reads JSON through it. JSON properties outside the four named ones are kept in
 * additionalProperties and written back out, but equality ignores them.
 */
package com.talvibex.api.resources.batch.requests;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.talvibex.api.core.ObjectMappers;
import com.talvibex.api.types.BooleanString;
import com.talvibex.api.types.ConsumerUserEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT leaves null fields and empty Optionals out of serialized output, so an unset batchId
 * or flag is omitted rather than written as null. The deserialize annotation makes Jackson fill a
 * Builder and call build() instead of a constructor.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = ConsumerUserEventBatchRequest.Builder.class
)
public final class ConsumerUserEventBatchRequest {
    private final Optional<BooleanString> lockCraRiskLevel;

    private final Optional<BooleanString> lockKycRiskLevel;

    private final Optional<String> batchId;

    /**
     * Never null when built through Builder, because the builder starts it as an empty ArrayList
     * and never reassigns it.
     */
    private final List<ConsumerUserEvent> data;

    /**
     * Catches JSON properties that match none of the named fields; the builder's any-setter fills
     * it and getAdditionalProperties writes it back out.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Stores the builder's list and map references without copying them, so later calls on the
     * same builder after build() also change this instance.
     */
    private ConsumerUserEventBatchRequest(
            Optional<BooleanString> lockCraRiskLevel,
            Optional<BooleanString> lockKycRiskLevel,
            Optional<String> batchId,
            List<ConsumerUserEvent> data,
            Map<String, Object> additionalProperties) {
        this.lockCraRiskLevel = lockCraRiskLevel;
        this.lockKycRiskLevel = lockKycRiskLevel;
        this.batchId = batchId;
        this.data = data;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("lockCraRiskLevel")
    public Optional<BooleanString> getLockCraRiskLevel() {
        return lockCraRiskLevel;
    }

    @JsonProperty("lockKycRiskLevel")
    public Optional<BooleanString> getLockKycRiskLevel() {
        return lockKycRiskLevel;
    }

    @JsonProperty("batchId")
    public Optional<String> getBatchId() {
        return batchId;
    }

    /**
     * @return List of consumer user events
     */
    @JsonProperty("data")
    public List<ConsumerUserEvent> getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ConsumerUserEventBatchRequest && equalTo((ConsumerUserEventBatchRequest) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares only the four named fields, so two requests that differ only in
     * additionalProperties are equal; hashCode hashes the same four to stay consistent with this.
     */
    private boolean equalTo(ConsumerUserEventBatchRequest other) {
        return lockCraRiskLevel.equals(other.lockCraRiskLevel)
        && lockKycRiskLevel.equals(other.lockKycRiskLevel)
        && batchId.equals(other.batchId)
        && data.equals(other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.lockCraRiskLevel, this.lockKycRiskLevel, this.batchId, this.data);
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
        private Optional<BooleanString> lockCraRiskLevel = Optional.empty();

        private Optional<BooleanString> lockKycRiskLevel = Optional.empty();

        private Optional<String> batchId = Optional.empty();

        private List<ConsumerUserEvent> data = new ArrayList<>();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the four named fields but not additionalProperties. data is copied element by
         * element into this builder's own list.
         */
        public Builder from(ConsumerUserEventBatchRequest other) {
            lockCraRiskLevel(other.getLockCraRiskLevel());
            lockKycRiskLevel(other.getLockKycRiskLevel());
            batchId(other.getBatchId());
            data(other.getData());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null for this property does not invoke the setter, so the field
         * stays Optional.empty() instead of becoming null.
         */
        @JsonSetter(value = "lockCraRiskLevel", nulls = Nulls.SKIP)
        public Builder lockCraRiskLevel(Optional<BooleanString> lockCraRiskLevel) {
            this.lockCraRiskLevel = lockCraRiskLevel;
            return this;
        }

        /**
         * A null argument becomes Optional.empty() through ofNullable.
         */
        public Builder lockCraRiskLevel(BooleanString lockCraRiskLevel) {
            this.lockCraRiskLevel = Optional.ofNullable(lockCraRiskLevel);
            return this;
        }

        @JsonSetter(value = "lockKycRiskLevel", nulls = Nulls.SKIP)
        public Builder lockKycRiskLevel(Optional<BooleanString> lockKycRiskLevel) {
            this.lockKycRiskLevel = lockKycRiskLevel;
            return this;
        }

        public Builder lockKycRiskLevel(BooleanString lockKycRiskLevel) {
            this.lockKycRiskLevel = Optional.ofNullable(lockKycRiskLevel);
            return this;
        }

        @JsonSetter(value = "batchId", nulls = Nulls.SKIP)
        public Builder batchId(Optional<String> batchId) {
            this.batchId = batchId;
            return this;
        }

        public Builder batchId(String batchId) {
            this.batchId = Optional.ofNullable(batchId);
            return this;
        }

        /**
         * Replaces rather than appends, because clear() runs first: data([a]) then data([b])
         * leaves [b]. A null list makes addAll throw NullPointerException, while a JSON null never
         * reaches this method.
         */
        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(List<ConsumerUserEvent> data) {
            this.data.clear();
            this.data.addAll(data);
            return this;
        }

        /**
         * Appends to what is already held, so data([a]) followed by addData(b) gives [a, b].
         */
        public Builder addData(ConsumerUserEvent data) {
            this.data.add(data);
            return this;
        }

        public Builder addAllData(List<ConsumerUserEvent> data) {
            this.data.addAll(data);
            return this;
        }

        /**
         * Passes this builder's own list and map to the constructor without validation, so an
         * empty data list is accepted.
         */
        public ConsumerUserEventBatchRequest build() {
            return new ConsumerUserEventBatchRequest(lockCraRiskLevel, lockKycRiskLevel, batchId, data, additionalProperties);
        }
    }
}
