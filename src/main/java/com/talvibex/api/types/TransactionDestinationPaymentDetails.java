package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.talvibex.api.core.ObjectMappers;

import java.io.IOException;
import java.util.Objects;

/**
 * Holds the payment method of the destination side: MpesaDetails (tag 0), the only member. The JSON
 * form is the wrapped value itself, with no type marker.
 */
@JsonDeserialize(
    using = TransactionDestinationPaymentDetails.Deserializer.class
)
public final class TransactionDestinationPaymentDetails {
    private final Object value;

    private final int type;

    private TransactionDestinationPaymentDetails(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @JsonValue
    public Object get() {
        return this.value;
    }

    /**
     * Dispatches on the tag set by of. Instances created through of never reach the throw.
     */
    public <T> T visit(Visitor<T> visitor) {
        if (this.type == 0) {
            return visitor.visit((MpesaDetails) this.value);
        }
        throw new IllegalStateException("Failed to visit value. This should never happen.");
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof TransactionDestinationPaymentDetails && equalTo((TransactionDestinationPaymentDetails) other);
    }

    /**
     * Compares wrapped values only. The tag is not part of equality or hash.
     */
    private boolean equalTo(TransactionDestinationPaymentDetails other) {
        return value.equals(other.value);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.value);
    }

    @java.lang.Override
    public String toString() {
        // Uses the wrapped value's toString directly.
        return value.toString();
    }

    public static TransactionDestinationPaymentDetails of(MpesaDetails value) {
        return new TransactionDestinationPaymentDetails(value, 0);
    }

    public interface Visitor<T> {
        T visit(MpesaDetails value);
    }

    static final class Deserializer extends StdDeserializer<TransactionDestinationPaymentDetails> {
        Deserializer() {
            super(TransactionDestinationPaymentDetails.class);
        }

        @java.lang.Override
        public TransactionDestinationPaymentDetails deserialize(JsonParser p,
                DeserializationContext context) throws IOException {
            Object value = p.readValueAs(Object.class);
            // A failed conversion throws IllegalArgumentException, which is swallowed here.
            try {
                return of(ObjectMappers.JSON_MAPPER.convertValue(value, MpesaDetails.class));
            } catch (IllegalArgumentException e) {
            }
            // MpesaDetails did not match the input.
            throw new JsonParseException(p, "Failed to deserialize");
        }
    }
}
