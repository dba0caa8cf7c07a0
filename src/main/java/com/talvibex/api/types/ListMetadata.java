/*
 * Holds optional list metadata as an immutable value that Jackson reads through the nested Builder
 * and writes through the annotated getters. Each of the six declared fields is an Optional that
 * starts empty in the builder, so a JSON object with none of their keys still yields an instance
 * with six empty fields. Any other key is gathered into a map by the builder's any-setter and
 * written back out by the any-getter, so it survives a read-then-write cycle. Instances are
 * compared and hashed on the six declared fields alone.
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

/**
 * NON_ABSENT leaves out any property that is null or an empty Optional, so an unset field produces
 * no key at all rather than a JSON null.
 */
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ListMetadata.Builder.class)
public final class ListMetadata {
  private final Optional<String> name;

  private final Optional<String> description;

  private final Optional<Boolean> status;

  private final Optional<String> checksum;

  private final Optional<List<CustomColumn>> columns;

  private final Optional<ListMetadataTtl> ttl;

  /**
   * Extra JSON keys with their raw values; exposed by getAdditionalProperties and ignored by
   * equals and hashCode.
   */
  private final Map<String, Object> additionalProperties;

  private ListMetadata(
      Optional<String> name,
      Optional<String> description,
      Optional<Boolean> status,
      Optional<String> checksum,
      Optional<List<CustomColumn>> columns,
      Optional<ListMetadataTtl> ttl,
      Map<String, Object> additionalProperties) {
    this.name = name;
    this.description = description;
    this.status = status;
    this.checksum = checksum;
    this.columns = columns;
    this.ttl = ttl;
    this.additionalProperties = additionalProperties;
  }

  /**
   * @return The name of the list
   */
  @JsonProperty("name")
  public Optional<String> getName() {
    return name;
  }

  /**
   * @return Description of the list
   */
  @JsonProperty("description")
  public Optional<String> getDescription() {
    return description;
  }

  /**
   * @return Status flag of the list
   */
  @JsonProperty("status")
  public Optional<Boolean> getStatus() {
    return status;
  }

  /**
   * @return The checksum value
   */
  @JsonProperty("checksum")
  public Optional<String> getChecksum() {
    return checksum;
  }

  /**
   * @return The custom columns
   */
  @JsonProperty("columns")
  public Optional<List<CustomColumn>> getColumns() {
    return columns;
  }

  /**
   * @return TTL (Time To Live) settings
   */
  @JsonProperty("ttl")
  public Optional<ListMetadataTtl> getTtl() {
    return ttl;
  }

  /**
   * Reference equality short-circuits; otherwise any ListMetadata with equal declared fields is
   * equal, even if their additionalProperties differ.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ListMetadata && equalTo((ListMetadata) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optionals compare by contained value, so an empty field matches only another empty field, and
   * columns matches when the lists hold equal elements in the same order.
   */
  private boolean equalTo(ListMetadata other) {
    return name.equals(other.name) && description.equals(other.description) && status.equals(other.status) && checksum.equals(other.checksum) && columns.equals(other.columns) && ttl.equals(other.ttl);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equalTo compares, so equal instances get equal hash codes.
    return Objects.hash(this.name, this.description, this.status, this.checksum, this.columns, this.ttl);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * With the any-setter field present, keys that have no setter are stored in additionalProperties
   * rather than failing the read.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    private Optional<String> name = Optional.empty();

    private Optional<String> description = Optional.empty();

    private Optional<Boolean> status = Optional.empty();

    private Optional<String> checksum = Optional.empty();

    private Optional<List<CustomColumn>> columns = Optional.empty();

    private Optional<ListMetadataTtl> ttl = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the six declared fields through their getters; additionalProperties is not copied, so
     * a builder seeded this way starts with an empty extras map.
     */
    public Builder from(ListMetadata other) {
      name(other.getName());
      description(other.getDescription());
      status(other.getStatus());
      checksum(other.getChecksum());
      columns(other.getColumns());
      ttl(other.getTtl());
      return this;
    }

    /**
     * Nulls.SKIP makes Jackson skip this call on an explicit JSON null, so "name": null leaves the
     * field at Optional.empty() instead of storing null; the plain String overload is not bound to
     * JSON.
     */
    @JsonSetter(value = "name", nulls = Nulls.SKIP)
    public Builder name(Optional<String> name) {
      this.name = name;
      return this;
    }

    /**
     * Optional.ofNullable turns a null argument into empty, so name(null) clears a name set
     * earlier.
     */
    public Builder name(String name) {
      this.name = Optional.ofNullable(name);
      return this;
    }

    @JsonSetter(value = "description", nulls = Nulls.SKIP)
    public Builder description(Optional<String> description) {
      this.description = description;
      return this;
    }

    public Builder description(String description) {
      this.description = Optional.ofNullable(description);
      return this;
    }

    @JsonSetter(value = "status", nulls = Nulls.SKIP)
    public Builder status(Optional<Boolean> status) {
      this.status = status;
      return this;
    }

    /**
     * Null becomes empty, so the stored status has three states: true, false or absent, and only
     * the first two are written to JSON.
     */
    public Builder status(Boolean status) {
      this.status = Optional.ofNullable(status);
      return this;
    }

    @JsonSetter(value = "checksum", nulls = Nulls.SKIP)
    public Builder checksum(Optional<String> checksum) {
      this.checksum = checksum;
      return this;
    }

    public Builder checksum(String checksum) {
      this.checksum = Optional.ofNullable(checksum);
      return this;
    }

    @JsonSetter(value = "columns", nulls = Nulls.SKIP)
    public Builder columns(Optional<List<CustomColumn>> columns) {
      this.columns = columns;
      return this;
    }

    public Builder columns(List<CustomColumn> columns) {
      this.columns = Optional.ofNullable(columns);
      return this;
    }

    @JsonSetter(value = "ttl", nulls = Nulls.SKIP)
    public Builder ttl(Optional<ListMetadataTtl> ttl) {
      this.ttl = ttl;
      return this;
    }

    public Builder ttl(ListMetadataTtl ttl) {
      this.ttl = Optional.ofNullable(ttl);
      return this;
    }

    /**
     * Can be called repeatedly; each call creates a new instance from the builder's current
     * values.
     */
    public ListMetadata build() {
      return new ListMetadata(name, description, status, checksum, columns, ttl, additionalProperties);
    }
  }
}
