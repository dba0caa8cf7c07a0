/*
 * Groups two optional lists of ExpectedTransactionCountry, one for incoming and one for outgoing
 * transactions, for JSON exchange through Jackson. The nested Builder collects both lists and any
 * unmatched properties, then build() passes them to the private constructor. An absent list and an
 * empty list stay distinct: under NON_ABSENT, Optional.empty() is omitted on output, while an
 * Optional holding an empty list is written as [].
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
    builder = ExpectedTransactionCountries.Builder.class
)
public final class ExpectedTransactionCountries {
  /**
   * Empty when the incoming key was missing or null in the JSON; otherwise it holds the list of
   * countries as read.
   */
  private final Optional<List<ExpectedTransactionCountry>> incoming;

  private final Optional<List<ExpectedTransactionCountry>> outgoing;

  private final Map<String, Object> additionalProperties;

  private ExpectedTransactionCountries(Optional<List<ExpectedTransactionCountry>> incoming,
      Optional<List<ExpectedTransactionCountry>> outgoing, Map<String, Object> additionalProperties) {
    this.incoming = incoming;
    this.outgoing = outgoing;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("incoming")
  public Optional<List<ExpectedTransactionCountry>> getIncoming() {
    return incoming;
  }

  @JsonProperty("outgoing")
  public Optional<List<ExpectedTransactionCountry>> getOutgoing() {
    return outgoing;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ExpectedTransactionCountries && equalTo((ExpectedTransactionCountries) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Compares both Optionals, which in turn compare their lists. An empty Optional and one holding
   * [] are not equal, and list order matters, so [A,B] differs from [B,A].
   */
  private boolean equalTo(ExpectedTransactionCountries other) {
    return incoming.equals(other.incoming) && outgoing.equals(other.outgoing);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.incoming, this.outgoing);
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
    private Optional<List<ExpectedTransactionCountry>> incoming = Optional.empty();

    private Optional<List<ExpectedTransactionCountry>> outgoing = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies incoming and outgoing only; the other instance's extra properties are not carried
     * over.
     */
    public Builder from(ExpectedTransactionCountries other) {
      incoming(other.getIncoming());
      outgoing(other.getOutgoing());
      return this;
    }

    /**
     * The JSON null is skipped, so "incoming":null yields the same empty Optional as omitting the
     * key altogether.
     */
    @JsonSetter(
        value = "incoming",
        nulls =  Nulls.SKIP
    )
    public Builder incoming(Optional<List<ExpectedTransactionCountry>> incoming) {
      this.incoming = incoming;
      return this;
    }

    /**
     * Convenience overload for a bare list; null clears the field to Optional.empty().
     */
    public Builder incoming(List<ExpectedTransactionCountry> incoming) {
      this.incoming = Optional.ofNullable(incoming);
      return this;
    }

    @JsonSetter(
        value = "outgoing",
        nulls =  Nulls.SKIP
    )
    public Builder outgoing(Optional<List<ExpectedTransactionCountry>> outgoing) {
      this.outgoing = outgoing;
      return this;
    }

    public Builder outgoing(List<ExpectedTransactionCountry> outgoing) {
      this.outgoing = Optional.ofNullable(outgoing);
      return this;
    }

    public ExpectedTransactionCountries build() {
      return new ExpectedTransactionCountries(incoming, outgoing, additionalProperties);
    }
  }
}
