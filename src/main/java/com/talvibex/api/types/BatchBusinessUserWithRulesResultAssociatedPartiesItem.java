/*
 * Union holding either a PersonWithRole or a LegalEntityWithRole, tagged by an int so callers can
 * branch on the concrete kind through visit. Instances come only from the two of factories or from
 * the Deserializer, which tries PersonWithRole first and falls back to LegalEntityWithRole.
 * Serialization writes the wrapped object itself through @JsonValue, so no tag appears in the
 * JSON.
 */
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

@JsonDeserialize(
    using = BatchBusinessUserWithRulesResultAssociatedPartiesItem.Deserializer.class
)
public final class BatchBusinessUserWithRulesResultAssociatedPartiesItem {
    private final Object value;

    /**
     * 0 for PersonWithRole and 1 for LegalEntityWithRole, fixed by whichever of overload created
     * the instance.
     */
    private final int type;

    private BatchBusinessUserWithRulesResultAssociatedPartiesItem(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @JsonValue
    public Object get() {
        return this.value;
    }

    /**
     * Dispatches on the tag and casts to the matching type. The exception is reached only if type
     * is neither 0 nor 1, and the two factories never produce such a value.
     */
    public <T> T visit(Visitor<T> visitor) {
        if (this.type == 0) {
            return visitor.visit((PersonWithRole) this.value);
        } else if (this.type == 1) {
            return visitor.visit((LegalEntityWithRole) this.value);
        }
        throw new IllegalStateException("Failed to visit value. This should never happen.");
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchBusinessUserWithRulesResultAssociatedPartiesItem && equalTo((BatchBusinessUserWithRulesResultAssociatedPartiesItem) other);
    }

    private boolean equalTo(
            BatchBusinessUserWithRulesResultAssociatedPartiesItem other) {
        // Only the wrapped value is compared, not the tag, so equality rests on the member types'
        // own equals.
        return value.equals(other.value);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.value);
    }

    @java.lang.Override
    public String toString() {
        return value.toString();
    }

    public static BatchBusinessUserWithRulesResultAssociatedPartiesItem of(PersonWithRole value) {
        return new BatchBusinessUserWithRulesResultAssociatedPartiesItem(value, 0);
    }

    public static BatchBusinessUserWithRulesResultAssociatedPartiesItem of(LegalEntityWithRole value) {
        return new BatchBusinessUserWithRulesResultAssociatedPartiesItem(value, 1);
    }

    public interface Visitor<T> {
        T visit(PersonWithRole value);

        T visit(LegalEntityWithRole value);
    }

    static final class Deserializer extends StdDeserializer<BatchBusinessUserWithRulesResultAssociatedPartiesItem> {
        Deserializer() {
            super(BatchBusinessUserWithRulesResultAssociatedPartiesItem.class);
        }

        @java.lang.Override
        public BatchBusinessUserWithRulesResultAssociatedPartiesItem deserialize(JsonParser p,
                DeserializationContext context) throws IOException {
            // Reads the JSON into plain maps, lists and scalars so it can be converted twice
            // without parsing again.
            Object value = p.readValueAs(Object.class);
            // convertValue reports a mismatch with IllegalArgumentException, which is swallowed so
            // the next type can be tried. The first conversion that succeeds wins, so input
            // accepted as PersonWithRole is never tried as LegalEntityWithRole.
            try {
                return of(ObjectMappers.JSON_MAPPER.convertValue(value, PersonWithRole.class));
            } catch (IllegalArgumentException e) {
            }
            try {
                return of(ObjectMappers.JSON_MAPPER.convertValue(value, LegalEntityWithRole.class));
            } catch (IllegalArgumentException e) {
            }
            throw new JsonParseException(p, "Failed to deserialize");
        }
    }
}
