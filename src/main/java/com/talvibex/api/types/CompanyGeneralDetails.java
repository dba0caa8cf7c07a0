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
 * General details of a company. legalName is required.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = CompanyGeneralDetails.Builder.class)
public final class CompanyGeneralDetails {
  private final String legalName;

  private final Map<String, Object> additionalProperties;

  private CompanyGeneralDetails(
      String legalName,
      Map<String, Object> additionalProperties) {
    this.legalName = legalName;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("legalName")
  public String getLegalName() {
    return legalName;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof CompanyGeneralDetails && equalTo((CompanyGeneralDetails) other);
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
  private boolean equalTo(CompanyGeneralDetails other) {
    return legalName.equals(other.legalName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.legalName);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires legalName before build() can be reached.
   */
  public static LegalNameStage builder() {
    return new Builder();
  }

  public interface LegalNameStage {
    _FinalStage legalName(@NotNull String legalName);

    Builder from(CompanyGeneralDetails other);
  }

  public interface _FinalStage {
    CompanyGeneralDetails build();
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements LegalNameStage, _FinalStage {
    private String legalName;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(CompanyGeneralDetails other) {
      legalName(other.getLegalName());
      return this;
    }

    @Override
    @JsonSetter("legalName")
    public _FinalStage legalName(@NotNull String legalName) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.legalName = Objects.requireNonNull(legalName, "legalName must not be null");
      return this;
    }

    @Override
    public CompanyGeneralDetails build() {
      return new CompanyGeneralDetails(legalName, additionalProperties);
    }
  }
}
