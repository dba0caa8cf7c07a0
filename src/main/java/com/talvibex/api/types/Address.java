/*
 * Models a postal address as a Jackson value. Deserialization goes through Builder: its annotated
 * setters take each known key, its any-setter map collects every other key, and build() passes the
 * results to the private constructor. Serialization reads the annotated getters plus
 * getAdditionalProperties, and toString uses the shared mapper's stringify. A fresh Builder starts
 * with an empty line list and empty Optionals, so build() on it alone gives an address with no
 * lines and no parts.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * A postal address. addressLines is always written, as [] when empty; unset optional parts
 * are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = Address.Builder.class)
public final class Address {
  /**
   * When built through Builder this is never null, because the builder starts with an empty
   * ArrayList and its setters only clear, refill or append to that same list.
   */
  private final List<String> addressLines;

  /**
   * Each Optional part is empty when unset. With the Jdk8Module a present value is written as the
   * bare string, for example Optional.of("10115") as "postcode":"10115".
   */
  private final Optional<String> postcode;

  private final Optional<String> city;

  private final Optional<String> state;

  private final Optional<String> country;

  /**
   * Filled by the builder's any-setter. For example, reading {"city":"Oslo","floor":3} sets city
   * and leaves floor -> 3 in this map.
   */
  private final Map<String, Object> additionalProperties;

  private Address(
      List<String> addressLines,
      Optional<String> postcode,
      Optional<String> city,
      Optional<String> state,
      Optional<String> country,
      Map<String, Object> additionalProperties) {
    this.addressLines = addressLines;
    this.postcode = postcode;
    this.city = city;
    this.state = state;
    this.country = country;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("addressLines")
  public List<String> getAddressLines() {
    return addressLines;
  }

  @JsonProperty("postcode")
  public Optional<String> getPostcode() {
    return postcode;
  }

  @JsonProperty("city")
  public Optional<String> getCity() {
    return city;
  }

  @JsonProperty("state")
  public Optional<String> getState() {
    return state;
  }

  @JsonProperty("country")
  public Optional<String> getCountry() {
    return country;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // instanceof is false for null and for other types, so equals(null) returns false without
    // reaching equalTo.
    return other instanceof Address && equalTo((Address) other);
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
  private boolean equalTo(Address other) {
    // Lists compare element by element in order, so ["A","B"] and ["B","A"] differ. Optionals
    // compare their contents, and two empty ones are equal.
    return addressLines.equals(other.addressLines)
        && postcode.equals(other.postcode)
        && city.equals(other.city)
        && state.equals(other.state)
        && country.equals(other.country);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equalTo compares, so equal addresses get equal hashes.
    return Objects.hash(this.addressLines, this.postcode, this.city, this.state, this.country);
  }

  @Override
  public String toString() {
    // A JsonProcessingException from the mapper reaches the caller wrapped in a RuntimeException
    // by stringify.
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keys no setter names do not fail deserialization; the any-setter map below receives them.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder {
    private List<String> addressLines = new ArrayList<>();

    private Optional<String> postcode = Optional.empty();

    private Optional<String> city = Optional.empty();

    private Optional<String> state = Optional.empty();

    private Optional<String> country = Optional.empty();

    /**
     * Jackson puts each unmatched key here, and build() hands this map to the Address it creates.
     */
    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    public Builder from(Address other) {
      addressLines(other.getAddressLines());
      postcode(other.getPostcode());
      city(other.getCity());
      state(other.getState());
      country(other.getCountry());
      return this;
    }

    /**
     * Replaces the list. A JSON null is skipped and keeps the current contents.
     */
    @JsonSetter(value = "addressLines", nulls = Nulls.SKIP)
    public Builder addressLines(List<String> addressLines) {
      // Clearing first makes this a replace rather than an append. A null argument from code
      // throws NullPointerException from addAll, and the list has already been emptied by then.
      this.addressLines.clear();
      this.addressLines.addAll(addressLines);
      return this;
    }

    public Builder addAddressLines(String addressLines) {
      // Appends one line at the end, so lines keep the order of the calls.
      this.addressLines.add(addressLines);
      return this;
    }

    /**
     * Appends to the current list, where addressLines() replaces it.
     */
    public Builder addAllAddressLines(List<String> addressLines) {
      this.addressLines.addAll(addressLines);
      return this;
    }

    @JsonSetter(value = "postcode", nulls = Nulls.SKIP)
    public Builder postcode(Optional<String> postcode) {
      // With Nulls.SKIP a JSON null never reaches this setter, so the field keeps its current
      // value, which starts as Optional.empty().
      this.postcode = postcode;
      return this;
    }

    public Builder postcode(String postcode) {
      // ofNullable maps a null argument to Optional.empty(), so postcode(null) clears a postcode
      // set earlier. The city, state and country overloads below work the same way.
      this.postcode = Optional.ofNullable(postcode);
      return this;
    }

    @JsonSetter(value = "city", nulls = Nulls.SKIP)
    public Builder city(Optional<String> city) {
      this.city = city;
      return this;
    }

    public Builder city(String city) {
      this.city = Optional.ofNullable(city);
      return this;
    }

    @JsonSetter(value = "state", nulls = Nulls.SKIP)
    public Builder state(Optional<String> state) {
      this.state = state;
      return this;
    }

    public Builder state(String state) {
      this.state = Optional.ofNullable(state);
      return this;
    }

    @JsonSetter(value = "country", nulls = Nulls.SKIP)
    public Builder country(Optional<String> country) {
      this.country = country;
      return this;
    }

    public Builder country(String country) {
      this.country = Optional.ofNullable(country);
      return this;
    }

    public Address build() {
      // Reads the field values at call time. Parts that were never set come out as empty
      // Optionals, and the line list comes out empty.
      return new Address(addressLines, postcode, city, state, country, additionalProperties);
    }
  }
}
