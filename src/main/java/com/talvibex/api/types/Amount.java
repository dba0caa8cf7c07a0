/*
 * Immutable money value made of a number plus a CurrencyCode, which Jackson reads through the
 * staged Builder and writes through the annotated getters. Callers go builder(), then amountValue,
 * then amountCurrency, then build, so the stage interfaces make both fields required in that order
 * at compile time. Unknown JSON properties land in the builder's map through @JsonAnySetter and
 * are written back out through @JsonAnyGetter, yet equality and hashing ignore them.
 */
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = Amount.Builder.class
)
public final class Amount {
    private final double amountValue;

    private final CurrencyCode amountCurrency;

    /**
     * Holds extra JSON properties that have no field of their own; this is the builder's own map,
     * handed over without copying.
     */
    private final Map<String, Object> additionalProperties;

    private Amount(double amountValue, CurrencyCode amountCurrency,
            Map<String, Object> additionalProperties) {
        this.amountValue = amountValue;
        this.amountCurrency = amountCurrency;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("amountValue")
    public double getAmountValue() {
        return amountValue;
    }

    @JsonProperty("amountCurrency")
    public CurrencyCode getAmountCurrency() {
        return amountCurrency;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof Amount && equalTo((Amount) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Compares the value with == and the currency with equals. additionalProperties take no part,
     * so two amounts that differ only in extra fields are equal.
     */
    private boolean equalTo(Amount other) {
        return amountValue == other.amountValue
                && amountCurrency.equals(other.amountCurrency);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same two fields that equalTo compares, which keeps hashCode consistent with
        // equals.
        return Objects.hash(this.amountValue, this.amountCurrency);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static AmountValueStage builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    public static final class Builder implements AmountValueStage, AmountCurrencyStage, _FinalStage {
        /**
         * Stays 0.0 if the JSON being read lacks amountValue, because a primitive double has no
         * absent state.
         */
        private double amountValue;

        private CurrencyCode amountCurrency;

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies only the value and the currency from other; its additional properties are not
         * carried into this builder.
         */
        @java.lang.Override
        public Builder from(Amount other) {
            amountValue(other.getAmountValue());
            amountCurrency(other.getAmountCurrency());
            return this;
        }

        @java.lang.Override
        @JsonSetter("amountValue")
        public AmountCurrencyStage amountValue(double amountValue) {
            this.amountValue = amountValue;
            return this;
        }

        @java.lang.Override
        @JsonSetter("amountCurrency")
        public _FinalStage amountCurrency(@NotNull CurrencyCode amountCurrency) {
            // A null fails here with a NullPointerException carrying this message, whether it is
            // passed directly or comes from an explicit JSON null.
            this.amountCurrency = Objects.requireNonNull(amountCurrency, "amountCurrency must not be null");
            return this;
        }

        @java.lang.Override
        public Amount build() {
            return new Amount(amountValue, amountCurrency, additionalProperties);
        }
    }

    public interface AmountValueStage {
        AmountCurrencyStage amountValue(double amountValue);

        Builder from(Amount other);
    }

    public interface AmountCurrencyStage {
        _FinalStage amountCurrency(@NotNull CurrencyCode amountCurrency);
    }

    public interface _FinalStage {
        Amount build();
    }
}
