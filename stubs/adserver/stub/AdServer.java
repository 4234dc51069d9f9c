// Stand-in for the ad server, an ad service not rebuilt here: a JDK HttpServer on loopback that
// answers each bid request from its body and keeps the last body and the tracker hits.
package stub;

import com.dorbedor.ads.data.ImpData;
import com.dorbedor.ads.data.PostAdData;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {
    public final List<String> hits = new CopyOnWriteArrayList<>();
    public volatile String lastBody;
    private final HttpServer mServer;

    public AdServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    public void stop() {
        mServer.stop(0);
    }

    // /ad answers a bid request: code 1 for an empty tagid, else one bid for the tagid and size
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer = "ok";
        if (path.equals("/ad")) {
            lastBody = new String(exchange.getRequestBody().readAllBytes());
            ImpData imp = new Gson().fromJson(lastBody, PostAdData.class).imp.get(0);
            String adm = "<a href=\"" + url("/land") + "\">" + imp.tagid + " " + imp.banner.w + "x"
                    + imp.banner.h + "</a>";
            Object ext = Map.of("clktrakcers", List.of(url("/clk")), "imptrackers", List.of(url("/imp")));
            Object bid = Map.of("seatbid", List.of(Map.of("bid", List.of(Map.of("adm", adm, "ext", ext)))));
            answer = new Gson().toJson(imp.tagid.isEmpty() ? Map.of("code", 1) : Map.of("code", 0, "data", bid));
        } else {
            hits.add(path);
        }
        exchange.sendResponseHeaders(200, answer.getBytes().length);
        exchange.getResponseBody().write(answer.getBytes());
        exchange.close();
    }
}
