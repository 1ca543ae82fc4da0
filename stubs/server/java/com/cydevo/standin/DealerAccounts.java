/*
 * Stand-in for the dealer's account servers: sign-in, registration, password reset and change
 * (www.dealerapps.example .../feedlogin.aspx t=login|reset|ch, .../feedRegistration.aspx), the loyalty points portal
 * (www.points-portal.example .../feedlogin.aspx t=login|resend), the VIN decoder (www.dealer-api.example
 * .../getVINInfo.aspx) and the push-token register (www.dealerapps.example .../feedToken.aspx, a token per install `u`).
 * Accounts start from stubs/server/data/accounts.json and change with what the app registers,
 * resets and changes; points are kept per customer. A plain stand-in: no real identity provider, no e-mail is sent.
 */
package com.cydevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DealerAccounts {

    /** One customer of the dealer. */
    static final class Account {
        String email, password, firstName, lastName, customerId, programName, cardType, cardNumber;
        Integer points;              // null: no points record (the portal reports "error")
        boolean validated;           // e-mail confirmed; a new registration is not
        boolean mustChange;          // set by a password reset, cleared by a password change
        int validationMailsSent;
        final List<Map<String, Object>> cars = new ArrayList<>();

        String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    /** Accounts by e-mail, lower case. */
    static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();
    /** Push tokens by install id (the app's `u`). */
    private static final Map<String, String> TOKENS = new LinkedHashMap<>();
    private static int nextProspect;

    /** World manufacturer identifier (VIN positions 1-3) to make. */
    private static final Map<String, String> MAKES = new LinkedHashMap<>();
    /** VIN positions 1-5 to model, where the maker's descriptor section names one. */
    private static final Map<String, String> MODELS = new LinkedHashMap<>();
    /** Model-year codes (VIN position 10), in order from 1980 (and again from 2010). */
    private static final String YEAR_CODES = "ABCDEFGHJKLMNPRSTVWXY123456789";

    static {
        for (String wmi : new String[]{"1HG", "2HG", "19X", "JHM"}) MAKES.put(wmi, "Honda");
        for (String wmi : new String[]{"1FA", "1FT", "1FM"}) MAKES.put(wmi, "Ford");
        for (String wmi : new String[]{"4T1", "JTD", "JTE"}) MAKES.put(wmi, "Toyota");
        MAKES.put("1G1", "Chevrolet");
        MAKES.put("5YJ", "Tesla");
        MAKES.put("WBA", "BMW");
        MODELS.put("1HGCM", "Accord");
        MODELS.put("2HGFG", "Civic");
        MODELS.put("19XFC", "Civic");
        MODELS.put("1FTFW", "F-150");
        MODELS.put("1FA6P", "Mustang");
        MODELS.put("4T1BF", "Camry");
        MODELS.put("JTDKB", "Prius");
        MODELS.put("5YJ3E", "Model 3");
    }

    private DealerAccounts() {
    }

    static void register() throws Exception {
        ACCOUNTS.clear();
        TOKENS.clear();
        nextProspect = 5001;
        loadSeed();
        StandIn.route("feedlogin.aspx", DealerAccounts::feedLogin);
        StandIn.route("feedregistration.aspx", DealerAccounts::registration);
        StandIn.route("getvininfo.aspx", DealerAccounts::vinInfo);
        StandIn.route("feedtoken.aspx", DealerAccounts::saveToken);
    }

    private static void loadSeed() throws Exception {
        File file = new File(StandIn.DIR, "data/accounts.json");
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("Accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.email = o.get("Email").getAsString();
            a.password = o.get("Password").getAsString();
            a.firstName = o.get("FirstName").getAsString();
            a.lastName = o.get("LastName").getAsString();
            a.customerId = o.get("CustomerID").getAsString();
            a.programName = o.get("ProgramName").getAsString();
            a.cardType = o.get("CardType").getAsString();
            a.cardNumber = o.get("CardNumber").getAsString();
            a.points = o.get("Points").isJsonNull() ? null : o.get("Points").getAsInt();
            a.validated = o.get("Validated").getAsBoolean();
            JsonArray cars = o.getAsJsonArray("Cars");
            for (JsonElement c : cars) {
                Map<String, Object> car = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : c.getAsJsonObject().entrySet()) car.put(f.getKey(), f.getValue().getAsString());
                a.cars.add(car);
            }
            ACCOUNTS.put(a.email.toLowerCase(Locale.ROOT), a);
        }
    }

    private static Account find(String email) {
        return ACCOUNTS.get(email.trim().toLowerCase(Locale.ROOT));
    }

    private static Map<String, Object> reply(String status, String type, String message, String header) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("response", status);
        r.put("responseType", type);
        r.put("message", message);
        r.put("header", header);
        return r;
    }

    /** A car row as sign-in and registration return it: the car plus who owns it. */
    private static Map<String, Object> carRow(Account a, Map<String, Object> car) {
        Map<String, Object> row = new LinkedHashMap<>(car);
        row.put("Email", a.email);
        row.put("CustomerName", a.name());
        row.put("CustomerID", a.customerId);
        row.put("ProgramName", a.programName);
        return row;
    }

    private static synchronized StandIn.Reply feedLogin(StandIn.Request request) {
        String t = request.param("t").toLowerCase(Locale.ROOT);
        boolean portal = request.host.toLowerCase(Locale.ROOT).contains("points-portal");
        if (portal && t.equals("login")) return pointsLogin(request);
        if (portal && t.equals("resend")) return resend(request);
        if (!portal && t.equals("login")) return signIn(request);
        if (!portal && t.equals("reset")) return reset(request);
        if (!portal && t.equals("ch")) return change(request);
        return StandIn.Reply.notFound();
    }

    private static StandIn.Reply signIn(StandIn.Request request) {
        Account a = find(request.param("e"));
        if (a == null || !a.password.equals(request.param("pw"))) {
            return StandIn.Reply.json(reply("failure", "Invalid", "Invalid e-mail or password.", ""));
        }
        Map<String, Object> r = reply("success", "Login", "Welcome back, " + a.firstName + ".", "");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> car : a.cars) items.add(carRow(a, car));
        r.put("Items", items);
        return StandIn.Reply.json(r);
    }

    private static StandIn.Reply reset(StandIn.Request request) {
        Account a = find(request.param("e"));
        if (a == null) return StandIn.Reply.json(reply("failure", "Unknown", "No account was found for " + request.param("e") + ".", ""));
        a.mustChange = true;
        return StandIn.Reply.json(reply("passwordreset", "Reset", "Password reset instructions were sent to " + a.email + ".", ""));
    }

    private static StandIn.Reply change(StandIn.Request request) {
        Account a = find(request.param("e"));
        if (a == null || !a.password.equals(request.param("pw"))) {
            return StandIn.Reply.json(reply("failure", "Invalid", "The e-mail or current password is not correct.", ""));
        }
        String n1 = request.param("n1");
        if (n1.isEmpty() || !n1.equals(request.param("n2"))) {
            return StandIn.Reply.json(reply("failure", "Mismatch", "The new passwords do not match.", ""));
        }
        a.password = n1;
        a.mustChange = false;
        // A done reset or change answers "passwordreset", the status the app checks for both.
        return StandIn.Reply.json(reply("passwordreset", "Changed", "Your password has been changed.", ""));
    }

    private static synchronized StandIn.Reply registration(StandIn.Request request) {
        String email = request.param("e").trim();
        String password = request.param("pw");
        if (!email.contains("@") || password.isEmpty()) {
            return StandIn.Reply.json(reply("failure", "Invalid", "An e-mail address and a password are required.", ""));
        }
        if (find(email) != null) {
            return StandIn.Reply.json(reply("failure", "Existing", "An account for " + email + " already exists. Please sign in.", ""));
        }
        Account a = new Account();
        a.email = email;
        a.password = password;
        a.firstName = request.param("fn").trim();
        a.lastName = request.param("ln").trim();
        a.customerId = "P" + nextProspect++;
        a.programName = "Service Rewards";
        a.cardType = "Prospect";
        a.cardNumber = "";
        a.points = 0;
        ACCOUNTS.put(email.toLowerCase(Locale.ROOT), a);
        Map<String, Object> r = reply("success", "New", "Thank you for registering, " + a.firstName + ".", "");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Name", "");
        row.put("VIN", "");
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(carRow(a, row));
        r.put("Items", items);
        return StandIn.Reply.json(r);
    }

    /** The portal answers "" for bad credentials, else the account's state: success, unvalidated, change or error. */
    private static StandIn.Reply pointsLogin(StandIn.Request request) {
        Account a = find(request.param("e"));
        if (a == null || !a.password.equals(request.param("pw"))) {
            return StandIn.Reply.json(reply("", "Invalid", "Invalid e-mail or password.", ""));
        }
        String status = a.points == null ? "error" : !a.validated ? "unvalidated" : a.mustChange ? "change" : "success";
        String header = a.points == null ? "" : "Total Points: " + a.points;
        Map<String, Object> r = reply(status, "Points", "", header);
        Map<String, Object> row = new LinkedHashMap<>();
        Map<String, Object> car = a.cars.isEmpty() ? new LinkedHashMap<>() : a.cars.get(0);
        row.put("CustomerName", a.name());
        row.put("CustomerID", a.customerId);
        row.put("Email", a.email);
        row.put("DFLID", request.param("DFLID"));
        row.put("VIN", car.getOrDefault("VIN", ""));
        row.put("ProgramName", a.programName);
        row.put("Make", car.getOrDefault("Make", ""));
        row.put("Model", car.getOrDefault("Model", ""));
        row.put("Year", car.getOrDefault("Year", ""));
        row.put("Points", a.points == null ? "" : String.valueOf(a.points));
        row.put("CardType", a.cardType);
        row.put("CardNumber", a.cardNumber);
        row.put("PointsLabel", "Points");
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(row);
        r.put("Items", items);
        return StandIn.Reply.json(r);
    }

    private static StandIn.Reply resend(StandIn.Request request) {
        Account a = find(request.param("e"));
        if (a == null) return StandIn.Reply.json(reply("failure", "Unknown", "No account was found.", ""));
        a.validationMailsSent++;
        return StandIn.Reply.json(reply("success", "Resend", "A validation e-mail was sent to " + a.email + ".", ""));
    }

    /** Keeps the install's latest token; an install id or token missing is a failure. */
    private static synchronized StandIn.Reply saveToken(StandIn.Request request) {
        if (request.param("u").isEmpty() || request.param("fcm").isEmpty() || request.param("fcm").equals("null")) {
            return StandIn.Reply.json(reply("failure", "Token", "An install id and a token are needed.", ""));
        }
        TOKENS.put(request.param("u"), request.param("fcm"));
        return StandIn.Reply.json(reply("success", "Token", "Token saved.", ""));
    }

    /** The token the install last registered, or null. */
    public static synchronized String token(String installId) {
        return TOKENS.get(installId);
    }

    /** Decodes a 17-character VIN: make from the WMI, model from positions 1-5 where known, year from position 10. */
    private static StandIn.Reply vinInfo(StandIn.Request request) {
        String vin = request.param("v").trim().toUpperCase(Locale.ROOT);
        Map<String, Object> r = new LinkedHashMap<>();
        String make = vin.length() == 17 && vin.matches("[A-HJ-NPR-Z0-9]+") ? MAKES.get(vin.substring(0, 3)) : null;
        int code = vin.length() == 17 ? YEAR_CODES.indexOf(vin.charAt(9)) : -1;
        if (make == null || code < 0) {
            r.put("Status", 0);
            return StandIn.Reply.json(r);
        }
        // Position 7 a letter: the 2010-2039 cycle (North American passenger vehicles); a digit: 1980-2009.
        int year = 1980 + code + (Character.isLetter(vin.charAt(6)) ? 30 : 0);
        r.put("Status", 1);
        r.put("Make", make);
        r.put("Model", MODELS.getOrDefault(vin.substring(0, 5), ""));
        r.put("Year", String.valueOf(year));
        return StandIn.Reply.json(r);
    }
}
