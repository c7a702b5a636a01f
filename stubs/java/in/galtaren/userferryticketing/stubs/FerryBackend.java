/*
 * Every request goes through handle, which parses query and form parameters and routes by the last
 * path segment while holding the object's lock. getOtp, verifyOtp, getMasterData and
 * getUserAppVersion need no token. Every other endpoint needs an Authorization header carrying a
 * token issued by verifyOtp, which replaces the user's previous token. Refusals are thrown or
 * returned as Reply objects and written like any answer: HTTP 200 for refusals, 401 for a missing
 * token, 404 for an unknown endpoint and 500 for other runtime errors. Bookings from saveData
 * count against a trip's capacity for their date, and a ticket becomes paid only after
 * gatewayResult, then getPendingPaymentStatus to reconcile the payment, then generateTicket, in
 * that order.
 */
package in.galtaren.userferryticketing.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ferry ticketing backend (the server behind Common.BASE_PATH, which cannot be
 * had here). A small HTTP server on 127.0.0.1 that serves the endpoints the app calls through
 * network/Client.java, answering in the envelope {"status", "message", "data"} that ResponseHelper
 * reads. Its state lives in memory, seeded from ferry-backend-seed.json (stubs/data): ghats, fares,
 * ferries and their daily trips. Two outside services are plain stand-ins, not rebuilt: SMS delivery
 * of the OTP (read it with otpFor) and the payment gateway (a payment stays unpaid until
 * gatewayResult settles it).
 */
public class FerryBackend {

    private static final String PENDING = "PENDING";
    private static final String SUCCESS = "SUCCESS";
    private static final String FAILED = "FAILED";

    private final JsonObject seed;
    private final Map<String, JsonObject> usersByMobile = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int appVersion;
    private HttpServer server;
    private int port;

    private static class Ticket {
        int id;
        String ticketNo;
        JsonObject user;
        JsonObject trip;
        String date;
        int passengers;
        Map<String, Integer> vehicles = new HashMap<>();
        int otherKg;
        double net;
        double service;
        String orderStatus = PENDING;

        double total() {
            return net + service;
        }
    }

    private static class Payment {
        int id;
        String orderId;
        Ticket ticket;
        String status = PENDING;
        String gatewayStatus = PENDING;
        String txnId;
        boolean failed;
        int checked;
        int refundRequested;
    }

    public FerryBackend() {
        seed = JsonParser.parseReader(new InputStreamReader(
                FerryBackend.class.getResourceAsStream("/ferry-backend-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        appVersion = seed.get("app_version").getAsInt();
    }

    /** Starts on 127.0.0.1 at the given port (0: any free one). */
    public synchronized FerryBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this;
    }

    public synchronized void stop() {
        server.stop(0);
    }

    public int port() {
        return port;
    }

    /** The base URL that the app's Api setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/app/api/";
    }

    /** SMS stand-in: the OTP last sent to this number, or null. */
    public synchronized String otpFor(String mobile) {
        return otps.get(mobile);
    }

    /** Payment gateway stand-in: settles the latest payment of the ticket as paid or failed. */
    public synchronized void gatewayResult(String ticketNo, boolean paid) {
        for (int i = payments.size() - 1; i >= 0; i--) {
            Payment payment = payments.get(i);
            if (payment.ticket.ticketNo.equals(ticketNo)) {
                payment.gatewayStatus = paid ? SUCCESS : FAILED;
                payment.txnId = paid ? "TXN" + (100000 + random.nextInt(900000)) : null;
                return;
            }
        }
        throw new IllegalArgumentException("no payment for ticket " + ticketNo);
    }

    /** The app version the backend asks for. */
    public synchronized void setAppVersion(int version) {
        appVersion = version;
    }

    /** The announcements, contacts and links that getInfo serves. */
    public synchronized void setInfo(JsonObject info) {
        seed.add("info", info);
    }

    private static class Request {
        final String method;
        final String endpoint;
        final Map<String, String> params = new HashMap<>();
        JsonObject user;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            endpoint = path.substring(path.lastIndexOf('/') + 1);
            parseForm(exchange.getRequestURI().getRawQuery());
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }
    }

    /** An answer: the HTTP code and the envelope. */
    private static class Reply extends RuntimeException {
        final int code;
        final JsonObject body = new JsonObject();

        Reply(int code, boolean status, String message, JsonElement data) {
            super(message, null, false, false);
            this.code = code;
            body.addProperty("status", status);
            body.addProperty("message", message);
            body.add("data", data);
        }
    }

    private static Reply ok(String message, JsonElement data) {
        return new Reply(200, true, message, data);
    }

    private static Reply refuse(String message) {
        return new Reply(200, false, message, null);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                reply = route(request, exchange.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Reply r) {
            reply = r;
        } catch (RuntimeException e) {
            reply = new Reply(500, false, "Server error: " + e.getMessage(), null);
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(Request request, String authorization) {
        switch (request.endpoint) {
            case "getOtp": return getOtp(request);
            case "verifyOtp": return verifyOtp(request);
            case "getMasterData": return getMasterData();
            case "getUserAppVersion": return versionReply();
            default: break;
        }
        request.user = authorization == null ? null : usersByToken.get(authorization.replaceFirst("^Bearer ", ""));
        if (request.user == null) throw new Reply(401, false, "Unauthenticated.", null);
        switch (request.endpoint) {
            case "updateProfile": return updateProfile(request);
            case "get-ghat-list": return ghatList(request);
            case "searchFerryNew": return searchFerries(request);
            case "saveData": return saveData(request);
            case "paymentOnline": return paymentOnline(request);
            case "getPendingPaymentStatus": return pendingPaymentStatus(request);
            case "generateTicket": return generateTicket(request);
            case "getSuccessTicketList": return successTickets(request);
            case "getPendingTicketList": return pendingTickets(request);
            case "myFailedTransaction": return failedTransactions(request);
            case "checkStatus": return checkStatus(request);
            case "refundRequest": return refundRequest(request);
            case "getInfo": return ok("Info", seed.get("info"));
            default: throw new Reply(404, false, "Not found: " + request.endpoint, null);
        }
    }

    // ---- sign-in and profile ----

    private Reply getOtp(Request request) {
        String mobile = request.get("mobile_no");
        if (!mobile.matches("[6-9][0-9]{9}")) return refuse("Invalid mobile number.");
        otps.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return ok("OTP sent to " + mobile, null);
    }

    private Reply verifyOtp(Request request) {
        String mobile = request.get("mobile_no");
        String otp = otps.get(mobile);
        if (otp == null || !otp.equals(request.get("otp"))) return refuse("Invalid OTP.");
        otps.remove(mobile);
        JsonObject user = usersByMobile.get(mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("mobile_no", mobile);
            usersByMobile.put(mobile, user);
        } else {
            usersByToken.remove(user.get("token").getAsString());
        }
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        usersByToken.put(token, user);
        return ok("Signed in.", user);
    }

    private Reply updateProfile(Request request) {
        if (request.get("f_name").isEmpty()) return refuse("First name is required.");
        for (String field : new String[]{"f_name", "l_name", "email_id", "city", "pin", "v_address"}) {
            request.user.addProperty(field, request.get(field));
        }
        return ok("Profile updated.", request.user);
    }

    // ---- master data, ghats and search ----

    private Reply getMasterData() {
        JsonObject data = new JsonObject();
        JsonArray ghats = new JsonArray();
        for (JsonElement ghat : seed.getAsJsonArray("ghats")) ghats.add(ghatJson(ghat.getAsJsonObject()));
        data.add("ferryghats", ghats);
        for (String types : new String[]{"passengerTypes", "vehicleTypes", "otherTypes"}) {
            JsonArray list = new JsonArray();
            for (JsonElement type : seed.getAsJsonArray(types)) {
                JsonObject entry = new JsonObject();
                entry.add("id", type.getAsJsonObject().get("id"));
                entry.add("name", type.getAsJsonObject().get("name"));
                list.add(entry);
            }
            data.add(types, list);
        }
        return ok("Master data", data);
    }

    private Reply versionReply() {
        JsonObject data = new JsonObject();
        data.addProperty("version", appVersion);
        return ok("App version", data);
    }

    private static JsonObject ghatJson(JsonObject ghat) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "ghat_name", "district_id", "source"}) json.add(key, ghat.get(key));
        return json;
    }

    private JsonObject byId(String list, int id) {
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private static int intParam(Request request, String key) {
        try {
            return Integer.parseInt(request.get(key));
        } catch (NumberFormatException e) {
            throw refuse("Invalid " + key + ".");
        }
    }

    private Reply ghatList(Request request) {
        JsonObject source = byId("ghats", intParam(request, "source_ghat"));
        if (source == null) return refuse("Unknown source ghat.");
        JsonArray destinations = new JsonArray();
        for (JsonElement id : source.getAsJsonArray("destinations")) destinations.add(ghatJson(byId("ghats", id.getAsInt())));
        return ok("Destinations", destinations);
    }

    private static String mysqlDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.format(format.parse(text));
        } catch (ParseException e) {
            throw refuse("Invalid date.");
        }
    }

    private static final String[] VEHICLE_CAPACITIES = {"bicycle_capacity", "two_wheeler_capacity", "four_wheeler", "hmv_capacity"};

    /** What is left of a trip's capacities on a date: passengers, each vehicle kind, others (kg). */
    private Map<String, Integer> remaining(JsonObject trip, String date) {
        Map<String, Integer> left = new LinkedHashMap<>();
        left.put("passenger_capacity", trip.get("passenger_capacity").getAsInt());
        for (String kind : VEHICLE_CAPACITIES) left.put(kind, trip.get(kind).getAsInt());
        left.put("others_capacity", trip.get("others_capacity").getAsInt());
        for (Ticket ticket : tickets) {
            if (ticket.trip != trip || !ticket.date.equals(date)) continue;
            left.merge("passenger_capacity", -ticket.passengers, Integer::sum);
            ticket.vehicles.forEach((kind, count) -> left.merge(kind, -count, Integer::sum));
            left.merge("others_capacity", -ticket.otherKg, Integer::sum);
        }
        return left;
    }

    private Reply searchFerries(Request request) {
        int source = intParam(request, "source");
        int destination = intParam(request, "destination");
        String date = mysqlDate(request.get("ferry_date"));
        JsonArray found = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("trips")) {
            JsonObject trip = element.getAsJsonObject();
            if (trip.get("source").getAsInt() != source || trip.get("destination").getAsInt() != destination) continue;
            JsonObject json = new JsonObject();
            for (String key : new String[]{"id", "departure_time", "reached_time", "is_private", "two_way"}) json.add(key, trip.get(key));
            remaining(trip, date).forEach((kind, left) -> json.addProperty(kind, String.valueOf(left)));
            json.add("ferry", byId("ferries", trip.get("ferry_id").getAsInt()));
            found.add(json);
        }
        return ok(found.size() + " ferries found", found);
    }

    // ---- booking ----

    private static JsonArray lines(Request request, String key) {
        String text = request.get(key);
        if (text.isEmpty()) return new JsonArray();
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw refuse("Invalid " + key + ".");
        }
    }

    private static String text(JsonArray array, int index) {
        return index < array.size() && !array.get(index).isJsonNull() ? array.get(index).getAsString().trim() : "";
    }

    private static int number(JsonArray array, int index, String what) {
        try {
            return Integer.parseInt(text(array, index));
        } catch (NumberFormatException e) {
            throw refuse("Invalid " + what + ".");
        }
    }

    private Reply saveData(Request request) {
        JsonObject trip = byId("trips", intParam(request, "ferry_service_id"));
        if (trip == null) return refuse("Unknown ferry.");
        Ticket ticket = new Ticket();
        ticket.user = request.user;
        ticket.trip = trip;
        ticket.date = mysqlDate(request.get("date"));
        JsonObject data = new JsonObject();

        JsonArray typeIds = lines(request, "passenger_type_id");
        JsonArray names = lines(request, "passenger_name");
        JsonArray ages = lines(request, "age");
        JsonArray genders = lines(request, "gender_id");
        if (names.size() == 0) return refuse("Add at least one passenger.");
        JsonArray passengers = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            JsonObject type = byId("passengerTypes", number(typeIds, i, "passenger type"));
            if (type == null || text(names, i).isEmpty()) return refuse("Invalid passenger " + (i + 1) + ".");
            JsonObject line = new JsonObject();
            line.add("passenger_type_id", type.get("id"));
            line.addProperty("passenger_name", text(names, i));
            line.addProperty("passenger_code", type.get("code").getAsString() + (i + 1));
            line.addProperty("age", number(ages, i, "age"));
            line.addProperty("gender_id", number(genders, i, "gender"));
            line.add("price", type.get("fare"));
            ticket.net += type.get("fare").getAsDouble();
            passengers.add(line);
        }
        ticket.passengers = names.size();
        data.add("passenger", passengers);

        JsonArray vehicleTypes = lines(request, "vehicle_type_id");
        JsonArray vehicleNames = lines(request, "vehicle_name");
        JsonArray regNos = lines(request, "reg_no");
        JsonArray vehicles = new JsonArray();
        for (int i = 0; i < vehicleTypes.size(); i++) {
            JsonObject type = byId("vehicleTypes", number(vehicleTypes, i, "vehicle type"));
            if (type == null || text(regNos, i).isEmpty()) return refuse("Invalid vehicle " + (i + 1) + ".");
            JsonObject line = new JsonObject();
            line.add("master_perticlular_id", type.get("id"));
            line.addProperty("vehicle_name", text(vehicleNames, i));
            line.addProperty("vehicle_code", type.get("code").getAsString() + (i + 1));
            line.addProperty("reg_no", text(regNos, i));
            line.add("price", type.get("fare"));
            ticket.net += type.get("fare").getAsDouble();
            ticket.vehicles.merge(type.get("capacity").getAsString(), 1, Integer::sum);
            vehicles.add(line);
        }
        data.add("vehicle", vehicles);

        JsonArray otherTypes = lines(request, "other_item_type_id");
        JsonArray otherNames = lines(request, "other_name");
        JsonArray quantities = lines(request, "quantity");
        JsonArray others = new JsonArray();
        for (int i = 0; i < otherTypes.size(); i++) {
            JsonObject type = byId("otherTypes", number(otherTypes, i, "item type"));
            int kg = number(quantities, i, "quantity");
            if (type == null || kg <= 0) return refuse("Invalid item " + (i + 1) + ".");
            double price = kg * type.get("fare_per_kg").getAsDouble();
            JsonObject line = new JsonObject();
            line.add("master_perticlular_id", type.get("id"));
            line.addProperty("other_name", text(otherNames, i));
            line.addProperty("ot_code", type.get("code").getAsString() + (i + 1));
            line.addProperty("quantity", String.valueOf(kg));
            line.addProperty("weight", kg);
            line.addProperty("price", price);
            ticket.net += price;
            ticket.otherKg += kg;
            others.add(line);
        }
        data.add("other", others);

        Map<String, Integer> left = remaining(trip, ticket.date);
        Map<String, Integer> wanted = new HashMap<>(ticket.vehicles);
        wanted.put("passenger_capacity", ticket.passengers);
        wanted.put("others_capacity", ticket.otherKg);
        for (Map.Entry<String, Integer> want : wanted.entrySet()) {
            if (want.getValue() > left.get(want.getKey())) {
                return refuse("Sold out: only " + Math.max(0, left.get(want.getKey())) + " left of " + want.getKey().replace('_', ' ') + ".");
            }
        }

        ticket.service = seed.get("service_charge").getAsDouble();
        ticket.id = tickets.size() + 1;
        ticket.ticketNo = "FT" + ticket.date.replace("-", "") + String.format(Locale.ENGLISH, "%04d", ticket.id);
        tickets.add(ticket);
        JsonObject ticketJson = new JsonObject();
        ticketJson.addProperty("id", ticket.id);
        ticketJson.addProperty("ticket_no", ticket.ticketNo);
        ticketJson.addProperty("net_amt", ticket.net);
        ticketJson.addProperty("service_amt", ticket.service);
        data.add("ticket", ticketJson);
        return ok("Booking saved.", data);
    }

    // ---- payments and tickets ----

    private Ticket ownTicket(Request request, int id) {
        for (Ticket ticket : tickets) {
            if (ticket.id == id && ticket.user == request.user) return ticket;
        }
        throw refuse("Unknown ticket.");
    }

    private Payment latestPayment(Ticket ticket) {
        for (int i = payments.size() - 1; i >= 0; i--) {
            if (payments.get(i).ticket == ticket) return payments.get(i);
        }
        return null;
    }

    private Reply paymentOnline(Request request) {
        Ticket ticket = ownTicket(request, intParam(request, "ticket_id"));
        if (!ticket.orderStatus.equals(PENDING)) return refuse("This ticket is already paid.");
        Payment payment = new Payment();
        payment.id = payments.size() + 1;
        payment.orderId = "ORD" + (5000 + payment.id);
        payment.ticket = ticket;
        payments.add(payment);
        JsonObject data = new JsonObject();
        data.addProperty("payment_id", String.valueOf(payment.id));
        data.addProperty("order_id", payment.orderId);
        data.addProperty("user_id", request.user.get("mobile_no").getAsString());
        return ok("Payment opened.", data);
    }

    /** Takes the gateway's word for the payment; a payment it refused becomes a failed transaction. */
    private static void reconcile(Payment payment) {
        payment.status = payment.gatewayStatus;
        if (payment.status.equals(FAILED)) payment.failed = true;
    }

    private Reply pendingPaymentStatus(Request request) {
        Ticket ticket = ownTicket(request, intParam(request, "booking_id"));
        Payment payment = latestPayment(ticket);
        if (payment == null) return refuse("No payment found for ticket " + ticket.ticketNo + ".");
        reconcile(payment);
        JsonObject data = new JsonObject();
        data.addProperty("ticket_no", ticket.ticketNo);
        data.addProperty("total_amt", ticket.total());
        data.addProperty("mode_of_payment", "ONLINE");
        data.addProperty("order_status", payment.status);
        data.addProperty("order_id", payment.orderId);
        data.addProperty("tnx_id", payment.txnId);
        return ok("Payment status", data);
    }

    private Payment ownPayment(Request request, String key) {
        int id = intParam(request, key);
        for (Payment payment : payments) {
            if (payment.id == id && payment.ticket.user == request.user) return payment;
        }
        throw refuse("Unknown payment.");
    }

    private Reply generateTicket(Request request) {
        Payment payment = ownPayment(request, "pay_id");
        if (!payment.status.equals(SUCCESS)) return refuse("Payment is not complete.");
        payment.ticket.orderStatus = SUCCESS;
        return ok("Ticket " + payment.ticket.ticketNo + " generated.", null);
    }

    private JsonObject ticketJson(Ticket ticket) {
        JsonObject trip = ticket.trip;
        JsonObject ferry = byId("ferries", trip.get("ferry_id").getAsInt());
        JsonObject json = new JsonObject();
        json.addProperty("id", ticket.id);
        json.addProperty("ferry_date", ticket.date);
        json.addProperty("ticket_no", ticket.ticketNo);
        json.add("ferry_name", ferry.get("ferry_name"));
        json.add("ferry_no", ferry.get("ferry_no"));
        json.add("s_ghat_name", byId("ghats", trip.get("source").getAsInt()).get("ghat_name"));
        json.add("d_ghat_name", byId("ghats", trip.get("destination").getAsInt()).get("ghat_name"));
        json.add("departure_time", trip.get("departure_time"));
        json.add("reached_time", trip.get("reached_time"));
        json.addProperty("total_amt", ticket.total());
        json.add("two_way", trip.get("two_way"));
        json.add("is_private", trip.get("is_private"));
        json.addProperty("order_status", ticket.orderStatus);
        json.addProperty("passengers", ticket.passengers);
        json.addProperty("bicycle_capacity", ticket.vehicles.getOrDefault("bicycle_capacity", 0));
        json.addProperty("two_wheeler", ticket.vehicles.getOrDefault("two_wheeler_capacity", 0));
        json.addProperty("four_wheeler", ticket.vehicles.getOrDefault("four_wheeler", 0) + ticket.vehicles.getOrDefault("hmv_capacity", 0));
        json.addProperty("others_capacity", ticket.otherKg);
        return json;
    }

    private Reply successTickets(Request request) {
        String filter = request.get("ferry_date");
        String date = null;
        if (!filter.isEmpty()) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        .format(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(filter));
            } catch (ParseException e) {
                return refuse("Invalid date.");
            }
        }
        JsonArray list = new JsonArray();
        for (Ticket ticket : tickets) {
            if (ticket.user == request.user && ticket.orderStatus.equals(SUCCESS) && (date == null || date.equals(ticket.date))) {
                list.add(ticketJson(ticket));
            }
        }
        String caption = date == null ? "All tickets" : "Tickets of " + date;
        return ok(caption + " (" + list.size() + ")", list);
    }

    private Reply pendingTickets(Request request) {
        JsonArray list = new JsonArray();
        for (Ticket ticket : tickets) {
            if (ticket.user != request.user || !ticket.orderStatus.equals(PENDING)) continue;
            JsonObject json = ticketJson(ticket);
            Payment payment = latestPayment(ticket);
            if (payment != null) {
                json.addProperty("pay_id", payment.id);
                json.addProperty("payment_status", payment.status);
            }
            list.add(json);
        }
        return ok("Pending tickets", list);
    }

    private Reply failedTransactions(Request request) {
        JsonArray list = new JsonArray();
        for (Payment payment : payments) {
            if (!payment.failed || payment.ticket.user != request.user) continue;
            JsonObject json = new JsonObject();
            json.addProperty("id", payment.id);
            json.addProperty("ticket_no", payment.ticket.ticketNo);
            json.addProperty("payment_status", payment.status);
            json.addProperty("checked_status", payment.checked);
            json.addProperty("request_refund", payment.refundRequested);
            json.addProperty("ferry_date", payment.ticket.date);
            json.addProperty("total_amt", payment.ticket.total());
            list.add(json);
        }
        return ok("Failed transactions", list);
    }

    private Payment ownFailedPayment(Request request) {
        Payment payment = ownPayment(request, "id");
        if (!payment.failed) throw refuse("Not a failed transaction.");
        return payment;
    }

    private Reply checkStatus(Request request) {
        Payment payment = ownFailedPayment(request);
        reconcile(payment);
        payment.checked = 1;
        return ok("Payment status of " + payment.ticket.ticketNo + ": " + payment.status, null);
    }

    private Reply refundRequest(Request request) {
        Payment payment = ownFailedPayment(request);
        if (payment.checked == 0 || !payment.status.equals(SUCCESS) || payment.refundRequested == 1) {
            return refuse("Refund is not available for this transaction.");
        }
        payment.refundRequested = 1;
        return ok("Refund of " + payment.ticket.total() + " requested for " + payment.ticket.ticketNo + ".", null);
    }
}
