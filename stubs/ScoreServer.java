/*
 * Stand-in for the game's online score server, a game's server that is not part of this project.
 * A small HTTP server on the JDK's com.sun.net.httpserver, on 127.0.0.1, that keeps in memory the
 * scores submitted to it and lists the best of them in the text ShowScore.formatScore parses:
 *   GET /wapsite/SubmitScore.asp?game=Javalin&name=N&score=S&series=40   keeps N and S
 *   GET /wapsite/ShowScore.asp?game=Javalin&series=40&top=N              name~~score~~name~~score
 * Run: java -cp target/classes ScoreServer [port]   (port 8040 when none is given)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer
{
    public static void main(String[] args) throws IOException
    {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8040);
        System.out.println("Score server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts a server with no scores on the port (0 picks a free one) and returns it. */
    public static HttpServer start(int port) throws IOException
    {
        final List<Object[]> scores = new ArrayList<Object[]>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wapsite/SubmitScore.asp", ex -> {
            Map<String, String> q = query(ex);
            synchronized (scores) {
                scores.add(new Object[] { q.get("name"), Integer.valueOf(q.get("score")) });
            }
            reply(ex, "OK");
        });
        server.createContext("/wapsite/ShowScore.asp", ex -> {
            int top = Integer.parseInt(query(ex).get("top"));
            List<Object[]> best;
            synchronized (scores) {
                best = new ArrayList<Object[]>(scores);
            }
            best.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Math.min(top, best.size()); i++)
                sb.append(i > 0 ? "~~" : "").append(best.get(i)[0]).append("~~").append(best.get(i)[1]);
            reply(ex, sb.toString());
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException
    {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return q;
    }

    private static void reply(HttpExchange ex, String text) throws IOException
    {
        byte[] body = text.getBytes("ISO-8859-1");
        // -1 tells the server there is no body; 0 would mean a chunked one.
        ex.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
