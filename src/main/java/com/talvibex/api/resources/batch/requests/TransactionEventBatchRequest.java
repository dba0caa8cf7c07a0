/*
 * Models a request body that carries a list of TransactionEvent items and an optional batchId. The
 * nested Builder is the only way to create one, both for callers and for Jackson, which
 * deserializes through it. Extra JSON properties pass through additionalProperties, and equals and
 * hashCode leave them out.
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
import com.talvibex.api.types.TransactionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT leaves an empty batchId out of the serialized JSON. The builder annotation makes
 * Jackson construct instances via Builder.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = TransactionEventBatchRequest.Builder.class
)
public final class TransactionEventBatchRequest {
    private final Optional<String> batchId;

    /**
     * Never null when built by Builder, which starts it as an empty list.
     */
    private final List<TransactionEvent> data;

    private final Map<String, Object> additionalProperties;

    /**
     * Takes the builder's list and map by reference, so changing the builder after build() is
     * visible here.
     */
    private TransactionEventBatchRequest(Optional<String> batchId, List<TransactionEvent> data,
            Map<String, Object> additionalProperties) {
        this.batchId = batchId;
        this.data = data;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("batchId")
    public Optional<String> getBatchId() {
        return batchId;
    }

    @JsonProperty("data")
    public List<TransactionEvent> getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TransactionEventBatchRequest && equalTo((TransactionEventBatchRequest) other);
    }

    /**
     * Writes each extra entry as a top-level JSON property next to batchId and data.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Equality covers batchId and data only; two requests that differ only in additionalProperties
     * compare equal.
     */
    private boolean equalTo(TransactionEventBatchRequest other) {
        return batchId.equals(other.batchId) && data.equals(other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.batchId, this.data);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The any-setter map collects unknown properties, so ignoreUnknown does not cause them to be
     * dropped.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<String> batchId = Optional.empty();

        private List<TransactionEvent> data = new ArrayList<>();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies batchId and the data elements but not additionalProperties.
         */
        public Builder from(TransactionEventBatchRequest other) {
            batchId(other.getBatchId());
            data(other.getData());
            return this;
        }

        /**
         * Nulls.SKIP ignores a JSON null here, so batchId remains Optional.empty().
         */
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
         * Replaces existing contents: clear() runs first, so data([e2]) after addData(e1) leaves
         * [e2]. A null list throws NullPointerException from addAll.
         */
        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(List<TransactionEvent> data) {
            this.data.clear();
            this.data.addAll(data);
            return this;
        }

        public Builder addData(TransactionEvent data) {
            this.data.add(data);
            return this;
        }

        /**
         * Appends without clearing: holding [e1], addAllData([e2, e3]) gives [e1, e2, e3].
         */
        public Builder addAllData(List<TransactionEvent> data) {
            this.data.addAll(data);
            return this;
        }

        /**
         * Passes the builder's own list and map with no validation, so an empty data list is
         * allowed.
         */
        public TransactionEventBatchRequest build() {
            return new TransactionEventBatchRequest(batchId, data, additionalProperties);
        }
    }
}
