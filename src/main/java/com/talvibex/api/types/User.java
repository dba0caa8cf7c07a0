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
 * A consumer user.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = User.Builder.class)
public final class User {
  private final String userId;

  private final double createdTimestamp;

  private final Map<String, Object> additionalProperties;

  private User(
      String userId,
      double createdTimestamp,
      Map<String, Object> additionalProperties) {
    this.userId = userId;
    this.createdTimestamp = createdTimestamp;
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

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof User && equalTo((User) other);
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
  private boolean equalTo(User other) {
    return userId.equals(other.userId)
        && createdTimestamp == other.createdTimestamp;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.userId, this.createdTimestamp);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires userId, then createdTimestamp before build() or any optional setter can be
   * reached.
   */
  public static UserIdStage builder() {
    return new Builder();
  }

  public interface UserIdStage {
    CreatedTimestampStage userId(@NotNull String userId);

    Builder from(User other);
  }

  public interface CreatedTimestampStage {
    _FinalStage createdTimestamp(double createdTimestamp);
  }

  public interface _FinalStage {
    User build();
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements UserIdStage, CreatedTimestampStage, _FinalStage {
    private String userId;

    private double createdTimestamp;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(User other) {
      userId(other.getUserId());
      createdTimestamp(other.getCreatedTimestamp());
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
    public _FinalStage createdTimestamp(double createdTimestamp) {
      this.createdTimestamp = createdTimestamp;
      return this;
    }

    @Override
    public User build() {
      return new User(userId, createdTimestamp, additionalProperties);
    }
  }
}
