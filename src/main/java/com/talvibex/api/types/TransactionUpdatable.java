/*
 * Holds the transaction attributes an event may change, each one optional, and is produced only
 * through its Builder, both by callers and by Jackson. When reading, Jackson calls the Optional
 * setter for each known key, puts every other key into the builder's additionalProperties map, and
 * build() passes all six fields and that map to the private constructor. When writing, the
 * annotated getters give the keys and NON_ABSENT leaves out each empty Optional, so an update with
 * only reference set writes just that key plus any leftover keys. A field that is never set stays
 * Optional.empty() from the builder's defaults.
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
 * The attributes of a transaction that an event may update. Every field is optional.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = TransactionUpdatable.Builder.class)
public final class TransactionUpdatable {
  /**
   * Origin and destination amounts share one type, so only the JSON key tells them apart.
   */
  private final Optional<TransactionAmountDetails> originAmountDetails;

  private final Optional<TransactionAmountDetails> destinationAmountDetails;

  private final Optional<TransactionOriginPaymentDetails> originPaymentDetails;

  private final Optional<TransactionDestinationPaymentDetails> destinationPaymentDetails;

  private final Optional<String> reference;

  /**
   * The Optional wraps the whole list, so an empty list is present and is written as [], while an
   * absent one is left out.
   */
  private final Optional<List<Tag>> tags;

  /**
   * This is the builder's own map, not a copy, so the built object sees whatever that map holds.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * Private, so instances come only from Builder.build(); the arguments are stored without checks
   * or copies.
   */
  private TransactionUpdatable(
      Optional<TransactionAmountDetails> originAmountDetails,
      Optional<TransactionAmountDetails> destinationAmountDetails,
      Optional<TransactionOriginPaymentDetails> originPaymentDetails,
      Optional<TransactionDestinationPaymentDetails> destinationPaymentDetails,
      Optional<String> reference,
      Optional<List<Tag>> tags,
      Map<String, Object> additionalProperties) {
    this.originAmountDetails = originAmountDetails;
    this.destinationAmountDetails = destinationAmountDetails;
    this.originPaymentDetails = originPaymentDetails;
    this.destinationPaymentDetails = destinationPaymentDetails;
    this.reference = reference;
    this.tags = tags;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("originAmountDetails")
  public Optional<TransactionAmountDetails> getOriginAmountDetails() {
    return originAmountDetails;
  }

  @JsonProperty("destinationAmountDetails")
  public Optional<TransactionAmountDetails> getDestinationAmountDetails() {
    return destinationAmountDetails;
  }

  @JsonProperty("originPaymentDetails")
  public Optional<TransactionOriginPaymentDetails> getOriginPaymentDetails() {
    return originPaymentDetails;
  }

  @JsonProperty("destinationPaymentDetails")
  public Optional<TransactionDestinationPaymentDetails> getDestinationPaymentDetails() {
    return destinationPaymentDetails;
  }

  @JsonProperty("reference")
  public Optional<String> getReference() {
    return reference;
  }

  @JsonProperty("tags")
  public Optional<List<Tag>> getTags() {
    return tags;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // instanceof is false for null and for other classes, so equals(null) returns false without
    // reaching equalTo.
    return other instanceof TransactionUpdatable && equalTo((TransactionUpdatable) other);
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
  private boolean equalTo(TransactionUpdatable other) {
    return originAmountDetails.equals(other.originAmountDetails)
        && destinationAmountDetails.equals(other.destinationAmountDetails)
        && originPaymentDetails.equals(other.originPaymentDetails)
        && destinationPaymentDetails.equals(other.destinationPaymentDetails)
        && reference.equals(other.reference)
        && tags.equals(other.tags);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equalTo compares, so equal updates get equal hashes whatever
    // their additionalProperties hold.
    return Objects.hash(this.originAmountDetails, this.destinationAmountDetails, this.originPaymentDetails, this.destinationPaymentDetails, this.reference, this.tags);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    // Every field is optional, so build() can be called at once and gives an object with all six
    // fields empty, which writes as {} apart from any leftover keys.
    return new Builder();
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    /**
     * All six fields start empty, so a field that is absent from the JSON, or never set in code,
     * reaches build() as Optional.empty().
     */
    private Optional<TransactionAmountDetails> originAmountDetails = Optional.empty();

    private Optional<TransactionAmountDetails> destinationAmountDetails = Optional.empty();

    private Optional<TransactionOriginPaymentDetails> originPaymentDetails = Optional.empty();

    private Optional<TransactionDestinationPaymentDetails> destinationPaymentDetails = Optional.empty();

    private Optional<String> reference = Optional.empty();

    private Optional<List<Tag>> tags = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    public Builder from(TransactionUpdatable other) {
      // All six fields are overwritten, empty ones included, so calling from after other setters
      // discards what they set; setters called after from still take effect.
      originAmountDetails(other.getOriginAmountDetails());
      destinationAmountDetails(other.getDestinationAmountDetails());
      originPaymentDetails(other.getOriginPaymentDetails());
      destinationPaymentDetails(other.getDestinationPaymentDetails());
      reference(other.getReference());
      tags(other.getTags());
      return this;
    }

    /**
     * Nulls.SKIP means a JSON null keeps the Optional.empty() default instead of storing null.
     */
    @JsonSetter(value = "originAmountDetails", nulls = Nulls.SKIP)
    public Builder originAmountDetails(Optional<TransactionAmountDetails> originAmountDetails) {
      // Replaces the earlier value outright; nothing is merged with what was there before.
      this.originAmountDetails = originAmountDetails;
      return this;
    }

    /**
     * A null argument clears the field to Optional.empty().
     */
    public Builder originAmountDetails(TransactionAmountDetails originAmountDetails) {
      this.originAmountDetails = Optional.ofNullable(originAmountDetails);
      return this;
    }

    @JsonSetter(value = "destinationAmountDetails", nulls = Nulls.SKIP)
    public Builder destinationAmountDetails(Optional<TransactionAmountDetails> destinationAmountDetails) {
      this.destinationAmountDetails = destinationAmountDetails;
      return this;
    }

    public Builder destinationAmountDetails(TransactionAmountDetails destinationAmountDetails) {
      this.destinationAmountDetails = Optional.ofNullable(destinationAmountDetails);
      return this;
    }

    @JsonSetter(value = "originPaymentDetails", nulls = Nulls.SKIP)
    public Builder originPaymentDetails(Optional<TransactionOriginPaymentDetails> originPaymentDetails) {
      this.originPaymentDetails = originPaymentDetails;
      return this;
    }

    public Builder originPaymentDetails(TransactionOriginPaymentDetails originPaymentDetails) {
      this.originPaymentDetails = Optional.ofNullable(originPaymentDetails);
      return this;
    }

    @JsonSetter(value = "destinationPaymentDetails", nulls = Nulls.SKIP)
    public Builder destinationPaymentDetails(Optional<TransactionDestinationPaymentDetails> destinationPaymentDetails) {
      this.destinationPaymentDetails = destinationPaymentDetails;
      return this;
    }

    public Builder destinationPaymentDetails(TransactionDestinationPaymentDetails destinationPaymentDetails) {
      this.destinationPaymentDetails = Optional.ofNullable(destinationPaymentDetails);
      return this;
    }

    /**
     * The overloads differ only in taking Optional<String> or String, so a call with a bare null
     * literal is ambiguous to the compiler and needs a cast.
     */
    @JsonSetter(value = "reference", nulls = Nulls.SKIP)
    public Builder reference(Optional<String> reference) {
      this.reference = reference;
      return this;
    }

    public Builder reference(String reference) {
      this.reference = Optional.ofNullable(reference);
      return this;
    }

    /**
     * The list is stored as given, not copied, so later changes to a mutable list passed in also
     * show in the built object.
     */
    @JsonSetter(value = "tags", nulls = Nulls.SKIP)
    public Builder tags(Optional<List<Tag>> tags) {
      this.tags = tags;
      return this;
    }

    public Builder tags(List<Tag> tags) {
      this.tags = Optional.ofNullable(tags);
      return this;
    }

    /**
     * build() may be called more than once; each call makes a new object from the current fields,
     * and all such objects share the one additionalProperties map.
     */
    public TransactionUpdatable build() {
      return new TransactionUpdatable(originAmountDetails, destinationAmountDetails, originPaymentDetails, destinationPaymentDetails, reference, tags, additionalProperties);
    }
  }
}
