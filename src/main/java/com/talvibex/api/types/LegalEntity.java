/*
 * Models a company record as an immutable value that Jackson reads through a staged builder and
 * writes through its @JsonProperty getters. On input, each JSON key goes to the matching Builder
 * setter: companyGeneralDetails is required, the seven other fields are Optionals that default to
 * empty, and unknown keys go into a map that is written back on output. Code has to start with
 * companyGeneralDetails or from, and then chains optional setters in any order before build().
 * Equality and hashing cover the eight named fields.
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

import org.jetbrains.annotations.NotNull;

/**
 * A company. Absent Optionals are left out of the JSON, so an unset optional field produces
 * no key rather than an explicit null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = LegalEntity.Builder.class)
public final class LegalEntity {
  /**
   * Required field, set first by the staged builder; equalTo calls equals on it directly rather
   * than through Objects.equals.
   */
  private final CompanyGeneralDetails companyGeneralDetails;

  private final Optional<CompanyFinancialDetails> companyFinancialDetails;

  private final Optional<CompanyRegistrationDetails> companyRegistrationDetails;

  /**
   * List-valued Optionals tell an absent key from an empty list: Optional.empty() is left out of
   * the JSON, while Optional.of(an empty list) is present, is written as an empty array, and does
   * not equal the absent case.
   */
  private final Optional<List<String>> reasonForAccountOpening;

  private final Optional<List<SourceOfFunds>> sourceOfFunds;

  private final Optional<ContactDetails> contactDetails;

  private final Optional<List<Tag>> tags;

  private final Optional<List<PepStatus>> pepStatus;

  /**
   * Filled only from unknown JSON keys during deserialization, so it is empty for instances built
   * purely in code.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * Private, so build() is the only way to get an instance; arguments are stored as given, with no
   * null checks and no copying of lists.
   */
  private LegalEntity(
      CompanyGeneralDetails companyGeneralDetails,
      Optional<CompanyFinancialDetails> companyFinancialDetails,
      Optional<CompanyRegistrationDetails> companyRegistrationDetails,
      Optional<List<String>> reasonForAccountOpening,
      Optional<List<SourceOfFunds>> sourceOfFunds,
      Optional<ContactDetails> contactDetails,
      Optional<List<Tag>> tags,
      Optional<List<PepStatus>> pepStatus,
      Map<String, Object> additionalProperties) {
    this.companyGeneralDetails = companyGeneralDetails;
    this.companyFinancialDetails = companyFinancialDetails;
    this.companyRegistrationDetails = companyRegistrationDetails;
    this.reasonForAccountOpening = reasonForAccountOpening;
    this.sourceOfFunds = sourceOfFunds;
    this.contactDetails = contactDetails;
    this.tags = tags;
    this.pepStatus = pepStatus;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("companyGeneralDetails")
  public CompanyGeneralDetails getCompanyGeneralDetails() {
    return companyGeneralDetails;
  }

  /**
   * Getters return the stored Optional itself, so callers test with isPresent() or map() instead
   * of comparing with null.
   */
  @JsonProperty("companyFinancialDetails")
  public Optional<CompanyFinancialDetails> getCompanyFinancialDetails() {
    return companyFinancialDetails;
  }

  @JsonProperty("companyRegistrationDetails")
  public Optional<CompanyRegistrationDetails> getCompanyRegistrationDetails() {
    return companyRegistrationDetails;
  }

  @JsonProperty("reasonForAccountOpening")
  public Optional<List<String>> getReasonForAccountOpening() {
    return reasonForAccountOpening;
  }

  @JsonProperty("sourceOfFunds")
  public Optional<List<SourceOfFunds>> getSourceOfFunds() {
    return sourceOfFunds;
  }

  @JsonProperty("contactDetails")
  public Optional<ContactDetails> getContactDetails() {
    return contactDetails;
  }

  @JsonProperty("tags")
  public Optional<List<Tag>> getTags() {
    return tags;
  }

  @JsonProperty("pepStatus")
  public Optional<List<PepStatus>> getPepStatus() {
    return pepStatus;
  }

  /**
   * The identity check returns early; otherwise the argument must be a LegalEntity, and because
   * the class is final no subclass can make equality asymmetric.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof LegalEntity && equalTo((LegalEntity) other);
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
  private boolean equalTo(LegalEntity other) {
    return companyGeneralDetails.equals(other.companyGeneralDetails)
        && companyFinancialDetails.equals(other.companyFinancialDetails)
        && companyRegistrationDetails.equals(other.companyRegistrationDetails)
        && reasonForAccountOpening.equals(other.reasonForAccountOpening)
        && sourceOfFunds.equals(other.sourceOfFunds)
        && contactDetails.equals(other.contactDetails)
        && tags.equals(other.tags)
        && pepStatus.equals(other.pepStatus);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equalTo compares, so equal instances get equal hashes; an
    // absent Optional contributes 0 while Optional.of(an empty list) contributes 1.
    return Objects.hash(this.companyGeneralDetails, this.companyFinancialDetails, this.companyRegistrationDetails, this.reasonForAccountOpening, this.sourceOfFunds, this.contactDetails, this.tags, this.pepStatus);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires companyGeneralDetails before build() can be reached.
   */
  public static CompanyGeneralDetailsStage builder() {
    return new Builder();
  }

  /**
   * First stage: only companyGeneralDetails or from can be called here, so build() cannot be
   * reached until the required field is set.
   */
  public interface CompanyGeneralDetailsStage {
    _FinalStage companyGeneralDetails(@NotNull CompanyGeneralDetails companyGeneralDetails);

    Builder from(LegalEntity other);
  }

  /**
   * Each optional field has two overloads that return this stage, so they chain in any order and
   * can repeat, and the last call for a field wins; for example, tags(list) followed by
   * tags(Optional.empty()) leaves tags absent.
   */
  public interface _FinalStage {
    LegalEntity build();

    _FinalStage companyFinancialDetails(Optional<CompanyFinancialDetails> companyFinancialDetails);

    _FinalStage companyFinancialDetails(CompanyFinancialDetails companyFinancialDetails);

    _FinalStage companyRegistrationDetails(Optional<CompanyRegistrationDetails> companyRegistrationDetails);

    _FinalStage companyRegistrationDetails(CompanyRegistrationDetails companyRegistrationDetails);

    _FinalStage reasonForAccountOpening(Optional<List<String>> reasonForAccountOpening);

    _FinalStage reasonForAccountOpening(List<String> reasonForAccountOpening);

    _FinalStage sourceOfFunds(Optional<List<SourceOfFunds>> sourceOfFunds);

    _FinalStage sourceOfFunds(List<SourceOfFunds> sourceOfFunds);

    _FinalStage contactDetails(Optional<ContactDetails> contactDetails);

    _FinalStage contactDetails(ContactDetails contactDetails);

    _FinalStage tags(Optional<List<Tag>> tags);

    _FinalStage tags(List<Tag> tags);

    _FinalStage pepStatus(Optional<List<PepStatus>> pepStatus);

    _FinalStage pepStatus(List<PepStatus> pepStatus);
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements CompanyGeneralDetailsStage, _FinalStage {
    /**
     * Stays null until companyGeneralDetails is called, and that setter rejects null.
     */
    private CompanyGeneralDetails companyGeneralDetails;

    /**
     * Each optional field starts as Optional.empty(), so a field that is never set, or whose key
     * is missing from the JSON, reaches the instance as absent and is left out on output.
     */
    private Optional<CompanyFinancialDetails> companyFinancialDetails = Optional.empty();

    private Optional<CompanyRegistrationDetails> companyRegistrationDetails = Optional.empty();

    private Optional<List<String>> reasonForAccountOpening = Optional.empty();

    private Optional<List<SourceOfFunds>> sourceOfFunds = Optional.empty();

    private Optional<ContactDetails> contactDetails = Optional.empty();

    private Optional<List<Tag>> tags = Optional.empty();

    private Optional<List<PepStatus>> pepStatus = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Private, so a builder can only be obtained through LegalEntity.builder().
     */
    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(LegalEntity other) {
      // Runs through the public setters, so the required null check runs again, and because the
      // getters return Optionals the Optional overloads are chosen for the seven other fields. It
      // returns Builder rather than a stage, so the caller can change any field and call build()
      // right away.
      companyGeneralDetails(other.getCompanyGeneralDetails());
      companyFinancialDetails(other.getCompanyFinancialDetails());
      companyRegistrationDetails(other.getCompanyRegistrationDetails());
      reasonForAccountOpening(other.getReasonForAccountOpening());
      sourceOfFunds(other.getSourceOfFunds());
      contactDetails(other.getContactDetails());
      tags(other.getTags());
      pepStatus(other.getPepStatus());
      return this;
    }

    @Override
    @JsonSetter("companyGeneralDetails")
    public _FinalStage companyGeneralDetails(@NotNull CompanyGeneralDetails companyGeneralDetails) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.companyGeneralDetails = Objects.requireNonNull(companyGeneralDetails, "companyGeneralDetails must not be null");
      return this;
    }

    /**
     * Nulls.SKIP means a JSON null keeps the Optional.empty() default instead of storing null.
     */
    @Override
    @JsonSetter(value = "companyFinancialDetails", nulls = Nulls.SKIP)
    public _FinalStage companyFinancialDetails(Optional<CompanyFinancialDetails> companyFinancialDetails) {
      this.companyFinancialDetails = companyFinancialDetails;
      return this;
    }

    /**
     * A null argument clears the field to Optional.empty().
     */
    @Override
    public _FinalStage companyFinancialDetails(CompanyFinancialDetails companyFinancialDetails) {
      this.companyFinancialDetails = Optional.ofNullable(companyFinancialDetails);
      return this;
    }

    /**
     * This pair works like the companyFinancialDetails pair: Nulls.SKIP keeps the empty default
     * when the JSON holds null, and the plain overload wraps its argument with
     * Optional.ofNullable.
     */
    @Override
    @JsonSetter(value = "companyRegistrationDetails", nulls = Nulls.SKIP)
    public _FinalStage companyRegistrationDetails(Optional<CompanyRegistrationDetails> companyRegistrationDetails) {
      this.companyRegistrationDetails = companyRegistrationDetails;
      return this;
    }

    @Override
    public _FinalStage companyRegistrationDetails(CompanyRegistrationDetails companyRegistrationDetails) {
      this.companyRegistrationDetails = Optional.ofNullable(companyRegistrationDetails);
      return this;
    }

    @Override
    @JsonSetter(value = "reasonForAccountOpening", nulls = Nulls.SKIP)
    public _FinalStage reasonForAccountOpening(Optional<List<String>> reasonForAccountOpening) {
      this.reasonForAccountOpening = reasonForAccountOpening;
      return this;
    }

    /**
     * The list is wrapped as given and not copied, so later changes to the caller's list show up
     * in the built LegalEntity.
     */
    @Override
    public _FinalStage reasonForAccountOpening(List<String> reasonForAccountOpening) {
      this.reasonForAccountOpening = Optional.ofNullable(reasonForAccountOpening);
      return this;
    }

    @Override
    @JsonSetter(value = "sourceOfFunds", nulls = Nulls.SKIP)
    public _FinalStage sourceOfFunds(Optional<List<SourceOfFunds>> sourceOfFunds) {
      this.sourceOfFunds = sourceOfFunds;
      return this;
    }

    @Override
    public _FinalStage sourceOfFunds(List<SourceOfFunds> sourceOfFunds) {
      this.sourceOfFunds = Optional.ofNullable(sourceOfFunds);
      return this;
    }

    @Override
    @JsonSetter(value = "contactDetails", nulls = Nulls.SKIP)
    public _FinalStage contactDetails(Optional<ContactDetails> contactDetails) {
      this.contactDetails = contactDetails;
      return this;
    }

    @Override
    public _FinalStage contactDetails(ContactDetails contactDetails) {
      this.contactDetails = Optional.ofNullable(contactDetails);
      return this;
    }

    @Override
    @JsonSetter(value = "tags", nulls = Nulls.SKIP)
    public _FinalStage tags(Optional<List<Tag>> tags) {
      this.tags = tags;
      return this;
    }

    @Override
    public _FinalStage tags(List<Tag> tags) {
      this.tags = Optional.ofNullable(tags);
      return this;
    }

    @Override
    @JsonSetter(value = "pepStatus", nulls = Nulls.SKIP)
    public _FinalStage pepStatus(Optional<List<PepStatus>> pepStatus) {
      this.pepStatus = pepStatus;
      return this;
    }

    @Override
    public _FinalStage pepStatus(List<PepStatus> pepStatus) {
      this.pepStatus = Optional.ofNullable(pepStatus);
      return this;
    }

    @Override
    public LegalEntity build() {
      // The builder's own additionalProperties map is passed on without a copy, so two build()
      // calls on one builder give instances that share one map.
      return new LegalEntity(companyGeneralDetails, companyFinancialDetails, companyRegistrationDetails, reasonForAccountOpening, sourceOfFunds, contactDetails, tags, pepStatus, additionalProperties);
    }
  }
}
