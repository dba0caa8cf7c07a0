/*
 * An immutable value holding a country code plus an optional tax ID and declaration date. It is
 * created through a staged builder that requires the country before the optional setters and build
 * become reachable. Jackson deserializes JSON through the Builder: named setters fill the known
 * fields, and other keys go into the builder's additionalProperties map. build hands that map to
 * the instance, and the any-getter writes it back out on serialization.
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
 * NON_ABSENT leaves empty Optionals out of the output, so an unset taxId or declarationDate is
 * omitted rather than written as null.
 */
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = TaxIdentification.Builder.class)
public final class TaxIdentification {
  private final CountryCode country;

  private final Optional<String> taxId;

  private final Optional<String> declarationDate;

  private final Map<String, Object> additionalProperties;

  private TaxIdentification(
      CountryCode country,
      Optional<String> taxId,
      Optional<String> declarationDate,
      Map<String, Object> additionalProperties) {
    this.country = country;
    this.taxId = taxId;
    this.declarationDate = declarationDate;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("country")
  public CountryCode getCountry() {
    return country;
  }

  @JsonProperty("taxId")
  public Optional<String> getTaxId() {
    return taxId;
  }

  @JsonProperty("declarationDate")
  public Optional<String> getDeclarationDate() {
    return declarationDate;
  }

  @java.lang.Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof TaxIdentification && equalTo((TaxIdentification) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * additionalProperties is not compared, so two instances that differ only in extra keys are
   * equal, matching the fields hashed in hashCode.
   */
  private boolean equalTo(TaxIdentification other) {
    return country.equals(other.country)
        && taxId.equals(other.taxId)
        && declarationDate.equals(other.declarationDate);
  }

  @java.lang.Override
  public int hashCode() {
    return Objects.hash(this.country, this.taxId, this.declarationDate);
  }

  @java.lang.Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returning the CountryStage view forces country or from to come first, for example
   * builder().country(c).taxId("x").build().
   */
  public static CountryStage builder() {
    return new Builder();
  }

  public interface CountryStage {
    _FinalStage country(@NotNull CountryCode country);

    Builder from(TaxIdentification other);
  }

  public interface _FinalStage {
    TaxIdentification build();

    _FinalStage taxId(Optional<String> taxId);

    _FinalStage taxId(String taxId);

    _FinalStage declarationDate(Optional<String> declarationDate);

    _FinalStage declarationDate(String declarationDate);
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder implements CountryStage, _FinalStage {
    private CountryCode country;

    private Optional<String> declarationDate = Optional.empty();

    private Optional<String> taxId = Optional.empty();

    /**
     * Jackson fills this with keys that no named setter claims; build passes this same map to the
     * instance without copying it.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @java.lang.Override
    public Builder from(TaxIdentification other) {
      // from routes through the validating country setter, so the copied country must be non-null.
      country(other.getCountry());
      taxId(other.getTaxId());
      declarationDate(other.getDeclarationDate());
      return this;
    }

    @java.lang.Override
    @JsonSetter("country")
    public _FinalStage country(@NotNull CountryCode country) {
      // Jackson also uses this setter for the "country" key, so an explicit JSON null there fails
      // instead of leaving the field unset.
      this.country = Objects.requireNonNull(country, "country must not be null");
      return this;
    }

    /**
     * <p>Declaration date of the tax identification</p>
     */
    @java.lang.Override
    public _FinalStage declarationDate(String declarationDate) {
      // A null argument becomes an empty Optional, which clears any value set earlier.
      this.declarationDate = Optional.ofNullable(declarationDate);
      return this;
    }

    /**
     * With Nulls.SKIP, a JSON null for declarationDate leaves the default empty Optional in place
     * instead of storing null.
     */
    @java.lang.Override
    @JsonSetter(value = "declarationDate", nulls = Nulls.SKIP)
    public _FinalStage declarationDate(Optional<String> declarationDate) {
      this.declarationDate = declarationDate;
      return this;
    }

    /**
     * <p>The tax identification number of the entity</p>
     */
    @java.lang.Override
    public _FinalStage taxId(String taxId) {
      this.taxId = Optional.ofNullable(taxId);
      return this;
    }

    /**
     * Same null-skipping rule as declarationDate: a JSON null for taxId keeps the empty default.
     */
    @java.lang.Override
    @JsonSetter(value = "taxId", nulls = Nulls.SKIP)
    public _FinalStage taxId(Optional<String> taxId) {
      this.taxId = taxId;
      return this;
    }

    @java.lang.Override
    public TaxIdentification build() {
      // Optional fields that were never set reach the instance as empty Optionals from their
      // initializers.
      return new TaxIdentification(country, taxId, declarationDate, additionalProperties);
    }
  }
}
