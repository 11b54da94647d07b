/*
 * Stand-in for the app's web service, which cannot be had: a small working replacement on the
 * JDK's HTTP server. It keeps its own state (users, tokens, progress, payments, devices) and
 * serves the course content from stubs/content. Its address, REST base and SOAP pair come from
 * the app's own src/main/res/values/strings.xml, and the subjects from the app's
 * src/main/assets/channel_programming.xml, so both sides agree.
 *
 * Start by hand, from the project root:  java stubs/server/standin/WebServiceStandIn.java [projectRoot]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Answers the app's HTTP calls from in-memory state, using three routes. Paths under /content/
 * serve files from stubs/content, and a request for an Android.zip is answered with its folder
 * zipped flat. The SOAP path counts distinct devices for TotalAppDownload. Paths under the REST
 * base need an Authorization header naming a known subject key. Login hands out a token, which the
 * /progress and /payment/subject calls then need as their Authentication header. The users,
 * tokens, progress, payments and device maps are touched only inside the synchronized rest and
 * soap methods. All of this state is lost when the process ends. Any exception becomes a 500 JSON
 * error.
 */
public class WebServiceStandIn {

	static class User {
		String email, firstName, lastName, photoLink, password;
	}

	private final File content;
	private final String host;
	private final int port;
	private final String restBase, soapPath, soapUser, soapPassword;
	/** subject key → subject id, as the app's channel file names them */
	private final Map<String, String> subjects = new LinkedHashMap<>();

	private final Map<String, User> users = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	/** "email|subject id" → [percent, progress array] */
	private final Map<String, String[]> progress = new HashMap<>();
	private final Map<String, List<Map<String, String>>> payments = new HashMap<>();
	private final Set<String> devices = new LinkedHashSet<>();
	private HttpServer server;

	public WebServiceStandIn(File projectRoot) throws Exception {
		content = new File(projectRoot, "stubs/content");
		Document strings = parse(Files.readAllBytes(new File(projectRoot, "src/main/res/values/strings.xml").toPath()));
		Map<String, String> values = new HashMap<>();
		NodeList all = strings.getElementsByTagName("string");
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			values.put(e.getAttribute("name"), e.getTextContent());
		}
		URI rest = URI.create(values.get("web_service_link_restfullwebservice"));
		host = rest.getHost();
		port = rest.getPort();
		restBase = rest.getPath();
		soapPath = URI.create(values.get("web_service_secured_link")).getPath();
		soapUser = values.get("secured_login_string");
		soapPassword = values.get("secured_password_string");
		Document channel = parse(Files.readAllBytes(new File(projectRoot, "src/main/assets/channel_programming.xml").toPath()));
		NodeList infos = channel.getElementsByTagName("subjectinfo");
		for (int i = 0; i < infos.getLength(); i++) {
			Element info = (Element) infos.item(i);
			subjects.put(text(info, "subjectkey"), text(info, "id"));
		}
	}

	public static void main(String[] args) throws Exception {
		WebServiceStandIn standIn = new WebServiceStandIn(new File(args.length > 0 ? args[0] : "."));
		standIn.start();
		System.out.println("Web service stand-in listening on http://" + standIn.host + ":" + standIn.port);
	}

	public synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private String base() {
		return "http://" + host + ":" + port;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (path.startsWith("/content/")) {
				serveContent(exchange, path.substring("/content/".length()));
			} else if (path.equals(soapPath)) {
				reply(exchange, 200, "text/xml; charset=utf-8", soap(exchange, body));
			} else if (path.startsWith(restBase + "/")) {
				reply(exchange, 200, "application/json", rest(exchange, path.substring(restBase.length()), body));
			} else {
				reply(exchange, 404, "text/plain", "Not found");
			}
		} catch (Exception e) {
			reply(exchange, 500, "application/json", error(String.valueOf(e.getMessage())));
		}
	}

	// ---------------------------------------------------------------- REST

	private synchronized String rest(HttpExchange exchange, String path, byte[] body) throws Exception {
		String method = exchange.getRequestMethod();
		String subject = subjects.get(header(exchange, "Authorization"));
		if (subject == null) {
			return error("Unknown subject key");
		}
		Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
		Matcher account = Pattern.compile("/user/(login|register)/(google|facebook|email)").matcher(path);
		if (method.equals("POST") && account.matches()) {
			return account.group(1).equals("login") ? login(account.group(2), form) : register(account.group(2), form);
		}
		if (path.equals("/assetpath/subject/android") && method.equals("GET")) {
			return assetPath(subject);
		}
		String email = tokens.get(header(exchange, "Authentication"));
		if (path.equals("/progress") || path.equals("/payment/subject")) {
			if (email == null) {
				return error("Invalid authentication token");
			}
		} else {
			return error("Unknown request " + method + " " + path);
		}
		String key = email + "|" + subject;
		if (path.equals("/progress")) {
			if (method.equals("GET")) {
				String[] stored = progress.get(key);
				if (stored == null) {
					return "{\"percent\":\"NOT EXIST\"}";
				}
				return "{\"error\":false,\"percent\":\"" + stored[0] + "\",\"progress\":" + stored[1] + "}";
			}
			boolean reset = "reset".equals(form.get("type"));
			String percent = reset ? "0" : form.getOrDefault("percent", "0").replaceAll("[^0-9.]", "");
			String tasks = reset ? "[]" : progressArray(form.getOrDefault("progress", "[]"));
			progress.put(key, new String[] { percent, tasks });
			return "{\"error\":false}";
		}
		if (method.equals("GET")) {
			StringBuilder paid = new StringBuilder();
			for (Map<String, String> payment : payments.getOrDefault(key, List.of())) {
				paid.append(paid.length() == 0 ? "" : ",").append("{\"result\":\"SUCCESS\",\"transection_id\":\"")
						.append(json(payment.get("transection_id"))).append("\"}");
			}
			return "{\"error\":false,\"payment\":[" + paid + "]}";
		}
		Map<String, String> payment = new LinkedHashMap<>();
		for (String field : List.of("transection_id", "amount", "validity_days", "payment_provider", "platform")) {
			payment.put(field, form.getOrDefault(field, ""));
		}
		payments.computeIfAbsent(key, k -> new ArrayList<>()).add(payment);
		return "{\"error\":false}";
	}

	private String login(String provider, Map<String, String> form) {
		String email = form.getOrDefault("user_email", "").trim().toLowerCase();
		User user = users.get(email);
		if (user == null) {
			return "{\"error\":\"true\",\"message\":\"Email Id is not registered\"}";
		}
		if (provider.equals("email") && (user.password == null || !user.password.equals(form.get("user_password")))) {
			return "{\"error\":\"true\",\"message\":\"Please check your Email Id and Password\"}";
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, email);
		String names = provider.equals("email") ? ",\"first_name\":\"" + json(user.firstName) + "\",\"last_name\":\""
				+ json(user.lastName) + "\"" : "";
		return "{\"error\":\"false\",\"Authentication Token\":\"" + token + "\"" + names + "}";
	}

	private String register(String provider, Map<String, String> form) {
		String email = form.getOrDefault("user_email", "").trim().toLowerCase();
		if (!email.matches("[^@\\s]+@[^@\\s]+")) {
			return "{\"error\":\"true\",\"message\":\"Please enter a valid Email Id\"}";
		}
		if (provider.equals("email") && form.getOrDefault("user_password", "").isEmpty()) {
			return "{\"error\":\"true\",\"message\":\"Please enter a password\"}";
		}
		if (users.containsKey(email)) {
			return "{\"error\":\"true\",\"message\":\"Email Id is already registered\"}";
		}
		User user = new User();
		user.email = email;
		user.firstName = form.getOrDefault("first_name", "");
		user.lastName = form.getOrDefault("last_name", "");
		user.photoLink = form.getOrDefault("photo_link", "");
		user.password = provider.equals("email") ? form.get("user_password") : null;
		users.put(email, user);
		return "{\"error\":\"false\"}";
	}

	private String assetPath(String subject) throws IOException {
		String root = base() + "/content/" + subject + "/";
		return "{\"error\":false,\"assetpath\":[{\"version\":\"" + version(new File(content, subject + "/Xml"))
				+ "\",\"xmlpath\":\"" + root + "Xml/\",\"tilespath\":\"" + root + "tiles/\",\"tutorialpath\":\"" + root
				+ "tutorial/\",\"quizpath\":\"" + root + "quiz\",\"flashcardpath\":\"" + root + "cards/\",\"videopath\":\""
				+ root + "video/\"}]}";
	}

	/** A checksum of the subject's Xml folder: it changes when its content does. */
	private static String version(File folder) throws IOException {
		CRC32 crc = new CRC32();
		File[] files = folder.listFiles();
		Arrays.sort(files);
		for (File f : files) {
			crc.update(f.getName().getBytes(StandardCharsets.UTF_8));
			crc.update(Files.readAllBytes(f.toPath()));
		}
		return Long.toHexString(crc.getValue());
	}

	/** Keeps the well-formed {"task_id":n,"Status":s} entries of the posted array, once each. */
	private static String progressArray(String posted) {
		Map<String, String> byTask = new LinkedHashMap<>();
		Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(posted);
		while (m.find()) {
			Matcher task = Pattern.compile("\"task_id\"\\s*:\\s*\"?(\\d+)").matcher(m.group());
			Matcher status = Pattern.compile("\"Status\"\\s*:\\s*\"?(\\d+)").matcher(m.group());
			if (task.find() && status.find()) {
				byTask.put(task.group(1), status.group(1));
			}
		}
		StringBuilder out = new StringBuilder("[");
		for (Map.Entry<String, String> e : byTask.entrySet()) {
			out.append(out.length() > 1 ? "," : "").append("{\"task_id\":").append(e.getKey()).append(",\"Status\":")
					.append(e.getValue()).append("}");
		}
		return out.append("]").toString();
	}

	// ---------------------------------------------------------------- SOAP

	private synchronized String soap(HttpExchange exchange, byte[] body) throws Exception {
		String action = header(exchange, "SOAPAction").replace("\"", "");
		String operation = action.substring(action.lastIndexOf('/') + 1);
		Document envelope = parse(body);
		if (!soapUser.equals(text(envelope.getDocumentElement(), "ServerUserName"))
				|| !soapPassword.equals(text(envelope.getDocumentElement(), "ServerPassword"))) {
			return fault("Authentication failed for the SOAP header");
		}
		if (!operation.equals("TotalAppDownload")) {
			return fault("Unknown operation " + operation);
		}
		Document info = parse(text(envelope.getDocumentElement(), "InformationXml").getBytes(StandardCharsets.UTF_8));
		devices.add(text(info.getDocumentElement(), "UUID") + "|" + text(info.getDocumentElement(), "ModelNumber"));
		return envelope("<TotalAppDownloadResponse xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\"><TotalAppDownloadResult>"
				+ devices.size() + "</TotalAppDownloadResult></TotalAppDownloadResponse>");
	}

	private static String fault(String message) {
		return envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + message.replace("<", "&lt;")
				+ "</faultstring></soap:Fault>");
	}

	private static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
	}

	// ---------------------------------------------------------------- content

	private void serveContent(HttpExchange exchange, String relative) throws IOException {
		File file = new File(content, relative).getCanonicalFile();
		if (!file.getPath().startsWith(content.getCanonicalPath() + File.separator)) {
			reply(exchange, 404, "text/plain", "Not found");
			return;
		}
		byte[] data;
		if (file.getName().equals("Android.zip") && file.getParentFile().isDirectory()) {
			data = zipFlat(file.getParentFile());
		} else if (file.isFile()) {
			data = Files.readAllBytes(file.toPath());
		} else {
			reply(exchange, 404, "text/plain", "Not found");
			return;
		}
		String name = file.getName();
		String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".png") ? "image/png"
				: name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".xml") ? "text/xml" : "application/octet-stream";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	/** The files of folder, every one at the top level of the archive. */
	private static byte[] zipFlat(File folder) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			File[] files = folder.listFiles(File::isFile);
			Arrays.sort(files);
			for (File f : files) {
				zip.putNextEntry(new ZipEntry(f.getName()));
				zip.write(Files.readAllBytes(f.toPath()));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	// ---------------------------------------------------------------- helpers

	private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] data = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	private static String header(HttpExchange exchange, String name) {
		String value = exchange.getRequestHeaders().getFirst(name);
		return value == null ? "" : value;
	}

	/**
	 * The body as a=b&c=d form fields, whatever the Content-Type says, percent-decoded in ISO-8859-1:
	 * the charset in which the app's forms (HttpClient's UrlEncodedFormEntity) are written.
	 */
	private static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.ISO_8859_1),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1));
			}
		}
		return fields;
	}

	private static String error(String message) {
		return "{\"error\":true,\"message\":\"" + json(message) + "\"}";
	}

	private static String json(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static Document parse(byte[] xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
	}
}
