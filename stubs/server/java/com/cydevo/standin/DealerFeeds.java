/*
 * Stand-in for the dealer feed endpoints: the service history (feedServiceHistory.aspx) and recalls (feedRecalls.aspx)
 * of the car whose VIN the request carries (`v`), postService.aspx (adds a service record to that VIN), the social and
 * news feeds (feedSocial.aspx, feedNews.aspx) and the customer's documents (feedMyDocuments.aspx on dealerapps.example
 * and dealer-docs.example: the list for the VIN, `t=share` with `r` and `docId`, `t=delete` with `docId`).
 * The state starts from stubs/server/data/feeds.json at every start and changes with what is posted, shared, deleted.
 */
package com.cydevo.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DealerFeeds {

    /** Service records per VIN, each as posted: sd (date), d (description), m (mileage). */
    private static final Map<String, List<JsonObject>> SERVICE = new LinkedHashMap<>();
    private static final Map<String, JsonArray> RECALLS = new LinkedHashMap<>();
    /** Documents per VIN; each share is added to its document's "SharedWith". */
    private static final Map<String, List<JsonObject>> DOCUMENTS = new LinkedHashMap<>();
    private static JsonArray social, news;

    private DealerFeeds() {
    }

    static void register() {
        JsonObject data;
        try {
            data = StandIn.GSON.fromJson(new String(Files.readAllBytes(new File(StandIn.DIR, "data/feeds.json").toPath()),
                    StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        synchronized (DealerFeeds.class) {
            SERVICE.clear();
            RECALLS.clear();
            DOCUMENTS.clear();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("ServiceHistory").entrySet()) {
                SERVICE.put(e.getKey(), objects(e.getValue().getAsJsonArray()));
            }
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("Recalls").entrySet()) {
                RECALLS.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
            }
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("Documents").entrySet()) {
                DOCUMENTS.put(e.getKey(), objects(e.getValue().getAsJsonArray()));
            }
            social = data.getAsJsonArray("Social").deepCopy();
            news = data.getAsJsonArray("News").deepCopy();
        }
        StandIn.route("feedservicehistory.aspx", DealerFeeds::serviceHistory);
        StandIn.route("feedrecalls.aspx", DealerFeeds::recalls);
        StandIn.route("postservice.aspx", DealerFeeds::postService);
        StandIn.route("feedsocial.aspx", r -> items(social));
        StandIn.route("feednews.aspx", r -> items(news));
        StandIn.route("feedmydocuments.aspx", DealerFeeds::documents);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    private static StandIn.Reply items(JsonArray items) {
        JsonObject body = new JsonObject();
        body.addProperty("response", "success");
        synchronized (DealerFeeds.class) {
            body.add("Items", items.deepCopy());
        }
        return StandIn.Reply.json(body);
    }

    private static StandIn.Reply answer(String status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("response", status);
        body.addProperty("message", message);
        return StandIn.Reply.json(body);
    }

    /** A record with no title, the way the feed says there is nothing. */
    private static JsonArray nothing(String title) {
        JsonObject item = new JsonObject();
        item.addProperty("Title", title);
        item.addProperty("ShowIconType", "icon-Calendar.png");
        item.add("Details", new JsonArray());
        JsonArray items = new JsonArray();
        items.add(item);
        return items;
    }

    private static JsonObject detail(String title, String text, int order) {
        JsonObject d = new JsonObject();
        d.addProperty("Title", title);
        d.addProperty("DetailText", text);
        d.addProperty("SortOrder", order);
        return d;
    }

    private static synchronized StandIn.Reply serviceHistory(StandIn.Request request) {
        List<JsonObject> records = SERVICE.get(request.param("v"));
        if (records == null || records.isEmpty()) return items(nothing("No Pages Found"));
        JsonArray items = new JsonArray();
        for (JsonObject r : records) {
            JsonObject item = new JsonObject();
            item.addProperty("Title", r.get("sd").getAsString() + " " + r.get("d").getAsString());
            item.addProperty("ShowIconType", "icon-Calendar.png");
            JsonArray details = new JsonArray();
            details.add(detail("Service Date", r.get("sd").getAsString(), 1));
            details.add(detail("Description", r.get("d").getAsString(), 2));
            details.add(detail("Mileage", r.get("m").getAsString(), 3));
            item.add("Details", details);
            items.add(item);
        }
        return items(items);
    }

    private static synchronized StandIn.Reply recalls(StandIn.Request request) {
        JsonArray recalls = RECALLS.get(request.param("v"));
        return items(recalls == null || recalls.size() == 0 ? nothing("No recalls found for this vehicle") : recalls);
    }

    private static synchronized StandIn.Reply postService(StandIn.Request request) {
        String vin = request.param("v");
        if (vin.isEmpty()) return answer("failure", "No vehicle given");
        JsonObject record = new JsonObject();
        for (String key : new String[]{"sd", "d", "m"}) record.addProperty(key, request.param(key));
        SERVICE.computeIfAbsent(vin, k -> new ArrayList<>()).add(record);
        return answer("success", "Service item added");
    }

    private static synchronized StandIn.Reply documents(StandIn.Request request) {
        String t = request.param("t");
        List<JsonObject> docs = DOCUMENTS.computeIfAbsent(request.param("v"), k -> new ArrayList<>());
        if (t.isEmpty()) {
            JsonArray items = new JsonArray();
            for (JsonObject doc : docs) {
                JsonObject item = doc.deepCopy();
                item.remove("SharedWith");
                items.add(item);
            }
            return items(items);
        }
        JsonObject doc = null;
        for (JsonObject d : docs) {
            if (d.get("DocumentID").getAsString().equals(request.param("docId"))) doc = d;
        }
        if (doc == null) return answer("failure", "Document not found");
        switch (t) {
            case "share":
                if (request.param("r").isEmpty()) return answer("failure", "No recipient given");
                if (!doc.has("SharedWith")) doc.add("SharedWith", new JsonArray());
                doc.getAsJsonArray("SharedWith").add(request.param("r"));
                return answer("success", "Document shared with " + request.param("r"));
            case "delete":
                docs.remove(doc);
                return answer("success", "Document removed");
            default:
                return answer("failure", "Unknown request " + t);
        }
    }

    /** The recipients a document was shared with (for tests reading what was sent). */
    public static synchronized List<String> sharedWith(String vin, int documentId) {
        List<String> to = new ArrayList<>();
        for (JsonObject d : DOCUMENTS.getOrDefault(vin, new ArrayList<>())) {
            if (d.get("DocumentID").getAsInt() == documentId && d.has("SharedWith")) {
                for (JsonElement r : d.getAsJsonArray("SharedWith")) to.add(r.getAsString());
            }
        }
        return to;
    }
}
