/*
 * Models a person with a required role string alongside the optional contact details, PEP status
 * and tags that Person has, plus any extra JSON keys. Calling code goes through a staged builder:
 * builder() exposes only RoleStage, whose role() returns _FinalStage with the optional setters and
 * build(), so role is given before anything else. Jackson calls the annotated setters on Builder
 * directly in JSON key order, then build(). Unmatched keys collect in the builder's map, which
 * build() hands to the instance for the any-getter to write back.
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
 * A Person with the role the person holds towards a business user.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = PersonWithRole.Builder.class)
public final class PersonWithRole {
  private final Optional<ContactDetails> contactDetails;

  private final Optional<List<PepStatus>> pepStatus;

  private final Optional<List<Tag>> tags;

  /**
   * Required value with no Optional wrapper; the role setter rejects null, so an instance whose
   * builder went through role() holds a non-null string here.
   */
  private final String role;

  private final Map<String, Object> additionalProperties;

  /**
   * Private, so the staged Builder is the only way in; arguments, the map included, are stored as
   * passed without copying.
   */
  private PersonWithRole(
      Optional<ContactDetails> contactDetails,
      Optional<List<PepStatus>> pepStatus,
      Optional<List<Tag>> tags,
      String role,
      Map<String, Object> additionalProperties) {
    this.contactDetails = contactDetails;
    this.pepStatus = pepStatus;
    this.tags = tags;
    this.role = role;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("contactDetails")
  public Optional<ContactDetails> getContactDetails() {
    return contactDetails;
  }

  @JsonProperty("pepStatus")
  public Optional<List<PepStatus>> getPepStatus() {
    return pepStatus;
  }

  @JsonProperty("tags")
  public Optional<List<Tag>> getTags() {
    return tags;
  }

  @JsonProperty("role")
  public String getRole() {
    return role;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof PersonWithRole && equalTo((PersonWithRole) other);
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
  private boolean equalTo(PersonWithRole other) {
    // role is compared with role.equals, so this side needs a non-null role, which the role setter
    // enforces.
    return contactDetails.equals(other.contactDetails)
        && pepStatus.equals(other.pepStatus)
        && tags.equals(other.tags)
        && role.equals(other.role);
  }

  @Override
  public int hashCode() {
    // Hashes the four fields that equalTo compares, keeping equal instances on equal hashes.
    return Objects.hash(this.contactDetails, this.pepStatus, this.tags, this.role);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires role before build() can be reached.
   */
  public static RoleStage builder() {
    return new Builder();
  }

  /**
   * First stage: only role() or from() can be called, so build() is out of reach until a role is
   * given.
   */
  public interface RoleStage {
    _FinalStage role(@NotNull String role);

    /**
     * Returns the full Builder rather than a stage, since the role it copies already satisfies the
     * required stage.
     */
    Builder from(PersonWithRole other);
  }

  /**
   * Last stage, reached from role(); every method here returns _FinalStage, so the optional
   * setters chain in any order and a repeat call overwrites the earlier value.
   */
  public interface _FinalStage {
    PersonWithRole build();

    _FinalStage contactDetails(Optional<ContactDetails> contactDetails);

    _FinalStage contactDetails(ContactDetails contactDetails);

    _FinalStage pepStatus(Optional<List<PepStatus>> pepStatus);

    _FinalStage pepStatus(List<PepStatus> pepStatus);

    _FinalStage tags(Optional<List<Tag>> tags);

    _FinalStage tags(List<Tag> tags);
  }

  /**
   * Unknown keys do not fail deserialization; the any-setter below collects them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements RoleStage, _FinalStage {
    /**
     * No default: it stays null until role() runs, unlike the optional fields, which start as
     * Optional.empty().
     */
    private String role;

    private Optional<ContactDetails> contactDetails = Optional.empty();

    private Optional<List<PepStatus>> pepStatus = Optional.empty();

    private Optional<List<Tag>> tags = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(PersonWithRole other) {
      // Copies the optional fields first and role last; role() throws NullPointerException if
      // other returns a null role.
      contactDetails(other.getContactDetails());
      pepStatus(other.getPepStatus());
      tags(other.getTags());
      role(other.getRole());
      return this;
    }

    @Override
    @JsonSetter("role")
    public _FinalStage role(@NotNull String role) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.role = Objects.requireNonNull(role, "role must not be null");
      return this;
    }

    /**
     * Nulls.SKIP means a JSON null keeps the Optional.empty() default instead of storing null.
     */
    @Override
    @JsonSetter(value = "contactDetails", nulls = Nulls.SKIP)
    public _FinalStage contactDetails(Optional<ContactDetails> contactDetails) {
      this.contactDetails = contactDetails;
      return this;
    }

    /**
     * A null argument clears the field to Optional.empty().
     */
    @Override
    public _FinalStage contactDetails(ContactDetails contactDetails) {
      this.contactDetails = Optional.ofNullable(contactDetails);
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
      // Lets calling code pass a list directly; null gives Optional.empty(), as with
      // contactDetails above.
      this.pepStatus = Optional.ofNullable(pepStatus);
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
    public PersonWithRole build() {
      // Passes the builder's own map, so two build() calls on one builder share one
      // additionalProperties map.
      return new PersonWithRole(contactDetails, pepStatus, tags, role, additionalProperties);
    }
  }
}
