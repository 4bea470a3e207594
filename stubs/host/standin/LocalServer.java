/*
 * The part the local server stand-ins share: an HTTP server on this machine at a free port, one
 * path, one handler.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

abstract class LocalServer implements HttpHandler {
	private final HttpServer server;
	private final String path;

	LocalServer(String path) throws Exception {
		this.path = path;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(path, this);
		server.start();
	}

	/** The address of the served path: hrpay.server or wxpay.url. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		server.stop(0);
	}

	static void respond(HttpExchange exchange, String contentType, String text) throws Exception {
		byte[] body = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
