/*
 * Models a person as three optional values (contact details, PEP status entries and tags) plus any
 * extra JSON keys. Instances come only from Builder. Calling code reaches it through builder(),
 * and Jackson reaches it through @JsonDeserialize, calling the annotated setters as keys arrive
 * and then build(). Keys with no setter land in the builder's additionalProperties map. build()
 * passes that same map object into the instance, where the any-getter writes it back out.
 * NON_ABSENT leaves empty Optionals out of the serialized JSON.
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
 * A natural person related to a business user. Every field is optional.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Person.Builder.class)
public final class Person {
  private final Optional<ContactDetails> contactDetails;

  private final Optional<List<PepStatus>> pepStatus;

  private final Optional<List<Tag>> tags;

  private final Map<String, Object> additionalProperties;

  /**
   * Private, so Builder.build() is the only way to create an instance; every argument is stored as
   * passed, with no copy made of the lists or the map.
   */
  private Person(
      Optional<ContactDetails> contactDetails,
      Optional<List<PepStatus>> pepStatus,
      Optional<List<Tag>> tags,
      Map<String, Object> additionalProperties) {
    this.contactDetails = contactDetails;
    this.pepStatus = pepStatus;
    this.tags = tags;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("contactDetails")
  public Optional<ContactDetails> getContactDetails() {
    return contactDetails;
  }

  @JsonProperty("pepStatus")
  public Optional<List<PepStatus>> getPepStatus() {
    return pepStatus;
  }

  @JsonProperty("tags")
  public Optional<List<Tag>> getTags() {
    return tags;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof Person && equalTo((Person) other);
  }

  /**
   * Keys that no field names are kept here and written back as top-level JSON keys.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Only the named fields are compared; additionalProperties takes no part in equality or in
   * the hash.
   */
  private boolean equalTo(Person other) {
    return contactDetails.equals(other.contactDetails)
        && pepStatus.equals(other.pepStatus)
        && tags.equals(other.tags);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equalTo compares, so equal instances get equal hashes
    // whatever their additionalProperties hold.
    return Objects.hash(this.contactDetails, this.pepStatus, this.tags);
  }

  @Override
  public String toString() {
    // The text comes from ObjectMappers.stringify rather than being assembled from the fields
    // here.
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    /**
     * All three fields start as Optional.empty(), so build() with no setter called yields a Person
     * whose getters all return empty.
     */
    private Optional<ContactDetails> contactDetails = Optional.empty();

    private Optional<List<PepStatus>> pepStatus = Optional.empty();

    private Optional<List<Tag>> tags = Optional.empty();

    /**
     * Jackson puts each unmatched key and its value here; calling code has no method that writes
     * to this map.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    public Builder from(Person other) {
      // Uses the Optional overloads, so an empty field in other stays empty here; values already
      // set on this builder are overwritten.
      contactDetails(other.getContactDetails());
      pepStatus(other.getPepStatus());
      tags(other.getTags());
      return this;
    }

    /**
     * Nulls.SKIP means a JSON null keeps the Optional.empty() default instead of storing null.
     */
    @JsonSetter(value = "contactDetails", nulls = Nulls.SKIP)
    public Builder contactDetails(Optional<ContactDetails> contactDetails) {
      this.contactDetails = contactDetails;
      return this;
    }

    /**
     * A null argument clears the field to Optional.empty().
     */
    public Builder contactDetails(ContactDetails contactDetails) {
      this.contactDetails = Optional.ofNullable(contactDetails);
      return this;
    }

    @JsonSetter(value = "pepStatus", nulls = Nulls.SKIP)
    public Builder pepStatus(Optional<List<PepStatus>> pepStatus) {
      this.pepStatus = pepStatus;
      return this;
    }

    public Builder pepStatus(List<PepStatus> pepStatus) {
      this.pepStatus = Optional.ofNullable(pepStatus);
      return this;
    }

    @JsonSetter(value = "tags", nulls = Nulls.SKIP)
    public Builder tags(Optional<List<Tag>> tags) {
      this.tags = tags;
      return this;
    }

    public Builder tags(List<Tag> tags) {
      this.tags = Optional.ofNullable(tags);
      return this;
    }

    public Person build() {
      // Building twice from one builder gives two instances that share the same
      // additionalProperties map.
      return new Person(contactDetails, pepStatus, tags, additionalProperties);
    }
  }
}
