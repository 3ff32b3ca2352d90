/*
 * A mutable holder for query request values: a token, method, version, layer id, geometry, field
 * list, where filter, three SRS strings, tolerance, paging start and count, and a query URL. It is
 * filled through the no-argument constructor and setters. Its equality, hash and string form are
 * built from all fourteen fields, so two instances with the same values compare equal and can
 * serve as map or set keys.
 */
package com.tallera.tool.server.kqgis.vo;

public class QueryParam {
    private String ua_token;
    private String method;
    private String version;
    /**
     * Boxed Long, so it stays null until set; equals and hashCode both handle that null case.
     */
    private Long layerId;
    private String geometry;
    private String fields;
    private String where;
    private String geoSRS;
    private String outSRS;
    private String areaSRS;
    private String tolerance;
    /**
     * startIndex and reqCount are primitives, so an unset value reads as 0 rather than null and
     * takes part in equality as 0.
     */
    private int startIndex;
    private int reqCount;
    private String queryUrl;

    /**
     * The only constructor, so every field starts unset and callers must assign values through the
     * setters below.
     */
    public QueryParam() {
    }

    public String getUa_token() {
        return this.ua_token;
    }

    public String getMethod() {
        return this.method;
    }

    public String getVersion() {
        return this.version;
    }

    public Long getLayerId() {
        return this.layerId;
    }

    public String getGeometry() {
        return this.geometry;
    }

    public String getFields() {
        return this.fields;
    }

    public String getWhere() {
        return this.where;
    }

    public String getGeoSRS() {
        return this.geoSRS;
    }

    public String getOutSRS() {
        return this.outSRS;
    }

    public String getAreaSRS() {
        return this.areaSRS;
    }

    public String getTolerance() {
        return this.tolerance;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getReqCount() {
        return this.reqCount;
    }

    public String getQueryUrl() {
        return this.queryUrl;
    }

    public void setUa_token(String ua_token) {
        this.ua_token = ua_token;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLayerId(Long layerId) {
        this.layerId = layerId;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public void setGeoSRS(String geoSRS) {
        this.geoSRS = geoSRS;
    }

    public void setOutSRS(String outSRS) {
        this.outSRS = outSRS;
    }

    public void setAreaSRS(String areaSRS) {
        this.areaSRS = areaSRS;
    }

    public void setTolerance(String tolerance) {
        this.tolerance = tolerance;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }

    @Override
    public boolean equals(final Object o) {
        // An identity short-circuit that skips all fourteen field comparisons when an object is
        // compared with itself.
        if (o == this) return true;
        if (!(o instanceof QueryParam)) return false;
        final QueryParam other = (QueryParam) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain QueryParam, so a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual(this)) return false;
        // The two int fields are compared first with != because they cannot be null.
        if (this.getStartIndex() != other.getStartIndex()) return false;
        if (this.getReqCount() != other.getReqCount()) return false;
        final Object this$layerId = this.getLayerId();
        final Object other$layerId = other.getLayerId();
        // Null-safe check used for every reference field below: two nulls count as equal, null
        // against non-null is unequal, and otherwise String or Long equals decides.
        if (this$layerId == null ? other$layerId != null : !this$layerId.equals(other$layerId)) return false;
        final Object this$ua_token = this.getUa_token();
        final Object other$ua_token = other.getUa_token();
        if (this$ua_token == null ? other$ua_token != null : !this$ua_token.equals(other$ua_token)) return false;
        final Object this$method = this.getMethod();
        final Object other$method = other.getMethod();
        if (this$method == null ? other$method != null : !this$method.equals(other$method)) return false;
        final Object this$version = this.getVersion();
        final Object other$version = other.getVersion();
        if (this$version == null ? other$version != null : !this$version.equals(other$version)) return false;
        final Object this$geometry = this.getGeometry();
        final Object other$geometry = other.getGeometry();
        if (this$geometry == null ? other$geometry != null : !this$geometry.equals(other$geometry)) return false;
        final Object this$fields = this.getFields();
        final Object other$fields = other.getFields();
        if (this$fields == null ? other$fields != null : !this$fields.equals(other$fields)) return false;
        final Object this$where = this.getWhere();
        final Object other$where = other.getWhere();
        if (this$where == null ? other$where != null : !this$where.equals(other$where)) return false;
        final Object this$geoSRS = this.getGeoSRS();
        final Object other$geoSRS = other.getGeoSRS();
        if (this$geoSRS == null ? other$geoSRS != null : !this$geoSRS.equals(other$geoSRS)) return false;
        final Object this$outSRS = this.getOutSRS();
        final Object other$outSRS = other.getOutSRS();
        if (this$outSRS == null ? other$outSRS != null : !this$outSRS.equals(other$outSRS)) return false;
        final Object this$areaSRS = this.getAreaSRS();
        final Object other$areaSRS = other.getAreaSRS();
        if (this$areaSRS == null ? other$areaSRS != null : !this$areaSRS.equals(other$areaSRS)) return false;
        final Object this$tolerance = this.getTolerance();
        final Object other$tolerance = other.getTolerance();
        if (this$tolerance == null ? other$tolerance != null : !this$tolerance.equals(other$tolerance)) return false;
        final Object this$queryUrl = this.getQueryUrl();
        final Object other$queryUrl = other.getQueryUrl();
        if (this$queryUrl == null ? other$queryUrl != null : !this$queryUrl.equals(other$queryUrl)) return false;
        // Reached only when all fourteen fields have matched, which is the same field set that
        // hashCode mixes in.
        return true;
    }

    /**
     * A subclass that adds fields should override this to test for its own type; otherwise a
     * parent instance could compare equal to it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof QueryParam;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals checks them, each step multiplying by 59 and
        // adding the next value. For example, startIndex 0 and reqCount 10 give 1*59+0=59, then
        // 59*59+10=3491. Int overflow in later steps just wraps, which is acceptable for a hash.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getStartIndex();
        result = result * PRIME + this.getReqCount();
        final Object $layerId = this.getLayerId();
        // A null field adds the fixed 43 instead of calling hashCode, so unset fields still change
        // the result without throwing.
        result = result * PRIME + ($layerId == null ? 43 : $layerId.hashCode());
        final Object $ua_token = this.getUa_token();
        result = result * PRIME + ($ua_token == null ? 43 : $ua_token.hashCode());
        final Object $method = this.getMethod();
        result = result * PRIME + ($method == null ? 43 : $method.hashCode());
        final Object $version = this.getVersion();
        result = result * PRIME + ($version == null ? 43 : $version.hashCode());
        final Object $geometry = this.getGeometry();
        result = result * PRIME + ($geometry == null ? 43 : $geometry.hashCode());
        final Object $fields = this.getFields();
        result = result * PRIME + ($fields == null ? 43 : $fields.hashCode());
        final Object $where = this.getWhere();
        result = result * PRIME + ($where == null ? 43 : $where.hashCode());
        final Object $geoSRS = this.getGeoSRS();
        result = result * PRIME + ($geoSRS == null ? 43 : $geoSRS.hashCode());
        final Object $outSRS = this.getOutSRS();
        result = result * PRIME + ($outSRS == null ? 43 : $outSRS.hashCode());
        final Object $areaSRS = this.getAreaSRS();
        result = result * PRIME + ($areaSRS == null ? 43 : $areaSRS.hashCode());
        final Object $tolerance = this.getTolerance();
        result = result * PRIME + ($tolerance == null ? 43 : $tolerance.hashCode());
        final Object $queryUrl = this.getQueryUrl();
        result = result * PRIME + ($queryUrl == null ? 43 : $queryUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation renders unset reference fields as "null" and the two int fields as
        // numbers.
        return "QueryParam(ua_token=" + this.getUa_token() + ", method=" + this.getMethod() + ", version=" + this.getVersion() + ", layerId=" + this.getLayerId() + ", geometry=" + this.getGeometry() + ", fields=" + this.getFields() + ", where=" + this.getWhere() + ", geoSRS=" + this.getGeoSRS() + ", outSRS=" + this.getOutSRS() + ", areaSRS=" + this.getAreaSRS() + ", tolerance=" + this.getTolerance() + ", startIndex=" + this.getStartIndex() + ", reqCount=" + this.getReqCount() + ", queryUrl=" + this.getQueryUrl() + ")";
    }
}
