/*
 * Records a required yes/no flag and an optional country code, with JSON keys the class does not
 * name kept in a map. Code sets the flag on the first builder stage, which returns the final
 * stage, where the country may be set any number of times before build. Jackson uses the same
 * Builder, filling the fields by JSON key and collecting every other key in the any-setter map.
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

/**
 * Whether a person is a politically exposed person, and for which country.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = PepStatus.Builder.class)
public final class PepStatus {
  /**
   * This is a primitive, so it is always written to JSON, false included. NON_ABSENT drops only an
   * empty pepCountry.
   */
  private final boolean isPepHit;

  private final Optional<CountryCode> pepCountry;

  private final Map<String, Object> additionalProperties;

  private PepStatus(
      boolean isPepHit,
      Optional<CountryCode> pepCountry,
      Map<String, Object> additionalProperties) {
    this.isPepHit = isPepHit;
    this.pepCountry = pepCountry;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("isPepHit")
  public boolean getIsPepHit() {
    return isPepHit;
  }

  @JsonProperty("pepCountry")
  public Optional<CountryCode> getPepCountry() {
    return pepCountry;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof PepStatus && equalTo((PepStatus) other);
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
  private boolean equalTo(PepStatus other) {
    // For example, isPepHit true with an empty country does not equal isPepHit true with a country
    // set, because the Optionals differ.
    return isPepHit == other.isPepHit
        && pepCountry.equals(other.pepCountry);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.isPepHit, this.pepCountry);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires isPepHit before build() can be reached.
   */
  public static IsPepHitStage builder() {
    return new Builder();
  }

  public interface IsPepHitStage {
    _FinalStage isPepHit(boolean isPepHit);

    Builder from(PepStatus other);
  }

  /**
   * Here the country setters return this same stage, so pepCountry may be set, replaced or skipped
   * before build.
   */
  public interface _FinalStage {
    PepStatus build();

    _FinalStage pepCountry(Optional<CountryCode> pepCountry);

    _FinalStage pepCountry(CountryCode pepCountry);
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements IsPepHitStage, _FinalStage {
    /**
     * If the JSON has no isPepHit key, build sees this field's Java default of false.
     */
    private boolean isPepHit;

    private Optional<CountryCode> pepCountry = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(PepStatus other) {
      // from returns Builder, not a stage, so after copying the caller may change either field
      // before build.
      isPepHit(other.getIsPepHit());
      pepCountry(other.getPepCountry());
      return this;
    }

    @Override
    @JsonSetter("isPepHit")
    public _FinalStage isPepHit(boolean isPepHit) {
      this.isPepHit = isPepHit;
      return this;
    }

    @Override
    @JsonSetter(value = "pepCountry", nulls = Nulls.SKIP)
    public _FinalStage pepCountry(Optional<CountryCode> pepCountry) {
      // Nulls.SKIP means a JSON null never reaches this setter, so the field keeps its earlier
      // value, which is Optional.empty() unless it was set before.
      this.pepCountry = pepCountry;
      return this;
    }

    @Override
    public _FinalStage pepCountry(CountryCode pepCountry) {
      // A null CountryCode becomes Optional.empty(), which clears any country set earlier.
      this.pepCountry = Optional.ofNullable(pepCountry);
      return this;
    }

    @Override
    public PepStatus build() {
      return new PepStatus(isPepHit, pepCountry, additionalProperties);
    }
  }
}
