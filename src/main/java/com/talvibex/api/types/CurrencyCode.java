/*
 * Enumerates the currency codes the API accepts, each constant carrying the exact three-letter
 * string used in JSON. Jackson writes a constant as its @JsonValue toString() result and reads a
 * JSON string back by matching it against those values; a string that matches no constant has no
 * fallback here.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * ISO 4217 currency codes. Each constant's wire string is the code itself.
 */
public enum CurrencyCode {
  /**
   * Adding a currency means a new constant whose argument is its exact wire string; ordinal()
   * follows declaration position, so an insertion shifts every later ordinal.
   */
  ADP("ADP"),

  AED("AED"),

  AFA("AFA"),

  AFN("AFN"),

  /**
   * Constants like ALL, TRY, TOP and CUP read as words but are ordinary codes; TRY compiles
   * because the keyword is the lowercase try.
   */
  ALL("ALL"),

  AMD("AMD"),

  ANG("ANG"),

  AOA("AOA"),

  ARS("ARS"),

  ATS("ATS"),

  AUD("AUD"),

  AWG("AWG"),

  AYM("AYM"),

  AZM("AZM"),

  AZN("AZN"),

  BAM("BAM"),

  BBD("BBD"),

  BDT("BDT"),

  BEF("BEF"),

  BGL("BGL"),

  BGN("BGN"),

  BHD("BHD"),

  BIF("BIF"),

  BMD("BMD"),

  BND("BND"),

  BOB("BOB"),

  BOV("BOV"),

  BRL("BRL"),

  BSD("BSD"),

  BTN("BTN"),

  BWP("BWP"),

  BYB("BYB"),

  BYN("BYN"),

  BYR("BYR"),

  BZD("BZD"),

  CAD("CAD"),

  CDF("CDF"),

  CHE("CHE"),

  CHF("CHF"),

  CHW("CHW"),

  CLF("CLF"),

  CLP("CLP"),

  CNY("CNY"),

  COP("COP"),

  COU("COU"),

  CRC("CRC"),

  CSD("CSD"),

  CUC("CUC"),

  CUP("CUP"),

  CVE("CVE"),

  CYP("CYP"),

  CZK("CZK"),

  DEM("DEM"),

  DJF("DJF"),

  DKK("DKK"),

  DOP("DOP"),

  DZD("DZD"),

  EEK("EEK"),

  EGP("EGP"),

  ERN("ERN"),

  ESP("ESP"),

  ETB("ETB"),

  EUR("EUR"),

  FIM("FIM"),

  FJD("FJD"),

  FKP("FKP"),

  FRF("FRF"),

  GBP("GBP"),

  GEL("GEL"),

  GHC("GHC"),

  GHS("GHS"),

  GIP("GIP"),

  GMD("GMD"),

  GNF("GNF"),

  GRD("GRD"),

  GTQ("GTQ"),

  GWP("GWP"),

  GYD("GYD"),

  HKD("HKD"),

  HNL("HNL"),

  HRK("HRK"),

  HTG("HTG"),

  HUF("HUF"),

  IDR("IDR"),

  IEP("IEP"),

  ILS("ILS"),

  INR("INR"),

  IQD("IQD"),

  IRR("IRR"),

  ISK("ISK"),

  ITL("ITL"),

  JMD("JMD"),

  JOD("JOD"),

  JPY("JPY"),

  KES("KES"),

  KGS("KGS"),

  KHR("KHR"),

  KMF("KMF"),

  KPW("KPW"),

  KRW("KRW"),

  KWD("KWD"),

  KYD("KYD"),

  KZT("KZT"),

  LAK("LAK"),

  LBP("LBP"),

  LKR("LKR"),

  LRD("LRD"),

  LSL("LSL"),

  LTL("LTL"),

  LUF("LUF"),

  LVL("LVL"),

  LYD("LYD"),

  MAD("MAD"),

  MDL("MDL"),

  MGA("MGA"),

  MGF("MGF"),

  MKD("MKD"),

  MMK("MMK"),

  MNT("MNT"),

  MOP("MOP"),

  MRO("MRO"),

  MRU("MRU"),

  MTL("MTL"),

  MUR("MUR"),

  MVR("MVR"),

  MWK("MWK"),

  MXN("MXN"),

  MXV("MXV"),

  MYR("MYR"),

  MZM("MZM"),

  MZN("MZN"),

  NAD("NAD"),

  NGN("NGN"),

  NIO("NIO"),

  NLG("NLG"),

  NOK("NOK"),

  NPR("NPR"),

  NZD("NZD"),

  OMR("OMR"),

  PAB("PAB"),

  PEN("PEN"),

  PGK("PGK"),

  PHP("PHP"),

  PKR("PKR"),

  PLN("PLN"),

  PTE("PTE"),

  PYG("PYG"),

  QAR("QAR"),

  ROL("ROL"),

  RON("RON"),

  RSD("RSD"),

  RUB("RUB"),

  RUR("RUR"),

  RWF("RWF"),

  SAR("SAR"),

  SBD("SBD"),

  SCR("SCR"),

  SDD("SDD"),

  SDG("SDG"),

  SEK("SEK"),

  SGD("SGD"),

  SHP("SHP"),

  SIT("SIT"),

  SKK("SKK"),

  SLE("SLE"),

  SLL("SLL"),

  SOS("SOS"),

  SRD("SRD"),

  SRG("SRG"),

  SSP("SSP"),

  STD("STD"),

  STN("STN"),

  SVC("SVC"),

  SYP("SYP"),

  SZL("SZL"),

  THB("THB"),

  TJS("TJS"),

  TMM("TMM"),

  TMT("TMT"),

  TND("TND"),

  TOP("TOP"),

  TPE("TPE"),

  TRL("TRL"),

  TRY("TRY"),

  TTD("TTD"),

  TWD("TWD"),

  TZS("TZS"),

  UAH("UAH"),

  UGX("UGX"),

  USD("USD"),

  USN("USN"),

  USS("USS"),

  UYI("UYI"),

  UYU("UYU"),

  UZS("UZS"),

  VEB("VEB"),

  VED("VED"),

  VEF("VEF"),

  VES("VES"),

  VND("VND"),

  VUV("VUV"),

  WST("WST"),

  XAF("XAF"),

  XAG("XAG"),

  XAU("XAU"),

  XBA("XBA"),

  XBB("XBB"),

  XBC("XBC"),

  XBD("XBD"),

  XCD("XCD"),

  XCG("XCG"),

  XDR("XDR"),

  XFO("XFO"),

  XFU("XFU"),

  XOF("XOF"),

  XPD("XPD"),

  XPF("XPF"),

  XPT("XPT"),

  XSU("XSU"),

  XTS("XTS"),

  XUA("XUA"),

  XXX("XXX"),

  YER("YER"),

  YUM("YUM"),

  ZAR("ZAR"),

  ZMK("ZMK"),

  ZMW("ZMW"),

  ZWD("ZWD"),

  ZWG("ZWG"),

  ZWL("ZWL"),

  ZWN("ZWN"),

  /**
   * The semicolon closes the constant list; the field, constructor and method must come after it.
   */
  ZWR("ZWR");

  /**
   * Held per constant and returned by toString(), so logs and concatenation show the same code
   * that JSON carries.
   */
  private final String value;

  /**
   * Implicitly private; each constant above calls it once during class initialisation with a
   * string literal, so value is never null.
   */
  CurrencyCode(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
