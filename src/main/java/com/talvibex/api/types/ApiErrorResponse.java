/*
 * Error payload with a required message and an optional validationErrors string, built through a
 * two-stage Builder that Jackson also uses for deserialization. builder() exposes only message (or
 * from); after that, _FinalStage lets validationErrors be set any number of times before build.
 * With NON_ABSENT inclusion, an empty validationErrors is left out of the written JSON.
 * Unrecognised JSON properties are kept in the additional-properties map, which equality and
 * hashing ignore.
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

@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
    builder = ApiErrorResponse.Builder.class
)
public final class ApiErrorResponse {
    private final String message;

    /**
     * Empty unless validation errors were supplied. A JSON null for this property leaves it empty,
     * because the Jackson setter is marked Nulls.SKIP.
     */
    private final Optional<String> validationErrors;

    private final Map<String, Object> additionalProperties;

    private ApiErrorResponse(String message, Optional<String> validationErrors,
            Map<String, Object> additionalProperties) {
        this.message = message;
        this.validationErrors = validationErrors;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("validationErrors")
    public Optional<String> getValidationErrors() {
        return validationErrors;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ApiErrorResponse && equalTo((ApiErrorResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(ApiErrorResponse other) {
        // Compares message and validationErrors only, so extra properties never affect equality.
        return message.equals(other.message)
                && validationErrors.equals(other.validationErrors);
    }

    @java.lang.Override
    public int hashCode() {
        return Objects.hash(this.message, this.validationErrors);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static MessageStage builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
        ignoreUnknown = true
    )
    public static final class Builder implements MessageStage, _FinalStage {
        private String message;

        /**
         * Defaults to empty so that build still works when validationErrors is never set.
         */
        private Optional<String> validationErrors = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies message and validationErrors from other; other's additional properties are not
         * copied.
         */
        @java.lang.Override
        public Builder from(ApiErrorResponse other) {
            message(other.getMessage());
            validationErrors(other.getValidationErrors());
            return this;
        }

        @java.lang.Override
        @JsonSetter("message")
        public _FinalStage message(@NotNull String message) {
            // A null message fails here with a NullPointerException, whether it is passed directly
            // or comes from a JSON null.
            this.message = Objects.requireNonNull(message, "message must not be null");
            return this;
        }

        @java.lang.Override
        public _FinalStage validationErrors(String validationErrors) {
            // Wraps the string so that null gives Optional.empty() instead of failing; for
            // example, validationErrors(null) followed by build gives an empty
            // getValidationErrors().
            this.validationErrors = Optional.ofNullable(validationErrors);
            return this;
        }

        /**
         * Jackson binds this Optional overload. With Nulls.SKIP a JSON null is never passed in, so
         * the default empty Optional stays.
         */
        @java.lang.Override
        @JsonSetter(
            value = "validationErrors",
            nulls = Nulls.SKIP
        )
        public _FinalStage validationErrors(Optional<String> validationErrors) {
            this.validationErrors = validationErrors;
            return this;
        }

        @java.lang.Override
        public ApiErrorResponse build() {
            return new ApiErrorResponse(message, validationErrors, additionalProperties);
        }
    }

    public interface MessageStage {
        /**
         * <p>Error Message</p>
         */
        _FinalStage message(@NotNull String message);

        Builder from(ApiErrorResponse other);
    }

    public interface _FinalStage {
        ApiErrorResponse build();

        /**
         * <p>Validation Errors</p>
         */
        _FinalStage validationErrors(String validationErrors);

        _FinalStage validationErrors(Optional<String> validationErrors);
    }
}
