/*
 * Runs each client call of the tool once against HTTP servers at one base URL and prints every
 * Result it gets back. The calls are three bigdata SQL requests, one of them labelled as bad SQL,
 * then a bigdata query and overlay, a WFS GetFeature, and the kqgis overlap and query. Each call
 * stands alone. The bigdata and WFS services take the full endpoint URL as an argument, while the
 * kqgis calls carry theirs inside the param bean. Nothing is checked; the output is only printed.
 */
import com.tallera.tool.api.Result;
import com.tallera.tool.server.bigdata.VectorService;
import com.tallera.tool.server.bigdata.vo.OverlayParam;
import com.tallera.tool.server.bigdata.vo.QueryParam;
import com.tallera.tool.server.bigdata.vo.SqlParam;
import com.tallera.tool.server.cloudserver.WFSService;
import com.tallera.tool.server.cloudserver.vo.WFSParam;
import com.tallera.tool.server.kqgis.QueryService;
import com.tallera.tool.server.kqgis.vo.OverlapParam;

/**
 * Calls each remote job of kanq-tool once, against the stand-in servers (stubs/) at the base URL
 * given as the argument, and prints each Result.
 */
public class Example {
    public static void main(String[] args) {
        // An argument replaces the whole base URL. Give it without a trailing slash, because every
        // path below is appended with its own leading slash.
        String base = args.length > 0 ? args[0] : "http://127.0.0.1:8090";

        print("sql (json true)", VectorService.sql(base + "/bigdata/sql", new SqlParam("select id, name from roads order by id")));
        print("sql (json false)", VectorService.sql(base + "/bigdata/sql", new SqlParam("select id, owner from parcels where area > 10", false)));
        print("sql (bad sql)", VectorService.sql(base + "/bigdata/sql", new SqlParam("select * from nowhere")));
        print("query", VectorService.query(base + "/bigdata/query",
                new QueryParam("parcels", "POLYGON ((0 0, 10 0, 10 10, 0 10, 0 0))", "area < 15")));
        // The fourth OverlayParam argument is left null, and VectorServiceTest shows that the last
        // string is posted as maxFeatures.
        print("overlay", VectorService.overlay(base + "/bigdata/overlay",
                new OverlayParam("roads", "lanes >= 1", "select geom from parcels where owner = 'Wang'", null, "0", "10")));

        WFSParam wfs = new WFSParam();
        wfs.setTypename("roads");
        wfs.setCql_filter("lanes > 1");
        wfs.setPropertyName("name,lanes");
        print("WFS GetFeature", WFSService.getFeature(base + "/wfs", wfs));

        OverlapParam overlap = new OverlapParam();
        overlap.setOverlapUrl(base + "/kqgis/overlap");
        overlap.setLayerId("2");
        overlap.setGeometry("[[0,0],[10,0],[10,10],[0,10],[0,0]]");
        overlap.setFields("id,owner");
        print("KQGIS overlap", QueryService.overlap(overlap));

        // Written fully qualified because the imported QueryParam is the bigdata one; this kqgis
        // bean takes a Long layerId.
        com.tallera.tool.server.kqgis.vo.QueryParam query = new com.tallera.tool.server.kqgis.vo.QueryParam();
        query.setQueryUrl(base + "/kqgis/query");
        query.setLayerId(1L);
        query.setWhere("name like '%Road%'");
        print("KQGIS query", QueryService.query(query));
    }

    private static void print(String job, Result result) {
        System.out.println(job + ": " + result);
    }
}
