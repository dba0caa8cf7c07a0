/*
 * Holds the optional page size and page number for a batch request for consumer users, and
 * converts them to and from JSON through Jackson. Instances are created only through Builder,
 * which Jackson also uses when reading JSON, and build() hands the builder's state to the private
 * constructor. JSON keys with no matching field are kept in additionalProperties and written back
 * out, but they play no part in equality.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * NON_ABSENT leaves empty Optionals out of the JSON, so builder().pageSize(50.0).build() writes a
 * pageSize key and no page key.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = BatchGetConsumerUsersRequest.Builder.class)
public final class BatchGetConsumerUsersRequest {
  private final Optional<Double> pageSize;

  private final Optional<Double> page;

  private final Map<String, Object> additionalProperties;

  private BatchGetConsumerUsersRequest(
      Optional<Double> pageSize, Optional<Double> page, Map<String, Object> additionalProperties) {
    this.pageSize = pageSize;
    this.page = page;
    this.additionalProperties = additionalProperties;
  }

  /**
   * @return number of users per page to return
   */
  @JsonProperty("pageSize")
  public Optional<Double> getPageSize() {
    return pageSize;
  }

  /**
   * @return page to return
   */
  @JsonProperty("page")
  public Optional<Double> getPage() {
    return page;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof BatchGetConsumerUsersRequest
        && equalTo((BatchGetConsumerUsersRequest) other);
  }

  /**
   * Each entry of this map is written as its own top-level JSON key beside pageSize and page.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optional.equals treats two empty values as equal. additionalProperties is left out both here
   * and in hashCode, which hashes the same two fields.
   */
  private boolean equalTo(BatchGetConsumerUsersRequest other) {
    return pageSize.equals(other.pageSize) && page.equals(other.page);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.pageSize, this.page);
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
    private Optional<Double> pageSize = Optional.empty();

    private Optional<Double> page = Optional.empty();

    /**
     * Jackson puts each JSON key that matches no setter into this map, so unknown keys are kept
     * when a request is read and written again.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the two paging values only, not the source's additionalProperties.
     */
    public Builder from(BatchGetConsumerUsersRequest other) {
      pageSize(other.getPageSize());
      page(other.getPage());
      return this;
    }

    /**
     * Nulls.SKIP makes a JSON null leave the field at its current value, which is Optional.empty()
     * by default, instead of storing null.
     */
    @JsonSetter(
        value = "pageSize",
        nulls = Nulls.SKIP
    )
    public Builder pageSize(Optional<Double> pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    /**
     * ofNullable turns a null argument into Optional.empty(), which clears any value set earlier.
     */
    public Builder pageSize(Double pageSize) {
      this.pageSize = Optional.ofNullable(pageSize);
      return this;
    }

    @JsonSetter(
        value = "page",
        nulls = Nulls.SKIP
    )
    public Builder page(Optional<Double> page) {
      this.page = page;
      return this;
    }

    public Builder page(Double page) {
      this.page = Optional.ofNullable(page);
      return this;
    }

    public BatchGetConsumerUsersRequest build() {
      return new BatchGetConsumerUsersRequest(pageSize, page, additionalProperties);
    }
  }
}
