/*
 * An immutable JSON value holding a company's general details and a role string, plus optional
 * financial, registration, contact, tag, PEP status, source-of-funds and account-opening-reason
 * data, with any unrecognised JSON keys kept in a side map. Jackson deserializes it through the
 * nested Builder. The Builder's staged interfaces make typed callers set companyGeneralDetails,
 * then role, before reaching the optional setters and build. Serialization goes through the
 * annotated getters, and the any-getter writes the extra keys back out as top-level properties.
 * equals and hashCode cover the nine declared fields but not the extra map.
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
 * NON_ABSENT drops both null values and empty Optionals from the output, so an unset optional
 * field produces no key at all instead of "key": null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = LegalEntityWithRole.Builder.class
)
public final class LegalEntityWithRole {
  /**
   * Required field, set through a builder setter that rejects null; equalTo dereferences it
   * directly.
   */
  private final CompanyGeneralDetails companyGeneralDetails;

  /**
   * An empty Optional here and in the other Optional fields means the value was never supplied or
   * was given as null through a plain-value setter.
   */
  private final Optional<CompanyFinancialDetails> companyFinancialDetails;

  private final Optional<CompanyRegistrationDetails> companyRegistrationDetails;

  private final Optional<List<String>> reasonForAccountOpening;

  private final Optional<List<SourceOfFunds>> sourceOfFunds;

  private final Optional<ContactDetails> contactDetails;

  private final Optional<List<Tag>> tags;

  private final Optional<List<PepStatus>> pepStatus;

  /**
   * Required field like companyGeneralDetails; the builder rejects a null role.
   */
  private final String role;

  /**
   * Holds JSON keys that matched no declared property, collected by the Builder's any-setter; it
   * is left out of equality and hashing.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * Only Builder.build calls this constructor, and it stores every reference as given, with no
   * defensive copies of the lists or the map.
   */
  private LegalEntityWithRole(
          CompanyGeneralDetails companyGeneralDetails,
          Optional<CompanyFinancialDetails> companyFinancialDetails,
          Optional<CompanyRegistrationDetails> companyRegistrationDetails,
          Optional<List<String>> reasonForAccountOpening,
          Optional<List<SourceOfFunds>> sourceOfFunds,
          Optional<ContactDetails> contactDetails,
          Optional<List<Tag>> tags,
          Optional<List<PepStatus>> pepStatus,
          String role,
          Map<String, Object> additionalProperties) {
    this.companyGeneralDetails = companyGeneralDetails;
    this.companyFinancialDetails = companyFinancialDetails;
    this.companyRegistrationDetails = companyRegistrationDetails;
    this.reasonForAccountOpening = reasonForAccountOpening;
    this.sourceOfFunds = sourceOfFunds;
    this.contactDetails = contactDetails;
    this.tags = tags;
    this.pepStatus = pepStatus;
    this.role = role;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("companyGeneralDetails")
  public CompanyGeneralDetails getCompanyGeneralDetails() {
    return companyGeneralDetails;
  }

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

  @JsonProperty("role")
  public String getRole() {
    return role;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // The instanceof test is false for null, so equals(null) returns false without reaching
    // equalTo.
    return other instanceof LegalEntityWithRole && equalTo((LegalEntityWithRole) other);
  }

  /**
   * The any-getter makes Jackson write each entry as a sibling of the declared properties, so
   * unknown keys read in survive a round trip back to JSON.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Two instances that differ only in additionalProperties compare equal; this matches hashCode,
   * which also leaves the map out.
   */
  private boolean equalTo(LegalEntityWithRole other) {
    return companyGeneralDetails.equals(other.companyGeneralDetails)
            && companyFinancialDetails.equals(other.companyFinancialDetails)
            && companyRegistrationDetails.equals(other.companyRegistrationDetails)
            && reasonForAccountOpening.equals(other.reasonForAccountOpening)
            && sourceOfFunds.equals(other.sourceOfFunds)
            && contactDetails.equals(other.contactDetails)
            && tags.equals(other.tags) && pepStatus.equals(other.pepStatus)
            && role.equals(other.role);
  }

  @Override
  public int hashCode() {
    // Uses exactly the nine fields equalTo compares, so equal instances always produce the same
    // hash.
    return Objects.hash(companyGeneralDetails, companyFinancialDetails, companyRegistrationDetails, reasonForAccountOpening, sourceOfFunds, contactDetails, tags, pepStatus, role);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Typical chain:
   * builder().companyGeneralDetails(details).role("director").tags(tagList).build(); the return
   * types will not allow role or build before companyGeneralDetails.
   */
  public static CompanyGeneralDetailsStage builder() {
    return new Builder();
  }

  /**
   * The first stage offers either the first required field or from, which copies a whole existing
   * instance.
   */
  public interface CompanyGeneralDetailsStage {
    RoleStage companyGeneralDetails(@NotNull CompanyGeneralDetails companyGeneralDetails);

    /**
     * from returns the concrete Builder rather than a stage, so every setter, including build, is
     * available right after copying.
     */
    Builder from(LegalEntityWithRole other);
  }

  public interface RoleStage {
    _FinalStage role(@NotNull String role);
  }

  /**
   * Each optional field has two overloads: one takes an Optional as is, the other wraps a plain
   * value, where null becomes empty.
   */
  public interface _FinalStage {
    LegalEntityWithRole build();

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
   * ignoreUnknown stops unmatched keys from failing deserialization; the any-setter map still
   * captures them.
   */
  @JsonIgnoreProperties(
          ignoreUnknown = true
  )
  public static final class Builder implements CompanyGeneralDetailsStage, RoleStage, _FinalStage {
    /**
     * These two required fields have no default and stay null until their stage setters run.
     */
    private CompanyGeneralDetails companyGeneralDetails;

    private String role;

    /**
     * The optional fields start empty, so any the JSON or the caller leaves out are omitted when
     * the result is serialized.
     */
    private Optional<List<PepStatus>> pepStatus = Optional.empty();

    private Optional<List<Tag>> tags = Optional.empty();

    private Optional<ContactDetails> contactDetails = Optional.empty();

    private Optional<List<SourceOfFunds>> sourceOfFunds = Optional.empty();

    private Optional<List<String>> reasonForAccountOpening = Optional.empty();

    private Optional<CompanyRegistrationDetails> companyRegistrationDetails = Optional.empty();

    private Optional<CompanyFinancialDetails> companyFinancialDetails = Optional.empty();

    /**
     * Jackson puts every unmatched key here; build hands this same map to the new instance.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    @Override
    public Builder from(LegalEntityWithRole other) {
      companyGeneralDetails(other.getCompanyGeneralDetails());
      companyFinancialDetails(other.getCompanyFinancialDetails());
      companyRegistrationDetails(other.getCompanyRegistrationDetails());
      reasonForAccountOpening(other.getReasonForAccountOpening());
      sourceOfFunds(other.getSourceOfFunds());
      contactDetails(other.getContactDetails());
      tags(other.getTags());
      pepStatus(other.getPepStatus());
      role(other.getRole());
      return this;
    }

    @Override
    @JsonSetter("companyGeneralDetails")
    public RoleStage companyGeneralDetails(@NotNull CompanyGeneralDetails companyGeneralDetails) {
      // Fails fast with a named message instead of letting a null reach equalTo later.
      this.companyGeneralDetails = Objects.requireNonNull(companyGeneralDetails, "companyGeneralDetails must not be null");
      return this;
    }

    @Override
    @JsonSetter("role")
    public _FinalStage role(@NotNull String role) {
      this.role = Objects.requireNonNull(role, "role must not be null");
      return this;
    }

    @Override
    public _FinalStage pepStatus(List<PepStatus> pepStatus) {
      // Passing null clears any earlier value: pepStatus((List<PepStatus>) null) leaves the field
      // as Optional.empty().
      this.pepStatus = Optional.ofNullable(pepStatus);
      return this;
    }

    /**
     * With Nulls.SKIP, an explicit JSON null for pepStatus never calls this setter, so the field
     * keeps its default empty Optional.
     */
    @Override
    @JsonSetter(
            value = "pepStatus",
            nulls = Nulls.SKIP
    )
    public _FinalStage pepStatus(Optional<List<PepStatus>> pepStatus) {
      // The Optional is stored without a null check.
      this.pepStatus = pepStatus;
      return this;
    }

    @Override
    public _FinalStage tags(List<Tag> tags) {
      // Uses the same wrap-with-ofNullable pattern as the plain pepStatus overload.
      this.tags = Optional.ofNullable(tags);
      return this;
    }

    /**
     * Here too, a JSON null is skipped, and the default empty Optional stays in place.
     */
    @Override
    @JsonSetter(
            value = "tags",
            nulls = Nulls.SKIP
    )
    public _FinalStage tags(Optional<List<Tag>> tags) {
      this.tags = tags;
      return this;
    }

    @Override
    public _FinalStage contactDetails(ContactDetails contactDetails) {
      // A null ContactDetails becomes Optional.empty() rather than a null field.
      this.contactDetails = Optional.ofNullable(contactDetails);
      return this;
    }

    /**
     * An explicit JSON null for contactDetails is skipped, leaving the field empty.
     */
    @Override
    @JsonSetter(
            value = "contactDetails",
            nulls = Nulls.SKIP
    )
    public _FinalStage contactDetails(Optional<ContactDetails> contactDetails) {
      this.contactDetails = contactDetails;
      return this;
    }

    @Override
    public _FinalStage sourceOfFunds(List<SourceOfFunds> sourceOfFunds) {
      // A null list clears the field to empty, as in the other plain-value setters.
      this.sourceOfFunds = Optional.ofNullable(sourceOfFunds);
      return this;
    }

    /**
     * Skips a JSON null, so the field stays empty.
     */
    @Override
    @JsonSetter(
            value = "sourceOfFunds",
            nulls = Nulls.SKIP
    )
    public _FinalStage sourceOfFunds(Optional<List<SourceOfFunds>> sourceOfFunds) {
      this.sourceOfFunds = sourceOfFunds;
      return this;
    }

    @Override
    public _FinalStage reasonForAccountOpening(List<String> reasonForAccountOpening) {
      // Wraps the list; null gives an empty Optional.
      this.reasonForAccountOpening = Optional.ofNullable(reasonForAccountOpening);
      return this;
    }

    /**
     * With Nulls.SKIP, reasonForAccountOpening: null in JSON leaves the default untouched.
     */
    @Override
    @JsonSetter(
            value = "reasonForAccountOpening",
            nulls = Nulls.SKIP
    )
    public _FinalStage reasonForAccountOpening(Optional<List<String>> reasonForAccountOpening) {
      this.reasonForAccountOpening = reasonForAccountOpening;
      return this;
    }

    @Override
    public _FinalStage companyRegistrationDetails(CompanyRegistrationDetails companyRegistrationDetails) {
      // A null value clears the field to Optional.empty().
      this.companyRegistrationDetails = Optional.ofNullable(companyRegistrationDetails);
      return this;
    }

    /**
     * JSON null is skipped here too, keeping the default empty value.
     */
    @Override
    @JsonSetter(
            value = "companyRegistrationDetails",
            nulls = Nulls.SKIP
    )
    public _FinalStage companyRegistrationDetails(Optional<CompanyRegistrationDetails> companyRegistrationDetails) {
      this.companyRegistrationDetails = companyRegistrationDetails;
      return this;
    }

    @Override
    public _FinalStage companyFinancialDetails(CompanyFinancialDetails companyFinancialDetails) {
      // A null value wraps to empty, so a later build omits the key.
      this.companyFinancialDetails = Optional.ofNullable(companyFinancialDetails);
      return this;
    }

    /**
     * The last Optional setter follows the same skip-null rule as the others.
     */
    @Override
    @JsonSetter(
            value = "companyFinancialDetails",
            nulls = Nulls.SKIP
    )
    public _FinalStage companyFinancialDetails(Optional<CompanyFinancialDetails> companyFinancialDetails) {
      this.companyFinancialDetails = companyFinancialDetails;
      return this;
    }

    @Override
    public LegalEntityWithRole build() {
      // Performs no validation of its own: the required fields are non-null only if their stage
      // setters ran, and the builder's map reference goes straight into the instance.
      return new LegalEntityWithRole(companyGeneralDetails, companyFinancialDetails, companyRegistrationDetails, reasonForAccountOpening, sourceOfFunds, contactDetails, tags, pepStatus, role, additionalProperties);
    }
  }
}
