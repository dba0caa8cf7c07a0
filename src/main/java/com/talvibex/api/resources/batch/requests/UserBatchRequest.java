/*
 * Models a request body that carries a list of User items, an optional batchId and two optional
 * BooleanString flags, lockCraRiskLevel and lockKycRiskLevel. Only the nested Builder's build()
 * calls the private constructor, and Jackson deserializes JSON through that same Builder.
 * Unmatched JSON properties travel in additionalProperties in both directions but take no part in
 * equals or hashCode.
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
import com.talvibex.api.types.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Empty Optionals and nulls are omitted when serializing, and deserialization goes through Builder
 * rather than a constructor.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = UserBatchRequest.Builder.class
)
public final class UserBatchRequest {
    private final Optional<BooleanString> lockCraRiskLevel;

    private final Optional<BooleanString> lockKycRiskLevel;

    private final Optional<String> batchId;

    /**
     * Always non-null from build(), since the builder creates it as an empty ArrayList and never
     * replaces it.
     */
    private final List<User> data;

    /**
     * Filled by the builder's any-setter with properties that none of the named setters match.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Uses the list and map from the builder as they are, not copies, so later builder calls also
     * alter this request.
     */
    private UserBatchRequest(
            Optional<BooleanString> lockCraRiskLevel,
            Optional<BooleanString> lockKycRiskLevel,
            Optional<String> batchId,
            List<User> data,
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
     * @return List of users
     */
    @JsonProperty("data")
    public List<User> getData() {
        return data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof UserBatchRequest && equalTo((UserBatchRequest) other);
    }

    /**
     * Jackson flattens these entries into the top level of the serialized object.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the two flags, batchId and data, leaving out additionalProperties; hashCode hashes
     * the same four fields so equal requests share a hash.
     */
    private boolean equalTo(UserBatchRequest other) {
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

    /**
     * Unrecognized properties still reach the any-setter map below instead of being discarded.
     */
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        private Optional<BooleanString> lockCraRiskLevel = Optional.empty();

        private Optional<BooleanString> lockKycRiskLevel = Optional.empty();

        private Optional<String> batchId = Optional.empty();

        private List<User> data = new ArrayList<>();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the named fields, with data copied element by element into this builder's list;
         * the source's additionalProperties are not carried over.
         */
        public Builder from(UserBatchRequest other) {
            lockCraRiskLevel(other.getLockCraRiskLevel());
            lockKycRiskLevel(other.getLockKycRiskLevel());
            batchId(other.getBatchId());
            data(other.getData());
            return this;
        }

        /**
         * A JSON null is skipped because of Nulls.SKIP, leaving the flag as Optional.empty().
         */
        @JsonSetter(value = "lockCraRiskLevel", nulls = Nulls.SKIP)
        public Builder lockCraRiskLevel(Optional<BooleanString> lockCraRiskLevel) {
            this.lockCraRiskLevel = lockCraRiskLevel;
            return this;
        }

        /**
         * ofNullable turns a null argument into Optional.empty().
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
         * Clears, then adds, so only the given users remain: data([u2]) after addData(u1) leaves
         * [u2]. Passing null throws NullPointerException from addAll.
         */
        @JsonSetter(value = "data", nulls = Nulls.SKIP)
        public Builder data(List<User> data) {
            this.data.clear();
            this.data.addAll(data);
            return this;
        }

        public Builder addData(User data) {
            this.data.add(data);
            return this;
        }

        /**
         * Adds to the end of the current list: holding [u1], addAllData([u2]) gives [u1, u2].
         */
        public Builder addAllData(List<User> data) {
            this.data.addAll(data);
            return this;
        }

        /**
         * Builds without validation; an empty data list or all-empty flags are accepted as they
         * are.
         */
        public UserBatchRequest build() {
            return new UserBatchRequest(lockCraRiskLevel, lockKycRiskLevel, batchId, data, additionalProperties);
        }
    }
}
