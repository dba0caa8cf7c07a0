/*
 * Models a request body that carries a list of Transaction items, an optional batchId and two
 * optional BooleanString flags, validateOriginUserId and validateDestinationUserId. Instances come
 * only from the nested Builder, whose build() calls the private constructor. Jackson also
 * deserializes through that Builder, using the setters marked @JsonSetter. Unrecognized JSON
 * properties are collected into additionalProperties on input and written back on output, and
 * equals and hashCode leave them out.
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
import com.talvibex.api.types.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT omits empty Optionals and nulls when serializing, so unset flags and batchId do not
 * appear in the JSON. The builder annotation routes deserialization through Builder.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = TransactionBatchRequest.Builder.class
)
public final class TransactionBatchRequest {
    /**
     * Empty unless a caller or the JSON supplies it; NON_ABSENT then keeps it out of the output.
     */
    private final Optional<BooleanString> validateOriginUserId;

    private final Optional<BooleanString> validateDestinationUserId;

    private final Optional<String> batchId;

    /**
     * Non-null for any instance made by build(), since the builder's list starts empty and is only
     * cleared or appended to.
     */
    private final List<Transaction> data;

    private final Map<String, Object> additionalProperties;

    /**
     * Keeps the exact list and map objects handed over by build(). A builder that keeps being used
     * after build() therefore still changes this request's data and additionalProperties.
     */
    private TransactionBatchRequest(
            Optional<BooleanString> validateOriginUserId,
            Optional<BooleanString> validateDestinationUserId,
            Optional<String> batchId,
            List<Transaction> data,
            Map<String, Object> additionalProperties) {
        this.validateOriginUserId = validateOriginUserId;
        this.validateDestinationUserId = validateDestinationUserId;
        this.batchId = batchId;
        this.data = data;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("validateOriginUserId")
    public Optional<BooleanString> getValidateOriginUserId() {
        return validateOriginUserId;
    }

    @JsonProperty("validateDestinationUserId")
    public Optional<BooleanString> getValidateDestinationUserId() {
        return validateDestinationUserId;
    }

    @JsonProperty("batchId")
    public Optional<String> getBatchId() {
        return batchId;
    }

    /**
     * @return List of transactions
     */
    @JsonProperty("data")
    public List<Transaction> getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TransactionBatchRequest && equalTo((TransactionBatchRequest) other);
    }

    /**
     * Each entry is serialized as its own top-level property, in the same object as the named
     * fields.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only the four named fields take part, and each Optional is compared with Optional.equals, so
     * two empty values match. hashCode uses the same four fields.
     */
    private boolean equalTo(TransactionBatchRequest other) {
        return validateOriginUserId.equals(other.validateOriginUserId)
        && validateDestinationUserId.equals(other.validateDestinationUserId)
        && batchId.equals(other.batchId)
        && data.equals(other.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.validateOriginUserId, this.validateDestinationUserId, this.batchId, this.data);
    }

    @Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unknown properties are not rejected: the any-setter map below receives them before
     * ignoreUnknown would apply.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<BooleanString> validateOriginUserId = Optional.empty();

        private Optional<BooleanString> validateDestinationUserId = Optional.empty();

        private Optional<String> batchId = Optional.empty();

        /**
         * data() replaces this list's contents, while addData and addAllData append to it.
         */
        private List<Transaction> data = new ArrayList<>();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Carries over the named fields only; additionalProperties of the source stays behind, so
         * a copy starts with an empty extras map.
         */
        public Builder from(TransactionBatchRequest other) {
            validateOriginUserId(other.getValidateOriginUserId());
            validateDestinationUserId(other.getValidateDestinationUserId());
            batchId(other.getBatchId());
            data(other.getData());
            return this;
        }

        /**
         * Nulls.SKIP keeps a JSON null from calling this setter, so the default Optional.empty()
         * stays in place.
         */
        @JsonSetter(value = "validateOriginUserId", nulls = Nulls.SKIP)
        public Builder validateOriginUserId(Optional<BooleanString> validateOriginUserId) {
            this.validateOriginUserId = validateOriginUserId;
            return this;
        }

        /**
         * Wraps the value with ofNullable, so passing null clears the flag back to
         * Optional.empty().
         */
        public Builder validateOriginUserId(BooleanString validateOriginUserId) {
            this.validateOriginUserId = Optional.ofNullable(validateOriginUserId);
            return this;
        }

        @JsonSetter(value = "validateDestinationUserId", nulls = Nulls.SKIP)
        public Builder validateDestinationUserId(Optional<BooleanString> validateDestinationUserId) {
            this.validateDestinationUserId = validateDestinationUserId;
            return this;
        }

        public Builder validateDestinationUserId(BooleanString validateDestinationUserId) {
            this.validateDestinationUserId = Optional.ofNullable(validateDestinationUserId);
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
         * Clears before adding, so the result holds only the given items; for example data([t1,
         * t2]) after addData(t0) leaves [t1, t2]. A null argument throws NullPointerException in
         * addAll.
         */
        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(List<Transaction> data) {
            this.data.clear();
            this.data.addAll(data);
            return this;
        }

        public Builder addData(Transaction data) {
            this.data.add(data);
            return this;
        }

        /**
         * Adds the given items after the existing ones without clearing: holding [t0],
         * addAllData([t1]) gives [t0, t1].
         */
        public Builder addAllData(List<Transaction> data) {
            this.data.addAll(data);
            return this;
        }

        /**
         * No checks are made; whatever the builder holds, including an empty list, goes straight
         * into the new request.
         */
        public TransactionBatchRequest build() {
            return new TransactionBatchRequest(validateOriginUserId, validateDestinationUserId, batchId, data, additionalProperties);
        }
    }
}
