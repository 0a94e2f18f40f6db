// Stand-in for the video sites: GET /<site>?wd=<keyword> lists the site's catalogue entries whose name
// contains the keyword, ignoring case.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.StringJoiner;

public class SiteServer {
    public static void main(String[] args) throws Exception {
        List<String> catalogue = Files.readAllLines(Paths.get(args[0]));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9978), 0);
        server.createContext("/", exchange -> {
            String site = exchange.getRequestURI().getPath().substring(1);
            String keyword = exchange.getRequestURI().getQuery().substring(3).toLowerCase();
            StringJoiner list = new StringJoiner(",", "{\"list\":[", "]}");
            for (String line : catalogue) {
                String[] entry = line.split("\t");
                if (entry[0].equals(site) && entry[1].toLowerCase().contains(keyword)) {
                    list.add("{\"name\":\"" + entry[1] + "\",\"url\":\"" + entry[2] + "\"}");
                }
            }
            byte[] body = list.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Listening on 127.0.0.1:9978");
    }
}
