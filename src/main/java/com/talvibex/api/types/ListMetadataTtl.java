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
 * How long the items of a list live: a value counted in the given unit.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ListMetadataTtl.Builder.class)
public final class ListMetadataTtl {
  private final double value;

  private final ListMetadataTtlUnit unit;

  private final Map<String, Object> additionalProperties;

  private ListMetadataTtl(
      double value,
      ListMetadataTtlUnit unit,
      Map<String, Object> additionalProperties) {
    this.value = value;
    this.unit = unit;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("value")
  public double getValue() {
    return value;
  }

  @JsonProperty("unit")
  public ListMetadataTtlUnit getUnit() {
    return unit;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ListMetadataTtl && equalTo((ListMetadataTtl) other);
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
  private boolean equalTo(ListMetadataTtl other) {
    return value == other.value
        && unit.equals(other.unit);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.value, this.unit);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires value, then unit before build() or any optional setter can be
   * reached.
   */
  public static ValueStage builder() {
    return new Builder();
  }

  public interface ValueStage {
    UnitStage value(double value);

    Builder from(ListMetadataTtl other);
  }

  public interface UnitStage {
    _FinalStage unit(@NotNull ListMetadataTtlUnit unit);
  }

  public interface _FinalStage {
    ListMetadataTtl build();
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements ValueStage, UnitStage, _FinalStage {
    private double value;

    private ListMetadataTtlUnit unit;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(ListMetadataTtl other) {
      value(other.getValue());
      unit(other.getUnit());
      return this;
    }

    @Override
    @JsonSetter("value")
    public UnitStage value(double value) {
      this.value = value;
      return this;
    }

    @Override
    @JsonSetter("unit")
    public _FinalStage unit(@NotNull ListMetadataTtlUnit unit) {
      this.unit = Objects.requireNonNull(unit, "unit must not be null");
      return this;
    }

    @Override
    public ListMetadataTtl build() {
      return new ListMetadataTtl(value, unit, additionalProperties);
    }
  }
}
