/*
 * Stand-in for the connected-car server (the real one reads and commands cars): GetVehicleStatus, GetVehicleTrips,
 * addTripTag, shareTrip, GetFiredAlerts, GetVehicleAlerts, setVehicleAlert, delVehicleAlert, setVehicleFence and
 * delVehicleFence, on whichever of the app's hosts names them. Each customer (the app's `u`) gets the car of
 * data/connectedcar.json (status, trips, alert settings, fired alerts) on first call and then keeps their own copy:
 * tags replace a trip's tags, alerts set or deleted change the alert list (which lists only the alerts that are on),
 * a fence stays in it until deleted.
 */
package com.cydevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class ConnectedCarHost {

    private static final Map<String, JsonObject> CUSTOMERS = new HashMap<>();
    private static int nextId;

    private ConnectedCarHost() {
    }

    static void register() {
        CUSTOMERS.clear();
        nextId = 1;
        StandIn.route("getvehiclestatus.aspx", r -> reply(list(car(r).getAsJsonObject("status"))));
        StandIn.route("getvehicletrips.aspx", ConnectedCarHost::trips);
        StandIn.route("addtriptag.aspx", ConnectedCarHost::addTag);
        StandIn.route("sharetrip.aspx", ConnectedCarHost::share);
        StandIn.route("getfiredalerts.aspx", r -> reply(car(r).getAsJsonArray("fired")));
        StandIn.route("getvehiclealerts.aspx", r -> reply(listed(car(r).getAsJsonArray("alerts"))));
        StandIn.route("setvehiclealert.aspx", ConnectedCarHost::setAlert);
        StandIn.route("delvehiclealert.aspx", r -> delete(r, r.param("alertid"), false));
        StandIn.route("setvehiclefence.aspx", ConnectedCarHost::setFence);
        StandIn.route("delvehiclefence.aspx", r -> delete(r, r.param("fenceid"), true));
        StandIn.route("staticmap.aspx", ConnectedCarHost::staticMap);
    }

    /** The customer's car, made from the data file on first use. */
    private static synchronized JsonObject car(StandIn.Request r) throws Exception {
        JsonObject car = CUSTOMERS.get(r.param("u"));
        if (car == null) {
            String text = new String(Files.readAllBytes(new File(StandIn.DIR, "data/connectedcar.json").toPath()), StandardCharsets.UTF_8);
            car = StandIn.GSON.fromJson(text, JsonObject.class);
            for (JsonElement a : car.getAsJsonArray("alerts")) stamp(a.getAsJsonObject());
            for (JsonElement a : car.getAsJsonArray("fired")) a.getAsJsonObject().addProperty("AlertID", "F" + nextId++);
            for (JsonElement t : car.getAsJsonArray("trips")) {
                JsonObject trip = t.getAsJsonObject();
                trip.addProperty("URLStaticMap", "https://dealerportal.example/Custom/DealerPortal/ws/conx/StaticMap.aspx?trip=" + trip.get("TripID").getAsString());
            }
            CUSTOMERS.put(r.param("u"), car);
        }
        return car;
    }

    private static void stamp(JsonObject alert) {
        alert.addProperty("AlertID", "A" + nextId++);
        alert.addProperty("AlertActiveDate", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
    }

    private static JsonArray list(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    /** The alerts the customer has on: one switched off ("0") is not listed; fences are. */
    private static JsonArray listed(JsonArray alerts) {
        JsonArray out = new JsonArray();
        for (JsonElement a : alerts) if (!a.getAsJsonObject().get("AlertValue").getAsString().equals("0")) out.add(a);
        return out;
    }

    private static StandIn.Reply reply(JsonArray items) {
        return answer("success", "", items);
    }

    private static StandIn.Reply answer(String status, String message, JsonArray items) {
        JsonObject o = new JsonObject();
        o.addProperty("response", status);
        o.addProperty("message", message);
        if (items != null) o.add("Items", items);
        return StandIn.Reply.json(o);
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Trips dated within startdate..enddate (ISO dates), newest first; limit > 0 pages them. */
    private static synchronized StandIn.Reply trips(StandIn.Request r) throws Exception {
        JsonArray out = new JsonArray();
        JsonArray all = car(r).getAsJsonArray("trips");
        for (int i = all.size() - 1; i >= 0; i--) {
            String date = all.get(i).getAsJsonObject().get("Date").getAsString();
            if (date.compareTo(r.param("startdate")) >= 0 && (r.param("enddate").isEmpty() || date.compareTo(r.param("enddate")) <= 0)) out.add(all.get(i));
        }
        int limit = r.param("limit").isEmpty() ? 0 : Integer.parseInt(r.param("limit"));
        if (limit > 0) {
            int page = r.param("page").isEmpty() ? 0 : Integer.parseInt(r.param("page"));
            JsonArray paged = new JsonArray();
            for (int i = page * limit; i < Math.min(out.size(), (page + 1) * limit); i++) paged.add(out.get(i));
            out = paged;
        }
        return reply(out);
    }

    /** The tag list sent is the trip's whole list: it replaces the trip's Tags. */
    private static synchronized StandIn.Reply addTag(StandIn.Request r) throws Exception {
        JsonObject trip = find(car(r).getAsJsonArray("trips"), "TripID", r.param("tripId"));
        if (trip == null) return answer("failure", "No trip " + r.param("tripId"), null);
        trip.addProperty("Tags", r.param("tag"));
        return answer("success", "Tags saved", null);
    }

    private static synchronized StandIn.Reply share(StandIn.Request r) throws Exception {
        JsonObject trip = find(car(r).getAsJsonArray("trips"), "TripID", r.param("tripId"));
        if (trip == null) return answer("failure", "No trip " + r.param("tripId"), null);
        if (r.param("r").trim().isEmpty()) return answer("failure", "Please name a recipient", null);
        return answer("success", "Trip \"" + trip.get("TripTitle").getAsString() + "\" shared with " + r.param("r").trim(), null);
    }

    /** Sets the value of an alert type; every set is a new alert (new AlertID). Answers the whole list. */
    private static synchronized StandIn.Reply setAlert(StandIn.Request r) throws Exception {
        JsonArray alerts = car(r).getAsJsonArray("alerts");
        JsonObject alert = find(alerts, "AlertType", r.param("t"));
        if (alert == null || r.param("t").matches("(?i)HOME|INSTANT")) return answer("failure", "Unknown alert type " + r.param("t"), listed(alerts));
        if (!r.param("val").matches("\\d+")) return answer("failure", "Please enter a number for " + r.param("t"), listed(alerts));
        alert.addProperty("AlertValue", r.param("val"));
        stamp(alert);
        return reply(listed(alerts));
    }

    /** Sets the customer's fence of type t (HOME or INSTANT), replacing the one before; it stays in the alert list. */
    private static synchronized StandIn.Reply setFence(StandIn.Request r) throws Exception {
        JsonArray alerts = car(r).getAsJsonArray("alerts");
        String type = r.param("t").toUpperCase();
        if (!type.matches("HOME|INSTANT") || !r.param("val").matches("[1-5]")) return answer("failure", "Cannot set this fence", listed(alerts));
        double lat = Double.parseDouble(r.param("lat")), lon = Double.parseDouble(r.param("lon"));
        JsonObject fence = find(alerts, "AlertType", type);
        if (fence == null) {
            fence = new JsonObject();
            alerts.add(fence);
        }
        fence.addProperty("AlertType", type);
        fence.addProperty("AlertValue", r.param("val"));
        fence.addProperty("AlertValueLabel", "mi");
        fence.addProperty("Latitude", String.valueOf(lat));
        fence.addProperty("Longitude", String.valueOf(lon));
        stamp(fence);
        return reply(listed(alerts));
    }

    /** An alert deleted is switched off ("0") and so leaves the list, as a fence deleted does. Answers the whole list. */
    private static synchronized StandIn.Reply delete(StandIn.Request r, String id, boolean fence) throws Exception {
        JsonArray alerts = car(r).getAsJsonArray("alerts");
        JsonObject alert = find(alerts, "AlertID", id);
        boolean isFence = alert != null && alert.get("AlertType").getAsString().matches("HOME|INSTANT");
        if (alert == null || isFence != fence) return answer("failure", "No " + (fence ? "fence " : "alert ") + id, listed(alerts));
        if (fence) alerts.remove(alert);
        else alert.addProperty("AlertValue", "0");
        return reply(listed(alerts));
    }

    /** A small picture standing in for the trip's map. */
    private static StandIn.Reply staticMap(StandIn.Request r) throws Exception {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, (x + y) % 16 < 2 ? 0x607080 : 0xC8D8C0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StandIn.Reply(200, "image/png", png.toByteArray());
    }
}
