/*
 * Holds a single required legal name as an immutable value that Jackson reads and writes as JSON.
 * A staged builder fixes the call order: builder() exposes only LegalNameStage, whose
 * legalName(...) returns _FinalStage, so build() can be reached only after a non-null name is
 * given. One Builder class implements both stages and also serves as Jackson's deserialization
 * builder, collecting unmatched keys into a map that the any-getter writes back out.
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
        builder = CorporateEntityDetails.Builder.class
)
public final class CorporateEntityDetails {
    private final String legalName;
    private final Map<String, Object> additionalProperties;
    private CorporateEntityDetails(String legalName, Map<String, Object> additionalProperties) {
        this.legalName = legalName;
        this.additionalProperties = additionalProperties;
    }
    @JsonProperty("legalName")
    public String getLegalName() {
        return legalName;
    }
    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CorporateEntityDetails && this.equalTo((CorporateEntityDetails) other);
    }
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }
    /**
     * Equality and hashing rest on legalName alone; extra properties do not count.
     */
    private boolean equalTo(CorporateEntityDetails other) {
        return this.legalName.equals(other.legalName);
    }
    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.legalName);
    }
    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }
    /**
     * The return type hides build(), so builder().build() does not compile without a legalName
     * call first.
     */
    public static LegalNameStage builder() {
        return new Builder();
    }
    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder implements LegalNameStage,_FinalStage {
        private String legalName;
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();
        private Builder() {
        }
        /**
         * Copies only the legal name, which must be non-null or requireNonNull in legalName
         * throws.
         */
        @java.lang.Override
        public Builder from(CorporateEntityDetails other) {
            legalName(other.getLegalName());
            return this;
        }
        /**
         * There is no Nulls.SKIP here, so a JSON null for legalName reaches requireNonNull and
         * deserialization fails instead of leaving the name unset.
         */
        @java.lang.Override
        @JsonSetter("legalName")
        public _FinalStage legalName(@NotNull String legalName) {
            this.legalName = Objects.requireNonNull(legalName, "legalName must not be null");
            return this;
        }
        @java.lang.Override
        public CorporateEntityDetails build() {
            return new CorporateEntityDetails(legalName, additionalProperties);
        }
    }
    public interface LegalNameStage {
        _FinalStage legalName(@NotNull String legalName);
        Builder from(CorporateEntityDetails other);
    }
    public interface _FinalStage {
        CorporateEntityDetails build();
    }
}
