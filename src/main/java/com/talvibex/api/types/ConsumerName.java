/*
 * Models a consumer's name as a Jackson value: a required firstName, optional middleName and
 * lastName held as Optionals, and a map of unrecognised keys. Java callers must set firstName
 * first, which unlocks the final stage where the optional setters and build() are declared.
 * Jackson uses the same Builder, calling setters as keys arrive and then build(). Each optional
 * part has both an Optional overload and a String overload.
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
 * A consumer's name. firstName is required; the other parts are left out of the JSON when
 * unset.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ConsumerName.Builder.class)
public final class ConsumerName {
  private final String firstName;

  /**
   * Empty when unset. With the Jdk8Module a present value is written as a plain string, for
   * example Optional.of("J") as "middleName":"J".
   */
  private final Optional<String> middleName;

  private final Optional<String> lastName;

  /**
   * Receives every JSON key other than the three name keys through the builder's any-setter.
   */
  private final Map<String, Object> additionalProperties;

  private ConsumerName(
      String firstName,
      Optional<String> middleName,
      Optional<String> lastName,
      Map<String, Object> additionalProperties) {
    this.firstName = firstName;
    this.middleName = middleName;
    this.lastName = lastName;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("firstName")
  public String getFirstName() {
    return firstName;
  }

  @JsonProperty("middleName")
  public Optional<String> getMiddleName() {
    return middleName;
  }

  @JsonProperty("lastName")
  public Optional<String> getLastName() {
    return lastName;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // instanceof is false for null, so equals(null) returns false without reaching equalTo.
    return other instanceof ConsumerName && equalTo((ConsumerName) other);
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
  private boolean equalTo(ConsumerName other) {
    // Empty Optionals are equal, so a name built without a middle name equals one built with
    // middleName((String) null).
    return firstName.equals(other.firstName)
        && middleName.equals(other.middleName)
        && lastName.equals(other.lastName);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equalTo compares, so equal names share a hash.
    return Objects.hash(this.firstName, this.middleName, this.lastName);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires firstName before build() can be reached.
   */
  public static FirstNameStage builder() {
    return new Builder();
  }

  public interface FirstNameStage {
    _FinalStage firstName(@NotNull String firstName);

    Builder from(ConsumerName other);
  }

  public interface _FinalStage {
    ConsumerName build();

    /**
     * The optional setters are declared on _FinalStage, so they are reachable only after
     * firstName. They can be called any number of times, and the last call wins.
     */
    _FinalStage middleName(Optional<String> middleName);

    _FinalStage middleName(String middleName);

    _FinalStage lastName(Optional<String> lastName);

    _FinalStage lastName(String lastName);
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements FirstNameStage, _FinalStage {
    private String firstName;

    private Optional<String> middleName = Optional.empty();

    private Optional<String> lastName = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(ConsumerName other) {
      firstName(other.getFirstName());
      // Passes each Optional through unchanged, so a part that is empty in the source stays empty
      // in the copy.
      middleName(other.getMiddleName());
      lastName(other.getLastName());
      return this;
    }

    @Override
    @JsonSetter("firstName")
    public _FinalStage firstName(@NotNull String firstName) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.firstName = Objects.requireNonNull(firstName, "firstName must not be null");
      return this;
    }

    @Override
    @JsonSetter(value = "middleName", nulls = Nulls.SKIP)
    public _FinalStage middleName(Optional<String> middleName) {
      // With Nulls.SKIP a JSON null never reaches this setter, and the field keeps its current
      // value.
      this.middleName = middleName;
      return this;
    }

    @Override
    public _FinalStage middleName(String middleName) {
      // ofNullable turns a null argument into Optional.empty(), so middleName(null) clears a
      // middle name set earlier.
      this.middleName = Optional.ofNullable(middleName);
      return this;
    }

    @Override
    @JsonSetter(value = "lastName", nulls = Nulls.SKIP)
    public _FinalStage lastName(Optional<String> lastName) {
      this.lastName = lastName;
      return this;
    }

    @Override
    public _FinalStage lastName(String lastName) {
      // Same null handling as the String overload of middleName: a null argument stores
      // Optional.empty().
      this.lastName = Optional.ofNullable(lastName);
      return this;
    }

    @Override
    public ConsumerName build() {
      // Optional parts that were never set come out as Optional.empty(), and the any-setter map
      // becomes additionalProperties.
      return new ConsumerName(firstName, middleName, lastName, additionalProperties);
    }
  }
}
