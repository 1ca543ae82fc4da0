/*
 * Stand-in for the tools servers:
 * - gas prices (gasPrices.aspx?lat=..&lng=..): the stations of a small list it holds, each with its distance in miles
 *   from the position in the request, nearest first; no usable position -> HTTP 400.
 * - photo upload (PostOverlay.aspx, multipart field `userfile`): stores the file, serves it back at the URL it
 *   answers, {"Items":[{"imageURL","title"}]} with the title the request gave.
 * - accident claims (claims/postNewForm.aspx, JSON body): stores the report and answers "success" with a message, or
 *   "failure" naming the first required field that is missing or blank.
 */
package com.cydevo.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ToolsHost {

    /** station, address, city, region, regular price, lat, lng */
    private static final String[][] STATIONS = {
            {"Harbor Fuel", "12 Water Street", "New York", "NY", "3.49", "40.7033", "-74.0170"},
            {"Canal Gas", "210 Canal Street", "New York", "NY", "3.59", "40.7190", "-74.0020"},
            {"Bridge Petro", "88 Front Street", "Brooklyn", "NY", "3.39", "40.7025", "-73.9870"},
            {"Park Slope Fuel", "400 4th Avenue", "Brooklyn", "NY", "3.29", "40.6730", "-73.9850"},
    };
    static final String[] CLAIM_FIELDS = {"FirstName", "LastName", "Vin", "Make", "Model", "Year", "InsuranceCompany", "Notes"};

    private static final Map<String, byte[]> UPLOADS = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final List<JsonObject> CLAIMS = Collections.synchronizedList(new ArrayList<>());

    private ToolsHost() {
    }

    static void register() {
        UPLOADS.clear();
        CLAIMS.clear();
        StandIn.route("gasprices.aspx", ToolsHost::gasPrices);
        StandIn.route("postoverlay.aspx", ToolsHost::upload);
        StandIn.route("postnewform.aspx", ToolsHost::claim);
    }

    /** The files uploaded so far, by the name they are served under. */
    public static Map<String, byte[]> uploads() {
        return new LinkedHashMap<>(UPLOADS);
    }

    /** The accident reports accepted so far. */
    public static List<JsonObject> claims() {
        return new ArrayList<>(CLAIMS);
    }

    private static StandIn.Reply gasPrices(StandIn.Request request) {
        final double lat, lng;
        try {
            lat = Double.parseDouble(request.param("lat"));
            lng = Double.parseDouble(request.param("lng"));
        } catch (NumberFormatException e) {
            return new StandIn.Reply(400, "text/plain", "lat and lng required".getBytes(StandardCharsets.UTF_8));
        }
        List<Map<String, String>> stations = new ArrayList<>();
        for (String[] s : STATIONS) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("station", s[0]);
            row.put("address", s[1]);
            row.put("city", s[2]);
            row.put("region", s[3]);
            row.put("reg_price", s[4]);
            row.put("distance", String.format(Locale.US, "%.1f miles", miles(lat, lng, Double.parseDouble(s[5]), Double.parseDouble(s[6]))));
            row.put("lat", s[5]);
            row.put("lng", s[6]);
            stations.add(row);
        }
        stations.sort(Comparator.comparingDouble(r -> Double.parseDouble(r.get("distance").split(" ")[0])));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("stations", stations);
        return StandIn.Reply.json(reply);
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static StandIn.Reply upload(StandIn.Request request) {
        List<String> types = request.headers.get("Content-Type");
        String type = types == null || types.isEmpty() ? "" : types.get(0);
        int b = type.indexOf("boundary=");
        if (!request.method.equals("POST") || b < 0) return new StandIn.Reply(400, "text/plain", new byte[0]);
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.body;
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = value(headers, "name"), fileName = value(headers, "filename");
            if ("userfile".equals(name) && fileName != null && !fileName.isEmpty()) {
                byte[] file = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String stored = (UPLOADS.size() + 1) + "-" + fileName;
                UPLOADS.put(stored, file);
                StandIn.route(stored, r -> new StandIn.Reply(200, "image/jpeg", UPLOADS.get(stored)));
                Map<String, String> item = new LinkedHashMap<>();
                item.put("imageURL", "https://" + request.host + "/Custom/ws/uploads/" + stored);
                item.put("title", request.param("title"));
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("Items", Collections.singletonList(item));
                return StandIn.Reply.json(reply);
            }
            at = next;
        }
        return new StandIn.Reply(400, "text/plain", "no userfile part".getBytes(StandardCharsets.UTF_8));
    }

    private static String value(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static StandIn.Reply claim(StandIn.Request request) {
        Map<String, String> reply = new LinkedHashMap<>();
        JsonObject report;
        try {
            report = new JsonParser().parse(request.bodyText()).getAsJsonObject();
        } catch (RuntimeException e) {
            reply.put("response", "failure");
            reply.put("message", "The report could not be read.");
            return StandIn.Reply.json(reply);
        }
        for (String field : CLAIM_FIELDS) {
            JsonElement value = report.get(field);
            if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
                reply.put("response", "failure");
                reply.put("message", field + " is required.");
                return StandIn.Reply.json(reply);
            }
        }
        CLAIMS.add(report);
        reply.put("response", "success");
        reply.put("message", "Report Submitted. Your claim number is " + CLAIMS.size() + ".");
        reply.put("Items", String.valueOf(CLAIMS.size()));
        return StandIn.Reply.json(reply);
    }
}
