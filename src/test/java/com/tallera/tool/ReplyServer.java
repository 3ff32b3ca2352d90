/*
 * The request handler runs on the server's own thread and writes body and query into volatile
 * fields that the test thread reads after its call returns. Each request overwrites both fields,
 * so only the latest request can be inspected. Tests set reply before calling, pass url() to the
 * code under test, then read body, query or form().
 */
package com.tallera.tool;

import cn.hutool.core.io.IoUtil;
import cn.hutool.http.HttpUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.rules.ExternalResource;

/**
 * 测试用 HTTP 服务：监听 127.0.0.1 的随机端口，记录最后一次请求的请求体和查询串，并返回测试设定的内容。
 * 作为 JUnit 规则使用：每个测试前启动，测试后停止
 */
public class ReplyServer extends ExternalResource {
    private HttpServer server;
    public volatile String reply = "";
    public volatile String body;
    public volatile String query;

    @Override
    protected void before() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            body = IoUtil.read(exchange.getRequestBody(), StandardCharsets.UTF_8);
            // The raw query keeps its percent escapes undecoded, so tests can assert the exact
            // encoding; it is null when the URL has no query.
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // HttpServer reads -1 as "no body", which is how an empty reply goes out; a length of
            // 0 would instead mean chunked output.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** 表单请求体解析为字段 */
    public Map<String, String> form() {
        return HttpUtil.decodeParamMap(body, StandardCharsets.UTF_8);
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
