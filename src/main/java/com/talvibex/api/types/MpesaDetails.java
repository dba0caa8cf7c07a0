/*
 * Holds three required values, business short code, transaction type and phone number, plus five
 * optional ones: counterparty type, email, name, address and tags. Construction goes through a
 * staged builder: builder() exposes only the businessShortCode step, each required setter returns
 * the interface for the next, and only after phoneNumber does _FinalStage offer the optional
 * setters and build(). Jackson uses the same Builder but calls its setters in whatever order the
 * keys appear, so the stage order binds Java callers only. Unrecognised keys are kept in
 * additionalProperties and written back out, and equality ignores them.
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
 * NON_ABSENT omits null fields and empty Optionals when writing, so unset optional details produce
 * no JSON keys.
 */
@JsonInclude(value = JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = MpesaDetails.Builder.class)
public final class MpesaDetails {
  private final Optional<CounterpartyType> counterpartyType;

  /**
   * Required; the builder's setter rejects null for it, as it does for transactionType and
   * phoneNumber.
   */
  private final String businessShortCode;

  private final MpesaTransactionType transactionType;

  private final String phoneNumber;

  private final Optional<String> emailId;

  private final Optional<String> name;

  private final Optional<Address> address;

  private final Optional<List<Tag>> tags;

  /**
   * Unrecognised JSON keys with their raw values; excluded from equals and hashCode.
   */
  private final Map<String, Object> additionalProperties;

  private MpesaDetails(
      Optional<CounterpartyType> counterpartyType,
      String businessShortCode,
      MpesaTransactionType transactionType,
      String phoneNumber,
      Optional<String> emailId,
      Optional<String> name,
      Optional<Address> address,
      Optional<List<Tag>> tags,
      Map<String, Object> additionalProperties) {
    this.counterpartyType = counterpartyType;
    this.businessShortCode = businessShortCode;
    this.transactionType = transactionType;
    this.phoneNumber = phoneNumber;
    this.emailId = emailId;
    this.name = name;
    this.address = address;
    this.tags = tags;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("counterpartyType")
  public Optional<CounterpartyType> getCounterpartyType() {
    return counterpartyType;
  }

  @JsonProperty("businessShortCode")
  public String getBusinessShortCode() {
    return businessShortCode;
  }

  @JsonProperty("transactionType")
  public MpesaTransactionType getTransactionType() {
    return transactionType;
  }

  @JsonProperty("phoneNumber")
  public String getPhoneNumber() {
    return phoneNumber;
  }

  @JsonProperty("emailId")
  public Optional<String> getEmailId() {
    return emailId;
  }

  @JsonProperty("name")
  public Optional<String> getName() {
    return name;
  }

  @JsonProperty("address")
  public Optional<Address> getAddress() {
    return address;
  }

  @JsonProperty("tags")
  public Optional<List<Tag>> getTags() {
    return tags;
  }

  /**
   * Reference equality short-circuits; otherwise equal to any MpesaDetails whose eight declared
   * fields match, whatever their additionalProperties hold.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof MpesaDetails && equalTo((MpesaDetails) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Required fields are compared with equals directly and optional ones as Optionals, so an absent
   * email matches only another absent email.
   */
  private boolean equalTo(MpesaDetails other) {
    return counterpartyType.equals(other.counterpartyType) && businessShortCode.equals(other.businessShortCode) && transactionType.equals(other.transactionType) && phoneNumber.equals(other.phoneNumber) && emailId.equals(other.emailId) && name.equals(other.name) && address.equals(other.address) && tags.equals(other.tags);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.counterpartyType, this.businessShortCode, this.transactionType, this.phoneNumber, this.emailId, this.name, this.address, this.tags);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Returns the builder typed as its first stage, so a caller must supply businessShortCode next
   * or seed the builder with from.
   */
  public static BusinessShortCodeStage builder() {
    return new Builder();
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements BusinessShortCodeStage, TransactionTypeStage, PhoneNumberStage, _FinalStage {
    private String businessShortCode;

    private MpesaTransactionType transactionType;

    private String phoneNumber;

    /**
     * Optional fields start empty, so skipping their setters leaves them absent in the built
     * object and missing from its JSON.
     */
    private Optional<List<Tag>> tags = Optional.empty();

    private Optional<Address> address = Optional.empty();

    private Optional<String> name = Optional.empty();

    private Optional<String> emailId = Optional.empty();

    private Optional<CounterpartyType> counterpartyType = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies all eight declared fields but not additionalProperties. It runs the required setters,
     * so it throws NullPointerException if other holds a null required value. It returns the full
     * Builder, so any setter can follow in any order.
     */
    @Override
    public Builder from(MpesaDetails other) {
      counterpartyType(other.getCounterpartyType());
      businessShortCode(other.getBusinessShortCode());
      transactionType(other.getTransactionType());
      phoneNumber(other.getPhoneNumber());
      emailId(other.getEmailId());
      name(other.getName());
      address(other.getAddress());
      tags(other.getTags());
      return this;
    }

    @java.lang.Override
    @JsonSetter("businessShortCode")
    public TransactionTypeStage businessShortCode(@NotNull String businessShortCode) {
      this.businessShortCode = Objects.requireNonNull(businessShortCode, "businessShortCode must not be null");
      return this;
    }

    @java.lang.Override
    @JsonSetter("transactionType")
    public PhoneNumberStage transactionType(@NotNull MpesaTransactionType transactionType) {
      this.transactionType = Objects.requireNonNull(transactionType, "transactionType must not be null");
      return this;
    }

    @java.lang.Override
    @JsonSetter("phoneNumber")
    public _FinalStage phoneNumber(@NotNull String phoneNumber) {
      this.phoneNumber = Objects.requireNonNull(phoneNumber, "phoneNumber must not be null");
      return this;
    }

    @java.lang.Override
    public _FinalStage tags(List<Tag> tags) {
      // Null becomes Optional.empty(), so tags(null) clears tags set earlier; the same holds for
      // the other plain optional setters below.
      this.tags = Optional.ofNullable(tags);
      return this;
    }

    @java.lang.Override
    @JsonSetter(value = "tags", nulls = Nulls.SKIP)
    public _FinalStage tags(Optional<List<Tag>> tags) {
      this.tags = tags;
      return this;
    }

    @java.lang.Override
    public _FinalStage address(Address address) {
      this.address = Optional.ofNullable(address);
      return this;
    }

    @java.lang.Override
    @JsonSetter(value = "address", nulls = Nulls.SKIP)
    public _FinalStage address(Optional<Address> address) {
      this.address = address;
      return this;
    }

    @java.lang.Override
    public _FinalStage name(String name) {
      this.name = Optional.ofNullable(name);
      return this;
    }

    @java.lang.Override
    @JsonSetter(value = "name", nulls = Nulls.SKIP)
    public _FinalStage name(Optional<String> name) {
      this.name = name;
      return this;
    }

    @java.lang.Override
    public _FinalStage emailId(String emailId) {
      this.emailId = Optional.ofNullable(emailId);
      return this;
    }

    @java.lang.Override
    @JsonSetter(value = "emailId", nulls = Nulls.SKIP)
    public _FinalStage emailId(Optional<String> emailId) {
      this.emailId = emailId;
      return this;
    }

    @java.lang.Override
    public _FinalStage counterpartyType(CounterpartyType counterpartyType) {
      this.counterpartyType = Optional.ofNullable(counterpartyType);
      return this;
    }

    @java.lang.Override
    @JsonSetter(value = "counterpartyType", nulls = Nulls.SKIP)
    public _FinalStage counterpartyType(Optional<CounterpartyType> counterpartyType) {
      this.counterpartyType = counterpartyType;
      return this;
    }

    @java.lang.Override
    public MpesaDetails build() {
      return new MpesaDetails(counterpartyType, businessShortCode, transactionType, phoneNumber, emailId, name, address, tags, additionalProperties);
    }
  }

  /**
   * Besides businessShortCode, this first stage offers from, which returns the full Builder and so
   * leaves the staged order.
   */
  public interface BusinessShortCodeStage {
    TransactionTypeStage businessShortCode(@NotNull String businessShortCode);

    Builder from(MpesaDetails other);
  }

  public interface TransactionTypeStage {
    PhoneNumberStage transactionType(@NotNull MpesaTransactionType transactionType);
  }

  public interface PhoneNumberStage {
    _FinalStage phoneNumber(@NotNull String phoneNumber);
  }

  /**
   * Reached only after all three required values are set; each optional setter returns _FinalStage
   * again, so they chain freely before build.
   */
  public interface _FinalStage {
    MpesaDetails build();

    _FinalStage counterpartyType(Optional<CounterpartyType> counterpartyType);

    _FinalStage counterpartyType(CounterpartyType counterpartyType);

    _FinalStage emailId(Optional<String> emailId);

    _FinalStage emailId(String emailId);

    _FinalStage name(Optional<String> name);

    _FinalStage name(String name);

    _FinalStage address(Optional<Address> address);

    _FinalStage address(Address address);

    _FinalStage tags(Optional<List<Tag>> tags);

    _FinalStage tags(List<Tag> tags);
  }
}
