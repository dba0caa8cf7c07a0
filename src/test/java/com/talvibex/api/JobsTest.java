/*
 * Checks the library's request and result types end to end through the shared JSON mapper, both
 * the JSON that callers' builders produce and the objects read back from reply-style JSON. Most
 * tests build a value, pass it through roundTrip, which writes it, reads it back as the same class
 * and asserts the two are equal, and then compare the JSON with an expected text through
 * assertJson. The helpers TAG, mpesa, device and amount supply shared parts, so each test changes
 * only what it checks. Result tests go the other way: they read hand-written JSON and inspect
 * getters, Optionals and leftover keys.
 */
package com.talvibex.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.talvibex.api.core.ObjectMappers;
import com.talvibex.api.resources.batch.requests.BatchGetConsumerUsersRequest;
import com.talvibex.api.resources.batch.requests.BatchGetTransactionEventsRequest;
import com.talvibex.api.resources.batch.requests.BatchGetTransactionsRequest;
import com.talvibex.api.resources.batch.requests.BusinessBatchRequest;
import com.talvibex.api.resources.batch.requests.BusinessUserEventBatchRequest;
import com.talvibex.api.resources.batch.requests.ConsumerUserEventBatchRequest;
import com.talvibex.api.resources.batch.requests.TransactionBatchRequest;
import com.talvibex.api.resources.batch.requests.TransactionEventBatchRequest;
import com.talvibex.api.resources.batch.requests.UserBatchRequest;
import com.talvibex.api.types.*;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.junit.jupiter.api.Test;

/** One test for each job of the library, written and read as a caller would. */
class JobsTest {
  /**
   * Both helpers use ObjectMappers.JSON_MAPPER and let its checked exceptions propagate, and such
   * an exception fails the calling test.
   */
  static String write(Object value) throws Exception {
    return ObjectMappers.JSON_MAPPER.writeValueAsString(value);
  }

  static <T> T read(String json, Class<T> type) throws Exception {
    return ObjectMappers.JSON_MAPPER.readValue(json, type);
  }

  /** Writes value, reads it back as the same class, checks the two are equal and returns the JSON. */
  static String roundTrip(Object value) throws Exception {
    String json = write(value);
    // value.getClass() gives the concrete class, so the read goes through that class's builder;
    // the JSON is the failure message, so a mismatch shows what was written. In types such as
    // TransactionUpdatable, equals ignores additionalProperties, so this check does not cover
    // leftover keys.
    assertEquals(value, read(json, value.getClass()), json);
    return json;
  }

  static void assertJson(String expected, String actual) throws Exception {
    // Single quotes in expected become double quotes, so an expected value must not itself contain
    // an apostrophe. Comparing parsed trees makes whitespace and object key order irrelevant, but
    // array order still counts, and so does a double against an int node, so 50000.0 is not the
    // same as 50000.
    assertEquals(ObjectMappers.JSON_MAPPER.readTree(expected.replace('\'', '"')),
        ObjectMappers.JSON_MAPPER.readTree(actual), actual);
  }

  /**
   * A shared tag used by many values below; it writes as {'key':'channel','value':'app'}, which
   * several expected texts repeat.
   */
  static final Tag TAG = Tag.builder().key("channel").value("app").build();

  /**
   * Only the phone number varies, so the origin and destination payment details in a test differ
   * in that field alone, as the phoneNumber check in transactionBatch relies on.
   */
  static MpesaDetails mpesa(String phone) {
    return MpesaDetails.builder().businessShortCode("600100")
        .transactionType(MpesaTransactionType.CUSTOMER_PAY_BILL_ONLINE).phoneNumber(phone)
        .name("Wanjiru").address(Address.builder().addAddressLines("Moi Avenue 1").city("Nairobi").build())
        .build();
  }

  /**
   * The builder method is velocity5MEvents, but the JSON key it writes is velocity5mEvents, which
   * transactionBatch and deviceData both check.
   */
  static DeviceData device() {
    return DeviceData.builder().ipAddress("10.0.0.1").ipCountry(CountryCode.KE).velocity5MEvents(3)
        .botDetection(BotDetectionResult.NOT_DETECTED).rooted(false).suspectScore(12).tags(List.of(TAG))
        .build();
  }

  /**
   * Currency and country are fixed, so amount(150.5) writes
   * {'transactionAmount':150.5,'transactionCurrency':'KES','country':'KE'}, exactly what
   * transactionBatch expects.
   */
  static TransactionAmountDetails amount(double value) {
    return TransactionAmountDetails.builder().transactionAmount(value)
        .transactionCurrency(CurrencyCode.KES).country(CountryCode.KE).build();
  }

  @Test
  void transactionBatch() throws Exception {
    // first fills nearly every optional part, so one round trip covers the nested types; second
    // sets only a few fields, so its empty Optionals must be left out and still read back as
    // equal.
    Transaction first = Transaction.builder().type("TRANSFER").transactionId("T1").timestamp(1700000000000.0)
        .originUserId("U1").transactionState(TransactionState.CREATED)
        .originAmountDetails(amount(150.5)).destinationAmountDetails(amount(150.5))
        .originPaymentDetails(TransactionOriginPaymentDetails.of(mpesa("254700000001")))
        .destinationPaymentDetails(TransactionDestinationPaymentDetails.of(mpesa("254700000002")))
        .originFundsInfo(OriginFundsInfo.builder().sourceOfFunds("salary").build())
        .corporateEntity(CorporateEntityDetails.builder().legalName("Acme Ltd").build())
        .originDeviceData(device())
        .metadata(read("{\"branch\":\"Westlands\"}", TransactionMetadata.class))
        .tags(List.of(TAG)).build();
    Transaction second = Transaction.builder().type("DEPOSIT").transactionId("T2").timestamp(1700000000001.0)
        .originAmountDetails(amount(20)).build();
    // BooleanString values are written as the strings 'true' and 'false', not as JSON booleans;
    // the exact text expected in userBatch shows this.
    TransactionBatchRequest request = TransactionBatchRequest.builder()
        .validateOriginUserId(BooleanString.TRUE).validateDestinationUserId(BooleanString.FALSE)
        .batchId("B1").data(List.of(first, second)).build();

    String json = roundTrip(request);
    JsonNode tree = ObjectMappers.JSON_MAPPER.readTree(json);
    assertEquals("true", tree.get("validateOriginUserId").asText());
    assertEquals("false", tree.get("validateDestinationUserId").asText());
    JsonNode t1 = tree.get("data").get(0);
    assertJson("{'transactionAmount':150.5,'transactionCurrency':'KES','country':'KE'}",
        t1.get("originAmountDetails").toString());
    // The Java constant CUSTOMER_PAY_BILL_ONLINE is written as CustomerPayBillOnline, so the wire
    // value differs from the constant's name.
    assertEquals("CustomerPayBillOnline", t1.get("originPaymentDetails").get("transactionType").asText());
    assertEquals("254700000002", t1.get("destinationPaymentDetails").get("phoneNumber").asText());
    assertEquals("salary", t1.get("originFundsInfo").get("sourceOfFunds").asText());
    assertEquals("Acme Ltd", t1.get("corporateEntity").get("legalName").asText());
    // The value 3 set through velocity5MEvents in device() is found under the lower-case key
    // velocity5mEvents.
    assertEquals(3, t1.get("originDeviceData").get("velocity5mEvents").asInt());
    assertJson("{'branch':'Westlands'}", t1.get("metadata").toString());
    assertJson("[{'key':'channel','value':'app'}]", t1.get("tags").toString());
    TransactionBatchRequest back = read(json, TransactionBatchRequest.class);
    // The metadata was read from JSON rather than built, so branch sits in its
    // additionalProperties, and it is still there after the whole request is written and read
    // again.
    assertEquals("Westlands",
        back.getData().get(0).getMetadata().get().getAdditionalProperties().get("branch"));
    assertEquals("T2", back.getData().get(1).getTransactionId());
  }

  @Test
  void transactionEventBatch() throws Exception {
    // Only four of the six updatable fields are set, so destinationAmountDetails and
    // destinationPaymentDetails must not appear in the JSON.
    TransactionUpdatable updated = TransactionUpdatable.builder().originAmountDetails(amount(99))
        .originPaymentDetails(TransactionOriginPaymentDetails.of(mpesa("254700000003")))
        .reference("invoice 7").tags(List.of(TAG)).build();
    // first fills every optional event field; second sets only state, timestamp and transactionId,
    // so its JSON must hold exactly those three keys.
    TransactionEvent first = TransactionEvent.builder().transactionState(TransactionState.SUCCESSFUL)
        .timestamp(1700000000500.0).transactionId("T1").eventId("E1").reason("settled")
        .eventDescription("settled by the bank").updatedTransactionAttributes(updated).metaData(device()).build();
    TransactionEvent second = TransactionEvent.builder().transactionState(TransactionState.REFUNDED)
        .timestamp(1700000000600.0).transactionId("T2").build();
    TransactionEventBatchRequest request = TransactionEventBatchRequest.builder().batchId("B2")
        .data(List.of(first, second)).build();

    JsonNode events = ObjectMappers.JSON_MAPPER.readTree(roundTrip(request)).get("data");
    // Exact JSON for the sparse event: no empty Optional appears as a key, and the timestamp is a
    // double, so it is written with .0.
    assertJson("{'transactionState':'REFUNDED','timestamp':1700000000600.0,'transactionId':'T2'}",
        events.get(1).toString());
    JsonNode e1 = events.get(0);
    assertEquals("SUCCESSFUL", e1.get("transactionState").asText());
    assertEquals("E1", e1.get("eventId").asText());
    assertEquals("settled", e1.get("reason").asText());
    assertEquals("settled by the bank", e1.get("eventDescription").asText());
    assertEquals("invoice 7", e1.get("updatedTransactionAttributes").get("reference").asText());
    // amount(99) takes a double, so the amount comes back as 99.0.
    assertEquals(99.0, e1.get("updatedTransactionAttributes").get("originAmountDetails").get("transactionAmount").asDouble());
    assertEquals("KE", e1.get("metaData").get("ipCountry").asText());
  }

  @Test
  void userBatch() throws Exception {
    // addData appends in call order, U1 then U2, and since assertJson counts array order, the
    // expected array must list them the same way.
    UserBatchRequest request = UserBatchRequest.builder().lockCraRiskLevel(BooleanString.TRUE)
        .lockKycRiskLevel(BooleanString.FALSE).batchId("B3")
        .addData(User.builder().userId("U1").createdTimestamp(1.0).build())
        .addData(User.builder().userId("U2").createdTimestamp(2.0).build()).build();
    assertJson("{'lockCraRiskLevel':'true','lockKycRiskLevel':'false','batchId':'B3','data':"
        + "[{'userId':'U1','createdTimestamp':1.0},{'userId':'U2','createdTimestamp':2.0}]}", roundTrip(request));
  }

  @Test
  void businessBatch() throws Exception {
    // amountValue(50000) is written as 50000.0, which the expected text must match, since
    // assertJson treats a double and an int node as different.
    LegalEntity entity = LegalEntity.builder()
        .companyGeneralDetails(CompanyGeneralDetails.builder().legalName("Acme Ltd").build())
        .companyFinancialDetails(CompanyFinancialDetails.builder().expectedTurnoverPerMonth(
            Amount.builder().amountValue(50000).amountCurrency(CurrencyCode.EUR).build()).build())
        .companyRegistrationDetails(CompanyRegistrationDetails.builder().registrationIdentifier("HRB 1")
            .registrationCountry(CountryCode.DE).build())
        .reasonForAccountOpening(List.of("payroll")).sourceOfFunds(List.of(SourceOfFunds.EARNINGS))
        .contactDetails(ContactDetails.builder().emailIds(List.of("office@acme.example")).build())
        .tags(List.of(TAG)).pepStatus(List.of(PepStatus.builder().isPepHit(false).build())).build();
    BusinessBatchRequest request = BusinessBatchRequest.builder().batchId("B4").data(List.of(
        Business.builder().userId("C1").createdTimestamp(1.0).legalEntity(entity).build(),
        Business.builder().userId("C2").createdTimestamp(2.0).legalEntity(LegalEntity.builder()
            .companyGeneralDetails(CompanyGeneralDetails.builder().legalName("Beta AG").build()).build()).build()))
        .build();

    // The second business sets only its legal name, so one path check is enough, with no whole
    // tree to compare.
    JsonNode data = ObjectMappers.JSON_MAPPER.readTree(roundTrip(request)).get("data");
    assertJson("{'companyGeneralDetails':{'legalName':'Acme Ltd'},"
        + "'companyFinancialDetails':{'expectedTurnoverPerMonth':{'amountValue':50000.0,'amountCurrency':'EUR'}},"
        + "'companyRegistrationDetails':{'registrationIdentifier':'HRB 1','registrationCountry':'DE'},"
        + "'reasonForAccountOpening':['payroll'],'sourceOfFunds':['EARNINGS'],"
        + "'contactDetails':{'emailIds':['office@acme.example']},'tags':[{'key':'channel','value':'app'}],"
        + "'pepStatus':[{'isPepHit':false}]}", data.get(0).get("legalEntity").toString());
    assertEquals("Beta AG", data.get(1).get("legalEntity").get("companyGeneralDetails").get("legalName").asText());
  }

  @Test
  void consumerUserEventBatch() throws Exception {
    // Each event sets a different subset of optional fields, so the expected JSON shows that only
    // set keys are written, each event with its own keys.
    ConsumerUserEventBatchRequest request = ConsumerUserEventBatchRequest.builder().data(List.of(
        ConsumerUserEvent.builder().timestamp(5.0).userId("U1").eventId("E1").reason("moved").build(),
        ConsumerUserEvent.builder().timestamp(6.0).userId("U2").eventDescription("new phone").build())).build();
    assertJson("{'data':[{'timestamp':5.0,'userId':'U1','eventId':'E1','reason':'moved'},"
        + "{'timestamp':6.0,'userId':'U2','eventDescription':'new phone'}]}", roundTrip(request));
  }

  @Test
  void businessUserEventBatch() throws Exception {
    // Same pattern for business user events, with a lock flag added at the batch level and written
    // as the string 'true'.
    BusinessUserEventBatchRequest request = BusinessUserEventBatchRequest.builder()
        .lockKycRiskLevel(BooleanString.TRUE).data(List.of(
        BusinessUserEvent.builder().timestamp(7.0).userId("C1").reason("new director").build(),
        BusinessUserEvent.builder().timestamp(8.0).userId("C2").eventId("E9").build())).build();
    assertJson("{'lockKycRiskLevel':'true','data':[{'timestamp':7.0,'userId':'C1','reason':'new director'},"
        + "{'timestamp':8.0,'userId':'C2','eventId':'E9'}]}", roundTrip(request));
  }

  @Test
  void pagingWritesOnlyWhatWasSet() throws Exception {
    // toString gives compact JSON with only the paging fields that were set, and 2.0 stays 2.0
    // because the values are doubles. The comparison is on exact strings, so key order counts too:
    // pageSize comes before page.
    assertEquals("{\"page\":2.0}", BatchGetConsumerUsersRequest.builder().page(2.0).build().toString());
    assertEquals("{\"pageSize\":50.0}", BatchGetTransactionsRequest.builder().pageSize(50.0).build().toString());
    assertEquals("{\"pageSize\":10.0,\"page\":3.0}",
        BatchGetTransactionEventsRequest.builder().pageSize(10.0).page(3.0).build().toString());
  }

  @Test
  void transactionEventMonitoringResults() throws Exception {
    // Written as a reply from the service; requestId matches no field of the results type, so it
    // must end up in additionalProperties, while the nested objects cover hit rules, risk score,
    // updated attributes and device data.
    String json = ("{'totalCount':2.0,'requestId':'R1','transactionEvents':["
        + "{'transactionState':'SUCCESSFUL','timestamp':10.0,'transactionId':'T1','eventId':'E1',"
        + "'hitRules':[{'ruleId':'R-1','ruleName':'High amount','ruleAction':'FLAG'}],'status':'FLAG',"
        + "'riskScoreDetails':{'riskScore':72.5,'riskLevel':'HIGH'},"
        + "'updatedTransactionAttributes':{'reference':'ref-1'},'metaData':{'velocity1hIps':4}},"
        + "{'transactionState':'DECLINED','timestamp':11.0,'transactionId':'T2','status':'BLOCK'}]}")
        .replace('\'', '"');
    BatchTransactionEventMonitoringResults results = read(json, BatchTransactionEventMonitoringResults.class);

    assertEquals(2.0, results.getTotalCount());
    BatchTransactionEventMonitoringResult first = results.getTransactionEvents().get(0);
    assertEquals(TransactionState.SUCCESSFUL, first.getTransactionState());
    assertEquals("T1", first.getTransactionId());
    assertEquals(Optional.of("E1"), first.getEventId());
    HitRulesDetails rule = first.getHitRules().get().get(0);
    // Packing the three rule getters into one list lets a single assertion check id, name and
    // action together.
    assertEquals(List.of("R-1", "High amount", RuleAction.FLAG),
        List.of(rule.getRuleId(), rule.getRuleName(), rule.getRuleAction()));
    assertEquals(Optional.of(RuleAction.FLAG), first.getStatus());
    assertEquals(72.5, first.getRiskScoreDetails().get().getRiskScore());
    assertEquals(Optional.of("HIGH"), first.getRiskScoreDetails().get().getRiskLevel());
    assertEquals(Optional.of("ref-1"), first.getUpdatedTransactionAttributes().get().getReference());
    // The JSON key velocity1hIps is read through getVelocity1HIps as an Optional holding the
    // integer 4.
    assertEquals(Optional.of(4), first.getMetaData().get().getVelocity1HIps());
    assertEquals(Optional.of(RuleAction.BLOCK), results.getTransactionEvents().get(1).getStatus());
    // Only requestId is left over, which shows that every other top-level key matched a field.
    assertEquals(Map.of("requestId", "R1"), results.getAdditionalProperties());
    // Writing the object back gives the input tree again, requestId included, because the
    // any-getter writes leftover keys at the top level.
    assertJson(json, write(results));
  }

  @Test
  void businessUserEventResults() throws Exception {
    // totalCount and the timestamps are written as ints in this JSON, yet they are read back as
    // 2.0 and similar doubles.
    BatchBusinessUserEventsWithRulesResult result = read(("{'totalCount':2,'businessUserEvents':["
        + "{'timestamp':1,'userId':'C1','hitRules':[{'ruleId':'R-2','ruleName':'Sanctions','ruleAction':'SUSPEND'}]},"
        + "{'timestamp':2,'userId':'C2'}]}").replace('\'', '"'), BatchBusinessUserEventsWithRulesResult.class);

    assertEquals(2.0, result.getTotalCount());
    BatchBusinessUserEventWithRulesResult first = result.getBusinessUserEvents().get(0);
    assertEquals("C1", first.getUserId());
    assertEquals(RuleAction.SUSPEND, first.getHitRules().get().get(0).getRuleAction());
    assertEquals("Sanctions", first.getHitRules().get().get(0).getRuleName());
    // A missing hitRules key reads as Optional.empty(), not as an empty list.
    assertEquals(Optional.empty(), result.getBusinessUserEvents().get(1).getHitRules());
  }

  @Test
  void apiError() throws Exception {
    // validationErrors is a single string here, read back as a present Optional.
    ApiErrorResponse error = read("{\"message\":\"Invalid request\",\"validationErrors\":\"data[0].timestamp is required\"}",
        ApiErrorResponse.class);
    assertEquals("Invalid request", error.getMessage());
    assertEquals(Optional.of("data[0].timestamp is required"), error.getValidationErrors());
  }

  @Test
  void relatedParties() throws Exception {
    Person person = Person.builder().tags(List.of(TAG)).build();
    LegalEntity entity = LegalEntity.builder()
        .companyGeneralDetails(CompanyGeneralDetails.builder().legalName("Holding Ltd").build()).build();
    // The visitor tells which variant a union value holds: of(Person) and of(LegalEntity) each
    // lead to the matching visit overload.
    BatchBusinessUserWithRulesResultDirectorsItem.Visitor<String> directorKind =
        new BatchBusinessUserWithRulesResultDirectorsItem.Visitor<>() {
          public String visit(Person value) { return "person"; }
          public String visit(LegalEntity value) { return "entity"; }
        };
    assertEquals("person", BatchBusinessUserWithRulesResultDirectorsItem.of(person).visit(directorKind));
    assertEquals("entity", BatchBusinessUserWithRulesResultDirectorsItem.of(entity).visit(directorKind));

    var director = BatchBusinessUserWithRulesResultDirectorsItem.of(person);
    // A union writes the same JSON as the value it wraps, with no type marker, so reading must
    // pick the variant from the JSON alone, and the round trips below check that it picks the
    // right one.
    assertEquals(write(person), write(director));
    assertEquals(director, read(write(director), BatchBusinessUserWithRulesResultDirectorsItem.class));
    var shareholder = BatchBusinessUserWithRulesResultShareHoldersItem.of(person);
    assertEquals(shareholder, read(write(shareholder), BatchBusinessUserWithRulesResultShareHoldersItem.class));

    // The role key comes after tags in the actual JSON; because assertJson compares trees, key
    // order does not matter.
    PersonWithRole secretary = PersonWithRole.builder().role("secretary").tags(List.of(TAG)).build();
    var associated = BatchBusinessUserWithRulesResultAssociatedPartiesItem.of(secretary);
    assertJson("{'tags':[{'key':'channel','value':'app'}],'role':'secretary'}", write(associated));
    assertEquals(associated, read(write(associated), BatchBusinessUserWithRulesResultAssociatedPartiesItem.class));
    LegalEntityWithRole auditor = LegalEntityWithRole.builder()
        .companyGeneralDetails(CompanyGeneralDetails.builder().legalName("Audit LLP").build()).role("auditor").build();
    // A LegalEntityWithRole wrapped as an associated party writes the same JSON as when it is
    // written on its own.
    assertEquals(write(auditor), write(BatchBusinessUserWithRulesResultAssociatedPartiesItem.of(auditor)));

    // A bare number fits no variant, so reading fails, with a message that begins with 'Failed to
    // deserialize'.
    Exception e = assertThrows(Exception.class,
        () -> read("42", BatchBusinessUserWithRulesResultShareHoldersItem.class));
    assertTrue(e.getMessage().startsWith("Failed to deserialize"), e.getMessage());
  }

  @Test
  void customerProfileDetails() throws Exception {
    // The same Amount sits in three types, so the test shows it writes the same way wherever it is
    // nested, with amountValue 3000 written as 3000.0.
    Amount monthly = Amount.builder().amountValue(3000).amountCurrency(CurrencyCode.USD).build();
    // This Address gets its lines as a whole list through addressLines, while mpesa() appends one
    // line through addAddressLines.
    ContactDetails contact = ContactDetails.builder().emailIds(List.of("a@b.example"))
        .contactNumbers(List.of("+254700000001")).addresses(List.of(Address.builder()
            .addressLines(List.of("1 Main St", "Flat 2")).postcode("00100").country("KE").build()))
        .name(ConsumerName.builder().firstName("Amina").lastName("Otieno").build()).tags(List.of(TAG)).build();
    assertJson("{'emailIds':['a@b.example'],'contactNumbers':['+254700000001'],'addresses':[{'addressLines':"
        + "['1 Main St','Flat 2'],'postcode':'00100','country':'KE'}],'name':{'firstName':'Amina','lastName':'Otieno'},"
        + "'tags':[{'key':'channel','value':'app'}]}", roundTrip(contact));
    assertJson("{'employerName':'Acme'}", roundTrip(EmploymentDetails.builder().employerName("Acme").build()));
    assertJson("{'monthlyExpectedIncome':{'amountValue':3000.0,'amountCurrency':'USD'}}",
        roundTrip(ExpectedIncome.builder().monthlyExpectedIncome(monthly).build()));
    assertJson("{'month':{'amountValue':3000.0,'amountCurrency':'USD'}}",
        roundTrip(TransactionAmountLimit.builder().month(monthly).build()));
    assertJson("{'country':'DE','taxId':'DE123'}",
        roundTrip(TaxIdentification.builder().country(CountryCode.DE).taxId("DE123").build()));
    assertJson("{'incoming':[{'countryCode':'KE'}],'outgoing':[{'countryCode':'UG'}]}",
        roundTrip(ExpectedTransactionCountries.builder()
            .incoming(List.of(ExpectedTransactionCountry.builder().countryCode(CountryCode.KE).build()))
            .outgoing(List.of(ExpectedTransactionCountry.builder().countryCode(CountryCode.UG).build())).build()));
    assertJson("{'outgoing':[{'currencyCode':'EUR'}]}", roundTrip(ExpectedTransactionCurrencies.builder()
        .outgoing(List.of(ExpectedTransactionCurrency.builder().currencyCode(CurrencyCode.EUR).build())).build()));
  }

  @Test
  void listMetadata() throws Exception {
    // ttl value 24 is written as 24.0, and status is a JSON boolean, not a BooleanString.
    ListMetadata metadata = ListMetadata.builder().name("blocked ips").description("from fraud team")
        .status(true).checksum("abc").columns(List.of(CustomColumn.builder().key("ip").build()))
        .ttl(ListMetadataTtl.builder().value(24).unit(ListMetadataTtlUnit.HOUR).build()).build();
    assertJson("{'name':'blocked ips','description':'from fraud team','status':true,'checksum':'abc',"
        + "'columns':[{'key':'ip'}],'ttl':{'value':24.0,'unit':'HOUR'}}", roundTrip(metadata));
    // Three different enums in one list each write their constant name as a plain string.
    assertEquals("[\"BLACKLIST\",\"IP_ADDRESS\",\"UNSET\"]",
        write(List.of(ListType.BLACKLIST, ListSubtype.IP_ADDRESS, ListUpdatedDetailsAction.UNSET)));
    assertEquals(ListSubtype.IP_ADDRESS, read("\"IP_ADDRESS\"", ListSubtype.class));
    assertEquals(ListType.WHITELIST, read("\"WHITELIST\"", ListType.class));
    assertEquals(ListUpdatedDetailsAction.CLEAR, read("\"CLEAR\"", ListUpdatedDetailsAction.class));
  }

  @Test
  void riskFactorUpdate() throws Exception {
    // Every field of the risk factor is set, and the round trip shows each one written under its
    // own key, with riskScore and weight as doubles.
    CraRiskLevelUpdatedRiskFactor factor = CraRiskLevelUpdatedRiskFactor.builder().riskFactorId("RF1")
        .riskFactorName("Country of residence").riskFactorVersionId("v2").value("KE").riskScore(40.0)
        .riskLevel("MEDIUM").weight(0.5).build();
    assertJson("{'riskFactorId':'RF1','riskFactorName':'Country of residence','riskFactorVersionId':'v2',"
        + "'value':'KE','riskScore':40.0,'riskLevel':'MEDIUM','weight':0.5}", roundTrip(factor));
  }

  @Test
  void deviceData() throws Exception {
    // Setter names use capital M and H, while the JSON keys use lower case, such as
    // velocity5mEvents and velocity1hIps.
    DeviceData device = DeviceData.builder().botDetection(BotDetectionResult.BAD).ipCountry(CountryCode.NG)
        .velocity5MEvents(1).velocity1HIps(2).velocity24HCountries(3).vpnUsed(true).emulator(false)
        .suspectScore(80).proxyConfidenceScore(0.9).tags(List.of(TAG)).build();
    assertJson("{'ipCountry':'NG','vpnUsed':true,'botDetection':'BAD','suspectScore':80,'velocity5mEvents':1,"
        + "'velocity1hIps':2,'velocity24hCountries':3,'emulator':false,'proxyConfidenceScore':0.9,"
        + "'tags':[{'key':'channel','value':'app'}]}", roundTrip(device));
    // Checks that the Java spelling of the name never appears as a key in the written JSON.
    assertFalse(write(device).contains("velocity5MEvents"));
  }
}
