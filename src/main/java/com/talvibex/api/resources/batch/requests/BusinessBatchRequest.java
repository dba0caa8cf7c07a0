/*
 * Packages a list of Business records for a batch call, together with an optional batch identifier
 * and two optional lock flags, and converts the whole request to and from JSON with Jackson.
 * Builder is the only way to create an instance, and Jackson also uses it to read JSON. Its
 * data(), addData() and addAllData() methods fill one list that build() passes to the constructor
 * with the other fields. Unrecognised JSON keys are kept in additionalProperties and written back
 * out, and they take no part in equals or hashCode.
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
import com.talvibex.api.types.Business;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT drops empty Optionals but not empty lists, so a request with no businesses still
 * serializes as "data": [].
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = BusinessBatchRequest.Builder.class)
public final class BusinessBatchRequest {
  private final Optional<BooleanString> lockCraRiskLevel;

  private final Optional<BooleanString> lockKycRiskLevel;

  private final Optional<String> batchId;

  private final List<Business> data;

  private final Map<String, Object> additionalProperties;

  private BusinessBatchRequest(
      Optional<BooleanString> lockCraRiskLevel,
      Optional<BooleanString> lockKycRiskLevel,
      Optional<String> batchId,
      List<Business> data,
      Map<String, Object> additionalProperties) {
    this.lockCraRiskLevel = lockCraRiskLevel;
    this.lockKycRiskLevel = lockKycRiskLevel;
    this.batchId = batchId;
    this.data = data;
    this.additionalProperties = additionalProperties;
  }

  /**
   * <p>If set to true, prevents the overwriting of the existing CRA risk level of user</p>
   */
  @JsonProperty("lockCraRiskLevel")
  public Optional<BooleanString> getLockCraRiskLevel() {
    return lockCraRiskLevel;
  }

  /**
   * <p>If set to true, prevents the overwriting of the existing KYC risk level of user</p>
   */
  @JsonProperty("lockKycRiskLevel")
  public Optional<BooleanString> getLockKycRiskLevel() {
    return lockKycRiskLevel;
  }

  /**
   * <p>External identifier used to identify this batch</p>
   */
  @JsonProperty("batchId")
  public Optional<String> getBatchId() {
    return batchId;
  }

  @JsonProperty("data")
  public List<Business> getData() {
    return data;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof BusinessBatchRequest && equalTo((BusinessBatchRequest) other);
  }

  /**
   * Each entry is emitted as a top-level key alongside lockCraRiskLevel, lockKycRiskLevel, batchId
   * and data.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * data is compared with List.equals, which is element by element and order-sensitive, so the
   * same businesses in a different order make two requests unequal. additionalProperties is
   * ignored here and in hashCode.
   */
  private boolean equalTo(BusinessBatchRequest other) {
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

    /**
     * Starts empty, so a built request never holds a null list when only the builder's own methods
     * fill it.
     */
    private List<Business> data = new ArrayList<>();

    /**
     * Collects each JSON key that no setter matches, so unknown fields survive reading and
     * rewriting.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the three optional fields and the business list through the public setters. data()
     * copies the elements into this builder's own list, and the source's additionalProperties are
     * not carried over.
     */
    public Builder from(BusinessBatchRequest other) {
      lockCraRiskLevel(other.getLockCraRiskLevel());
      lockKycRiskLevel(other.getLockKycRiskLevel());
      batchId(other.getBatchId());
      data(other.getData());
      return this;
    }

    /**
     * Nulls.SKIP keeps the current value, Optional.empty() by default, when the JSON carries null
     * for this key.
     */
    @JsonSetter(
        value = "lockCraRiskLevel",
        nulls = Nulls.SKIP
    )
    public Builder lockCraRiskLevel(Optional<BooleanString> lockCraRiskLevel) {
      this.lockCraRiskLevel = lockCraRiskLevel;
      return this;
    }

    /**
     * ofNullable turns a null argument into Optional.empty(), which clears the flag.
     */
    public Builder lockCraRiskLevel(BooleanString lockCraRiskLevel) {
      this.lockCraRiskLevel = Optional.ofNullable(lockCraRiskLevel);
      return this;
    }

    @JsonSetter(
        value = "lockKycRiskLevel",
        nulls = Nulls.SKIP
    )
    public Builder lockKycRiskLevel(Optional<BooleanString> lockKycRiskLevel) {
      this.lockKycRiskLevel = lockKycRiskLevel;
      return this;
    }

    public Builder lockKycRiskLevel(BooleanString lockKycRiskLevel) {
      this.lockKycRiskLevel = Optional.ofNullable(lockKycRiskLevel);
      return this;
    }

    @JsonSetter(
        value = "batchId",
        nulls = Nulls.SKIP
    )
    public Builder batchId(Optional<String> batchId) {
      this.batchId = batchId;
      return this;
    }

    public Builder batchId(String batchId) {
      this.batchId = Optional.ofNullable(batchId);
      return this;
    }

    /**
     * Clears and then refills the builder's own list, so earlier entries are replaced: addData(a)
     * followed by data(List.of(b, c)) leaves [b, c]. A JSON null is skipped and leaves the list as
     * it was. A Java null argument makes addAll throw NullPointerException.
     */
    @JsonSetter(
        value = "data",
        nulls = Nulls.SKIP
    )
    public Builder data(List<Business> data) {
      this.data.clear();
      this.data.addAll(data);
      return this;
    }

    /**
     * Appends without checking for duplicates, so calling addData(a) twice gives [a, a].
     */
    public Builder addData(Business data) {
      this.data.add(data);
      return this;
    }

    /**
     * Appends after the existing entries rather than replacing them: [a] followed by
     * addAllData(List.of(b, c)) gives [a, b, c].
     */
    public Builder addAllData(List<Business> data) {
      this.data.addAll(data);
      return this;
    }

    public BusinessBatchRequest build() {
      return new BusinessBatchRequest(lockCraRiskLevel, lockKycRiskLevel, batchId, data, additionalProperties);
    }
  }
}
