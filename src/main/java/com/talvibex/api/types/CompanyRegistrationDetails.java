/*
 * Models a company's registration as a Jackson value made of an identifier string and a
 * CountryCode, plus a map of unrecognised keys. The staged interfaces make Java callers give
 * registrationIdentifier and then registrationCountry before build(). Jackson deserializes through
 * the same Builder instead, calling the annotated setter for each JSON key and then build().
 * equals and hashCode use just the two fields, and toString renders the instance through the
 * shared mapper.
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
 * Where and under which identifier a company is registered. Both fields are required.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = CompanyRegistrationDetails.Builder.class)
public final class CompanyRegistrationDetails {
  private final String registrationIdentifier;

  private final CountryCode registrationCountry;

  /**
   * Receives every JSON key other than the two named ones through the builder's any-setter, and is
   * written back beside them.
   */
  private final Map<String, Object> additionalProperties;

  private CompanyRegistrationDetails(
      String registrationIdentifier,
      CountryCode registrationCountry,
      Map<String, Object> additionalProperties) {
    this.registrationIdentifier = registrationIdentifier;
    this.registrationCountry = registrationCountry;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("registrationIdentifier")
  public String getRegistrationIdentifier() {
    return registrationIdentifier;
  }

  @JsonProperty("registrationCountry")
  public CountryCode getRegistrationCountry() {
    return registrationCountry;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // instanceof rejects null and other types before the cast, so equalTo always receives a
    // CompanyRegistrationDetails.
    return other instanceof CompanyRegistrationDetails && equalTo((CompanyRegistrationDetails) other);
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
  private boolean equalTo(CompanyRegistrationDetails other) {
    // String.equals is case-sensitive, so "AB123" and "ab123" count as different registrations.
    return registrationIdentifier.equals(other.registrationIdentifier)
        && registrationCountry.equals(other.registrationCountry);
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equalTo, so equal instances get equal hashes.
    return Objects.hash(this.registrationIdentifier, this.registrationCountry);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires registrationIdentifier, then registrationCountry before build() or any optional setter can be
   * reached.
   */
  public static RegistrationIdentifierStage builder() {
    return new Builder();
  }

  public interface RegistrationIdentifierStage {
    RegistrationCountryStage registrationIdentifier(@NotNull String registrationIdentifier);

    /**
     * from returns Builder rather than a stage, which lets a copy go straight to build() or have
     * either field set again.
     */
    Builder from(CompanyRegistrationDetails other);
  }

  public interface RegistrationCountryStage {
    _FinalStage registrationCountry(@NotNull CountryCode registrationCountry);
  }

  public interface _FinalStage {
    CompanyRegistrationDetails build();
  }

  /**
   * Unknown JSON keys go to the any-setter map rather than causing deserialization to fail.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements RegistrationIdentifierStage, RegistrationCountryStage, _FinalStage {
    private String registrationIdentifier;

    private CountryCode registrationCountry;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(CompanyRegistrationDetails other) {
      // Copies in stage order through the setters, so a null field in the source throws
      // NullPointerException here.
      registrationIdentifier(other.getRegistrationIdentifier());
      registrationCountry(other.getRegistrationCountry());
      return this;
    }

    @Override
    @JsonSetter("registrationIdentifier")
    public RegistrationCountryStage registrationIdentifier(@NotNull String registrationIdentifier) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.registrationIdentifier = Objects.requireNonNull(registrationIdentifier, "registrationIdentifier must not be null");
      return this;
    }

    @Override
    @JsonSetter("registrationCountry")
    public _FinalStage registrationCountry(@NotNull CountryCode registrationCountry) {
      // A JSON null for registrationCountry also throws here, because the setter has no
      // Nulls.SKIP.
      this.registrationCountry = Objects.requireNonNull(registrationCountry, "registrationCountry must not be null");
      return this;
    }

    @Override
    public CompanyRegistrationDetails build() {
      // Java callers reach this only after both setters. A JSON document missing either key still
      // reaches it, and that field is then null.
      return new CompanyRegistrationDetails(registrationIdentifier, registrationCountry, additionalProperties);
    }
  }
}
