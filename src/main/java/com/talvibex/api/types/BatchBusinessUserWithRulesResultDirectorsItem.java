/*
 * Union wrapping either a Person or a LegalEntity for a directors entry, with an int tag that
 * records which one was stored. Callers read the concrete kind through visit with a Visitor. The
 * Deserializer builds instances by trying Person first and then LegalEntity, and @JsonValue writes
 * the wrapped object directly, leaving the tag out of the JSON.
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
    using = BatchBusinessUserWithRulesResultDirectorsItem.Deserializer.class
)
public final class BatchBusinessUserWithRulesResultDirectorsItem {
    private final Object value;

    /**
     * Tag set by the of overloads: 0 means Person, 1 means LegalEntity.
     */
    private final int type;

    private BatchBusinessUserWithRulesResultDirectorsItem(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @JsonValue
    public Object get() {
        return this.value;
    }

    /**
     * Picks the visitor overload from the tag. Since only the two factories call the private
     * constructor, type is always 0 or 1 and the final throw is not reached.
     */
    public <T> T visit(Visitor<T> visitor) {
        if (this.type == 0) {
            return visitor.visit((Person) this.value);
        } else if (this.type == 1) {
            return visitor.visit((LegalEntity) this.value);
        }
        throw new IllegalStateException("Failed to visit value. This should never happen.");
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof BatchBusinessUserWithRulesResultDirectorsItem && equalTo((BatchBusinessUserWithRulesResultDirectorsItem) other);
    }

    private boolean equalTo(BatchBusinessUserWithRulesResultDirectorsItem other) {
        // Equality and hashing use the wrapped value alone; the tag plays no part.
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

    public static BatchBusinessUserWithRulesResultDirectorsItem of(Person value) {
        return new BatchBusinessUserWithRulesResultDirectorsItem(value, 0);
    }

    public static BatchBusinessUserWithRulesResultDirectorsItem of(LegalEntity value) {
        return new BatchBusinessUserWithRulesResultDirectorsItem(value, 1);
    }

    public interface Visitor<T> {
        T visit(Person value);

        T visit(LegalEntity value);
    }

    static final class Deserializer extends StdDeserializer<BatchBusinessUserWithRulesResultDirectorsItem> {
        Deserializer() {
            super(BatchBusinessUserWithRulesResultDirectorsItem.class);
        }

        @java.lang.Override
        public BatchBusinessUserWithRulesResultDirectorsItem deserialize(JsonParser p,
                DeserializationContext context) throws IOException {
            // Buffers the input as a generic object tree so that each candidate type converts from
            // the same data.
            Object value = p.readValueAs(Object.class);
            // A failed conversion throws IllegalArgumentException, which is caught and ignored
            // before moving on to LegalEntity. Order matters: JSON that converts cleanly to Person
            // is returned as Person, even if LegalEntity could also accept it.
            try {
                return of(ObjectMappers.JSON_MAPPER.convertValue(value, Person.class));
            } catch (IllegalArgumentException e) {
            }
            try {
                return of(ObjectMappers.JSON_MAPPER.convertValue(value, LegalEntity.class));
            } catch (IllegalArgumentException e) {
            }
            // Reached only when both conversions failed, and reported against the current parser
            // position.
            throw new JsonParseException(p, "Failed to deserialize");
        }
    }
}
