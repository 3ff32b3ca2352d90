/*
 * Stand-in for the three remote servers that kanq-tool calls and that can't be had here: the bigdata
 * vector service (/bigdata/sql, /bigdata/query, /bigdata/overlay), the cloud server's WFS (/wfs) and
 * the KQGIS service (/kqgis/overlap, /kqgis/query). It is not those servers: it answers every request
 * from a small seed database (seed.sql, loaded into an in-memory H2) and does the geometry with JTS.
 * Start: mvn -B -q -f stubs/pom.xml compile exec:java [-Dexec.args=port]; it listens on 127.0.0.1.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.locationtech.jts.io.geojson.GeoJsonWriter;

public class StubServer {
    private static final GeometryFactory FACTORY = new GeometryFactory();
    private static Connection db;

    interface Handler {
        Object handle(String body) throws Exception;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        db = DriverManager.getConnection("jdbc:h2:mem:stub;INIT=RUNSCRIPT FROM 'classpath:seed.sql'");
        Function<String, Object> bigdataError = m -> new JSONObject().fluentPut("code", 400).fluentPut("message", m);
        Function<String, Object> wfsError = m -> new JSONObject().fluentPut("exceptions",
                new JSONArray().fluentAdd(new JSONObject().fluentPut("code", "InvalidParameterValue").fluentPut("text", m)));
        Function<String, Object> kqgisError = m -> new JSONObject().fluentPut("resultcode", "error").fluentPut("message", m);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route(server, "/bigdata/sql", body -> sql(JSON.parseObject(body)), bigdataError);
        route(server, "/bigdata/query", body -> query(JSON.parseObject(body)), bigdataError);
        route(server, "/bigdata/overlay", body -> overlay(JSON.parseObject(body)), bigdataError);
        route(server, "/wfs", body -> wfs(form(body)), wfsError);
        route(server, "/kqgis/overlap", body -> kqgis(form(body), true), kqgisError);
        route(server, "/kqgis/query", body -> kqgis(form(body), false), kqgisError);
        server.start();
        System.out.println("stand-in servers on http://127.0.0.1:" + port);
    }

    private static void route(HttpServer server, String path, Handler handler, Function<String, Object> error) {
        server.createContext(path, exchange -> {
            Object reply;
            try {
                reply = handler.handle(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                reply = error.apply(String.valueOf(e.getMessage()));
            }
            byte[] bytes = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /** body {sql, json}: the sql runs as given; each row a JSON object (json true) or [v1,v2,..] */
    private static Object sql(JSONObject req) {
        JSONObject content = new JSONObject(true);
        try {
            List<String> rows = new ArrayList<>();
            for (JSONObject row : select(req.getString("sql"))) {
                rows.add(req.getBooleanValue("json") ? row.toJSONString() : JSON.toJSONString(row.values()));
            }
            content.fluentPut("status", "OK").fluentPut("result", rows);
        } catch (SQLException e) {
            content.fluentPut("status", "ERROR").fluentPut("result", e.getMessage());
        }
        return ok(content);
    }

    /** body of bigdata QueryParam: layerId the table, sql a where clause, geom a WKT the rows intersect */
    private static Object query(JSONObject req) throws Exception {
        return ok(rows(req.getString("layerId"), req.getString("sql"), blank(req.getString("geom")) ? null : wkt(req.getString("geom"))));
    }

    /** body of OverlayParam: rows of layerId matching cqlFilter that intersect what sql returns, paged */
    private static Object overlay(JSONObject req) throws Exception {
        Geometry area = null;
        if (!blank(req.getString("sql"))) {
            List<Geometry> parts = new ArrayList<>();
            for (JSONObject row : select(req.getString("sql"))) {
                parts.add(wkt(String.valueOf(row.values().iterator().next())));
            }
            area = FACTORY.buildGeometry(parts).union();
        }
        List<JSONObject> rows = rows(req.getString("layerId"), req.getString("cqlFilter"), area);
        return ok(page(rows, number(req.getString("startIndex")), number(req.getString("maxFeatures"))));
    }

    /** form of WFSParam: GetFeature on typename, filtered by cql_filter, paged, limited to propertyName */
    private static Object wfs(Map<String, String> form) throws Exception {
        // Only service and request are checked in this stub: version and outputFormat are ignored
        // and the answer is always GeoJSON, whereas a WFS server returns the format that
        // outputFormat names.
        if (!"WFS".equals(form.get("service")) || !"GetFeature".equals(form.get("request"))) {
            throw new IllegalArgumentException("only service=WFS and request=GetFeature are served");
        }
        // The cql_filter text is spliced into an H2 SQL WHERE clause, so only filters that are
        // also valid SQL work in this stub; CQL-only syntax that a CQL-reading server accepts
        // fails here.
        List<JSONObject> rows = rows(form.get("typename"), form.get("cql_filter"), null);
        GeoJsonWriter writer = new GeoJsonWriter();
        writer.setEncodeCRS(false);
        JSONArray features = new JSONArray();
        for (JSONObject row : page(rows, number(form.get("startIndex")), number(form.get("maxFeatures")))) {
            Object id = row.get("id");
            Geometry geometry = wkt((String) row.remove("geom"));
            features.add(new JSONObject(true).fluentPut("type", "Feature").fluentPut("id", form.get("typename") + "." + id)
                    .fluentPut("geometry", JSON.parseObject(writer.write(geometry)))
                    .fluentPut("properties", fields(row, form.get("propertyName"))));
        }
        return new JSONObject(true).fluentPut("type", "FeatureCollection")
                .fluentPut("totalFeatures", rows.size()).fluentPut("features", features);
    }

    /** form of OverlapParam or kqgis QueryParam: layerId a layer number, geometry a ring of [x,y] points */
    private static Object kqgis(Map<String, String> form, boolean overlap) throws Exception {
        List<JSONObject> layer = select("SELECT table_name FROM layers WHERE layer_no = ?", Long.valueOf(form.get("layerId")));
        if (layer.isEmpty()) {
            throw new IllegalArgumentException("unknown layer: " + form.get("layerId"));
        }
        String ring = form.get("geometry");
        if (overlap && ring == null) {
            throw new IllegalArgumentException("overlap needs a geometry");
        }
        List<JSONObject> rows = rows(layer.get(0).getString("table_name"), form.get("where"), ring == null ? null : polygon(ring));
        rows = page(rows, number(form.get("startIndex")), number(form.get("reqCount")));
        rows.forEach(row -> fields(row, form.get("fields")));
        return new JSONObject(true).fluentPut("resultcode", "success").fluentPut("result", rows);
    }

    /** rows of a held layer table that match the caller's where clause and intersect area, when given */
    private static List<JSONObject> rows(String table, String where, Geometry area) throws Exception {
        if (select("SELECT table_name FROM layers WHERE table_name = ?", table).isEmpty()) {
            throw new IllegalArgumentException("unknown layer: " + table);
        }
        List<JSONObject> rows = select("SELECT * FROM " + table + (blank(where) ? "" : " WHERE " + where));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject row : rows) {
            if (area == null || area.intersects(wkt(row.getString("geom")))) {
                hits.add(row);
            }
        }
        return hits;
    }

    private static List<JSONObject> select(String sql, Object... params) throws SQLException {
        try (PreparedStatement statement = db.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            List<JSONObject> rows = new ArrayList<>();
            if (!statement.execute()) {
                return rows;
            }
            ResultSet resultSet = statement.getResultSet();
            ResultSetMetaData meta = resultSet.getMetaData();
            while (resultSet.next()) {
                JSONObject row = new JSONObject(true);
                for (int c = 1; c <= meta.getColumnCount(); c++) {
                    row.put(meta.getColumnLabel(c).toLowerCase(), resultSet.getObject(c));
                }
                rows.add(row);
            }
            return rows;
        }
    }

    private static JSONObject ok(Object content) {
        return new JSONObject(true).fluentPut("code", 200).fluentPut("message", "ok").fluentPut("content", content);
    }

    /** keeps the named fields (a comma list) of the row, or all of them when none are named */
    private static JSONObject fields(JSONObject row, String names) {
        if (names != null) {
            row.keySet().retainAll(Arrays.asList(names.split(",")));
        }
        return row;
    }

    private static <T> List<T> page(List<T> rows, int start, int count) {
        int from = Math.min(Math.max(start, 0), rows.size());
        return rows.subList(from, count > 0 ? Math.min(from + count, rows.size()) : rows.size());
    }

    private static Geometry polygon(String ring) {
        JSONArray points = JSON.parseArray(ring);
        List<Coordinate> coordinates = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            coordinates.add(new Coordinate(points.getJSONArray(i).getDoubleValue(0), points.getJSONArray(i).getDoubleValue(1)));
        }
        if (!coordinates.get(0).equals2D(coordinates.get(coordinates.size() - 1))) {
            coordinates.add(coordinates.get(0));
        }
        return FACTORY.createPolygon(coordinates.toArray(new Coordinate[0]));
    }

    private static Geometry wkt(String text) throws ParseException {
        return new WKTReader(FACTORY).read(text);
    }

    private static int number(String text) {
        return blank(text) ? 0 : Integer.parseInt(text);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** form fields; httpclientutil sends an unset field as the text "null", read here as absent */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            if (!value.isEmpty() && !"null".equals(value)) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), value);
            }
        }
        return form;
    }
}
