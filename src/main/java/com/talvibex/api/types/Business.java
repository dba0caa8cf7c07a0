/*
 * Models a business user as a Jackson value with three required fields and a map of unrecognised
 * keys. Java callers build it through a chain of stage interfaces, and each setter returns the
 * next stage. Deserialization instead calls the same Builder's annotated setters in whatever order
 * the JSON keys arrive, and then calls build(). toString writes the instance through the shared
 * mapper.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.talvibex.api.core.ObjectMappers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A business user and the legal entity behind it.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Business.Builder.class)
public final class Business {
  private final String userId;

  /**
   * A double, so a fractional JSON number such as 12.5 is kept as is. If the JSON omits the key,
   * the builder's default of 0.0 is used.
   */
  private final double createdTimestamp;

  private final LegalEntity legalEntity;

  private final Map<String, Object> additionalProperties;

  private Business(
      String userId,
      double createdTimestamp,
      LegalEntity legalEntity,
      Map<String, Object> additionalProperties) {
    this.userId = userId;
    this.createdTimestamp = createdTimestamp;
    this.legalEntity = legalEntity;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("userId")
  public String getUserId() {
    return userId;
  }

  @JsonProperty("createdTimestamp")
  public double getCreatedTimestamp() {
    return createdTimestamp;
  }

  @JsonProperty("legalEntity")
  public LegalEntity getLegalEntity() {
    return legalEntity;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // instanceof rejects null and other types before the cast in equalTo.
    return other instanceof Business && equalTo((Business) other);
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
  private boolean equalTo(Business other) {
    // createdTimestamp is compared with ==, so the JSON numbers 1 and 1.0 read as equal values.
    // The other two fields are compared with equals.
    return userId.equals(other.userId)
        && createdTimestamp == other.createdTimestamp
        && legalEntity.equals(other.legalEntity);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equalTo compares, so equal instances share a hash.
    return Objects.hash(this.userId, this.createdTimestamp, this.legalEntity);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires userId, then createdTimestamp, then legalEntity before build() or any optional setter can be
   * reached.
   */
  public static UserIdStage builder() {
    return new Builder();
  }

  public interface UserIdStage {
    CreatedTimestampStage userId(@NotNull String userId);

    /**
     * from sits on the first stage and returns the full Builder, which implements every stage. A
     * copy can therefore go straight to build() or have any field set again.
     */
    Builder from(Business other);
  }

  public interface CreatedTimestampStage {
    LegalEntityStage createdTimestamp(double createdTimestamp);
  }

  public interface LegalEntityStage {
    _FinalStage legalEntity(@NotNull LegalEntity legalEntity);
  }

  public interface _FinalStage {
    Business build();
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements UserIdStage, CreatedTimestampStage, LegalEntityStage, _FinalStage {
    /**
     * For Java callers the stages fix the order. Jackson may set these fields in any order, and a
     * key missing from the JSON leaves its field at null or 0.0 when build() runs.
     */
    private String userId;

    private double createdTimestamp;

    private LegalEntity legalEntity;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(Business other) {
      userId(other.getUserId());
      // Copies through the setters rather than by assignment, so the copied userId and legalEntity
      // pass the same null checks.
      createdTimestamp(other.getCreatedTimestamp());
      legalEntity(other.getLegalEntity());
      return this;
    }

    @Override
    @JsonSetter("userId")
    public CreatedTimestampStage userId(@NotNull String userId) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.userId = Objects.requireNonNull(userId, "userId must not be null");
      return this;
    }

    @Override
    @JsonSetter("createdTimestamp")
    public LegalEntityStage createdTimestamp(double createdTimestamp) {
      // Any double is accepted, including negative values. No range check is made.
      this.createdTimestamp = createdTimestamp;
      return this;
    }

    @Override
    @JsonSetter("legalEntity")
    public _FinalStage legalEntity(@NotNull LegalEntity legalEntity) {
      // A JSON null for legalEntity also throws here, because this setter has no Nulls.SKIP.
      this.legalEntity = Objects.requireNonNull(legalEntity, "legalEntity must not be null");
      return this;
    }

    @Override
    public Business build() {
      // The builder's any-setter map becomes the instance's additionalProperties.
      return new Business(userId, createdTimestamp, legalEntity, additionalProperties);
    }
  }
}
