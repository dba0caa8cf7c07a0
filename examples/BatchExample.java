/*
 * Builds a fixed two-transaction batch and prints it, then prints one line per transaction event
 * from a results JSON file named by the first argument. Nothing read from the file is checked
 * against the batch built here.
 */
import com.talvibex.api.core.ObjectMappers;
import com.talvibex.api.resources.batch.requests.TransactionBatchRequest;
import com.talvibex.api.types.BatchTransactionEventMonitoringResult;
import com.talvibex.api.types.BatchTransactionEventMonitoringResults;
import com.talvibex.api.types.CountryCode;
import com.talvibex.api.types.CurrencyCode;
import com.talvibex.api.types.HitRulesDetails;
import com.talvibex.api.types.Tag;
import com.talvibex.api.types.Transaction;
import com.talvibex.api.types.TransactionAmountDetails;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

/** Builds a batch of two transactions, prints its JSON, then prints the monitoring results read from a file. */
public class BatchExample {
  public static void main(String[] args) throws Exception {
    // Each addData call takes one transaction from transaction(), which differ only in id and
    // amount.
    TransactionBatchRequest request = TransactionBatchRequest.builder().batchId("example-batch")
        .addData(transaction("T-1", 120.0))
        .addData(transaction("T-2", 75.5))
        .build();
    System.out.println(request);

    // With no argument, args[0] throws ArrayIndexOutOfBoundsException before any file is read.
    BatchTransactionEventMonitoringResults results = ObjectMappers.JSON_MAPPER
        .readValue(new File(args[0]), BatchTransactionEventMonitoringResults.class);
    for (BatchTransactionEventMonitoringResult event : results.getTransactionEvents()) {
      // An absent hitRules becomes an empty list, so the brackets print empty rather than failing;
      // rule names are joined with a comma and a space.
      String rules = event.getHitRules().orElse(List.of()).stream()
          .map(HitRulesDetails::getRuleName).collect(Collectors.joining(", "));
      // An absent status prints as "-". For example, event T-1 with no status and rules A and B
      // prints "T-1 - [A, B]".
      System.out.println(event.getTransactionId() + " " + event.getStatus().map(Object::toString).orElse("-")
          + " [" + rules + "]");
    }
  }

  /**
   * Type, timestamp, currency, country and the single tag are the same for every call.
   */
  static Transaction transaction(String id, double amount) {
    return Transaction.builder().type("TRANSFER").transactionId(id).timestamp(1700000000000.0)
        .originAmountDetails(TransactionAmountDetails.builder().transactionAmount(amount)
            .transactionCurrency(CurrencyCode.KES).country(CountryCode.KE).build())
        .tags(List.of(Tag.builder().key("source").value("example").build()))
        .build();
  }
}
