/*
 * Records a change of state of a transaction: three required values (state, timestamp, transaction
 * id) and five optional ones, plus any extra JSON keys. Calling code builds it through staged
 * interfaces that demand transactionState, then timestamp, then transactionId before _FinalStage
 * offers the optional setters and build(). Jackson instead calls the annotated setters on Builder
 * directly, in whatever order the JSON keys arrive. Keys with no setter go into the builder's
 * additionalProperties map, which build() passes to the instance and the any-getter writes back
 * out. Equality and hashing cover the eight named fields only.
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
 * A change of state of a transaction. Empty Optionals are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = TransactionEvent.Builder.class)
public final class TransactionEvent {
  private final TransactionState transactionState;

  /**
   * Primitive double, so it is never absent: NON_ABSENT always writes it, even at the builder's
   * default of 0.0.
   */
  private final double timestamp;

  private final String transactionId;

  /**
   * The five Optional fields from here on are the ones _FinalStage sets; each is left out of the
   * JSON when empty.
   */
  private final Optional<String> eventId;

  private final Optional<String> reason;

  private final Optional<String> eventDescription;

  private final Optional<TransactionUpdatable> updatedTransactionAttributes;

  private final Optional<DeviceData> metaData;

  private final Map<String, Object> additionalProperties;

  /**
   * Private: only Builder.build() calls this, and it stores every argument, the map included, as
   * passed.
   */
  private TransactionEvent(
      TransactionState transactionState,
      double timestamp,
      String transactionId,
      Optional<String> eventId,
      Optional<String> reason,
      Optional<String> eventDescription,
      Optional<TransactionUpdatable> updatedTransactionAttributes,
      Optional<DeviceData> metaData,
      Map<String, Object> additionalProperties) {
    this.transactionState = transactionState;
    this.timestamp = timestamp;
    this.transactionId = transactionId;
    this.eventId = eventId;
    this.reason = reason;
    this.eventDescription = eventDescription;
    this.updatedTransactionAttributes = updatedTransactionAttributes;
    this.metaData = metaData;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("transactionState")
  public TransactionState getTransactionState() {
    return transactionState;
  }

  @JsonProperty("timestamp")
  public double getTimestamp() {
    return timestamp;
  }

  @JsonProperty("transactionId")
  public String getTransactionId() {
    return transactionId;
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

  @JsonProperty("updatedTransactionAttributes")
  public Optional<TransactionUpdatable> getUpdatedTransactionAttributes() {
    return updatedTransactionAttributes;
  }

  @JsonProperty("metaData")
  public Optional<DeviceData> getMetaData() {
    return metaData;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof TransactionEvent && equalTo((TransactionEvent) other);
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
  private boolean equalTo(TransactionEvent other) {
    // Objects and Optionals are compared with equals, but timestamp uses ==, so it must match
    // exactly. transactionState and transactionId need to be non-null on this side, which their
    // setters enforce.
    return transactionState.equals(other.transactionState)
        && timestamp == other.timestamp
        && transactionId.equals(other.transactionId)
        && eventId.equals(other.eventId)
        && reason.equals(other.reason)
        && eventDescription.equals(other.eventDescription)
        && updatedTransactionAttributes.equals(other.updatedTransactionAttributes)
        && metaData.equals(other.metaData);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equalTo compares; timestamp is boxed to a Double for
    // Objects.hash.
    return Objects.hash(this.transactionState, this.timestamp, this.transactionId, this.eventId, this.reason, this.eventDescription, this.updatedTransactionAttributes, this.metaData);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires transactionState, then timestamp, then transactionId before build() or any optional setter can be
   * reached.
   */
  public static TransactionStateStage builder() {
    return new Builder();
  }

  /**
   * First stage: only transactionState() or from() is offered, so the chain of required values
   * begins here.
   */
  public interface TransactionStateStage {
    TimestampStage transactionState(@NotNull TransactionState transactionState);

    Builder from(TransactionEvent other);
  }

  public interface TimestampStage {
    TransactionIdStage timestamp(double timestamp);
  }

  /**
   * Third stage; only after transactionId is given does _FinalStage open up build() and the
   * optional setters.
   */
  public interface TransactionIdStage {
    _FinalStage transactionId(@NotNull String transactionId);
  }

  public interface _FinalStage {
    TransactionEvent build();

    _FinalStage eventId(Optional<String> eventId);

    _FinalStage eventId(String eventId);

    _FinalStage reason(Optional<String> reason);

    _FinalStage reason(String reason);

    _FinalStage eventDescription(Optional<String> eventDescription);

    _FinalStage eventDescription(String eventDescription);

    _FinalStage updatedTransactionAttributes(Optional<TransactionUpdatable> updatedTransactionAttributes);

    _FinalStage updatedTransactionAttributes(TransactionUpdatable updatedTransactionAttributes);

    _FinalStage metaData(Optional<DeviceData> metaData);

    _FinalStage metaData(DeviceData metaData);
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements TransactionStateStage, TimestampStage, TransactionIdStage, _FinalStage {
    /**
     * The three required fields have no default: transactionState and transactionId stay null and
     * timestamp stays 0.0 until their setters run.
     */
    private TransactionState transactionState;

    private double timestamp;

    private String transactionId;

    /**
     * The optional fields start empty, so build() right after transactionId() gives an event with
     * only the required values set.
     */
    private Optional<String> eventId = Optional.empty();

    private Optional<String> reason = Optional.empty();

    private Optional<String> eventDescription = Optional.empty();

    private Optional<TransactionUpdatable> updatedTransactionAttributes = Optional.empty();

    private Optional<DeviceData> metaData = Optional.empty();

    /**
     * Filled by Jackson with each unmatched key; calling code has no method that writes to it.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(TransactionEvent other) {
      // Copies through the setters in stage order, so the required setters re-check for null and
      // the Optional overloads keep empty values empty. Values already on this builder are
      // overwritten.
      transactionState(other.getTransactionState());
      timestamp(other.getTimestamp());
      transactionId(other.getTransactionId());
      eventId(other.getEventId());
      reason(other.getReason());
      eventDescription(other.getEventDescription());
      updatedTransactionAttributes(other.getUpdatedTransactionAttributes());
      metaData(other.getMetaData());
      return this;
    }

    @Override
    @JsonSetter("transactionState")
    public TimestampStage transactionState(@NotNull TransactionState transactionState) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.transactionState = Objects.requireNonNull(transactionState, "transactionState must not be null");
      return this;
    }

    @Override
    @JsonSetter("timestamp")
    public TransactionIdStage timestamp(double timestamp) {
      // timestamp is a primitive, so unlike the other two required setters there is no null check;
      // any double, 0.0 included, is accepted.
      this.timestamp = timestamp;
      return this;
    }

    @Override
    @JsonSetter("transactionId")
    public _FinalStage transactionId(@NotNull String transactionId) {
      // Same rule as transactionState: a null argument throws NullPointerException with this
      // message.
      this.transactionId = Objects.requireNonNull(transactionId, "transactionId must not be null");
      return this;
    }

    /**
     * Nulls.SKIP means a JSON null keeps the Optional.empty() default instead of storing null.
     */
    @Override
    @JsonSetter(value = "eventId", nulls = Nulls.SKIP)
    public _FinalStage eventId(Optional<String> eventId) {
      this.eventId = eventId;
      return this;
    }

    /**
     * A null argument clears the field to Optional.empty().
     */
    @Override
    public _FinalStage eventId(String eventId) {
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
      // A null reason clears the field to Optional.empty(), as with eventId above.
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
    @JsonSetter(value = "updatedTransactionAttributes", nulls = Nulls.SKIP)
    public _FinalStage updatedTransactionAttributes(Optional<TransactionUpdatable> updatedTransactionAttributes) {
      this.updatedTransactionAttributes = updatedTransactionAttributes;
      return this;
    }

    @Override
    public _FinalStage updatedTransactionAttributes(TransactionUpdatable updatedTransactionAttributes) {
      // Example: passing null gives Optional.empty(), so getUpdatedTransactionAttributes() then
      // returns empty and the key is left out of the JSON.
      this.updatedTransactionAttributes = Optional.ofNullable(updatedTransactionAttributes);
      return this;
    }

    @Override
    @JsonSetter(value = "metaData", nulls = Nulls.SKIP)
    public _FinalStage metaData(Optional<DeviceData> metaData) {
      this.metaData = metaData;
      return this;
    }

    @Override
    public _FinalStage metaData(DeviceData metaData) {
      // Like the other plain overloads, a DeviceData value becomes Optional.of(value) and null
      // becomes empty.
      this.metaData = Optional.ofNullable(metaData);
      return this;
    }

    @Override
    public TransactionEvent build() {
      // Hands over the builder's own map, so building twice from one builder gives two events that
      // share one additionalProperties map.
      return new TransactionEvent(transactionState, timestamp, transactionId, eventId, reason, eventDescription, updatedTransactionAttributes, metaData, additionalProperties);
    }
  }
}
