// Stand-in for the game's online score server (ShowScore.asp and SubmitScore.asp): a small HTTP
// server on a loopback port that keeps the scores sent to it in memory, per game, and lists them
// best first in the reply format HallOfFameForm reads ("Ann~~500~~Bob~~300"). The game reaches it
// through the JVM proxy setting: java -cp target/classes ScoreServer PORT
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer {

    /** Per game, the submitted entries as {name, score}. */
    final Map<String, List<String[]>> scores = new HashMap<String, List<String[]>>();

    final HttpServer server;

    ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/wapsite/SubmitScore.asp", exchange -> {
            Map<String, String> query = query(exchange);
            synchronized (scores) {
                List<String[]> list = scores.get(query.get("game"));
                if (list == null) {
                    list = new ArrayList<String[]>();
                    scores.put(query.get("game"), list);
                }
                list.add(new String[] {query.get("name"), String.valueOf(Integer.parseInt(query.get("score")))});
            }
            reply(exchange, "");
        });
        server.createContext("/wapsite/ShowScore.asp", exchange -> {
            Map<String, String> query = query(exchange);
            StringBuilder body = new StringBuilder();
            synchronized (scores) {
                List<String[]> list = new ArrayList<String[]>();
                if (scores.containsKey(query.get("game"))) {
                    list.addAll(scores.get(query.get("game")));
                }
                list.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
                int top = Integer.parseInt(query.get("top"));
                for (int i = 0; i < list.size() && i < top; i++) {
                    body.append(i == 0 ? "" : "~~").append(list.get(i)[0]).append("~~").append(list.get(i)[1]);
                }
            }
            reply(exchange, body.toString());
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new ScoreServer(Integer.parseInt(args[0]));
        System.out.println("score server stand-in on 127.0.0.1:" + args[0]);
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("ISO-8859-1");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
