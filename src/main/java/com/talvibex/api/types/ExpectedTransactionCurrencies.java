/*
 * Groups two optional lists of ExpectedTransactionCurrency, split into incoming and outgoing
 * transactions, for JSON exchange through Jackson. JSON enters through the nested Builder, whose
 * null-skipping setters fill the lists and whose any-setter map keeps unmatched properties;
 * build() wraps them in an instance. On output NON_ABSENT omits a missing list, but an Optional
 * holding an empty list is still written, as "outgoing":[].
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
    builder = ExpectedTransactionCurrencies.Builder.class
)
public final class ExpectedTransactionCurrencies {
  /**
   * Empty when JSON omits the key or sets it to null; a present list keeps its element order.
   */
  private final Optional<List<ExpectedTransactionCurrency>> incoming;

  private final Optional<List<ExpectedTransactionCurrency>> outgoing;

  private final Map<String, Object> additionalProperties;

  private ExpectedTransactionCurrencies(Optional<List<ExpectedTransactionCurrency>> incoming,
      Optional<List<ExpectedTransactionCurrency>> outgoing, Map<String, Object> additionalProperties) {
    this.incoming = incoming;
    this.outgoing = outgoing;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("incoming")
  public Optional<List<ExpectedTransactionCurrency>> getIncoming() {
    return incoming;
  }

  @JsonProperty("outgoing")
  public Optional<List<ExpectedTransactionCurrency>> getOutgoing() {
    return outgoing;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    return other instanceof ExpectedTransactionCurrencies && equalTo((ExpectedTransactionCurrencies) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Optional equality delegates to list equality, so Optional.empty() versus Optional.of([])
   * compares unequal, as does [X,Y] versus [Y,X].
   */
  private boolean equalTo(ExpectedTransactionCurrencies other) {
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
    private Optional<List<ExpectedTransactionCurrency>> incoming = Optional.empty();

    private Optional<List<ExpectedTransactionCurrency>> outgoing = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    private Builder() {
    }

    /**
     * Copies both named lists from another instance, replacing this builder's values; that
     * instance's extras are not copied.
     */
    public Builder from(ExpectedTransactionCurrencies other) {
      incoming(other.getIncoming());
      outgoing(other.getOutgoing());
      return this;
    }

    /**
     * With Nulls.SKIP, "incoming":null in JSON leaves this field at its prior value instead of
     * setting it to null.
     */
    @JsonSetter(
        value = "incoming",
        nulls =  Nulls.SKIP
    )
    public Builder incoming(Optional<List<ExpectedTransactionCurrency>> incoming) {
      this.incoming = incoming;
      return this;
    }

    /**
     * Bare-list overload: Optional.ofNullable maps null to empty, so passing null resets the
     * field.
     */
    public Builder incoming(List<ExpectedTransactionCurrency> incoming) {
      this.incoming = Optional.ofNullable(incoming);
      return this;
    }

    @JsonSetter(
        value = "outgoing",
        nulls =  Nulls.SKIP
    )
    public Builder outgoing(Optional<List<ExpectedTransactionCurrency>> outgoing) {
      this.outgoing = outgoing;
      return this;
    }

    public Builder outgoing(List<ExpectedTransactionCurrency> outgoing) {
      this.outgoing = Optional.ofNullable(outgoing);
      return this;
    }

    /**
     * Passes the builder's lists and its own extras map to the constructor; no copies are made
     * here.
     */
    public ExpectedTransactionCurrencies build() {
      return new ExpectedTransactionCurrencies(incoming, outgoing, additionalProperties);
    }
  }
}
