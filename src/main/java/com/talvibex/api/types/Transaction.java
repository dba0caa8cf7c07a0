/*
 * Models a transaction record as an immutable value that Jackson writes out through its annotated
 * getters and reads in through the nested Builder. Three values are required: type, transactionId
 * and timestamp. Every other named field is held as an Optional that starts empty. The staged
 * interfaces make Java callers supply the required values in order (type, then transactionId, then
 * timestamp) before the final stage exposes the optional setters and build. JSON keys the class
 * does not name are gathered into a map by the builder and written back out beside the named
 * properties, but they take no part in equality or hashing.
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
 * Leaves out of the written JSON any property whose value is null or an empty Optional, so an
 * unset optional field produces no key at all rather than a JSON null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Transaction.Builder.class)
public final class Transaction {
  /**
   * Set through Builder.type, which refuses null.
   */
  private final String type;

  private final String transactionId;

  /**
   * Primitive double, so when the builder never receives a timestamp the instance carries 0.0
   * rather than an absent value.
   */
  private final double timestamp;

  /**
   * Each Optional field from here on is empty when no value was supplied, and NON_ABSENT then
   * drops it from output.
   */
  private final Optional<String> originUserId;

  private final Optional<String> destinationUserId;

  private final Optional<TransactionState> transactionState;

  private final Optional<TransactionAmountDetails> originAmountDetails;

  private final Optional<TransactionAmountDetails> destinationAmountDetails;

  private final Optional<TransactionOriginPaymentDetails> originPaymentDetails;

  private final Optional<TransactionDestinationPaymentDetails> destinationPaymentDetails;

  private final Optional<OriginFundsInfo> originFundsInfo;

  private final Optional<CorporateEntityDetails> corporateEntity;

  private final Optional<List<String>> relatedTransactionIds;

  private final Optional<String> productType;

  private final Optional<Boolean> promotionCodeUsed;

  private final Optional<String> reference;

  private final Optional<DeviceData> originDeviceData;

  private final Optional<DeviceData> destinationDeviceData;

  private final Optional<TransactionMetadata> metadata;

  private final Optional<List<Tag>> tags;

  private final Optional<String> jurisdiction;

  private final Optional<List<String>> externalLinks;

  /**
   * Holds the value of the explicit customObject key as a map, kept apart from
   * additionalProperties, which collects the keys this class does not name.
   */
  private final Optional<Map<String, Object>> customObject;

  /**
   * Unknown keys captured during deserialization. Both equalTo and hashCode ignore this map, so
   * two transactions that differ only here compare equal.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * Private, so instances come only from Builder.build. Each argument is stored as given, with no
   * null checks or copies, so the builder's setters are the only place values are checked.
   */
  private Transaction(
      String type,
      String transactionId,
      double timestamp,
      Optional<String> originUserId,
      Optional<String> destinationUserId,
      Optional<TransactionState> transactionState,
      Optional<TransactionAmountDetails> originAmountDetails,
      Optional<TransactionAmountDetails> destinationAmountDetails,
      Optional<TransactionOriginPaymentDetails> originPaymentDetails,
      Optional<TransactionDestinationPaymentDetails> destinationPaymentDetails,
      Optional<OriginFundsInfo> originFundsInfo,
      Optional<CorporateEntityDetails> corporateEntity,
      Optional<List<String>> relatedTransactionIds,
      Optional<String> productType,
      Optional<Boolean> promotionCodeUsed,
      Optional<String> reference,
      Optional<DeviceData> originDeviceData,
      Optional<DeviceData> destinationDeviceData,
      Optional<TransactionMetadata> metadata,
      Optional<List<Tag>> tags,
      Optional<String> jurisdiction,
      Optional<List<String>> externalLinks,
      Optional<Map<String, Object>> customObject,
      Map<String, Object> additionalProperties) {
    this.type = type;
    this.transactionId = transactionId;
    this.timestamp = timestamp;
    this.originUserId = originUserId;
    this.destinationUserId = destinationUserId;
    this.transactionState = transactionState;
    this.originAmountDetails = originAmountDetails;
    this.destinationAmountDetails = destinationAmountDetails;
    this.originPaymentDetails = originPaymentDetails;
    this.destinationPaymentDetails = destinationPaymentDetails;
    this.originFundsInfo = originFundsInfo;
    this.corporateEntity = corporateEntity;
    this.relatedTransactionIds = relatedTransactionIds;
    this.productType = productType;
    this.promotionCodeUsed = promotionCodeUsed;
    this.reference = reference;
    this.originDeviceData = originDeviceData;
    this.destinationDeviceData = destinationDeviceData;
    this.metadata = metadata;
    this.tags = tags;
    this.jurisdiction = jurisdiction;
    this.externalLinks = externalLinks;
    this.customObject = customObject;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("type")
  public String getType() {
    return type;
  }

  @JsonProperty("transactionId")
  public String getTransactionId() {
    return transactionId;
  }

  @JsonProperty("timestamp")
  public double getTimestamp() {
    return timestamp;
  }

  @JsonProperty("originUserId")
  public Optional<String> getOriginUserId() {
    return originUserId;
  }

  @JsonProperty("destinationUserId")
  public Optional<String> getDestinationUserId() {
    return destinationUserId;
  }

  @JsonProperty("transactionState")
  public Optional<TransactionState> getTransactionState() {
    return transactionState;
  }

  @JsonProperty("originAmountDetails")
  public Optional<TransactionAmountDetails> getOriginAmountDetails() {
    return originAmountDetails;
  }

  @JsonProperty("destinationAmountDetails")
  public Optional<TransactionAmountDetails> getDestinationAmountDetails() {
    return destinationAmountDetails;
  }

  @JsonProperty("originPaymentDetails")
  public Optional<TransactionOriginPaymentDetails> getOriginPaymentDetails() {
    return originPaymentDetails;
  }

  @JsonProperty("destinationPaymentDetails")
  public Optional<TransactionDestinationPaymentDetails> getDestinationPaymentDetails() {
    return destinationPaymentDetails;
  }

  @JsonProperty("originFundsInfo")
  public Optional<OriginFundsInfo> getOriginFundsInfo() {
    return originFundsInfo;
  }

  @JsonProperty("corporateEntity")
  public Optional<CorporateEntityDetails> getCorporateEntity() {
    return corporateEntity;
  }

  /**
   * Returns the list reference the builder received. Neither the builder nor the constructor
   * copies it, so changes made to that list elsewhere show up here.
   */
  @JsonProperty("relatedTransactionIds")
  public Optional<List<String>> getRelatedTransactionIds() {
    return relatedTransactionIds;
  }

  @JsonProperty("productType")
  public Optional<String> getProductType() {
    return productType;
  }

  @JsonProperty("promotionCodeUsed")
  public Optional<Boolean> getPromotionCodeUsed() {
    return promotionCodeUsed;
  }

  @JsonProperty("reference")
  public Optional<String> getReference() {
    return reference;
  }

  @JsonProperty("originDeviceData")
  public Optional<DeviceData> getOriginDeviceData() {
    return originDeviceData;
  }

  @JsonProperty("destinationDeviceData")
  public Optional<DeviceData> getDestinationDeviceData() {
    return destinationDeviceData;
  }

  @JsonProperty("metadata")
  public Optional<TransactionMetadata> getMetadata() {
    return metadata;
  }

  @JsonProperty("tags")
  public Optional<List<Tag>> getTags() {
    return tags;
  }

  @JsonProperty("jurisdiction")
  public Optional<String> getJurisdiction() {
    return jurisdiction;
  }

  @JsonProperty("externalLinks")
  public Optional<List<String>> getExternalLinks() {
    return externalLinks;
  }

  @JsonProperty("customObject")
  public Optional<Map<String, Object>> getCustomObject() {
    // Only the explicit customObject key lands here; unknown top-level keys go to
    // getAdditionalProperties instead.
    return customObject;
  }

  /**
   * Identity short-circuits first. Otherwise only another Transaction can match, and instanceof
   * also rejects null before the cast.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof Transaction && equalTo((Transaction) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares every named field. Optional.equals matches two empties or two Optionals with equal
   * contents, timestamp uses primitive ==, and additionalProperties is left out. Example: two
   * transactions with the same type, transactionId and timestamp and no optional values are equal
   * even if only one carried an unknown key.
   */
  private boolean equalTo(Transaction other) {
    return type.equals(other.type)
        && transactionId.equals(other.transactionId)
        && timestamp == other.timestamp
        && originUserId.equals(other.originUserId)
        && destinationUserId.equals(other.destinationUserId)
        && transactionState.equals(other.transactionState)
        && originAmountDetails.equals(other.originAmountDetails)
        && destinationAmountDetails.equals(other.destinationAmountDetails)
        && originPaymentDetails.equals(other.originPaymentDetails)
        && destinationPaymentDetails.equals(other.destinationPaymentDetails)
        && originFundsInfo.equals(other.originFundsInfo)
        && corporateEntity.equals(other.corporateEntity)
        && relatedTransactionIds.equals(other.relatedTransactionIds)
        && productType.equals(other.productType)
        && promotionCodeUsed.equals(other.promotionCodeUsed)
        && reference.equals(other.reference)
        && originDeviceData.equals(other.originDeviceData)
        && destinationDeviceData.equals(other.destinationDeviceData)
        && metadata.equals(other.metadata)
        && tags.equals(other.tags)
        && jurisdiction.equals(other.jurisdiction)
        && externalLinks.equals(other.externalLinks)
        && customObject.equals(other.customObject);
  }

  /**
   * Hashes the same named fields equalTo compares, in the same order, with timestamp boxed by
   * Objects.hash. Like equalTo, it leaves additionalProperties out.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        this.type,
        this.transactionId,
        this.timestamp,
        this.originUserId,
        this.destinationUserId,
        this.transactionState,
        this.originAmountDetails,
        this.destinationAmountDetails,
        this.originPaymentDetails,
        this.destinationPaymentDetails,
        this.originFundsInfo,
        this.corporateEntity,
        this.relatedTransactionIds,
        this.productType,
        this.promotionCodeUsed,
        this.reference,
        this.originDeviceData,
        this.destinationDeviceData,
        this.metadata,
        this.tags,
        this.jurisdiction,
        this.externalLinks,
        this.customObject);
  }

  /**
   * Rendering is delegated to ObjectMappers.stringify rather than assembled from the fields here.
   */
  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * Typed as TypeStage, so the first call on a new builder must be type or from, even though the
   * concrete Builder behind it implements every stage.
   */
  public static TypeStage builder() {
    return new Builder();
  }

  /**
   * Entry stage. type advances to the transactionId stage, while from copies a whole Transaction
   * and returns the Builder itself, skipping the staged order because every required value is then
   * set.
   */
  public interface TypeStage {
    TransactionIdStage type(@NotNull String type);

    Builder from(Transaction other);
  }

  /**
   * Second stage: only transactionId is offered, and it returns the timestamp stage.
   */
  public interface TransactionIdStage {
    TimestampStage transactionId(@NotNull String transactionId);
  }

  /**
   * Third stage: setting timestamp unlocks _FinalStage, so through these interfaces build is
   * reachable only after all three required values are given.
   */
  public interface TimestampStage {
    _FinalStage timestamp(double timestamp);
  }

  /**
   * Each optional field has two overloads. One takes the raw value and wraps it with
   * Optional.ofNullable, so passing null clears the field. The other takes an Optional and stores
   * it as given. Every setter returns this stage, so calls can be chained in any order and
   * repeated, with the last call winning.
   */
  public interface _FinalStage {
    Transaction build();

    _FinalStage originUserId(Optional<String> originUserId);

    _FinalStage originUserId(String originUserId);

    _FinalStage destinationUserId(Optional<String> destinationUserId);

    _FinalStage destinationUserId(String destinationUserId);

    _FinalStage transactionState(Optional<TransactionState> transactionState);

    _FinalStage transactionState(TransactionState transactionState);

    _FinalStage originAmountDetails(Optional<TransactionAmountDetails> originAmountDetails);

    _FinalStage originAmountDetails(TransactionAmountDetails originAmountDetails);

    _FinalStage destinationAmountDetails(
        Optional<TransactionAmountDetails> destinationAmountDetails);

    _FinalStage destinationAmountDetails(TransactionAmountDetails destinationAmountDetails);

    _FinalStage originPaymentDetails(
        Optional<TransactionOriginPaymentDetails> originPaymentDetails);

    _FinalStage originPaymentDetails(TransactionOriginPaymentDetails originPaymentDetails);

    _FinalStage destinationPaymentDetails(
        Optional<TransactionDestinationPaymentDetails> destinationPaymentDetails);

    _FinalStage destinationPaymentDetails(
        TransactionDestinationPaymentDetails destinationPaymentDetails);

    _FinalStage originFundsInfo(Optional<OriginFundsInfo> originFundsInfo);

    _FinalStage originFundsInfo(OriginFundsInfo originFundsInfo);

    _FinalStage corporateEntity(Optional<CorporateEntityDetails> corporateEntity);

    _FinalStage corporateEntity(CorporateEntityDetails corporateEntity);

    _FinalStage relatedTransactionIds(Optional<List<String>> relatedTransactionIds);

    _FinalStage relatedTransactionIds(List<String> relatedTransactionIds);

    _FinalStage productType(Optional<String> productType);

    _FinalStage productType(String productType);

    _FinalStage promotionCodeUsed(Optional<Boolean> promotionCodeUsed);

    _FinalStage promotionCodeUsed(Boolean promotionCodeUsed);

    _FinalStage reference(Optional<String> reference);

    _FinalStage reference(String reference);

    _FinalStage originDeviceData(Optional<DeviceData> originDeviceData);

    _FinalStage originDeviceData(DeviceData originDeviceData);

    _FinalStage destinationDeviceData(Optional<DeviceData> destinationDeviceData);

    _FinalStage destinationDeviceData(DeviceData destinationDeviceData);

    _FinalStage metadata(Optional<TransactionMetadata> metadata);

    _FinalStage metadata(TransactionMetadata metadata);

    _FinalStage tags(Optional<List<Tag>> tags);

    _FinalStage tags(List<Tag> tags);

    _FinalStage jurisdiction(Optional<String> jurisdiction);

    _FinalStage jurisdiction(String jurisdiction);

    _FinalStage externalLinks(Optional<List<String>> externalLinks);

    _FinalStage externalLinks(List<String> externalLinks);

    _FinalStage customObject(Optional<Map<String, Object>> customObject);

    _FinalStage customObject(Map<String, Object> customObject);
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements TypeStage, TransactionIdStage, TimestampStage, _FinalStage {
    /**
     * Required values start unset; the staged interfaces make Java callers set them before build.
     */
    private String type;

    private String transactionId;

    private double timestamp;

    /**
     * Optional fields start empty, so any left untouched reach the instance as empty Optionals and
     * are omitted from output.
     */
    private Optional<Map<String, Object>> customObject = Optional.empty();

    private Optional<List<String>> externalLinks = Optional.empty();

    private Optional<String> jurisdiction = Optional.empty();

    private Optional<List<Tag>> tags = Optional.empty();

    private Optional<TransactionMetadata> metadata = Optional.empty();

    private Optional<DeviceData> destinationDeviceData = Optional.empty();

    private Optional<DeviceData> originDeviceData = Optional.empty();

    private Optional<String> reference = Optional.empty();

    private Optional<Boolean> promotionCodeUsed = Optional.empty();

    private Optional<String> productType = Optional.empty();

    private Optional<List<String>> relatedTransactionIds = Optional.empty();

    private Optional<CorporateEntityDetails> corporateEntity = Optional.empty();

    private Optional<OriginFundsInfo> originFundsInfo = Optional.empty();

    private Optional<TransactionDestinationPaymentDetails> destinationPaymentDetails = Optional.empty();

    private Optional<TransactionOriginPaymentDetails> originPaymentDetails = Optional.empty();

    private Optional<TransactionAmountDetails> destinationAmountDetails = Optional.empty();

    private Optional<TransactionAmountDetails> originAmountDetails = Optional.empty();

    private Optional<TransactionState> transactionState = Optional.empty();

    private Optional<String> destinationUserId = Optional.empty();

    private Optional<String> originUserId = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Private, so builders come only from Transaction.builder().
     */
    private Builder() {}

    /**
     * Copies each named field through the same setters a caller would use, so the requireNonNull
     * checks in type and transactionId apply to the source too. additionalProperties is not
     * copied, so this builder's own map stays as it was. Returns Builder rather than a stage so
     * any optional setter can follow.
     */
    @Override
    public Builder from(Transaction other) {
      type(other.getType());
      transactionId(other.getTransactionId());
      timestamp(other.getTimestamp());
      originUserId(other.getOriginUserId());
      destinationUserId(other.getDestinationUserId());
      transactionState(other.getTransactionState());
      originAmountDetails(other.getOriginAmountDetails());
      destinationAmountDetails(other.getDestinationAmountDetails());
      originPaymentDetails(other.getOriginPaymentDetails());
      destinationPaymentDetails(other.getDestinationPaymentDetails());
      originFundsInfo(other.getOriginFundsInfo());
      corporateEntity(other.getCorporateEntity());
      relatedTransactionIds(other.getRelatedTransactionIds());
      productType(other.getProductType());
      promotionCodeUsed(other.getPromotionCodeUsed());
      reference(other.getReference());
      originDeviceData(other.getOriginDeviceData());
      destinationDeviceData(other.getDestinationDeviceData());
      metadata(other.getMetadata());
      tags(other.getTags());
      jurisdiction(other.getJurisdiction());
      externalLinks(other.getExternalLinks());
      customObject(other.getCustomObject());
      return this;
    }

    @Override
    @JsonSetter("type")
    public TransactionIdStage type(@NotNull String type) {
      this.type = Objects.requireNonNull(type, "type must not be null");
      return this;
    }

    @Override
    @JsonSetter("transactionId")
    public TimestampStage transactionId(@NotNull String transactionId) {
      // Same null rule as type. The message names the field, so the exception shows which required
      // value was missing.
      this.transactionId = Objects.requireNonNull(transactionId, "transactionId must not be null");
      return this;
    }

    /**
     * Accepts any double, including zero, negatives, NaN and infinities; no range check is done
     * here.
     */
    @Override
    @JsonSetter("timestamp")
    public _FinalStage timestamp(double timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public _FinalStage customObject(Map<String, Object> customObject) {
      this.customObject = Optional.ofNullable(customObject);
      return this;
    }

    /**
     * nulls = Nulls.SKIP makes Jackson ignore an explicit JSON null for this key, so the field
     * keeps its current value, which is Optional.empty() unless it was set earlier.
     */
    @Override
    @JsonSetter(value = "customObject", nulls = Nulls.SKIP)
    public _FinalStage customObject(Optional<Map<String, Object>> customObject) {
      this.customObject = customObject;
      return this;
    }

    @Override
    public _FinalStage externalLinks(List<String> externalLinks) {
      this.externalLinks = Optional.ofNullable(externalLinks);
      return this;
    }

    @Override
    @JsonSetter(value = "externalLinks", nulls = Nulls.SKIP)
    public _FinalStage externalLinks(Optional<List<String>> externalLinks) {
      this.externalLinks = externalLinks;
      return this;
    }

    /**
     * Example: jurisdiction(null) stores Optional.empty(), so the key is dropped from output,
     * while jurisdiction("x") stores Optional.of("x").
     */
    @Override
    public _FinalStage jurisdiction(String jurisdiction) {
      this.jurisdiction = Optional.ofNullable(jurisdiction);
      return this;
    }

    /**
     * Same SKIP rule as customObject: a JSON null leaves the jurisdiction as it was.
     */
    @Override
    @JsonSetter(value = "jurisdiction", nulls = Nulls.SKIP)
    public _FinalStage jurisdiction(Optional<String> jurisdiction) {
      this.jurisdiction = jurisdiction;
      return this;
    }

    /**
     * An empty list is kept as a present Optional holding that list, unlike null, so NON_ABSENT
     * still writes it as an empty array.
     */
    @Override
    public _FinalStage tags(List<Tag> tags) {
      this.tags = Optional.ofNullable(tags);
      return this;
    }

    @Override
    @JsonSetter(value = "tags", nulls = Nulls.SKIP)
    public _FinalStage tags(Optional<List<Tag>> tags) {
      this.tags = tags;
      return this;
    }

    @Override
    public _FinalStage metadata(TransactionMetadata metadata) {
      this.metadata = Optional.ofNullable(metadata);
      return this;
    }

    @Override
    @JsonSetter(value = "metadata", nulls = Nulls.SKIP)
    public _FinalStage metadata(Optional<TransactionMetadata> metadata) {
      this.metadata = metadata;
      return this;
    }

    /**
     * Origin and destination device setters share the DeviceData type, so swapping the two calls
     * compiles and exchanges the fields without any error.
     */
    @Override
    public _FinalStage destinationDeviceData(DeviceData destinationDeviceData) {
      this.destinationDeviceData = Optional.ofNullable(destinationDeviceData);
      return this;
    }

    @Override
    @JsonSetter(value = "destinationDeviceData", nulls = Nulls.SKIP)
    public _FinalStage destinationDeviceData(Optional<DeviceData> destinationDeviceData) {
      this.destinationDeviceData = destinationDeviceData;
      return this;
    }

    @Override
    public _FinalStage originDeviceData(DeviceData originDeviceData) {
      this.originDeviceData = Optional.ofNullable(originDeviceData);
      return this;
    }

    @Override
    @JsonSetter(value = "originDeviceData", nulls = Nulls.SKIP)
    public _FinalStage originDeviceData(Optional<DeviceData> originDeviceData) {
      this.originDeviceData = originDeviceData;
      return this;
    }

    @Override
    public _FinalStage reference(String reference) {
      this.reference = Optional.ofNullable(reference);
      return this;
    }

    @Override
    @JsonSetter(value = "reference", nulls = Nulls.SKIP)
    public _FinalStage reference(Optional<String> reference) {
      this.reference = reference;
      return this;
    }

    /**
     * Takes a boxed Boolean so that null can be passed and mapped to empty. false is kept as
     * Optional.of(false) and is still written out.
     */
    @Override
    public _FinalStage promotionCodeUsed(Boolean promotionCodeUsed) {
      this.promotionCodeUsed = Optional.ofNullable(promotionCodeUsed);
      return this;
    }

    @Override
    @JsonSetter(value = "promotionCodeUsed", nulls = Nulls.SKIP)
    public _FinalStage promotionCodeUsed(Optional<Boolean> promotionCodeUsed) {
      this.promotionCodeUsed = promotionCodeUsed;
      return this;
    }

    @Override
    public _FinalStage productType(String productType) {
      this.productType = Optional.ofNullable(productType);
      return this;
    }

    @Override
    @JsonSetter(value = "productType", nulls = Nulls.SKIP)
    public _FinalStage productType(Optional<String> productType) {
      this.productType = productType;
      return this;
    }

    /**
     * Stores the caller's list reference inside the Optional. An empty list stays a present
     * Optional, distinct from an unset field.
     */
    @Override
    public _FinalStage relatedTransactionIds(List<String> relatedTransactionIds) {
      this.relatedTransactionIds = Optional.ofNullable(relatedTransactionIds);
      return this;
    }

    @Override
    @JsonSetter(value = "relatedTransactionIds", nulls = Nulls.SKIP)
    public _FinalStage relatedTransactionIds(Optional<List<String>> relatedTransactionIds) {
      this.relatedTransactionIds = relatedTransactionIds;
      return this;
    }

    @Override
    public _FinalStage corporateEntity(CorporateEntityDetails corporateEntity) {
      this.corporateEntity = Optional.ofNullable(corporateEntity);
      return this;
    }

    @Override
    @JsonSetter(value = "corporateEntity", nulls = Nulls.SKIP)
    public _FinalStage corporateEntity(Optional<CorporateEntityDetails> corporateEntity) {
      this.corporateEntity = corporateEntity;
      return this;
    }

    @Override
    public _FinalStage originFundsInfo(OriginFundsInfo originFundsInfo) {
      this.originFundsInfo = Optional.ofNullable(originFundsInfo);
      return this;
    }

    @Override
    @JsonSetter(value = "originFundsInfo", nulls = Nulls.SKIP)
    public _FinalStage originFundsInfo(Optional<OriginFundsInfo> originFundsInfo) {
      this.originFundsInfo = originFundsInfo;
      return this;
    }

    /**
     * Origin and destination payment details use separate types, so unlike the amount and device
     * pairs, swapping these two calls fails to compile.
     */
    @Override
    public _FinalStage destinationPaymentDetails(
        TransactionDestinationPaymentDetails destinationPaymentDetails) {
      this.destinationPaymentDetails = Optional.ofNullable(destinationPaymentDetails);
      return this;
    }

    @Override
    @JsonSetter(value = "destinationPaymentDetails", nulls = Nulls.SKIP)
    public _FinalStage destinationPaymentDetails(
        Optional<TransactionDestinationPaymentDetails> destinationPaymentDetails) {
      this.destinationPaymentDetails = destinationPaymentDetails;
      return this;
    }

    @Override
    public _FinalStage originPaymentDetails(
        TransactionOriginPaymentDetails originPaymentDetails) {
      this.originPaymentDetails = Optional.ofNullable(originPaymentDetails);
      return this;
    }

    @Override
    @JsonSetter(value = "originPaymentDetails", nulls = Nulls.SKIP)
    public _FinalStage originPaymentDetails(
        Optional<TransactionOriginPaymentDetails> originPaymentDetails) {
      this.originPaymentDetails = originPaymentDetails;
      return this;
    }

    /**
     * Origin and destination amounts share TransactionAmountDetails, so the compiler cannot catch
     * a value passed to the wrong one of the pair.
     */
    @Override
    public _FinalStage destinationAmountDetails(
        TransactionAmountDetails destinationAmountDetails) {
      this.destinationAmountDetails = Optional.ofNullable(destinationAmountDetails);
      return this;
    }

    @Override
    @JsonSetter(value = "destinationAmountDetails", nulls = Nulls.SKIP)
    public _FinalStage destinationAmountDetails(
        Optional<TransactionAmountDetails> destinationAmountDetails) {
      this.destinationAmountDetails = destinationAmountDetails;
      return this;
    }

    @Override
    public _FinalStage originAmountDetails(TransactionAmountDetails originAmountDetails) {
      this.originAmountDetails = Optional.ofNullable(originAmountDetails);
      return this;
    }

    @Override
    @JsonSetter(value = "originAmountDetails", nulls = Nulls.SKIP)
    public _FinalStage originAmountDetails(
        Optional<TransactionAmountDetails> originAmountDetails) {
      this.originAmountDetails = originAmountDetails;
      return this;
    }

    /**
     * transactionState(null) resets the state to empty, which removes the key from serialized
     * output.
     */
    @Override
    public _FinalStage transactionState(TransactionState transactionState) {
      this.transactionState = Optional.ofNullable(transactionState);
      return this;
    }

    @Override
    @JsonSetter(value = "transactionState", nulls = Nulls.SKIP)
    public _FinalStage transactionState(Optional<TransactionState> transactionState) {
      this.transactionState = transactionState;
      return this;
    }

    @Override
    public _FinalStage destinationUserId(String destinationUserId) {
      this.destinationUserId = Optional.ofNullable(destinationUserId);
      return this;
    }

    @Override
    @JsonSetter(value = "destinationUserId", nulls = Nulls.SKIP)
    public _FinalStage destinationUserId(Optional<String> destinationUserId) {
      this.destinationUserId = destinationUserId;
      return this;
    }

    /**
     * Like every optional setter, this can be called at any point after timestamp and any number
     * of times, with the final call deciding the value.
     */
    @Override
    public _FinalStage originUserId(String originUserId) {
      this.originUserId = Optional.ofNullable(originUserId);
      return this;
    }

    @Override
    @JsonSetter(value = "originUserId", nulls = Nulls.SKIP)
    public _FinalStage originUserId(Optional<String> originUserId) {
      this.originUserId = originUserId;
      return this;
    }

    /**
     * Passes every builder field straight to the constructor without checks or copies, so the
     * instance shares its list, map and additionalProperties references with this builder. Calling
     * build twice yields two equal instances that share them.
     */
    @Override
    public Transaction build() {
      return new Transaction(type, transactionId, timestamp, originUserId, destinationUserId, transactionState, originAmountDetails, destinationAmountDetails, originPaymentDetails, destinationPaymentDetails, originFundsInfo, corporateEntity, relatedTransactionIds, productType, promotionCodeUsed, reference, originDeviceData, destinationDeviceData, metadata, tags, jurisdiction, externalLinks, customObject, additionalProperties);
    }
  }
}
