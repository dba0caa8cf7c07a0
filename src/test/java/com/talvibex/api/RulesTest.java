/*
 * Checks the serialization and builder rules shared by the API's model types, mostly through JSON
 * round trips via the read and write helpers imported from JobsTest. Tests cover builder null
 * checks, Optional handling, retention of unknown keys, list setters, enum wire strings and union
 * deserialization, and each test stands alone.
 */
package com.talvibex.api;

import static com.talvibex.api.JobsTest.read;
import static com.talvibex.api.JobsTest.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.talvibex.api.resources.batch.requests.UserBatchRequest;
import com.talvibex.api.types.*;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.junit.jupiter.api.Test;

/** The rules every job rests on, each checked once. */
class RulesTest {
  /**
   * Sets only the id and a fixed timestamp of 1.0, so two calls with the same id compare equal,
   * which the list assertions below rely on.
   */
  static User user(String id) {
    return User.builder().userId(id).createdTimestamp(1.0).build();
  }

  @Test
  void requiredFieldSetToNullFailsAtOnce() {
    // The builder's setter rejects null as soon as it is called, before build is reached.
    NullPointerException fromCode = assertThrows(NullPointerException.class,
        () -> Transaction.builder().type(null));
    assertEquals("type must not be null", fromCode.getMessage());

    // Read from JSON, the same null check surfaces wrapped in a JsonMappingException whose cause
    // keeps the original message.
    JsonMappingException fromJson = assertThrows(JsonMappingException.class,
        () -> read("{\"key\":null,\"value\":\"v\"}", Tag.class));
    assertInstanceOf(NullPointerException.class, fromJson.getCause());
    assertEquals("key must not be null", fromJson.getCause().getMessage());
  }

  @Test
  void emptyOptionalIsLeftOutAndJsonNullIsSkipped() throws Exception {
    // An empty Optional field is left out of the output entirely rather than written as null.
    assertEquals("{\"firstName\":\"Ann\"}", write(ConsumerName.builder().firstName("Ann").middleName(Optional.empty()).build()));

    // Explicit JSON nulls on optional fields read back as Optional.empty.
    Transaction read = read("{\"type\":\"T\",\"transactionId\":\"T1\",\"timestamp\":1,\"reference\":null,"
        + "\"tags\":null}", Transaction.class);
    assertEquals(Optional.empty(), read.getReference());
    assertEquals(Optional.empty(), read.getTags());
    // A null list reads back as an empty list, not as null.
    assertEquals(List.of(), read("{\"data\":null}", UserBatchRequest.class).getData());
  }

  @Test
  void unknownKeysAreKeptWrittenBackAndIgnoredByEquals() throws Exception {
    Tag withExtra = read("{\"key\":\"k\",\"value\":\"v\",\"source\":\"import\"}", Tag.class);
    Tag plain = Tag.builder().key("k").value("v").build();

    // Keys with no matching field are collected into the additional-properties map, and toString
    // writes them after the known fields.
    assertEquals(Map.of("source", "import"), withExtra.getAdditionalProperties());
    assertEquals("{\"key\":\"k\",\"value\":\"v\",\"source\":\"import\"}", withExtra.toString());
    // equals and hashCode ignore the extra map, so the two instances match.
    assertEquals(plain, withExtra);
    assertEquals(plain.hashCode(), withExtra.hashCode());

    // An unknown key with a null value is also kept and written back as null, unlike an empty
    // Optional field.
    String nullValue = "{\"key\":\"k\",\"value\":\"v\",\"note\":null}";
    assertEquals(nullValue, read(nullValue, Tag.class).toString());
  }

  @Test
  void dataReplacesAndAddAppends() {
    // The builder holds [a, b]; data replaces it with [c], and the same builder then appends d and
    // e, giving [c, d, e].
    UserBatchRequest.Builder builder = UserBatchRequest.builder().addData(user("a")).addData(user("b"));
    assertEquals(List.of(user("c")), builder.data(List.of(user("c"))).build().getData());
    assertEquals(List.of(user("c"), user("d"), user("e")),
        builder.addAllData(List.of(user("d"), user("e"))).build().getData());
  }

  @Test
  void enumsUseTheirWireStrings() throws Exception {
    assertEquals("\"CustomerBuyGoodsOnline\"", write(MpesaTransactionType.CUSTOMER_BUY_GOODS_ONLINE));
    assertEquals(MpesaTransactionType.SALARY_PAYMENT, read("\"SalaryPayment\"", MpesaTransactionType.class));
    assertEquals("\"true\"", write(BooleanString.TRUE));
    assertEquals(BooleanString.FALSE, read("\"false\"", BooleanString.class));
    // Only the wire string is accepted; the Java constant name fails.
    assertThrows(InvalidFormatException.class, () -> read("\"SALARY_PAYMENT\"", MpesaTransactionType.class));
  }

  @Test
  void unionDeserializerTriesMembersInOrder() throws Exception {
    // A LegalEntity's JSON fits Person too, and Person is tried first.
    String entity = "{\"companyGeneralDetails\":{\"legalName\":\"Holding Ltd\"}}";
    BatchBusinessUserWithRulesResultDirectorsItem item = read(entity, BatchBusinessUserWithRulesResultDirectorsItem.class);
    assertInstanceOf(Person.class, item.get());
    // Writing the Person back reproduces the input exactly, so nothing is lost by choosing the
    // first member.
    assertEquals(entity, write(item));

    MpesaDetails mpesa = JobsTest.mpesa("254700000009");
    TransactionOriginPaymentDetails details = read(write(mpesa), TransactionOriginPaymentDetails.class);
    // Visiting with the identity function returns the held member, which equals the original.
    assertEquals(mpesa, details.visit(value -> value));
    // Nulling the phone number makes reading fail, and the error message starts with "Failed to
    // deserialize".
    Exception nullPhone = assertThrows(Exception.class,
        () -> read(write(mpesa).replace("\"254700000009\"", "null"), TransactionOriginPaymentDetails.class));
    assertTrue(nullPhone.getMessage().startsWith("Failed to deserialize"), nullPhone.getMessage());

    // A bare JSON string also fails to deserialize as this union.
    Exception e = assertThrows(Exception.class, () -> read("\"mpesa\"", TransactionOriginPaymentDetails.class));
    assertTrue(e.getMessage().startsWith("Failed to deserialize"), e.getMessage());
  }
}
