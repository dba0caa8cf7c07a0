/*
 * Holds one business user event from a batch result, together with the rules it hit, as an
 * immutable value that Jackson reads through the Builder and writes through the annotated getters.
 * The staged builder makes timestamp and then userId come first, and only after both can the
 * optional fields or build() be reached. JSON keys that no field names go into a map that is
 * carried into the built object and written back out. Equality, hashing and toString all work from
 * the named fields, and toString routes through the shared mapper.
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

import org.jetbrains.annotations.NotNull;

/**
 * A business user event as the batch results return it, with the rules it hit.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = BatchBusinessUserEventWithRulesResult.Builder.class)
public final class BatchBusinessUserEventWithRulesResult {
  /**
   * A primitive double, so it is never absent; a JSON object without timestamp leaves the
   * builder's default of 0.0.
   */
  private final double timestamp;

  private final String userId;

  private final Optional<String> eventId;

  private final Optional<String> reason;

  private final Optional<String> eventDescription;

  /**
   * An empty Optional leaves the key out of the JSON, while a present empty list is written as [].
   */
  private final Optional<List<HitRulesDetails>> hitRules;

  private final Map<String, Object> additionalProperties;

  private BatchBusinessUserEventWithRulesResult(
      double timestamp,
      String userId,
      Optional<String> eventId,
      Optional<String> reason,
      Optional<String> eventDescription,
      Optional<List<HitRulesDetails>> hitRules,
      Map<String, Object> additionalProperties) {
    this.timestamp = timestamp;
    this.userId = userId;
    this.eventId = eventId;
    this.reason = reason;
    this.eventDescription = eventDescription;
    this.hitRules = hitRules;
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

  @JsonProperty("hitRules")
  public Optional<List<HitRulesDetails>> getHitRules() {
    return hitRules;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof BatchBusinessUserEventWithRulesResult && equalTo((BatchBusinessUserEventWithRulesResult) other);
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
  private boolean equalTo(BatchBusinessUserEventWithRulesResult other) {
    // timestamp is compared with == on the raw double, and hitRules lists are compared element by
    // element in order. Two events that differ only in unknown keys are equal.
    return timestamp == other.timestamp
        && userId.equals(other.userId)
        && eventId.equals(other.eventId)
        && reason.equals(other.reason)
        && eventDescription.equals(other.eventDescription)
        && hitRules.equals(other.hitRules);
  }

  @Override
  public int hashCode() {
    // The timestamp is boxed to Double for hashing, while equalTo compares the raw double.
    return Objects.hash(this.timestamp, this.userId, this.eventId, this.reason, this.eventDescription, this.hitRules);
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
    // The Builder is returned as TimestampStage, so the compiler permits only timestamp() or
    // from() as the first call.
    return new Builder();
  }

  public interface TimestampStage {
    UserIdStage timestamp(double timestamp);

    /**
     * from() returns the full Builder, so a copy can skip the staged order and call any setter
     * straight away.
     */
    Builder from(BatchBusinessUserEventWithRulesResult other);
  }

  public interface UserIdStage {
    /**
     * Requiring userId here is what unlocks the optional setters and build().
     */
    _FinalStage userId(@NotNull String userId);
  }

  public interface _FinalStage {
    BatchBusinessUserEventWithRulesResult build();

    _FinalStage eventId(Optional<String> eventId);

    _FinalStage eventId(String eventId);

    _FinalStage reason(Optional<String> reason);

    _FinalStage reason(String reason);

    _FinalStage eventDescription(Optional<String> eventDescription);

    _FinalStage eventDescription(String eventDescription);

    _FinalStage hitRules(Optional<List<HitRulesDetails>> hitRules);

    _FinalStage hitRules(List<HitRulesDetails> hitRules);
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

    private Optional<List<HitRulesDetails>> hitRules = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(BatchBusinessUserEventWithRulesResult other) {
      // The setters are called in stage order, so a copied userId still goes through the null
      // check.
      timestamp(other.getTimestamp());
      userId(other.getUserId());
      eventId(other.getEventId());
      reason(other.getReason());
      eventDescription(other.getEventDescription());
      hitRules(other.getHitRules());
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
      // A null userId, passed directly or read from JSON, fails here with the given message rather
      // than at build().
      this.userId = Objects.requireNonNull(userId, "userId must not be null");
      return this;
    }

    /**
     * Nulls.SKIP means a JSON null keeps the Optional.empty() default instead of storing null.
     */
    @Override
    @JsonSetter(value = "eventId", nulls = Nulls.SKIP)
    public _FinalStage eventId(Optional<String> eventId) {
      // A present Optional passed from code is stored as it is; only a JSON null is skipped.
      this.eventId = eventId;
      return this;
    }

    /**
     * A null argument clears the field to Optional.empty().
     */
    @Override
    public _FinalStage eventId(String eventId) {
      // Wraps the plain value for callers who do not hold an Optional.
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
    @JsonSetter(value = "hitRules", nulls = Nulls.SKIP)
    public _FinalStage hitRules(Optional<List<HitRulesDetails>> hitRules) {
      // Passing Optional.empty() clears any rules set earlier, so the key is dropped from the
      // output.
      this.hitRules = hitRules;
      return this;
    }

    @Override
    public _FinalStage hitRules(List<HitRulesDetails> hitRules) {
      // The caller's list is stored as given inside the Optional; a null list yields
      // Optional.empty() and no hitRules key.
      this.hitRules = Optional.ofNullable(hitRules);
      return this;
    }

    @Override
    public BatchBusinessUserEventWithRulesResult build() {
      // Jackson calls this once every key has been applied, so unset optionals keep their empty
      // defaults.
      return new BatchBusinessUserEventWithRulesResult(timestamp, userId, eventId, reason, eventDescription, hitRules, additionalProperties);
    }
  }
}
