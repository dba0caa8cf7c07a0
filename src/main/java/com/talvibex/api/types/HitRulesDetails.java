/*
 * Holds one rule hit as an immutable value with three required fields, plus a map of JSON keys the
 * class does not name. Code builds it through chained stage interfaces, each setter returning the
 * next stage, so ruleId, ruleName and ruleAction must be set in that order before build is
 * offered. Jackson fills the same Builder, calling the annotated setters by JSON key and sending
 * every other key to the any-setter map. On output, the getters write the three fields and the
 * map's entries side by side at the top level.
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

/**
 * A rule that an entity hit, with the action the rule takes.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = HitRulesDetails.Builder.class)
public final class HitRulesDetails {
  private final String ruleId;

  private final String ruleName;

  private final RuleAction ruleAction;

  /**
   * This is the Builder's own map object. build hands it over without a copy, so entries added to
   * the Builder afterwards also show up here.
   */
  private final Map<String, Object> additionalProperties;

  private HitRulesDetails(
      String ruleId,
      String ruleName,
      RuleAction ruleAction,
      Map<String, Object> additionalProperties) {
    this.ruleId = ruleId;
    this.ruleName = ruleName;
    this.ruleAction = ruleAction;
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("ruleId")
  public String getRuleId() {
    return ruleId;
  }

  @JsonProperty("ruleName")
  public String getRuleName() {
    return ruleName;
  }

  @JsonProperty("ruleAction")
  public RuleAction getRuleAction() {
    return ruleAction;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The instanceof test also rejects null, so equals(null) returns false instead of throwing.
    return other instanceof HitRulesDetails && equalTo((HitRulesDetails) other);
  }

  /**
   * Keys that no field names are kept here and written back as top-level JSON keys.
   */
  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    return this.additionalProperties;
  }

  /**
   * Only the named fields are compared; additionalProperties takes no part in equality or in
   * the hash.
   */
  private boolean equalTo(HitRulesDetails other) {
    return ruleId.equals(other.ruleId)
        && ruleName.equals(other.ruleName)
        && ruleAction.equals(other.ruleAction);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equalTo compares, so equal instances get equal hash codes
    // even when their extra-key maps differ.
    return Objects.hash(this.ruleId, this.ruleName, this.ruleAction);
  }

  @Override
  public String toString() {
    return ObjectMappers.stringify(this);
  }

  /**
   * The staged builder requires ruleId, then ruleName, then ruleAction before build() or any optional setter can be
   * reached.
   */
  public static RuleIdStage builder() {
    return new Builder();
  }

  /**
   * Each stage exposes one setter whose return type is the next stage, so the compiler rejects a
   * build() call until all three required fields are set. from is offered only at the first stage.
   */
  public interface RuleIdStage {
    RuleNameStage ruleId(@NotNull String ruleId);

    Builder from(HitRulesDetails other);
  }

  public interface RuleNameStage {
    RuleActionStage ruleName(@NotNull String ruleName);
  }

  public interface RuleActionStage {
    _FinalStage ruleAction(@NotNull RuleAction ruleAction);
  }

  public interface _FinalStage {
    HitRulesDetails build();
  }

  /**
   * One class implements every stage, so each setter returns this. Jackson ignores the stage order
   * and calls the setters in whatever order the keys appear in the JSON.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static final class Builder implements RuleIdStage, RuleNameStage, RuleActionStage, _FinalStage {
    private String ruleId;

    private String ruleName;

    private RuleAction ruleAction;

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    private Builder() {
    }

    /**
     * Copies the named fields but not additionalProperties.
     */
    @Override
    public Builder from(HitRulesDetails other) {
      // Goes through the null-checking setters instead of assigning the fields directly, so copied
      // values must meet the same non-null rules.
      ruleId(other.getRuleId());
      ruleName(other.getRuleName());
      ruleAction(other.getRuleAction());
      return this;
    }

    @Override
    @JsonSetter("ruleId")
    public RuleNameStage ruleId(@NotNull String ruleId) {
      // A null, from code or from a JSON null, throws NullPointerException here.
      this.ruleId = Objects.requireNonNull(ruleId, "ruleId must not be null");
      return this;
    }

    @Override
    @JsonSetter("ruleName")
    public RuleActionStage ruleName(@NotNull String ruleName) {
      this.ruleName = Objects.requireNonNull(ruleName, "ruleName must not be null");
      return this;
    }

    @Override
    @JsonSetter("ruleAction")
    public _FinalStage ruleAction(@NotNull RuleAction ruleAction) {
      this.ruleAction = Objects.requireNonNull(ruleAction, "ruleAction must not be null");
      return this;
    }

    @Override
    public HitRulesDetails build() {
      return new HitRulesDetails(ruleId, ruleName, ruleAction, additionalProperties);
    }
  }
}
