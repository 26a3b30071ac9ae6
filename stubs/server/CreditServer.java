// Stand-in for the credit book's own server, which can't be had here. Plain JDK code, data kept in
// memory: add_customer, add_transaction and send take form-encoded POSTs and answer JSON with
// "status" and "message". It listens on localhost, on the port set by -Dserver.port (8085 unless set).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public class CreditServer {

    /** One user's customer and the amounts booked against it. */
    public static class Customer {
        public final String name, phone;
        public BigDecimal given = BigDecimal.ZERO, received = BigDecimal.ZERO;

        Customer(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }

    private final Map<String, Customer> customers = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();
    private final HttpServer http;

    public CreditServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        handle("/add_customer", this::addCustomer);
        handle("/add_transaction", this::addTransaction);
        handle("/send", this::send);
    }

    public static void main(String[] args) throws IOException {
        CreditServer server = new CreditServer(Integer.getInteger("server.port", 8085));
        server.start();
        System.out.println("server stand-in on " + server.http.getAddress());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The customer with this id under this user, or null. */
    public Customer customer(String userId, String customerId) {
        return customers.get(userId + "/" + customerId);
    }

    public String addCustomer(Map<String, String> p) {
        String name = p.getOrDefault("customer_name", ""), phone = p.getOrDefault("customer_phone", "");
        if (name.isEmpty() || phone.isEmpty()) {
            return answer("0", "customer name and phone are required", null);
        }
        String id = String.valueOf(lastId.incrementAndGet());
        customers.put(p.get("user_id") + "/" + id, new Customer(name, phone));
        return answer("1", "customer added",
                "{\"customer_id\":" + quote(id) + ",\"customer_phone\":" + quote(phone) + "}");
    }

    private String addTransaction(Map<String, String> p) {
        Customer c = customer(p.get("user_id"), p.get("customer_id"));
        if (c == null) {
            return answer("0", "no such customer", null);
        }
        BigDecimal given = amount(p.get("payment_given")), received = amount(p.get("payment_received"));
        if (given.signum() == 0 && received.signum() == 0) {
            return answer("0", "no amount given", null);
        }
        synchronized (c) {
            c.given = c.given.add(given);
            c.received = c.received.add(received);
        }
        return answer("1", "entry added", null);
    }

    private String send(Map<String, String> p) {
        Customer c = customer(p.get("user_id"), p.get("customer_id"));
        if (c == null) {
            return answer("0", "no such customer", null);
        }
        BigDecimal balance;
        synchronized (c) {
            balance = c.given.subtract(c.received);
        }
        String text = "Dear " + c.name + ", your balance with us is " + balance.toPlainString() + ".";
        return answer("2", "message ready for " + p.get("msg_via"), quote(text));
    }

    private static BigDecimal amount(String value) {
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    private void handle(String path, Function<Map<String, String>, String> action) {
        http.createContext(path, exchange -> {
            byte[] body = action.apply(form(exchange)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String answer(String status, String message, String data) {
        return "{\"status\":" + quote(status) + ",\"message\":" + quote(message)
                + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                b.append('\\').append(ch);
            } else if (ch < 0x20) {
                b.append(String.format("\\u%04x", (int) ch));
            } else {
                b.append(ch);
            }
        }
        return b.append('"').toString();
    }
}
