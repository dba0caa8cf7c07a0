/*
 * Union for a shareholder entry that holds either a Person or a LegalEntity, with an int tag
 * naming which one. visit routes the stored value to the matching Visitor method. Reading goes
 * through the Deserializer, which attempts Person before LegalEntity; writing emits the wrapped
 * object through @JsonValue, so the JSON carries no tag.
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
    using = BatchBusinessUserWithRulesResultShareHoldersItem.Deserializer.class
)
public final class BatchBusinessUserWithRulesResultShareHoldersItem {
    private final Object value;

    /**
     * 0 when built from a Person, 1 when built from a LegalEntity; no other value is set by the
     * shown factories.
     */
    private final int type;

    private BatchBusinessUserWithRulesResultShareHoldersItem(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @JsonValue
    public Object get() {
        return this.value;
    }

    /**
     * The cast matches the tag chosen at construction, so it cannot mismatch for instances made by
     * of or by the Deserializer.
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
        return other instanceof BatchBusinessUserWithRulesResultShareHoldersItem && equalTo((BatchBusinessUserWithRulesResultShareHoldersItem) other);
    }

    private boolean equalTo(BatchBusinessUserWithRulesResultShareHoldersItem other) {
        // Two items are equal when their wrapped values are equal, regardless of tag.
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

    public static BatchBusinessUserWithRulesResultShareHoldersItem of(Person value) {
        return new BatchBusinessUserWithRulesResultShareHoldersItem(value, 0);
    }

    public static BatchBusinessUserWithRulesResultShareHoldersItem of(LegalEntity value) {
        return new BatchBusinessUserWithRulesResultShareHoldersItem(value, 1);
    }

    public interface Visitor<T> {
        T visit(Person value);

        T visit(LegalEntity value);
    }

    static final class Deserializer extends StdDeserializer<BatchBusinessUserWithRulesResultShareHoldersItem> {
        Deserializer() {
            super(BatchBusinessUserWithRulesResultShareHoldersItem.class);
        }

        @java.lang.Override
        public BatchBusinessUserWithRulesResultShareHoldersItem deserialize(JsonParser p,
                DeserializationContext context) throws IOException {
            // Turns the JSON into a neutral Java object so it can be offered to Person and then to
            // LegalEntity.
            Object value = p.readValueAs(Object.class);
            // IllegalArgumentException from convertValue means the data did not fit, so it falls
            // through to the next attempt. The first type that converts wins, which gives Person
            // precedence over LegalEntity.
            try {
                return of(ObjectMappers.JSON_MAPPER.convertValue(value, Person.class));
            } catch (IllegalArgumentException e) {
            }
            try {
                return of(ObjectMappers.JSON_MAPPER.convertValue(value, LegalEntity.class));
            } catch (IllegalArgumentException e) {
            }
            throw new JsonParseException(p, "Failed to deserialize");
        }
    }
}
