/*
 * Holds optional contact data for a party (email ids, phone and fax numbers, websites, addresses,
 * a ConsumerName and tags) as an immutable value that Jackson reads and writes as JSON. Reading
 * goes through the nested Builder: each named JSON key calls the matching annotated Optional
 * setter, unmatched keys land in the builder's map, and build() hands everything to the private
 * constructor. Writing uses the annotated getters plus the extra map, flattened into the same
 * object. Equality and hashing cover the seven named fields only.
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

/**
 * NON_ABSENT leaves empty Optionals and nulls out of the output, so an instance with only emailIds
 * set writes a single emailIds key, plus any extra properties.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = ContactDetails.Builder.class)
public final class ContactDetails {
    private final Optional<List<String>> emailIds;

    private final Optional<List<String>> contactNumbers;

    private final Optional<List<String>> faxNumbers;

    private final Optional<List<String>> websites;

    private final Optional<List<Address>> addresses;

    private final Optional<ConsumerName> name;

    private final Optional<List<Tag>> tags;

    /**
     * JSON properties with no matching field, kept so they are written back out; they take no part
     * in equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from the Builder; the given references are stored as they
     * are.
     */
    private ContactDetails(
            Optional<List<String>> emailIds,
            Optional<List<String>> contactNumbers,
            Optional<List<String>> faxNumbers,
            Optional<List<String>> websites,
            Optional<List<Address>> addresses,
            Optional<ConsumerName> name,
            Optional<List<Tag>> tags,
            Map<String, Object> additionalProperties) {
        this.emailIds = emailIds;
        this.contactNumbers = contactNumbers;
        this.faxNumbers = faxNumbers;
        this.websites = websites;
        this.addresses = addresses;
        this.name = name;
        this.tags = tags;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("emailIds")
    public Optional<List<String>> getEmailIds() {
        return emailIds;
    }

    @JsonProperty("contactNumbers")
    public Optional<List<String>> getContactNumbers() {
        return contactNumbers;
    }

    @JsonProperty("faxNumbers")
    public Optional<List<String>> getFaxNumbers() {
        return faxNumbers;
    }

    @JsonProperty("websites")
    public Optional<List<String>> getWebsites() {
        return websites;
    }

    @JsonProperty("addresses")
    public Optional<List<Address>> getAddresses() {
        return addresses;
    }

    @JsonProperty("name")
    public Optional<ConsumerName> getName() {
        return name;
    }

    @JsonProperty("tags")
    public Optional<List<Tag>> getTags() {
        return tags;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof ContactDetails && equalTo((ContactDetails) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Optional.equals compares contents and treats two empty Optionals as equal; lists compare
     * element by element in order, so ["a","b"] does not equal ["b","a"].
     */
    private boolean equalTo(ContactDetails other) {
        return emailIds.equals(other.emailIds)
                && contactNumbers.equals(other.contactNumbers)
                && faxNumbers.equals(other.faxNumbers)
                && websites.equals(other.websites)
                && addresses.equals(other.addresses)
                && name.equals(other.name)
                && tags.equals(other.tags);
    }

    @java.lang.Override
    public int hashCode() {
        // Hashes the same seven fields that equalTo compares and leaves the extra map out, so
        // equal instances always hash alike.
        return Objects.hash(emailIds, contactNumbers, faxNumbers, websites, addresses, name, tags);
    }

    @java.lang.Override
    public String toString() {
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * ignoreUnknown is set, but the any-setter field below catches unmatched keys first, so they
     * are kept rather than dropped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Builder {
        /**
         * Each field starts empty, so a field never set, or a key missing from the JSON, builds as
         * Optional.empty().
         */
        private Optional<List<String>> emailIds = Optional.empty();

        private Optional<List<String>> contactNumbers = Optional.empty();

        private Optional<List<String>> faxNumbers = Optional.empty();

        private Optional<List<String>> websites = Optional.empty();

        private Optional<List<Address>> addresses = Optional.empty();

        private Optional<ConsumerName> name = Optional.empty();

        private Optional<List<Tag>> tags = Optional.empty();

        /**
         * Jackson puts each JSON key that matches no setter, with its value, into this map.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {}

        /**
         * Copies the seven named fields through the Optional setters, so later calls can override
         * single fields; other's extra map is not copied.
         */
        public Builder from(ContactDetails other) {
            emailIds(other.getEmailIds());
            contactNumbers(other.getContactNumbers());
            faxNumbers(other.getFaxNumbers());
            websites(other.getWebsites());
            addresses(other.getAddresses());
            name(other.getName());
            tags(other.getTags());
            return this;
        }

        @JsonSetter(value = "emailIds", nulls = Nulls.SKIP)
        public Builder emailIds(Optional<List<String>> emailIds) {
            this.emailIds = emailIds;
            return this;
        }

        /**
         * Overload for plain values: ofNullable turns null into empty, so emailIds((List<String>)
         * null) clears a value set earlier.
         */
        public Builder emailIds(List<String> emailIds) {
            this.emailIds = Optional.ofNullable(emailIds);
            return this;
        }

        @JsonSetter(value = "contactNumbers", nulls = Nulls.SKIP)
        public Builder contactNumbers(Optional<List<String>> contactNumbers) {
            this.contactNumbers = contactNumbers;
            return this;
        }

        public Builder contactNumbers(List<String> contactNumbers) {
            this.contactNumbers = Optional.ofNullable(contactNumbers);
            return this;
        }

        @JsonSetter(value = "faxNumbers", nulls = Nulls.SKIP)
        public Builder faxNumbers(Optional<List<String>> faxNumbers) {
            this.faxNumbers = faxNumbers;
            return this;
        }

        public Builder faxNumbers(List<String> faxNumbers) {
            this.faxNumbers = Optional.ofNullable(faxNumbers);
            return this;
        }

        @JsonSetter(value = "websites", nulls = Nulls.SKIP)
        public Builder websites(Optional<List<String>> websites) {
            this.websites = websites;
            return this;
        }

        public Builder websites(List<String> websites) {
            this.websites = Optional.ofNullable(websites);
            return this;
        }

        @JsonSetter(value = "addresses", nulls = Nulls.SKIP)
        public Builder addresses(Optional<List<Address>> addresses) {
            this.addresses = addresses;
            return this;
        }

        public Builder addresses(List<Address> addresses) {
            this.addresses = Optional.ofNullable(addresses);
            return this;
        }

        @JsonSetter(value = "name", nulls = Nulls.SKIP)
        public Builder name(Optional<ConsumerName> name) {
            this.name = name;
            return this;
        }

        public Builder name(ConsumerName name) {
            this.name = Optional.ofNullable(name);
            return this;
        }

        @JsonSetter(value = "tags", nulls = Nulls.SKIP)
        public Builder tags(Optional<List<Tag>> tags) {
            this.tags = tags;
            return this;
        }

        public Builder tags(List<Tag> tags) {
            this.tags = Optional.ofNullable(tags);
            return this;
        }

        /**
         * The extra map goes to the instance as is, so the built object holds the same map this
         * builder filled.
         */
        public ContactDetails build() {
            return new ContactDetails(
                    emailIds,
                    contactNumbers,
                    faxNumbers,
                    websites,
                    addresses,
                    name,
                    tags,
                    additionalProperties);
        }
    }
}
