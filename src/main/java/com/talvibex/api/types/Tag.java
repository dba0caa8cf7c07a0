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
 * A key-value pair attached to an entity. Both parts are required.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Tag.Builder.class)
public final class Tag {
  private final String key;

  private final String value;

  private final Map<String, Object> additionalProperties;

  private Tag(
      String key,
      String value,
      Map<String, Object> additionalProperties) {
    this.key = key;
    this.value = value;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("key")
  public String getKey() {
    return key;
  }

  @JsonProperty("value")
  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof Tag && equalTo((Tag) other);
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
  private boolean equalTo(Tag other) {
    return key.equals(other.key)
        && value.equals(other.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.key, this.value);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires key, then value before build() or any optional setter can be
   * reached.
   */
  public static KeyStage builder() {
    return new Builder();
  }

  public interface KeyStage {
    ValueStage key(@NotNull String key);

    Builder from(Tag other);
  }

  public interface ValueStage {
    _FinalStage value(@NotNull String value);
  }

  public interface _FinalStage {
    Tag build();
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements KeyStage, ValueStage, _FinalStage {
    private String key;

    private String value;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(Tag other) {
      key(other.getKey());
      value(other.getValue());
      return this;
    }

    @Override
    @JsonSetter("key")
    public ValueStage key(@NotNull String key) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.key = Objects.requireNonNull(key, "key must not be null");
      return this;
    }

    @Override
    @JsonSetter("value")
    public _FinalStage value(@NotNull String value) {
      this.value = Objects.requireNonNull(value, "value must not be null");
      return this;
    }

    @Override
    public Tag build() {
      return new Tag(key, value, additionalProperties);
    }
  }
}
