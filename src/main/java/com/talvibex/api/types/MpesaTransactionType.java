/*
 * Names five transaction types, written to JSON through @JsonValue as camel-case strings unlike
 * the constant names: SALARY_PAYMENT is written "SalaryPayment", so valueOf needs
 * "SALARY_PAYMENT", not the JSON text.
 */
package com.talvibex.api.types;

import com.fasterxml.jackson.annotation.JsonValue;

public enum MpesaTransactionType {
  CUSTOMER_PAY_BILL_ONLINE("CustomerPayBillOnline"),

  CUSTOMER_BUY_GOODS_ONLINE("CustomerBuyGoodsOnline"),

  SALARY_PAYMENT("SalaryPayment"),

  BUSINESS_PAYMENT("BusinessPayment"),

  PROMOTION_PAYMENT("PromotionPayment");

  private final String value;

  MpesaTransactionType(String value) {
    this.value = value;
  }

  @JsonValue
  @Override
  public String toString() {
    return this.value;
  }
}
