/*
 * Holds one event on a business user as an immutable value, built by a staged builder that demands
 * timestamp, then userId, before the optional reason, eventId, eventDescription or build() become
 * reachable. Jackson reads it through that same Builder, and unknown keys are kept in a map that
 * is passed into the built object and written back as top-level keys. Equality, hashing and
 * toString use only the named fields, and toString uses the shared mapper.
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
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * An event on a business user. Empty Optionals are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = BusinessUserEvent.Builder.class)
public final class BusinessUserEvent {
  /**
   * A primitive double with no absent state, so JSON without it gives 0.0 from the builder
   * default.
   */
  private final double timestamp;

  private final String userId;

  /**
   * The three Optional fields are left out of the JSON when empty rather than written as null.
   */
  private final Optional<String> eventId;

  private final Optional<String> reason;

  private final Optional<String> eventDescription;

  private final Map<String, Object> additionalProperties;

  private BusinessUserEvent(
      double timestamp,
      String userId,
      Optional<String> eventId,
      Optional<String> reason,
      Optional<String> eventDescription,
      Map<String, Object> additionalProperties) {
    this.timestamp = timestamp;
    this.userId = userId;
    this.eventId = eventId;
    this.reason = reason;
    this.eventDescription = eventDescription;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("timestamp")
  public double getTimestamp() {
    return timestamp;
  }

  @JsonProperty("userId")
  public String getUserId() {
    return userId;
  }

  @JsonProperty("eventId")
  public Optional<String> getEventId() {
    return eventId;
  }

  @JsonProperty("reason")
  public Optional<String> getReason() {
    return reason;
  }

  @JsonProperty("eventDescription")
  public Optional<String> getEventDescription() {
    return eventDescription;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof BusinessUserEvent && equalTo((BusinessUserEvent) other);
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
  private boolean equalTo(BusinessUserEvent other) {
    // timestamp uses == on the raw double and the rest use equals, so events that differ only in
    // unknown keys still match.
    return timestamp == other.timestamp
        && userId.equals(other.userId)
        && eventId.equals(other.eventId)
        && reason.equals(other.reason)
        && eventDescription.equals(other.eventDescription);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equalTo compares, keeping equal events in the same hash
    // bucket.
    return Objects.hash(this.timestamp, this.userId, this.eventId, this.reason, this.eventDescription);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires timestamp, then userId before build() or any optional setter can be
   * reached.
   */
  public static TimestampStage builder() {
    // The concrete Builder is returned as TimestampStage, so the compiler permits only timestamp()
    // or from() first.
    return new Builder();
  }

  public interface TimestampStage {
    UserIdStage timestamp(double timestamp);

    /**
     * from() hands back the full Builder, letting a copy be modified in any order afterwards.
     */
    Builder from(BusinessUserEvent other);
  }

  public interface UserIdStage {
    _FinalStage userId(@NotNull String userId);
  }

  public interface _FinalStage {
    BusinessUserEvent build();

    _FinalStage eventId(Optional<String> eventId);

    _FinalStage eventId(String eventId);

    _FinalStage reason(Optional<String> reason);

    _FinalStage reason(String reason);

    _FinalStage eventDescription(Optional<String> eventDescription);

    _FinalStage eventDescription(String eventDescription);
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements TimestampStage, UserIdStage, _FinalStage {
    private double timestamp;

    private String userId;

    private Optional<String> eventId = Optional.empty();

    private Optional<String> reason = Optional.empty();

    private Optional<String> eventDescription = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(BusinessUserEvent other) {
      // Copying goes through the public setters, so a copied userId is checked for null again.
      timestamp(other.getTimestamp());
      userId(other.getUserId());
      eventId(other.getEventId());
      reason(other.getReason());
      eventDescription(other.getEventDescription());
      return this;
    }

    @Override
    @JsonSetter("timestamp")
    public UserIdStage timestamp(double timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    @JsonSetter("userId")
    public _FinalStage userId(@NotNull String userId) {
      // A null here, whether from code or from JSON, stops the build at this call with the given
      // message.
      this.userId = Objects.requireNonNull(userId, "userId must not be null");
      return this;
    }

    /**
     * Nulls.SKIP means a JSON null keeps the Optional.empty() default instead of storing null.
     */
    @Override
    @JsonSetter(value = "eventId", nulls = Nulls.SKIP)
    public _FinalStage eventId(Optional<String> eventId) {
      // Storing Optional.empty() from code clears the field, so the key is left out when written.
      this.eventId = eventId;
      return this;
    }

    /**
     * A null argument clears the field to Optional.empty().
     */
    @Override
    public _FinalStage eventId(String eventId) {
      // A non-null value is wrapped with Optional.ofNullable, so for example eventId("e1") stores
      // Optional.of("e1").
      this.eventId = Optional.ofNullable(eventId);
      return this;
    }

    @Override
    @JsonSetter(value = "reason", nulls = Nulls.SKIP)
    public _FinalStage reason(Optional<String> reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public _FinalStage reason(String reason) {
      // A null reason gives Optional.empty(), and the key is not written.
      this.reason = Optional.ofNullable(reason);
      return this;
    }

    @Override
    @JsonSetter(value = "eventDescription", nulls = Nulls.SKIP)
    public _FinalStage eventDescription(Optional<String> eventDescription) {
      this.eventDescription = eventDescription;
      return this;
    }

    @Override
    public _FinalStage eventDescription(String eventDescription) {
      this.eventDescription = Optional.ofNullable(eventDescription);
      return this;
    }

    @Override
    public BusinessUserEvent build() {
      // The values gathered so far are passed on unchanged; unset optional fields stay empty.
      return new BusinessUserEvent(timestamp, userId, eventId, reason, eventDescription, additionalProperties);
    }
  }
}
