/*
 * Holds one immutable set of device signals, each kept as an Optional, and maps it to and from
 * JSON with Jackson annotations. Instances come only from the nested Builder. Java code chains its
 * setters and calls build(), while Jackson, pointed at the Builder by @JsonDeserialize, calls the
 * @JsonSetter overloads for known keys and routes every other key into the builder's
 * @JsonAnySetter map. build() hands each Optional, plus that same map, to the private constructor.
 * The @JsonProperty getters and the @JsonAnyGetter map then supply the keys written back out.
 * Equality and hashing cover the named fields only, never the extra-key map.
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
 * Information extracted from device phone, including the device intelligence data of fingerprint of the device including for example its location, operating system, etc.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(
        builder = DeviceData.Builder.class
)
public final class DeviceData {
  /**
   * Every field here is final and set once by the constructor. An empty Optional means the value
   * was never set or arrived as JSON null. The class-level NON_ABSENT rule drops such fields from
   * output, so an unset battery level writes no batteryLevel key at all, rather than
   * "batteryLevel": null.
   */
  private final Optional<Double> batteryLevel;

  /**
   * Any Double is kept exactly as received, and the code enforces no latitude range. Equality uses
   * Double.equals, so Optional.of(0.0) and Optional.of(-0.0) make two instances unequal, while two
   * NaN values count as equal.
   */
  private final Optional<Double> deviceLatitude;

  /**
   * Set, read and serialized independently of deviceLatitude, so one coordinate can be present
   * while the other is empty; nothing here ties the pair together.
   */
  private final Optional<Double> deviceLongitude;

  /**
   * Kept as raw text with no parsing or normalization. Equality is an exact String.equals match,
   * so the same address written in two different forms gives two unequal instances.
   */
  private final Optional<String> ipAddress;

  private final Optional<CountryCode> ipCountry;

  /**
   * Compared with String.equals, so matching is exact and case-sensitive: identifiers "ABC" and
   * "abc" make otherwise identical instances unequal.
   */
  private final Optional<String> deviceIdentifier;

  /**
   * A Boolean field has three distinct states: Optional.empty(), Optional.of(false) and
   * Optional.of(true). An explicit false is written as "vpnUsed": false, while empty is left out.
   * A reader of the JSON therefore cannot treat a missing key as false, and the two states compare
   * unequal here.
   */
  private final Optional<Boolean> vpnUsed;

  private final Optional<String> operatingSystem;

  private final Optional<String> deviceMaker;

  private final Optional<String> deviceModel;

  /**
   * Held as a String rather than a number, so comparisons are textual ("2021" and " 2021" differ)
   * and any arithmetic needs parsing first.
   */
  private final Optional<String> deviceYear;

  private final Optional<String> appVersion;

  /**
   * Carried as an opaque string: this class never decodes or checks it, and only passes it through
   * equality, hashing and serialization.
   */
  private final Optional<String> deviceIntelligenceSealedResult;

  /**
   * Three-state flag like vpnUsed: Optional.of(false) is written out and compares unequal to an
   * empty value, which is omitted.
   */
  private final Optional<Boolean> tor;

  /**
   * The number is kept as received, with no scale or bounds applied. Whether it arrives as 0.93 or
   * as 93 depends wholly on the sender of the JSON.
   */
  private final Optional<Double> confidence;

  private final Optional<Boolean> incognito;

  private final Optional<Boolean> proxy;

  /**
   * The flag, its text label tamperingConfidence and its numeric tamperingConfidenceScore are
   * three separate fields. None is derived from another here, so they can be set in any
   * combination.
   */
  private final Optional<Boolean> tampering;

  /**
   * Nested object whose equality is delegated to BotDetectionResult.equals, so two DeviceData
   * instances match on this field only if their nested results do.
   */
  private final Optional<BotDetectionResult> botDetection;

  /**
   * True when a browser is in non-standard mode that may affect accuracy of the result returned by other properties.
   */
  private final Optional<Boolean> privacySettings;

  /**
   * A boxed Integer, so a JSON number under suspectScore must fit in 32 bits (at most 2147483647).
   * Jackson rejects a larger value during parsing instead of truncating it.
   */
  private final Optional<Integer> suspectScore;

  /**
   * Represents the number of times an identification was made by the agent in the last 5 minutes.
   */
  private final Optional<Integer> velocity5MEvents;

  /**
   * Represents the number of times an identifier has been seen in different IP addresses in the last 5 minutes
   */
  private final Optional<Integer> velocity5MIps;

  /**
   * Represents the number of times an identifier has been seen in different countries in the last 5 minutes
   */
  private final Optional<Integer> velocity5MCountries;

  /**
   * Represents the number of times an identification was made by the agent in the last 1 hour.
   */
  private final Optional<Integer> velocity1HEvents;

  /**
   * Represents the number of times an identifier has been seen in different IP addresses in the last 1 hour
   */
  private final Optional<Integer> velocity1HIps;

  /**
   * Represents the number of times an identifier has been seen in different countries in the last 1 hour
   */
  private final Optional<Integer> velocity1HCountries;

  /**
   * Represents the number of times an identification was made by the agent in the last 24 hours.
   */
  private final Optional<Integer> velocity24HEvents;

  /**
   * Represents the number of times an identifier has been seen in different IP addresses in the last 24 hours
   */
  private final Optional<Integer> velocity24HIps;

  /**
   * Represents the number of times an identifier has been seen in different countries in the last 24 hours
   */
  private final Optional<Integer> velocity24HCountries;

  /**
   * Compared and hashed like every other named field, so two records that differ only in requestId
   * are not equal.
   */
  private final Optional<String> requestId;

  private final Optional<String> osVersion;

  private final Optional<String> browser;

  private final Optional<String> browserVersion;

  /**
   * rooted and jailbroken are separate flags. Nothing here makes them exclusive, so both may be
   * present, both empty, or any mix of the two.
   */
  private final Optional<Boolean> rooted;

  private final Optional<Boolean> jailbroken;

  private final Optional<Boolean> frida;

  private final Optional<Boolean> clonedApp;

  private final Optional<Boolean> emulator;

  private final Optional<Boolean> simulator;

  private final Optional<Boolean> developerTools;

  private final Optional<Boolean> mitmAttack;

  private final Optional<Boolean> ipAttackSource;

  private final Optional<Boolean> ipEmailSpam;

  private final Optional<Boolean> replayed;

  private final Optional<Boolean> virtualMachine;

  /**
   * Independent of virtualMachine: the score may be present while the flag is empty, or the flag
   * true with no score, and the class raises no error for either mix.
   */
  private final Optional<Double> virtualMachineConfidenceScore;

  private final Optional<Boolean> locationSpoofing;

  /**
   * An Integer, so the value must lie between -2147483648 and 2147483647. The unit is not fixed
   * anywhere in this class.
   */
  private final Optional<Integer> factoryResetTimestamp;

  private final Optional<Boolean> highActivityDevice;

  /**
   * Separate from rareDevicePercentileBucket; either can be present without the other.
   */
  private final Optional<Boolean> rareDevice;

  /**
   * A text label, not a number, so sorting or comparing buckets needs parsing outside this class.
   * Equality here is an exact string match.
   */
  private final Optional<String> rareDevicePercentileBucket;

  /**
   * VPN confidence exists only as text. The proxy and tampering pairs each have a Double score
   * beside their string, but there is no numeric companion field for this one.
   */
  private final Optional<String> vpnConfidence;

  private final Optional<String> vpnOriginCountry;

  private final Optional<String> vpnOriginTimezone;

  /**
   * Plain text, separate from the nested botDetection object; this class does not keep the two in
   * step.
   */
  private final Optional<String> botType;

  private final Optional<String> proxyConfidence;

  /**
   * Numeric companion to proxyConfidence. The two are set, stored and compared separately, so
   * nothing stops them from disagreeing.
   */
  private final Optional<Double> proxyConfidenceScore;

  private final Optional<String> tamperingConfidence;

  private final Optional<Double> tamperingConfidenceScore;

  /**
   * The list is held by reference. List.equals compares elements pairwise in order, so [a, b] and
   * [b, a] are unequal, and Optional.of(List.of()) differs from Optional.empty(). NON_ABSENT drops
   * only the empty Optional, so an empty list is still written as "tags": [].
   */
  private final Optional<List<Tag>> tags;

  /**
   * Holds JSON keys that matched no named setter, so they survive a read and are written back
   * through the any-getter. It is excluded from equals and hashCode, and it is the builder's own
   * map rather than a copy.
   */
  private final Map<String, Object> additionalProperties;

  /**
   * Private, so build() is the only way to create an instance. Each argument is stored unchanged,
   * with no null checks or defaults, because the builder's field initializers already supply
   * Optional.empty() for anything not set.
   */
  private DeviceData(Optional<Double> batteryLevel, Optional<Double> deviceLatitude,
      Optional<Double> deviceLongitude, Optional<String> ipAddress, Optional<CountryCode> ipCountry,
      Optional<String> deviceIdentifier, Optional<Boolean> vpnUsed, Optional<String> operatingSystem,
      Optional<String> deviceMaker, Optional<String> deviceModel, Optional<String> deviceYear,
      Optional<String> appVersion, Optional<String> deviceIntelligenceSealedResult,
      Optional<Boolean> tor, Optional<Double> confidence, Optional<Boolean> incognito,
      Optional<Boolean> proxy, Optional<Boolean> tampering,
      Optional<BotDetectionResult> botDetection, Optional<Boolean> privacySettings,
      Optional<Integer> suspectScore, Optional<Integer> velocity5MEvents,
      Optional<Integer> velocity5MIps, Optional<Integer> velocity5MCountries,
      Optional<Integer> velocity1HEvents, Optional<Integer> velocity1HIps,
      Optional<Integer> velocity1HCountries, Optional<Integer> velocity24HEvents,
      Optional<Integer> velocity24HIps, Optional<Integer> velocity24HCountries,
      Optional<String> requestId, Optional<String> osVersion, Optional<String> browser,
      Optional<String> browserVersion, Optional<Boolean> rooted, Optional<Boolean> jailbroken,
      Optional<Boolean> frida, Optional<Boolean> clonedApp, Optional<Boolean> emulator,
      Optional<Boolean> simulator, Optional<Boolean> developerTools,
      Optional<Boolean> mitmAttack, Optional<Boolean> ipAttackSource,
      Optional<Boolean> ipEmailSpam, Optional<Boolean> replayed,
      Optional<Boolean> virtualMachine, Optional<Double> virtualMachineConfidenceScore,
      Optional<Boolean> locationSpoofing, Optional<Integer> factoryResetTimestamp,
      Optional<Boolean> highActivityDevice, Optional<Boolean> rareDevice,
      Optional<String> rareDevicePercentileBucket, Optional<String> vpnConfidence,
      Optional<String> vpnOriginCountry, Optional<String> vpnOriginTimezone,
      Optional<String> botType, Optional<String> proxyConfidence,
      Optional<Double> proxyConfidenceScore, Optional<String> tamperingConfidence,
      Optional<Double> tamperingConfidenceScore, Optional<List<Tag>> tags,
      Map<String, Object> additionalProperties) {
    this.batteryLevel = batteryLevel;
    this.deviceLatitude = deviceLatitude;
    this.deviceLongitude = deviceLongitude;
    this.ipAddress = ipAddress;
    this.ipCountry = ipCountry;
    this.deviceIdentifier = deviceIdentifier;
    this.vpnUsed = vpnUsed;
    this.operatingSystem = operatingSystem;
    this.deviceMaker = deviceMaker;
    this.deviceModel = deviceModel;
    this.deviceYear = deviceYear;
    this.appVersion = appVersion;
    this.deviceIntelligenceSealedResult = deviceIntelligenceSealedResult;
    this.tor = tor;
    this.confidence = confidence;
    this.incognito = incognito;
    this.proxy = proxy;
    this.tampering = tampering;
    this.botDetection = botDetection;
    this.privacySettings = privacySettings;
    this.suspectScore = suspectScore;
    this.velocity5MEvents = velocity5MEvents;
    this.velocity5MIps = velocity5MIps;
    this.velocity5MCountries = velocity5MCountries;
    this.velocity1HEvents = velocity1HEvents;
    this.velocity1HIps = velocity1HIps;
    this.velocity1HCountries = velocity1HCountries;
    this.velocity24HEvents = velocity24HEvents;
    this.velocity24HIps = velocity24HIps;
    this.velocity24HCountries = velocity24HCountries;
    this.requestId = requestId;
    this.osVersion = osVersion;
    this.browser = browser;
    this.browserVersion = browserVersion;
    this.rooted = rooted;
    this.jailbroken = jailbroken;
    this.frida = frida;
    this.clonedApp = clonedApp;
    this.emulator = emulator;
    this.simulator = simulator;
    this.developerTools = developerTools;
    this.mitmAttack = mitmAttack;
    this.ipAttackSource = ipAttackSource;
    this.ipEmailSpam = ipEmailSpam;
    this.replayed = replayed;
    this.virtualMachine = virtualMachine;
    this.virtualMachineConfidenceScore = virtualMachineConfidenceScore;
    this.locationSpoofing = locationSpoofing;
    this.factoryResetTimestamp = factoryResetTimestamp;
    this.highActivityDevice = highActivityDevice;
    this.rareDevice = rareDevice;
    this.rareDevicePercentileBucket = rareDevicePercentileBucket;
    this.vpnConfidence = vpnConfidence;
    this.vpnOriginCountry = vpnOriginCountry;
    this.vpnOriginTimezone = vpnOriginTimezone;
    this.botType = botType;
    this.proxyConfidence = proxyConfidence;
    this.proxyConfidenceScore = proxyConfidenceScore;
    this.tamperingConfidence = tamperingConfidence;
    this.tamperingConfidenceScore = tamperingConfidenceScore;
    this.tags = tags;
    // The map is taken by reference, so every instance built from one builder shares it. A change
    // made through one instance's getAdditionalProperties() is seen by the others.
    this.additionalProperties = additionalProperties;
  }

  @JsonProperty("batteryLevel")
  public Optional<Double> getBatteryLevel() {
    return batteryLevel;
  }

  @JsonProperty("deviceLatitude")
  public Optional<Double> getDeviceLatitude() {
    return deviceLatitude;
  }

  @JsonProperty("deviceLongitude")
  public Optional<Double> getDeviceLongitude() {
    return deviceLongitude;
  }

  @JsonProperty("ipAddress")
  public Optional<String> getIpAddress() {
    return ipAddress;
  }

  @JsonProperty("ipCountry")
  public Optional<CountryCode> getIpCountry() {
    return ipCountry;
  }

  @JsonProperty("deviceIdentifier")
  public Optional<String> getDeviceIdentifier() {
    return deviceIdentifier;
  }

  @JsonProperty("vpnUsed")
  public Optional<Boolean> getVpnUsed() {
    return vpnUsed;
  }

  @JsonProperty("operatingSystem")
  public Optional<String> getOperatingSystem() {
    return operatingSystem;
  }

  @JsonProperty("deviceMaker")
  public Optional<String> getDeviceMaker() {
    return deviceMaker;
  }

  @JsonProperty("deviceModel")
  public Optional<String> getDeviceModel() {
    return deviceModel;
  }

  @JsonProperty("deviceYear")
  public Optional<String> getDeviceYear() {
    return deviceYear;
  }

  @JsonProperty("appVersion")
  public Optional<String> getAppVersion() {
    return appVersion;
  }

  @JsonProperty("deviceIntelligenceSealedResult")
  public Optional<String> getDeviceIntelligenceSealedResult() {
    return deviceIntelligenceSealedResult;
  }

  @JsonProperty("tor")
  public Optional<Boolean> getTor() {
    return tor;
  }

  @JsonProperty("confidence")
  public Optional<Double> getConfidence() {
    return confidence;
  }

  @JsonProperty("incognito")
  public Optional<Boolean> getIncognito() {
    return incognito;
  }

  @JsonProperty("proxy")
  public Optional<Boolean> getProxy() {
    return proxy;
  }

  @JsonProperty("tampering")
  public Optional<Boolean> getTampering() {
    return tampering;
  }

  @JsonProperty("botDetection")
  public Optional<BotDetectionResult> getBotDetection() {
    return botDetection;
  }

  /**
   * @return True when a browser is in non-standard mode that may affect accuracy of the result returned by other properties.
   */
  @JsonProperty("privacySettings")
  public Optional<Boolean> getPrivacySettings() {
    // Returns the stored Optional unchanged, so Optional.of(false) and Optional.empty() stay
    // distinguishable to callers.
    return privacySettings;
  }

  @JsonProperty("suspectScore")
  public Optional<Integer> getSuspectScore() {
    return suspectScore;
  }

  /**
   * @return Represents the number of times an identification was made by the agent in the last 5 minutes.
   */
  @JsonProperty("velocity5mEvents")
  public Optional<Integer> getVelocity5MEvents() {
    // The output key is "velocity5mEvents" with a lowercase m, while the Java name uses an
    // uppercase M. The builder's setter reads the same lowercase key, so values survive a round
    // trip. Under Jackson's default case-sensitive matching, JSON spelled "velocity5MEvents" would
    // land in additionalProperties instead.
    return velocity5MEvents;
  }

  /**
   * @return Represents the number of times an identifier has been seen in different IP addresses in the last 5 minutes
   */
  @JsonProperty("velocity5mIps")
  public Optional<Integer> getVelocity5MIps() {
    return velocity5MIps;
  }

  /**
   * @return Represents the number of times an identifier has been seen in different countries in the last 5 minutes
   */
  @JsonProperty("velocity5mCountries")
  public Optional<Integer> getVelocity5MCountries() {
    return velocity5MCountries;
  }

  /**
   * @return Represents the number of times an identification was made by the agent in the last 1 hour.
   */
  @JsonProperty("velocity1hEvents")
  public Optional<Integer> getVelocity1HEvents() {
    // Same key casing as the 5-minute counts: the JSON key is "velocity1hEvents", with a lowercase
    // h.
    return velocity1HEvents;
  }

  /**
   * @return Represents the number of times an identifier has been seen in different IP addresses in the last 1 hour
   */
  @JsonProperty("velocity1hIps")
  public Optional<Integer> getVelocity1HIps() {
    return velocity1HIps;
  }

  /**
   * @return Represents the number of times an identifier has been seen in different countries in the last 1 hour
   */
  @JsonProperty("velocity1hCountries")
  public Optional<Integer> getVelocity1HCountries() {
    return velocity1HCountries;
  }

  /**
   * @return Represents the number of times an identification was made by the agent in the last 24 hours.
   */
  @JsonProperty("velocity24hEvents")
  public Optional<Integer> getVelocity24HEvents() {
    return velocity24HEvents;
  }

  /**
   * @return Represents the number of times an identifier has been seen in different IP addresses in the last 24 hours
   */
  @JsonProperty("velocity24hIps")
  public Optional<Integer> getVelocity24HIps() {
    return velocity24HIps;
  }

  /**
   * @return Represents the number of times an identifier has been seen in different countries in the last 24 hours
   */
  @JsonProperty("velocity24hCountries")
  public Optional<Integer> getVelocity24HCountries() {
    // Like the other velocity counts, an Integer capped at 2147483647. An empty Optional means not
    // reported, which is distinct from Optional.of(0): empty is omitted from output, while 0 is
    // written.
    return velocity24HCountries;
  }

  @JsonProperty("requestId")
  public Optional<String> getRequestId() {
    return requestId;
  }

  @JsonProperty("osVersion")
  public Optional<String> getOsVersion() {
    return osVersion;
  }

  @JsonProperty("browser")
  public Optional<String> getBrowser() {
    return browser;
  }

  @JsonProperty("browserVersion")
  public Optional<String> getBrowserVersion() {
    return browserVersion;
  }

  @JsonProperty("rooted")
  public Optional<Boolean> getRooted() {
    return rooted;
  }

  @JsonProperty("jailbroken")
  public Optional<Boolean> getJailbroken() {
    return jailbroken;
  }

  @JsonProperty("frida")
  public Optional<Boolean> getFrida() {
    return frida;
  }

  @JsonProperty("clonedApp")
  public Optional<Boolean> getClonedApp() {
    return clonedApp;
  }

  @JsonProperty("emulator")
  public Optional<Boolean> getEmulator() {
    return emulator;
  }

  @JsonProperty("simulator")
  public Optional<Boolean> getSimulator() {
    return simulator;
  }

  @JsonProperty("developerTools")
  public Optional<Boolean> getDeveloperTools() {
    return developerTools;
  }

  @JsonProperty("mitmAttack")
  public Optional<Boolean> getMitmAttack() {
    return mitmAttack;
  }

  @JsonProperty("ipAttackSource")
  public Optional<Boolean> getIpAttackSource() {
    return ipAttackSource;
  }

  @JsonProperty("ipEmailSpam")
  public Optional<Boolean> getIpEmailSpam() {
    return ipEmailSpam;
  }

  @JsonProperty("replayed")
  public Optional<Boolean> getReplayed() {
    return replayed;
  }

  @JsonProperty("virtualMachine")
  public Optional<Boolean> getVirtualMachine() {
    return virtualMachine;
  }

  @JsonProperty("virtualMachineConfidenceScore")
  public Optional<Double> getVirtualMachineConfidenceScore() {
    return virtualMachineConfidenceScore;
  }

  @JsonProperty("locationSpoofing")
  public Optional<Boolean> getLocationSpoofing() {
    return locationSpoofing;
  }

  @JsonProperty("factoryResetTimestamp")
  public Optional<Integer> getFactoryResetTimestamp() {
    return factoryResetTimestamp;
  }

  @JsonProperty("highActivityDevice")
  public Optional<Boolean> getHighActivityDevice() {
    return highActivityDevice;
  }

  @JsonProperty("rareDevice")
  public Optional<Boolean> getRareDevice() {
    return rareDevice;
  }

  @JsonProperty("rareDevicePercentileBucket")
  public Optional<String> getRareDevicePercentileBucket() {
    return rareDevicePercentileBucket;
  }

  @JsonProperty("vpnConfidence")
  public Optional<String> getVpnConfidence() {
    return vpnConfidence;
  }

  @JsonProperty("vpnOriginCountry")
  public Optional<String> getVpnOriginCountry() {
    return vpnOriginCountry;
  }

  @JsonProperty("vpnOriginTimezone")
  public Optional<String> getVpnOriginTimezone() {
    return vpnOriginTimezone;
  }

  @JsonProperty("botType")
  public Optional<String> getBotType() {
    return botType;
  }

  @JsonProperty("proxyConfidence")
  public Optional<String> getProxyConfidence() {
    return proxyConfidence;
  }

  @JsonProperty("proxyConfidenceScore")
  public Optional<Double> getProxyConfidenceScore() {
    return proxyConfidenceScore;
  }

  @JsonProperty("tamperingConfidence")
  public Optional<String> getTamperingConfidence() {
    return tamperingConfidence;
  }

  @JsonProperty("tamperingConfidenceScore")
  public Optional<Double> getTamperingConfidenceScore() {
    return tamperingConfidenceScore;
  }

  @JsonProperty("tags")
  public Optional<List<Tag>> getTags() {
    // Returns the same list object the builder received, so changing that list, when it is
    // mutable, changes this instance's state and its equality.
    return tags;
  }

  @Override
  public boolean equals(Object other) {
    // Identity check returns early for the same object, skipping the field comparison.
    if (this == other) return true;
    // DeviceData is final, so instanceof admits only this exact class. A null argument fails
    // instanceof and yields false without reaching equalTo.
    return other instanceof DeviceData && equalTo((DeviceData) other);
  }

  @JsonAnyGetter
  public Map<String, Object> getAdditionalProperties() {
    // @JsonAnyGetter writes each entry as a top-level key beside the named ones, so an extra key
    // read in as "foo": 1 comes out again as "foo": 1. The live map is returned, not a copy.
    return this.additionalProperties;
  }

  private boolean equalTo(DeviceData other) {
    // Compares fields in declaration order and stops at the first mismatch. Each Optional.equals
    // is true when both sides are empty or both hold equal values. additionalProperties is not
    // compared, so two instances differing only in unknown keys are equal. A field added to the
    // class has to be added here, in hashCode, in the constructor, in build() and in Builder.from,
    // or that step will ignore it.
    return batteryLevel.equals(other.batteryLevel)
        && deviceLatitude.equals(other.deviceLatitude)
        && deviceLongitude.equals(other.deviceLongitude)
        && ipAddress.equals(other.ipAddress)
        && ipCountry.equals(other.ipCountry)
        && deviceIdentifier.equals(other.deviceIdentifier)
        && vpnUsed.equals(other.vpnUsed)
        && operatingSystem.equals(other.operatingSystem)
        && deviceMaker.equals(other.deviceMaker)
        && deviceModel.equals(other.deviceModel)
        && deviceYear.equals(other.deviceYear)
        && appVersion.equals(other.appVersion)
        && deviceIntelligenceSealedResult.equals(other.deviceIntelligenceSealedResult)
        && tor.equals(other.tor)
        && confidence.equals(other.confidence)
        && incognito.equals(other.incognito)
        && proxy.equals(other.proxy)
        && tampering.equals(other.tampering)
        && botDetection.equals(other.botDetection)
        && privacySettings.equals(other.privacySettings)
        && suspectScore.equals(other.suspectScore)
        && velocity5MEvents.equals(other.velocity5MEvents)
        && velocity5MIps.equals(other.velocity5MIps)
        && velocity5MCountries.equals(other.velocity5MCountries)
        && velocity1HEvents.equals(other.velocity1HEvents)
        && velocity1HIps.equals(other.velocity1HIps)
        && velocity1HCountries.equals(other.velocity1HCountries)
        && velocity24HEvents.equals(other.velocity24HEvents)
        && velocity24HIps.equals(other.velocity24HIps)
        && velocity24HCountries.equals(other.velocity24HCountries)
        && requestId.equals(other.requestId)
        && osVersion.equals(other.osVersion)
        && browser.equals(other.browser)
        && browserVersion.equals(other.browserVersion)
        && rooted.equals(other.rooted)
        && jailbroken.equals(other.jailbroken)
        && frida.equals(other.frida)
        && clonedApp.equals(other.clonedApp)
        && emulator.equals(other.emulator)
        && simulator.equals(other.simulator)
        && developerTools.equals(other.developerTools)
        && mitmAttack.equals(other.mitmAttack)
        && ipAttackSource.equals(other.ipAttackSource)
        && ipEmailSpam.equals(other.ipEmailSpam)
        && replayed.equals(other.replayed)
        && virtualMachine.equals(other.virtualMachine)
        && virtualMachineConfidenceScore.equals(other.virtualMachineConfidenceScore)
        && locationSpoofing.equals(other.locationSpoofing)
        && factoryResetTimestamp.equals(other.factoryResetTimestamp)
        && highActivityDevice.equals(other.highActivityDevice)
        && rareDevice.equals(other.rareDevice)
        && rareDevicePercentileBucket.equals(other.rareDevicePercentileBucket)
        && vpnConfidence.equals(other.vpnConfidence)
        && vpnOriginCountry.equals(other.vpnOriginCountry)
        && vpnOriginTimezone.equals(other.vpnOriginTimezone)
        && botType.equals(other.botType)
        && proxyConfidence.equals(other.proxyConfidence)
        && proxyConfidenceScore.equals(other.proxyConfidenceScore)
        && tamperingConfidence.equals(other.tamperingConfidence)
        && tamperingConfidenceScore.equals(other.tamperingConfidenceScore)
        && tags.equals(other.tags);
  }

  @Override
  public int hashCode() {
    // Hashes the same named fields that equalTo compares, which keeps equal instances at equal
    // hash codes; leaving additionalProperties out matches equalTo. Objects.hash builds a fresh
    // array on each call and nothing is cached, so the hash is recomputed every time.
    return Objects.hash(
        this.batteryLevel,
        this.deviceLatitude,
        this.deviceLongitude,
        this.ipAddress,
        this.ipCountry,
        this.deviceIdentifier,
        this.vpnUsed,
        this.operatingSystem,
        this.deviceMaker,
        this.deviceModel,
        this.deviceYear,
        this.appVersion,
        this.deviceIntelligenceSealedResult,
        this.tor,
        this.confidence,
        this.incognito,
        this.proxy,
        this.tampering,
        this.botDetection,
        this.privacySettings,
        this.suspectScore,
        this.velocity5MEvents,
        this.velocity5MIps,
        this.velocity5MCountries,
        this.velocity1HEvents,
        this.velocity1HIps,
        this.velocity1HCountries,
        this.velocity24HEvents,
        this.velocity24HIps,
        this.velocity24HCountries,
        this.requestId,
        this.osVersion,
        this.browser,
        this.browserVersion,
        this.rooted,
        this.jailbroken,
        this.frida,
        this.clonedApp,
        this.emulator,
        this.simulator,
        this.developerTools,
        this.mitmAttack,
        this.ipAttackSource,
        this.ipEmailSpam,
        this.replayed,
        this.virtualMachine,
        this.virtualMachineConfidenceScore,
        this.locationSpoofing,
        this.factoryResetTimestamp,
        this.highActivityDevice,
        this.rareDevice,
        this.rareDevicePercentileBucket,
        this.vpnConfidence,
        this.vpnOriginCountry,
        this.vpnOriginTimezone,
        this.botType,
        this.proxyConfidence,
        this.proxyConfidenceScore,
        this.tamperingConfidence,
        this.tamperingConfidenceScore,
        this.tags);
  }

  @Override
  public String toString() {
    // Text comes from ObjectMappers.stringify rather than from a field list written here, so this
    // method needs no change when fields are added.
    return ObjectMappers.stringify(this);
  }

  public static Builder builder() {
    // Each call makes a new Builder whose fields all start empty and whose extra-key map is a new
    // HashMap, so separate builders share no state.
    return new Builder();
  }

  @JsonIgnoreProperties(
      ignoreUnknown = true
  )
  public static final class Builder {
    /**
     * Every builder field starts as Optional.empty(), so builder().build() yields an instance with
     * every named field empty. For example, builder().vpnUsed(false).tags(List.of()).build()
     * serializes only "vpnUsed": false and "tags": [], since NON_ABSENT omits the rest.
     */
    private Optional<Double> batteryLevel = Optional.empty();

    private Optional<Double> deviceLatitude = Optional.empty();

    private Optional<Double> deviceLongitude = Optional.empty();

    private Optional<String> ipAddress = Optional.empty();

    private Optional<CountryCode> ipCountry = Optional.empty();

    private Optional<String> deviceIdentifier = Optional.empty();

    private Optional<Boolean> vpnUsed = Optional.empty();

    private Optional<String> operatingSystem = Optional.empty();

    private Optional<String> deviceMaker = Optional.empty();

    private Optional<String> deviceModel = Optional.empty();

    private Optional<String> deviceYear = Optional.empty();

    private Optional<String> appVersion = Optional.empty();

    private Optional<String> deviceIntelligenceSealedResult = Optional.empty();

    private Optional<Boolean> tor = Optional.empty();

    private Optional<Double> confidence = Optional.empty();

    private Optional<Boolean> incognito = Optional.empty();

    private Optional<Boolean> proxy = Optional.empty();

    private Optional<Boolean> tampering = Optional.empty();

    private Optional<BotDetectionResult> botDetection = Optional.empty();

    private Optional<Boolean> privacySettings = Optional.empty();

    private Optional<Integer> suspectScore = Optional.empty();

    private Optional<Integer> velocity5MEvents = Optional.empty();

    private Optional<Integer> velocity5MIps = Optional.empty();

    private Optional<Integer> velocity5MCountries = Optional.empty();

    private Optional<Integer> velocity1HEvents = Optional.empty();

    private Optional<Integer> velocity1HIps = Optional.empty();

    private Optional<Integer> velocity1HCountries = Optional.empty();

    private Optional<Integer> velocity24HEvents = Optional.empty();

    private Optional<Integer> velocity24HIps = Optional.empty();

    private Optional<Integer> velocity24HCountries = Optional.empty();

    private Optional<String> requestId = Optional.empty();

    private Optional<String> osVersion = Optional.empty();

    private Optional<String> browser = Optional.empty();

    private Optional<String> browserVersion = Optional.empty();

    private Optional<Boolean> rooted = Optional.empty();

    private Optional<Boolean> jailbroken = Optional.empty();

    private Optional<Boolean> frida = Optional.empty();

    private Optional<Boolean> clonedApp = Optional.empty();

    private Optional<Boolean> emulator = Optional.empty();

    private Optional<Boolean> simulator = Optional.empty();

    private Optional<Boolean> developerTools = Optional.empty();

    private Optional<Boolean> mitmAttack = Optional.empty();

    private Optional<Boolean> ipAttackSource = Optional.empty();

    private Optional<Boolean> ipEmailSpam = Optional.empty();

    private Optional<Boolean> replayed = Optional.empty();

    private Optional<Boolean> virtualMachine = Optional.empty();

    private Optional<Double> virtualMachineConfidenceScore = Optional.empty();

    private Optional<Boolean> locationSpoofing = Optional.empty();

    private Optional<Integer> factoryResetTimestamp = Optional.empty();

    private Optional<Boolean> highActivityDevice = Optional.empty();

    private Optional<Boolean> rareDevice = Optional.empty();

    private Optional<String> rareDevicePercentileBucket = Optional.empty();

    private Optional<String> vpnConfidence = Optional.empty();

    private Optional<String> vpnOriginCountry = Optional.empty();

    private Optional<String> vpnOriginTimezone = Optional.empty();

    private Optional<String> botType = Optional.empty();

    private Optional<String> proxyConfidence = Optional.empty();

    private Optional<Double> proxyConfidenceScore = Optional.empty();

    private Optional<String> tamperingConfidence = Optional.empty();

    private Optional<Double> tamperingConfidenceScore = Optional.empty();

    private Optional<List<Tag>> tags = Optional.empty();

    @JsonAnySetter
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Private, so Java code goes through DeviceData.builder(); Jackson still creates it
     * reflectively while parsing.
     */
    private Builder() {
    }

    /**
     * Copies every named field of other through the Optional overloads, since each getter returns
     * an Optional, and overwrites whatever this builder held for them. additionalProperties is not
     * copied, so other's extra keys are not carried over. Call from first and then the setters for
     * the fields to change, because setters called earlier are overwritten. from(null) throws
     * NullPointerException at the first getter.
     */
    public Builder from(DeviceData other) {
      batteryLevel(other.getBatteryLevel());
      deviceLatitude(other.getDeviceLatitude());
      deviceLongitude(other.getDeviceLongitude());
      ipAddress(other.getIpAddress());
      ipCountry(other.getIpCountry());
      deviceIdentifier(other.getDeviceIdentifier());
      vpnUsed(other.getVpnUsed());
      operatingSystem(other.getOperatingSystem());
      deviceMaker(other.getDeviceMaker());
      deviceModel(other.getDeviceModel());
      deviceYear(other.getDeviceYear());
      appVersion(other.getAppVersion());
      deviceIntelligenceSealedResult(other.getDeviceIntelligenceSealedResult());
      tor(other.getTor());
      confidence(other.getConfidence());
      incognito(other.getIncognito());
      proxy(other.getProxy());
      tampering(other.getTampering());
      botDetection(other.getBotDetection());
      privacySettings(other.getPrivacySettings());
      suspectScore(other.getSuspectScore());
      velocity5MEvents(other.getVelocity5MEvents());
      velocity5MIps(other.getVelocity5MIps());
      velocity5MCountries(other.getVelocity5MCountries());
      velocity1HEvents(other.getVelocity1HEvents());
      velocity1HIps(other.getVelocity1HIps());
      velocity1HCountries(other.getVelocity1HCountries());
      velocity24HEvents(other.getVelocity24HEvents());
      velocity24HIps(other.getVelocity24HIps());
      velocity24HCountries(other.getVelocity24HCountries());
      requestId(other.getRequestId());
      osVersion(other.getOsVersion());
      browser(other.getBrowser());
      browserVersion(other.getBrowserVersion());
      rooted(other.getRooted());
      jailbroken(other.getJailbroken());
      frida(other.getFrida());
      clonedApp(other.getClonedApp());
      emulator(other.getEmulator());
      simulator(other.getSimulator());
      developerTools(other.getDeveloperTools());
      mitmAttack(other.getMitmAttack());
      ipAttackSource(other.getIpAttackSource());
      ipEmailSpam(other.getIpEmailSpam());
      replayed(other.getReplayed());
      virtualMachine(other.getVirtualMachine());
      virtualMachineConfidenceScore(other.getVirtualMachineConfidenceScore());
      locationSpoofing(other.getLocationSpoofing());
      factoryResetTimestamp(other.getFactoryResetTimestamp());
      highActivityDevice(other.getHighActivityDevice());
      rareDevice(other.getRareDevice());
      rareDevicePercentileBucket(other.getRareDevicePercentileBucket());
      vpnConfidence(other.getVpnConfidence());
      vpnOriginCountry(other.getVpnOriginCountry());
      vpnOriginTimezone(other.getVpnOriginTimezone());
      botType(other.getBotType());
      proxyConfidence(other.getProxyConfidence());
      proxyConfidenceScore(other.getProxyConfidenceScore());
      tamperingConfidence(other.getTamperingConfidence());
      tamperingConfidenceScore(other.getTamperingConfidenceScore());
      // Only the reference is copied, so the new builder and other share one list.
      tags(other.getTags());
      return this;
    }

    /**
     * value names the JSON key. nulls = Nulls.SKIP makes Jackson skip the call when the key holds
     * JSON null, so {"batteryLevel": null} leaves the field at its current value, Optional.empty()
     * in a fresh builder, just as if the key were absent. Jackson binds the key to this Optional
     * overload because it carries the annotation.
     */
    @JsonSetter(
        value = "batteryLevel",
        nulls = Nulls.SKIP
    )
    public Builder batteryLevel(Optional<Double> batteryLevel) {
      // Stored as given, without wrapping or a null check, so callers clear the field with
      // Optional.empty(). With Jackson's default settings, a key repeated in the JSON leads to
      // another call, and the later value wins.
      this.batteryLevel = batteryLevel;
      return this;
    }

    /**
     * Overload for Java callers. Optional.ofNullable wraps the value, so batteryLevel(null) clears
     * the field, while batteryLevel(0.0) stores Optional.of(0.0), which is kept and written out.
     */
    public Builder batteryLevel(Double batteryLevel) {
      this.batteryLevel = Optional.ofNullable(batteryLevel);
      return this;
    }

    @JsonSetter(
        value = "deviceLatitude",
        nulls = Nulls.SKIP
    )
    public Builder deviceLatitude(Optional<Double> deviceLatitude) {
      this.deviceLatitude = deviceLatitude;
      return this;
    }

    public Builder deviceLatitude(Double deviceLatitude) {
      this.deviceLatitude = Optional.ofNullable(deviceLatitude);
      return this;
    }

    @JsonSetter(
        value = "deviceLongitude",
        nulls = Nulls.SKIP
    )
    public Builder deviceLongitude(Optional<Double> deviceLongitude) {
      this.deviceLongitude = deviceLongitude;
      return this;
    }

    public Builder deviceLongitude(Double deviceLongitude) {
      this.deviceLongitude = Optional.ofNullable(deviceLongitude);
      return this;
    }

    @JsonSetter(
        value = "ipAddress",
        nulls = Nulls.SKIP
    )
    public Builder ipAddress(Optional<String> ipAddress) {
      this.ipAddress = ipAddress;
      return this;
    }

    public Builder ipAddress(String ipAddress) {
      this.ipAddress = Optional.ofNullable(ipAddress);
      return this;
    }

    @JsonSetter(
        value = "ipCountry",
        nulls = Nulls.SKIP
    )
    public Builder ipCountry(Optional<CountryCode> ipCountry) {
      this.ipCountry = ipCountry;
      return this;
    }

    public Builder ipCountry(CountryCode ipCountry) {
      this.ipCountry = Optional.ofNullable(ipCountry);
      return this;
    }

    @JsonSetter(
        value = "deviceIdentifier",
        nulls = Nulls.SKIP
    )
    public Builder deviceIdentifier(Optional<String> deviceIdentifier) {
      this.deviceIdentifier = deviceIdentifier;
      return this;
    }

    public Builder deviceIdentifier(String deviceIdentifier) {
      this.deviceIdentifier = Optional.ofNullable(deviceIdentifier);
      return this;
    }

    /**
     * Because of Nulls.SKIP, a JSON null cannot put Optional.empty() over an earlier value. With a
     * fresh builder per parse, the field simply stays empty.
     */
    @JsonSetter(
        value = "vpnUsed",
        nulls = Nulls.SKIP
    )
    public Builder vpnUsed(Optional<Boolean> vpnUsed) {
      this.vpnUsed = vpnUsed;
      return this;
    }

    public Builder vpnUsed(Boolean vpnUsed) {
      // vpnUsed(false) stores Optional.of(false), which is written out, whereas vpnUsed(null)
      // stores Optional.empty(), which is omitted.
      this.vpnUsed = Optional.ofNullable(vpnUsed);
      return this;
    }

    @JsonSetter(
        value = "operatingSystem",
        nulls = Nulls.SKIP
    )
    public Builder operatingSystem(Optional<String> operatingSystem) {
      this.operatingSystem = operatingSystem;
      return this;
    }

    public Builder operatingSystem(String operatingSystem) {
      this.operatingSystem = Optional.ofNullable(operatingSystem);
      return this;
    }

    @JsonSetter(
        value = "deviceMaker",
        nulls = Nulls.SKIP
    )
    public Builder deviceMaker(Optional<String> deviceMaker) {
      this.deviceMaker = deviceMaker;
      return this;
    }

    public Builder deviceMaker(String deviceMaker) {
      this.deviceMaker = Optional.ofNullable(deviceMaker);
      return this;
    }

    @JsonSetter(
        value = "deviceModel",
        nulls = Nulls.SKIP
    )
    public Builder deviceModel(Optional<String> deviceModel) {
      this.deviceModel = deviceModel;
      return this;
    }

    public Builder deviceModel(String deviceModel) {
      this.deviceModel = Optional.ofNullable(deviceModel);
      return this;
    }

    @JsonSetter(
        value = "deviceYear",
        nulls = Nulls.SKIP
    )
    public Builder deviceYear(Optional<String> deviceYear) {
      this.deviceYear = deviceYear;
      return this;
    }

    public Builder deviceYear(String deviceYear) {
      // Takes text, so a caller holding the year as an int converts it first; for example,
      // String.valueOf(2021) gives "2021".
      this.deviceYear = Optional.ofNullable(deviceYear);
      return this;
    }

    @JsonSetter(
        value = "appVersion",
        nulls = Nulls.SKIP
    )
    public Builder appVersion(Optional<String> appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder appVersion(String appVersion) {
      this.appVersion = Optional.ofNullable(appVersion);
      return this;
    }

    @JsonSetter(
        value = "deviceIntelligenceSealedResult",
        nulls = Nulls.SKIP
    )
    public Builder deviceIntelligenceSealedResult(
        Optional<String> deviceIntelligenceSealedResult) {
      // The value passes through untouched, with no decoding or length check.
      this.deviceIntelligenceSealedResult = deviceIntelligenceSealedResult;
      return this;
    }

    public Builder deviceIntelligenceSealedResult(String deviceIntelligenceSealedResult) {
      this.deviceIntelligenceSealedResult = Optional.ofNullable(deviceIntelligenceSealedResult);
      return this;
    }

    @JsonSetter(
        value = "tor",
        nulls = Nulls.SKIP
    )
    public Builder tor(Optional<Boolean> tor) {
      this.tor = tor;
      return this;
    }

    public Builder tor(Boolean tor) {
      this.tor = Optional.ofNullable(tor);
      return this;
    }

    @JsonSetter(
        value = "confidence",
        nulls = Nulls.SKIP
    )
    public Builder confidence(Optional<Double> confidence) {
      this.confidence = confidence;
      return this;
    }

    public Builder confidence(Double confidence) {
      this.confidence = Optional.ofNullable(confidence);
      return this;
    }

    @JsonSetter(
        value = "incognito",
        nulls = Nulls.SKIP
    )
    public Builder incognito(Optional<Boolean> incognito) {
      this.incognito = incognito;
      return this;
    }

    public Builder incognito(Boolean incognito) {
      this.incognito = Optional.ofNullable(incognito);
      return this;
    }

    @JsonSetter(
        value = "proxy",
        nulls = Nulls.SKIP
    )
    public Builder proxy(Optional<Boolean> proxy) {
      this.proxy = proxy;
      return this;
    }

    public Builder proxy(Boolean proxy) {
      this.proxy = Optional.ofNullable(proxy);
      return this;
    }

    @JsonSetter(
        value = "tampering",
        nulls = Nulls.SKIP
    )
    public Builder tampering(Optional<Boolean> tampering) {
      this.tampering = tampering;
      return this;
    }

    public Builder tampering(Boolean tampering) {
      this.tampering = Optional.ofNullable(tampering);
      return this;
    }

    @JsonSetter(
        value = "botDetection",
        nulls = Nulls.SKIP
    )
    public Builder botDetection(Optional<BotDetectionResult> botDetection) {
      // Takes the nested result whole, so later changes to that object, if its type allows them,
      // show through every DeviceData built with it.
      this.botDetection = botDetection;
      return this;
    }

    public Builder botDetection(BotDetectionResult botDetection) {
      // botDetection(null) clears the field, as with the other plain overloads.
      this.botDetection = Optional.ofNullable(botDetection);
      return this;
    }

    @JsonSetter(
        value = "privacySettings",
        nulls = Nulls.SKIP
    )
    public Builder privacySettings(Optional<Boolean> privacySettings) {
      this.privacySettings = privacySettings;
      return this;
    }

    public Builder privacySettings(Boolean privacySettings) {
      this.privacySettings = Optional.ofNullable(privacySettings);
      return this;
    }

    /**
     * Jackson converts the JSON number to Integer before this call. A value outside the int range
     * fails the parse, so the builder never sees it.
     */
    @JsonSetter(
        value = "suspectScore",
        nulls = Nulls.SKIP
    )
    public Builder suspectScore(Optional<Integer> suspectScore) {
      this.suspectScore = suspectScore;
      return this;
    }

    public Builder suspectScore(Integer suspectScore) {
      // An int argument such as 42 is autoboxed to Integer.valueOf(42) and then wrapped as
      // Optional.of(42).
      this.suspectScore = Optional.ofNullable(suspectScore);
      return this;
    }

    @JsonSetter(
        value = "velocity5mEvents",
        nulls = Nulls.SKIP
    )
    public Builder velocity5MEvents(Optional<Integer> velocity5MEvents) {
      this.velocity5MEvents = velocity5MEvents;
      return this;
    }

    public Builder velocity5MEvents(Integer velocity5MEvents) {
      this.velocity5MEvents = Optional.ofNullable(velocity5MEvents);
      return this;
    }

    @JsonSetter(
        value = "velocity5mIps",
        nulls = Nulls.SKIP
    )
    public Builder velocity5MIps(Optional<Integer> velocity5MIps) {
      this.velocity5MIps = velocity5MIps;
      return this;
    }

    public Builder velocity5MIps(Integer velocity5MIps) {
      this.velocity5MIps = Optional.ofNullable(velocity5MIps);
      return this;
    }

    @JsonSetter(
        value = "velocity5mCountries",
        nulls = Nulls.SKIP
    )
    public Builder velocity5MCountries(Optional<Integer> velocity5MCountries) {
      this.velocity5MCountries = velocity5MCountries;
      return this;
    }

    public Builder velocity5MCountries(Integer velocity5MCountries) {
      this.velocity5MCountries = Optional.ofNullable(velocity5MCountries);
      return this;
    }

    /**
     * Key spelled with a lowercase h, "velocity1hEvents", to match the getter.
     */
    @JsonSetter(
        value = "velocity1hEvents",
        nulls = Nulls.SKIP
    )
    public Builder velocity1HEvents(Optional<Integer> velocity1HEvents) {
      this.velocity1HEvents = velocity1HEvents;
      return this;
    }

    public Builder velocity1HEvents(Integer velocity1HEvents) {
      this.velocity1HEvents = Optional.ofNullable(velocity1HEvents);
      return this;
    }

    @JsonSetter(
        value = "velocity1hIps",
        nulls = Nulls.SKIP
    )
    public Builder velocity1HIps(Optional<Integer> velocity1HIps) {
      this.velocity1HIps = velocity1HIps;
      return this;
    }

    public Builder velocity1HIps(Integer velocity1HIps) {
      this.velocity1HIps = Optional.ofNullable(velocity1HIps);
      return this;
    }

    @JsonSetter(
        value = "velocity1hCountries",
        nulls = Nulls.SKIP
    )
    public Builder velocity1HCountries(Optional<Integer> velocity1HCountries) {
      this.velocity1HCountries = velocity1HCountries;
      return this;
    }

    public Builder velocity1HCountries(Integer velocity1HCountries) {
      this.velocity1HCountries = Optional.ofNullable(velocity1HCountries);
      return this;
    }

    @JsonSetter(
        value = "velocity24hEvents",
        nulls = Nulls.SKIP
    )
    public Builder velocity24HEvents(Optional<Integer> velocity24HEvents) {
      this.velocity24HEvents = velocity24HEvents;
      return this;
    }

    public Builder velocity24HEvents(Integer velocity24HEvents) {
      this.velocity24HEvents = Optional.ofNullable(velocity24HEvents);
      return this;
    }

    @JsonSetter(
        value = "velocity24hIps",
        nulls = Nulls.SKIP
    )
    public Builder velocity24HIps(Optional<Integer> velocity24HIps) {
      this.velocity24HIps = velocity24HIps;
      return this;
    }

    public Builder velocity24HIps(Integer velocity24HIps) {
      this.velocity24HIps = Optional.ofNullable(velocity24HIps);
      return this;
    }

    /**
     * Last of the velocity setters. Like the others, its key spells the window in lowercase, here
     * "velocity24hCountries".
     */
    @JsonSetter(
        value = "velocity24hCountries",
        nulls = Nulls.SKIP
    )
    public Builder velocity24HCountries(Optional<Integer> velocity24HCountries) {
      this.velocity24HCountries = velocity24HCountries;
      return this;
    }

    public Builder velocity24HCountries(Integer velocity24HCountries) {
      this.velocity24HCountries = Optional.ofNullable(velocity24HCountries);
      return this;
    }

    @JsonSetter(
        value = "requestId",
        nulls = Nulls.SKIP
    )
    public Builder requestId(Optional<String> requestId) {
      this.requestId = requestId;
      return this;
    }

    public Builder requestId(String requestId) {
      this.requestId = Optional.ofNullable(requestId);
      return this;
    }

    @JsonSetter(
        value = "osVersion",
        nulls = Nulls.SKIP
    )
    public Builder osVersion(Optional<String> osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    public Builder osVersion(String osVersion) {
      this.osVersion = Optional.ofNullable(osVersion);
      return this;
    }

    @JsonSetter(
        value = "browser",
        nulls = Nulls.SKIP
    )
    public Builder browser(Optional<String> browser) {
      this.browser = browser;
      return this;
    }

    public Builder browser(String browser) {
      this.browser = Optional.ofNullable(browser);
      return this;
    }

    @JsonSetter(
        value = "browserVersion",
        nulls = Nulls.SKIP
    )
    public Builder browserVersion(Optional<String> browserVersion) {
      this.browserVersion = browserVersion;
      return this;
    }

    public Builder browserVersion(String browserVersion) {
      this.browserVersion = Optional.ofNullable(browserVersion);
      return this;
    }

    /**
     * Each Boolean setter stores one flag in isolation; setting rooted does not touch jailbroken
     * or any other flag.
     */
    @JsonSetter(
        value = "rooted",
        nulls = Nulls.SKIP
    )
    public Builder rooted(Optional<Boolean> rooted) {
      this.rooted = rooted;
      return this;
    }

    public Builder rooted(Boolean rooted) {
      this.rooted = Optional.ofNullable(rooted);
      return this;
    }

    @JsonSetter(
        value = "jailbroken",
        nulls = Nulls.SKIP
    )
    public Builder jailbroken(Optional<Boolean> jailbroken) {
      this.jailbroken = jailbroken;
      return this;
    }

    public Builder jailbroken(Boolean jailbroken) {
      this.jailbroken = Optional.ofNullable(jailbroken);
      return this;
    }

    @JsonSetter(
        value = "frida",
        nulls = Nulls.SKIP
    )
    public Builder frida(Optional<Boolean> frida) {
      this.frida = frida;
      return this;
    }

    public Builder frida(Boolean frida) {
      this.frida = Optional.ofNullable(frida);
      return this;
    }

    @JsonSetter(
        value = "clonedApp",
        nulls = Nulls.SKIP
    )
    public Builder clonedApp(Optional<Boolean> clonedApp) {
      this.clonedApp = clonedApp;
      return this;
    }

    public Builder clonedApp(Boolean clonedApp) {
      this.clonedApp = Optional.ofNullable(clonedApp);
      return this;
    }

    @JsonSetter(
        value = "emulator",
        nulls = Nulls.SKIP
    )
    public Builder emulator(Optional<Boolean> emulator) {
      this.emulator = emulator;
      return this;
    }

    public Builder emulator(Boolean emulator) {
      this.emulator = Optional.ofNullable(emulator);
      return this;
    }

    @JsonSetter(
        value = "simulator",
        nulls = Nulls.SKIP
    )
    public Builder simulator(Optional<Boolean> simulator) {
      this.simulator = simulator;
      return this;
    }

    public Builder simulator(Boolean simulator) {
      this.simulator = Optional.ofNullable(simulator);
      return this;
    }

    @JsonSetter(
        value = "developerTools",
        nulls = Nulls.SKIP
    )
    public Builder developerTools(Optional<Boolean> developerTools) {
      this.developerTools = developerTools;
      return this;
    }

    public Builder developerTools(Boolean developerTools) {
      this.developerTools = Optional.ofNullable(developerTools);
      return this;
    }

    @JsonSetter(
        value = "mitmAttack",
        nulls = Nulls.SKIP
    )
    public Builder mitmAttack(Optional<Boolean> mitmAttack) {
      this.mitmAttack = mitmAttack;
      return this;
    }

    public Builder mitmAttack(Boolean mitmAttack) {
      this.mitmAttack = Optional.ofNullable(mitmAttack);
      return this;
    }

    @JsonSetter(
        value = "ipAttackSource",
        nulls = Nulls.SKIP
    )
    public Builder ipAttackSource(Optional<Boolean> ipAttackSource) {
      this.ipAttackSource = ipAttackSource;
      return this;
    }

    public Builder ipAttackSource(Boolean ipAttackSource) {
      this.ipAttackSource = Optional.ofNullable(ipAttackSource);
      return this;
    }

    @JsonSetter(
        value = "ipEmailSpam",
        nulls = Nulls.SKIP
    )
    public Builder ipEmailSpam(Optional<Boolean> ipEmailSpam) {
      this.ipEmailSpam = ipEmailSpam;
      return this;
    }

    public Builder ipEmailSpam(Boolean ipEmailSpam) {
      this.ipEmailSpam = Optional.ofNullable(ipEmailSpam);
      return this;
    }

    @JsonSetter(
        value = "replayed",
        nulls = Nulls.SKIP
    )
    public Builder replayed(Optional<Boolean> replayed) {
      this.replayed = replayed;
      return this;
    }

    public Builder replayed(Boolean replayed) {
      this.replayed = Optional.ofNullable(replayed);
      return this;
    }

    @JsonSetter(
        value = "virtualMachine",
        nulls = Nulls.SKIP
    )
    public Builder virtualMachine(Optional<Boolean> virtualMachine) {
      // Setting the flag leaves virtualMachineConfidenceScore as it was, so a builder reused
      // through from can pair a new flag with an old score.
      this.virtualMachine = virtualMachine;
      return this;
    }

    public Builder virtualMachine(Boolean virtualMachine) {
      this.virtualMachine = Optional.ofNullable(virtualMachine);
      return this;
    }

    @JsonSetter(
        value = "virtualMachineConfidenceScore",
        nulls = Nulls.SKIP
    )
    public Builder virtualMachineConfidenceScore(Optional<Double> virtualMachineConfidenceScore) {
      this.virtualMachineConfidenceScore = virtualMachineConfidenceScore;
      return this;
    }

    public Builder virtualMachineConfidenceScore(Double virtualMachineConfidenceScore) {
      this.virtualMachineConfidenceScore = Optional.ofNullable(virtualMachineConfidenceScore);
      return this;
    }

    @JsonSetter(
        value = "locationSpoofing",
        nulls = Nulls.SKIP
    )
    public Builder locationSpoofing(Optional<Boolean> locationSpoofing) {
      this.locationSpoofing = locationSpoofing;
      return this;
    }

    public Builder locationSpoofing(Boolean locationSpoofing) {
      this.locationSpoofing = Optional.ofNullable(locationSpoofing);
      return this;
    }

    /**
     * The JSON number must fit an int, at most 2147483647. A larger number fails the parse rather
     * than wrapping around.
     */
    @JsonSetter(
        value = "factoryResetTimestamp",
        nulls = Nulls.SKIP
    )
    public Builder factoryResetTimestamp(Optional<Integer> factoryResetTimestamp) {
      this.factoryResetTimestamp = factoryResetTimestamp;
      return this;
    }

    public Builder factoryResetTimestamp(Integer factoryResetTimestamp) {
      this.factoryResetTimestamp = Optional.ofNullable(factoryResetTimestamp);
      return this;
    }

    @JsonSetter(
        value = "highActivityDevice",
        nulls = Nulls.SKIP
    )
    public Builder highActivityDevice(Optional<Boolean> highActivityDevice) {
      this.highActivityDevice = highActivityDevice;
      return this;
    }

    public Builder highActivityDevice(Boolean highActivityDevice) {
      this.highActivityDevice = Optional.ofNullable(highActivityDevice);
      return this;
    }

    @JsonSetter(
        value = "rareDevice",
        nulls = Nulls.SKIP
    )
    public Builder rareDevice(Optional<Boolean> rareDevice) {
      this.rareDevice = rareDevice;
      return this;
    }

    public Builder rareDevice(Boolean rareDevice) {
      this.rareDevice = Optional.ofNullable(rareDevice);
      return this;
    }

    @JsonSetter(
        value = "rareDevicePercentileBucket",
        nulls = Nulls.SKIP
    )
    public Builder rareDevicePercentileBucket(Optional<String> rareDevicePercentileBucket) {
      this.rareDevicePercentileBucket = rareDevicePercentileBucket;
      return this;
    }

    public Builder rareDevicePercentileBucket(String rareDevicePercentileBucket) {
      // Stored as text exactly as given; no format is checked for the bucket label.
      this.rareDevicePercentileBucket = Optional.ofNullable(rareDevicePercentileBucket);
      return this;
    }

    @JsonSetter(
        value = "vpnConfidence",
        nulls = Nulls.SKIP
    )
    public Builder vpnConfidence(Optional<String> vpnConfidence) {
      this.vpnConfidence = vpnConfidence;
      return this;
    }

    public Builder vpnConfidence(String vpnConfidence) {
      // Text only; there is no numeric VPN score setter to keep in step with it.
      this.vpnConfidence = Optional.ofNullable(vpnConfidence);
      return this;
    }

    @JsonSetter(
        value = "vpnOriginCountry",
        nulls = Nulls.SKIP
    )
    public Builder vpnOriginCountry(Optional<String> vpnOriginCountry) {
      this.vpnOriginCountry = vpnOriginCountry;
      return this;
    }

    public Builder vpnOriginCountry(String vpnOriginCountry) {
      this.vpnOriginCountry = Optional.ofNullable(vpnOriginCountry);
      return this;
    }

    @JsonSetter(
        value = "vpnOriginTimezone",
        nulls = Nulls.SKIP
    )
    public Builder vpnOriginTimezone(Optional<String> vpnOriginTimezone) {
      this.vpnOriginTimezone = vpnOriginTimezone;
      return this;
    }

    public Builder vpnOriginTimezone(String vpnOriginTimezone) {
      this.vpnOriginTimezone = Optional.ofNullable(vpnOriginTimezone);
      return this;
    }

    @JsonSetter(
        value = "botType",
        nulls = Nulls.SKIP
    )
    public Builder botType(Optional<String> botType) {
      this.botType = botType;
      return this;
    }

    public Builder botType(String botType) {
      this.botType = Optional.ofNullable(botType);
      return this;
    }

    @JsonSetter(
        value = "proxyConfidence",
        nulls = Nulls.SKIP
    )
    public Builder proxyConfidence(Optional<String> proxyConfidence) {
      this.proxyConfidence = proxyConfidence;
      return this;
    }

    public Builder proxyConfidence(String proxyConfidence) {
      this.proxyConfidence = Optional.ofNullable(proxyConfidence);
      return this;
    }

    @JsonSetter(
        value = "proxyConfidenceScore",
        nulls = Nulls.SKIP
    )
    public Builder proxyConfidenceScore(Optional<Double> proxyConfidenceScore) {
      // Set apart from proxyConfidence: calling one setter leaves the other unchanged, so a
      // builder reused through from can pair a new score with an old label.
      this.proxyConfidenceScore = proxyConfidenceScore;
      return this;
    }

    public Builder proxyConfidenceScore(Double proxyConfidenceScore) {
      this.proxyConfidenceScore = Optional.ofNullable(proxyConfidenceScore);
      return this;
    }

    @JsonSetter(
        value = "tamperingConfidence",
        nulls = Nulls.SKIP
    )
    public Builder tamperingConfidence(Optional<String> tamperingConfidence) {
      this.tamperingConfidence = tamperingConfidence;
      return this;
    }

    public Builder tamperingConfidence(String tamperingConfidence) {
      this.tamperingConfidence = Optional.ofNullable(tamperingConfidence);
      return this;
    }

    @JsonSetter(
        value = "tamperingConfidenceScore",
        nulls = Nulls.SKIP
    )
    public Builder tamperingConfidenceScore(Optional<Double> tamperingConfidenceScore) {
      this.tamperingConfidenceScore = tamperingConfidenceScore;
      return this;
    }

    public Builder tamperingConfidenceScore(Double tamperingConfidenceScore) {
      this.tamperingConfidenceScore = Optional.ofNullable(tamperingConfidenceScore);
      return this;
    }

    /**
     * Jackson builds the whole list before this call. A JSON null is skipped, but an empty array
     * [] arrives as Optional.of(empty list) and stays present.
     */
    @JsonSetter(
        value = "tags",
        nulls = Nulls.SKIP
    )
    public Builder tags(Optional<List<Tag>> tags) {
      this.tags = tags;
      return this;
    }

    public Builder tags(List<Tag> tags) {
      // The list is wrapped, not copied, so later changes to a mutable list passed here appear in
      // every instance built from this builder, including those already built.
      this.tags = Optional.ofNullable(tags);
      return this;
    }

    /**
     * May be called more than once; each call makes a new instance from the current values.
     * Optionals cannot change, so later setter calls leave earlier instances untouched, but the
     * tags list and the extra-key map are shared. No field is required, so a builder with nothing
     * set still builds.
     */
    public DeviceData build() {
      // Arguments are positional and must follow the constructor's parameter order. Many
      // neighbours share a type, such as the runs of Optional<Boolean>, so swapping two would
      // still compile but store each value under the other's name.
      return new DeviceData(batteryLevel, deviceLatitude, deviceLongitude, ipAddress, ipCountry, deviceIdentifier, vpnUsed, operatingSystem, deviceMaker, deviceModel, deviceYear, appVersion, deviceIntelligenceSealedResult, tor, confidence, incognito, proxy, tampering, botDetection, privacySettings, suspectScore, velocity5MEvents, velocity5MIps, velocity5MCountries, velocity1HEvents, velocity1HIps, velocity1HCountries, velocity24HEvents, velocity24HIps, velocity24HCountries, requestId, osVersion, browser, browserVersion, rooted, jailbroken, frida, clonedApp, emulator, simulator, developerTools, mitmAttack, ipAttackSource, ipEmailSpam, replayed, virtualMachine, virtualMachineConfidenceScore, locationSpoofing, factoryResetTimestamp, highActivityDevice, rareDevice, rareDevicePercentileBucket, vpnConfidence, vpnOriginCountry, vpnOriginTimezone, botType, proxyConfidence, proxyConfidenceScore, tamperingConfidence, tamperingConfidenceScore, tags, additionalProperties);
    }
  }
}
