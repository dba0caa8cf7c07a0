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
 * A custom column of a list, named by its key.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = CustomColumn.Builder.class)
public final class CustomColumn {
  private final String key;

  private final Map<String, Object> additionalProperties;

  private CustomColumn(
      String key,
      Map<String, Object> additionalProperties) {
    this.key = key;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("key")
  public String getKey() {
    return key;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof CustomColumn && equalTo((CustomColumn) other);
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
  private boolean equalTo(CustomColumn other) {
    return key.equals(other.key);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.key);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires key before build() can be reached.
   */
  public static KeyStage builder() {
    return new Builder();
  }

  public interface KeyStage {
    _FinalStage key(@NotNull String key);

    Builder from(CustomColumn other);
  }

  public interface _FinalStage {
    CustomColumn build();
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements KeyStage, _FinalStage {
    private String key;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(CustomColumn other) {
      key(other.getKey());
      return this;
    }

    @Override
    @JsonSetter("key")
    public _FinalStage key(@NotNull String key) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.key = Objects.requireNonNull(key, "key must not be null");
      return this;
    }

    @Override
    public CustomColumn build() {
      return new CustomColumn(key, additionalProperties);
    }
  }
}
