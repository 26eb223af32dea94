// Stand-in for the game's servers (the SDK server, the push server and the crash-log server),
// answering on 127.0.0.1 ports 80, 8080 and 8765, which stubs/hosts points the code's names at.
package net.renrelia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import net.renrelia.services.PushMes;
import net.renrelia.services.PushMsgArr;
import net.renrelia.third.Oreq;
import net.renrelia.third.Ores;
import net.renrelia.third.RsJson;
import net.renrelia.third.UIDMsg;
import net.renrelia.third.UIDReq;

public class GameServers {
	/** The messages that the push server hands out; its starter puts them in. */
	public static final List<PushMes> pushMessages = new CopyOnWriteArrayList<PushMes>();
	/** Each Uid that asked the push server. */
	public static final List<String> pushUids = new CopyOnWriteArrayList<String>();
	/** Each errInfo that the log server received. */
	public static final List<String> errInfos = new CopyOnWriteArrayList<String>();
	/** Each image address that was fetched from the push server. */
	public static final List<String> imageGets = new CopyOnWriteArrayList<String>();
	private static final AtomicInteger orderCount = new AtomicInteger();
	private static boolean started = false;

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		for (int port : new int[] { 80, 8080, 8765 }) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", GameServers::handle);
			server.start();
		}
		started = true;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = readForm(exchange);
		byte[] body;
		if (path.equals("/sdkserver/yhgetplatid")) {
			UIDReq req = (UIDReq) RsJson.toObj(form.get("req"), UIDReq.class);
			UIDMsg msg = new UIDMsg();
			msg.setPlatId(req.getChannel() + "_" + req.getServerId() + "_" + req.getPlayerId());
			body = RsJson.toJson(msg).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/sdkserver/odcrat")) {
			Oreq req = (Oreq) RsJson.toObj(form.get("req"), Oreq.class);
			Ores res = new Ores();
			boolean refused = req.getPlatId() == null || req.getPlatId().isEmpty() || !(req.getAmmount() > 0);
			res.setOrder(refused ? "" : req.getServerId() + "-" + req.getChargeId() + "-" + orderCount.incrementAndGet());
			body = RsJson.toJson(res).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/push/pushget")) {
			pushUids.add(form.get("Uid"));
			PushMsgArr arr = new PushMsgArr();
			arr.getPushmsg().addAll(pushMessages);
			body = RsJson.toJson(arr).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/logfileprj/servlet/LogFileServlet")) {
			errInfos.add(form.get("errInfo"));
			body = new byte[0];
		} else if (exchange.getLocalAddress().getPort() == 8080 && exchange.getRequestMethod().equals("GET")) {
			imageGets.add(exchange.getRequestURI().toString());
			body = Files.readAllBytes(Paths.get("stubs/push.png"));
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The form fields of a POST, decoded with the charset its Content-Type names (HTTP's ISO-8859-1 if none). */
	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String charset = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8) : "ISO-8859-1";
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), charset));
			}
		}
		return form;
	}
}
