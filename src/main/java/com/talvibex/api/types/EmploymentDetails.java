/*
 * Holds optional employment facts (sector, employer name and a list of industry strings) for JSON
 * exchange through Jackson. Incoming JSON goes through the nested Builder: its annotated setters
 * fill each Optional, and its any-setter map catches properties that no named setter claims.
 * build() then hands all four values to the private constructor. On output the getters write the
 * named fields, the any-getter writes the collected extras back at the top level, and NON_ABSENT
 * drops any field whose Optional is empty. The instance receives the extras map from its builder
 * with no copy made here.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = EmploymentDetails.Builder.class
)
public final class EmploymentDetails {
  private final Optional<String> employmentSector;

  private final Optional<String> employerName;

  private final Optional<List<String>> businessIndustry;

  /**
   * Properties with no matching named setter, kept so they survive a read-then-write round trip;
   * they take no part in equals or hashCode.
   */
  private final Map<String, Object> additionalProperties;

  private EmploymentDetails(Optional<String> employmentSector, Optional<String> employerName,
      Optional<List<String>> businessIndustry, Map<String, Object> additionalProperties) {
    this.employmentSector = employmentSector;
    this.employerName = employerName;
    this.businessIndustry = businessIndustry;
    this.additionalProperties = additionalProperties;
  }

  /**
   * @return Sector of employement
   */
  @JsonProperty("employmentSector")
  public Optional<String> getEmploymentSector() {
    return employmentSector;
  }

  /**
   * @return Name of the employer
   */
  @JsonProperty("employerName")
  public Optional<String> getEmployerName() {
    return employerName;
  }

  /**
   * @return Business industry of the user
   */
  @JsonProperty("businessIndustry")
  public Optional<List<String>> getBusinessIndustry() {
    return businessIndustry;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof EmploymentDetails && equalTo((EmploymentDetails) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares only the three named Optionals, so two instances that differ only in their extras are
   * equal, e.g. {"employerName":"A","x":1} and {"employerName":"A"}.
   */
  private boolean equalTo(EmploymentDetails other) {
    return employmentSector.equals(other.employmentSector) && employerName.equals(other.employerName) && businessIndustry.equals(other.businessIndustry);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.employmentSector, this.employerName, this.businessIndustry);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    private Optional<String> employmentSector = Optional.empty();

    private Optional<String> employerName = Optional.empty();

    private Optional<List<String>> businessIndustry = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies the three named fields from another instance, overwriting what was set here; the
     * other instance's additional properties are not copied.
     */
    public Builder from(EmploymentDetails other) {
      employmentSector(other.getEmploymentSector());
      employerName(other.getEmployerName());
      businessIndustry(other.getBusinessIndustry());
      return this;
    }

    /**
     * Nulls.SKIP makes a JSON null leave the field at its current value (empty by default) instead
     * of setting the field to null.
     */
    @JsonSetter(
        value = "employmentSector",
        nulls =  Nulls.SKIP
    )
    public Builder employmentSector(Optional<String> employmentSector) {
      this.employmentSector = employmentSector;
      return this;
    }

    /**
     * Plain-value overload for callers: Optional.ofNullable turns null into Optional.empty(), so
     * passing null clears a value set earlier.
     */
    public Builder employmentSector(String employmentSector) {
      this.employmentSector = Optional.ofNullable(employmentSector);
      return this;
    }

    @JsonSetter(
        value = "employerName",
        nulls =  Nulls.SKIP
    )
    public Builder employerName(Optional<String> employerName) {
      this.employerName = employerName;
      return this;
    }

    public Builder employerName(String employerName) {
      this.employerName = Optional.ofNullable(employerName);
      return this;
    }

    @JsonSetter(
        value = "businessIndustry",
        nulls =  Nulls.SKIP
    )
    public Builder businessIndustry(Optional<List<String>> businessIndustry) {
      this.businessIndustry = businessIndustry;
      return this;
    }

    public Builder businessIndustry(List<String> businessIndustry) {
      this.businessIndustry = Optional.ofNullable(businessIndustry);
      return this;
    }

    public EmploymentDetails build() {
      return new EmploymentDetails(employmentSector, employerName, businessIndustry, additionalProperties);
    }
  }
}
