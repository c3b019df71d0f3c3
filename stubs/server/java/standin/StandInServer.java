// Stand-in for the app's backend: the .NET SOAP 1.1 services (http://tempuri.org/) and the two
// plain HTTP GETs (splash login, custom-control text files) the app talks to, on the JDK's
// com.sun.net.httpserver with an in-memory H2 database (see Db and standin/seed.sql).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Stand-in server. Answers every SOAP method on any path (dispatch on the SOAP body element), plus
 * GET login ({@code ...?schemaName=&uid=&pwd=&type=}) and GET {@code /files/<Control>.txt}.
 * Tests: {@code StandInServer s = StandInServer.start(); ... s.lastOtp("9876543210"); s.reset();}
 */
public final class StandInServer {

    /** The one place the port is set. */
    public static final int PORT = 8087;
    public static final String HOST = "127.0.0.1";

    private static final String NS = "http://tempuri.org/";
    private static final String XML = "text/xml; charset=utf-8";
    private static final int OTP_TTL_MINUTES = 10;
    private static final DateTimeFormatter APP_DAY = DateTimeFormatter.ofPattern("M/d/yyyy");
    private static final AtomicInteger SCRATCH = new AtomicInteger();
    private static StandInServer running;

    private final Db db;
    private final Map<String, String> lastOtps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StandInServer() throws IOException, SQLException {
        db = new Db();
        HttpServer http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ------------------------------------------------------------------ test API

    /** Starts the server (once per JVM; later calls return the running one). Fresh, seeded DB. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new UncheckedIOException("standin: cannot listen on " + HOST + ":" + PORT, e);
            } catch (SQLException e) {
                throw new IllegalStateException("standin: cannot create database", e);
            }
            log("listening on http://" + HOST + ":" + PORT + "/ (db " + running.db.url.split(";")[0] + ")");
        }
        return running;
    }

    /** Back to the seed data: drops every table (form tables included) and reseeds. */
    public synchronized void reset() {
        try {
            db.reset();
            lastOtps.clear();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last OTP "sent" (logged) for a mobile number, or null. */
    public String lastOtp(String mobile) { return lastOtps.get(mobile == null ? "" : mobile.trim()); }

    /** JDBC URL of the stand-in's database, for tests that want to look inside. */
    public String jdbcUrl() { return db.url; }

    public String baseUrl() { return "http://" + HOST + ":" + PORT; }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    static void log(String msg) { System.err.println("standin: " + msg); }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String verb = ex.getRequestMethod();
            if (verb.equalsIgnoreCase("GET") || verb.equalsIgnoreCase("HEAD")) {
                handleGet(ex);
            } else if (verb.equalsIgnoreCase("POST")) {
                handleSoap(ex, ex.getRequestBody().readAllBytes());
            } else {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed");
            }
        } catch (RuntimeException | Error e) {
            log("error: " + e);
        }
    }

    private void handleGet(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        log("GET " + path + (query == null ? "" : "?" + query.replaceAll("pwd=[^&]*", "pwd=***")));
        try (Connection c = db.open()) {
            if (path.startsWith("/files/")) {
                String name = decode(path.substring("/files/".length()));
                String text = textFile(c, name);
                if (text == null) send(ex, 404, "text/plain; charset=utf-8", "standin: no such file " + name);
                else send(ex, 200, "text/plain; charset=utf-8", text);
            } else if (query != null && query.contains("uid=")) {
                Map<String, String> q = new LinkedHashMap<>();
                for (String kv : query.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
                send(ex, 200, "text/plain; charset=utf-8",
                        login(c, q.getOrDefault("schemaName", ""), q.getOrDefault("uid", ""), q.getOrDefault("pwd", "")));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "standin: not found");
            }
        } catch (SQLException e) {
            send(ex, 500, "text/plain; charset=utf-8", "standin: " + e.getMessage());
        }
    }

    private void handleSoap(HttpExchange ex, byte[] body) throws IOException {
        String method = null;
        try {
            Element op = soapOperation(body);
            method = op.getLocalName();
            Map<String, String> p = new LinkedHashMap<>();
            for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element e) p.put(e.getLocalName(), isNil(e) ? null : e.getTextContent());
            }
            log(method + " " + summary(p));
            Object result;
            synchronized (this) {
                try (Connection c = db.open()) {
                    result = dispatch(method, p, c, hostBase(ex));
                }
            }
            if (result == null) {
                String action = ex.getRequestHeaders().getFirst("SOAPAction");
                fault(ex, "soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: "
                        + (action == null ? NS + method : action.replace("\"", "")) + ".");
            } else {
                send(ex, 200, XML, envelope(method, result));
            }
        } catch (Exception e) {
            log((method == null ? "bad request" : method) + " failed: " + e);
            fault(ex, method == null ? "soap:Client" : "soap:Server",
                    "Server was unable to process request. ---> " + e.getMessage());
        }
    }

    private static Element soapOperation(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setExpandEntityReferences(false);
        Element env = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
        if (!"Envelope".equals(env.getLocalName())) throw new IllegalArgumentException("not a SOAP envelope");
        Element bodyEl = null;
        for (Node n = env.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e && "Body".equals(e.getLocalName())) bodyEl = e;
        }
        if (bodyEl == null) throw new IllegalArgumentException("no SOAP Body");
        for (Node n = bodyEl.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element e) return e;
        }
        throw new IllegalArgumentException("empty SOAP Body");
    }

    /** ksoap2 writes a null value as {@code i:null="true"} (xsi:nil in newer stacks). */
    private static boolean isNil(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            String n = a.getLocalName() == null ? a.getNodeName() : a.getLocalName();
            if ((n.equals("nil") || n.equals("null")) && a.getNodeValue().trim().equals("true")) return true;
        }
        return false;
    }

    private static String summary(Map<String, String> p) {
        StringBuilder sb = new StringBuilder("{");
        p.forEach((k, v) -> sb.append(sb.length() > 1 ? ", " : "").append(k).append('=')
                .append(v == null ? "null" : v.length() > 120 ? v.substring(0, 120) + "...(" + v.length() + ")" : v));
        return sb.append('}').toString();
    }

    private static String hostBase(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isBlank() ? HOST + ":" + PORT : host.trim());
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
        ex.sendResponseHeaders(status, head ? -1 : b.length);
        if (!head) ex.getResponseBody().write(b);
    }

    private static void fault(HttpExchange ex, String code, String text) throws IOException {
        send(ex, 500, XML, "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body><soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(text)
                + "</faultstring><detail /></soap:Fault></soap:Body></soap:Envelope>");
    }

    // ------------------------------------------------------------------ SOAP replies (.NET ASMX shape)

    /** Result is a String (a SoapPrimitive for the app) or a Db.Table (a .NET DataSet). */
    static String envelope(String method, Object result) {
        String inner = result instanceof Db.Table t ? dataSet(t) : esc(nonEmpty((String) result));
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body><" + method + "Response xmlns=\"" + NS + "\"><" + method + "Result>" + inner
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
    }

    /** Schema first (child 0), diffgram second (child 1); no NewDataSet for zero rows unless asked. */
    static String dataSet(Db.Table t) {
        List<String> names = new ArrayList<>();
        for (String col : t.cols) names.add(xmlName(col));
        StringBuilder sb = new StringBuilder("<xs:schema id=\"NewDataSet\" xmlns=\"\"")
                .append(" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\">")
                .append("<xs:element name=\"NewDataSet\" msdata:IsDataSet=\"true\" msdata:UseCurrentLocale=\"true\">")
                .append("<xs:complexType><xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\"><xs:element name=\"Table\">")
                .append("<xs:complexType><xs:sequence>");
        // Every column is declared xs:string, whatever its SQL type. A .NET DataSet schema
        // declares each column with its own DataType, such as xs:int or xs:dateTime.
        for (String n : names) sb.append("<xs:element name=\"").append(n).append("\" type=\"xs:string\" minOccurs=\"0\" />");
        sb.append("</xs:sequence></xs:complexType></xs:element></xs:choice></xs:complexType></xs:element></xs:schema>")
          .append("<diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\"")
          .append(" xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">");
        if (!t.rows.isEmpty()) {
            sb.append("<NewDataSet xmlns=\"\">");
            for (int r = 0; r < t.rows.size(); r++) {
                sb.append("<Table diffgr:id=\"Table").append(r + 1).append("\" msdata:rowOrder=\"").append(r).append("\">");
                String[] row = t.rows.get(r);
                for (int i = 0; i < names.size(); i++) {
                    String v = i < row.length ? row[i] : null;
                    if (v == null) continue; // a DataSet leaves a NULL column out of the row
                    if (v.isEmpty()) sb.append('<').append(names.get(i)).append(" />");
                    else sb.append('<').append(names.get(i)).append('>').append(esc(v)).append("</").append(names.get(i)).append('>');
                }
                sb.append("</Table>");
            }
            sb.append("</NewDataSet>");
        } else if (t.emptyNewDataSet) {
            sb.append("<NewDataSet xmlns=\"\" />");
        }
        return sb.append("</diffgr:diffgram>").toString();
    }

    /** Like .NET XmlConvert.EncodeLocalName: "Full Name" becomes "Full_x0020_Name". */
    static String xmlName(String s) {
        // A null or empty column name becomes "Column1" here, whereas XmlConvert.EncodeLocalName
        // hands null and empty input back unchanged.
        if (s == null || s.isEmpty()) return "Column1";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            // An input that already holds an escape-shaped run, such as "A_x0020_B", passes
            // through unchanged here. EncodeLocalName would escape that underscore as _x005F_, so
            // that decoding gives the original name back; here the run decodes as a space.
            boolean ok = Character.isLetter(ch) || ch == '_' || (i > 0 && (Character.isDigit(ch) || ch == '-' || ch == '.'));
            sb.append(ok ? String.valueOf(ch) : String.format("_x%04X_", (int) ch));
        }
        return sb.toString();
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&' -> sb.append("&amp;");
                case '<' -> sb.append("&lt;");
                case '>' -> sb.append("&gt;");
                default -> {
                    if (ch >= 0x20 || ch == '\t' || ch == '\n' || ch == '\r') sb.append(ch);
                }
            }
        }
        return sb.toString();
    }

    /** An empty string result would reach the app as anyType{}, not as a string. */
    private static String nonEmpty(String s) { return s == null || s.isEmpty() ? "NA" : s; }

    // ------------------------------------------------------------------ dispatch

    private static String arg(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null && !p.containsKey(name)) {
            for (Map.Entry<String, String> e : p.entrySet()) if (e.getKey().equalsIgnoreCase(name)) v = e.getValue();
        }
        return v == null ? "" : v.trim();
    }

    private Object dispatch(String m, Map<String, String> p, Connection c, String base) throws Exception {
        return switch (m) {
            case "GetOrgUserDetails" -> getOrgUserDetails(c, arg(p, "MobileNumber"), arg(p, "OrgName"));
            case "OTPVerification" -> otpVerification(c, arg(p, "MobileNo"), arg(p, "OrgName"), arg(p, "OTP"));
            case "GetDeviceID" -> getDeviceId(c, arg(p, "UserID"), p.get("DeviceID"));
            case "disppagenames" -> names(pagesFor(c, arg(p, "UserID")), "PageName");
            case "disppackagenames" -> packageNames(c, arg(p, "UserID"));
            case "GetControlsData" -> controls(c, base, "control_type = 'Public' OR created_by = ?", arg(p, "Uid"));
            case "getdesigpages" -> ownPages(c, arg(p, "Userid"), arg(p, "apptype"), "FORM", false);
            case "getChilddesigpages" -> ownPages(c, arg(p, "Userid"), arg(p, "apptype"), "FORM", true);
            case "getQueryFromNames" -> ownPages(c, arg(p, "Userid"), arg(p, "apptype"), "QUERY", false);
            case "FetchDataListNames" -> listOf(c, "SELECT DISTINCT list_name AS PageName FROM data_list WHERE owner = ?"
                    + " ORDER BY list_name", arg(p, "userid"));
            case "GetDBtestview" -> listOf(c, "SELECT source_name AS PageName FROM data_source WHERE owner = ?"
                    + " ORDER BY source_name", arg(p, "userID"));
            case "ClearFromData" -> clearFormData(c, arg(p, "userid"), arg(p, "Pagename"));
            case "DeleteTable" -> deleteForm(c, arg(p, "userid"), arg(p, "Pagename"));
            case "Datamanipulation" -> dataManipulation(c, arg(p, "Userid"), arg(p, "Sourcename"), arg(p, "SourceType"));
            case "CreatePackage" -> createPackage(c, p);
            case "CreateDynamicPage" -> createDynamicPage(c, p);
            case "getdesigndetails" -> designDetails(c, arg(p, "Userid"), arg(p, "pagename"));
            case "DesignMobileString" -> designString(c, arg(p, "userid"), arg(p, "PageName"));
            case "gettabledata_Report" -> tableData(c, arg(p, "tablename"));
            case "GetQueryData" -> Db.query(c, arg(p, "Query"));
            case "GetGPSQueryData" -> gpsQuery(c, arg(p, "Query"));
            case "MobileBackEnd_RetriveQueryData" -> retrieveQuery(c, arg(p, "Query"), arg(p, "DataSourceName"));
            case "SubmitData" -> submitData(c, p);
            case "getDCDownload" -> controls(c, base, "LOWER(control_name) = LOWER(?)", arg(p, "ControlName"));
            case "getDataControlsDyamicData" -> controlItems(c, arg(p, "ControlName"), null);
            case "getDependentDyamicData" -> controlItems(c, arg(p, "ControlName"), arg(p, "sltvalue"));
            case "FetchTableData" -> fetchTableData(c, arg(p, "userid"), arg(p, "DataListName"));
            case "GetDistributedPages" -> distributedPages(c, arg(p, "orgid") + arg(p, "empid"));
            case "GetDistributedPackages" -> distributedPackages(c, arg(p, "orgid") + arg(p, "empid"));
            default -> null;
        };
    }

    // ------------------------------------------------------------------ users, OTP, login, device

    private static String userRecord(String[] u) { // user_id, user_name, mobile, designation, location, fix_location, image_url
        StringBuilder sb = new StringBuilder("Success");
        for (String f : u) sb.append('$').append(f == null || f.isBlank() ? "NA" : f.replace("$", " "));
        return sb.toString();
    }

    private static final String USER_COLS = "u.user_id, u.user_name, u.mobile, u.designation, u.location, u.fix_location, u.image_url";

    private static String orgFilter(String org) {
        return org.isEmpty() ? "" : " AND (o.org_code = ? OR o.org_name = ?)";
    }

    private static Object[] withOrg(String org, Object... args) {
        List<Object> l = new ArrayList<>(List.of(args));
        if (!org.isEmpty()) { l.add(org); l.add(org); }
        return l.toArray();
    }

    private String getOrgUserDetails(Connection c, String mobile, String org) throws SQLException {
        if (!mobile.matches("[789]\\d{9}")) return "Failed$Enter a valid 10 digit mobile number";
        String uid = Db.one(c, "SELECT u.user_id FROM app_user u JOIN org o ON o.org_code = u.org_code WHERE u.mobile = ?"
                + orgFilter(org), withOrg(org, mobile));
        if (uid == null) return "Failed$Mobile number not registered with " + (org.isEmpty() ? "the organisation" : org);
        String otp = String.format("%06d", random.nextInt(1_000_000));
        Db.update(c, "UPDATE otp SET used = TRUE WHERE mobile = ?", mobile);
        Db.update(c, "INSERT INTO otp (mobile, otp) VALUES (?, ?)", mobile, otp);
        lastOtps.put(mobile, otp);
        log("OTP for " + mobile + " is " + otp); // the SMS gateway can't be had: the log is the SMS
        return "Success$OTP sent to " + mobile.substring(0, 2) + "xxxxxx" + mobile.substring(8);
    }

    private String otpVerification(Connection c, String mobile, String org, String otp) throws SQLException {
        List<String[]> u = Db.rows(c, "SELECT " + USER_COLS + " FROM app_user u JOIN org o ON o.org_code = u.org_code"
                + " WHERE u.mobile = ?" + orgFilter(org), withOrg(org, mobile));
        if (u.isEmpty()) return "Failed$Mobile number not registered with " + (org.isEmpty() ? "the organisation" : org);
        List<String[]> o = Db.rows(c, "SELECT id, otp, CASE WHEN created > DATEADD(MINUTE, ?, CURRENT_TIMESTAMP) THEN 1 ELSE 0 END"
                + " FROM otp WHERE mobile = ? AND used = FALSE ORDER BY id DESC FETCH FIRST 1 ROWS ONLY", -OTP_TTL_MINUTES, mobile);
        if (o.isEmpty() || o.get(0)[2].equals("0")) return "Failed$OTP expired or already used, please generate a new OTP";
        if (!o.get(0)[1].equals(otp)) return "Failed$Invalid OTP";
        Db.update(c, "UPDATE otp SET used = TRUE WHERE id = ?", Long.parseLong(o.get(0)[0]));
        return userRecord(u.get(0));
    }

    /** Splash login GET: same record layout as OTPVerification (name at 2, designation 4, location 5, image 7). */
    private static String login(Connection c, String org, String uid, String pwd) throws SQLException {
        List<String[]> u = Db.rows(c, "SELECT " + USER_COLS + ", u.password FROM app_user u JOIN org o ON o.org_code = u.org_code"
                + " WHERE u.user_id = ?" + orgFilter(org.trim()), withOrg(org.trim(), uid.trim()));
        if (u.isEmpty() || !u.get(0)[7].equals(pwd.trim())) return "Failed$Invalid user id or password";
        return userRecord(java.util.Arrays.copyOf(u.get(0), 7));
    }

    private static String getDeviceId(Connection c, String uid, String deviceId) throws SQLException {
        if (Db.one(c, "SELECT user_id FROM app_user WHERE user_id = ?", uid) == null) return "$100-Unknown user " + uid;
        Db.update(c, "MERGE INTO device (user_id, device_id, updated) KEY (user_id) VALUES (?, ?, CURRENT_TIMESTAMP)",
                uid, deviceId);
        return "$200-Device id registered";
    }

    // ------------------------------------------------------------------ pages, packages, distribution

    private static final String PAGE_COLS = "owner, page_name, page_type, version, created, design, table_name, report_name,"
            + " report_view, primary_keys";

    /** Page rows (PAGE_COLS) distributed to a user: directly, or as part of a package distributed to the user. */
    private static List<String[]> pagesFor(Connection c, String uid) throws SQLException {
        Map<String, String[]> out = new LinkedHashMap<>();
        for (String[] r : directPages(c, uid)) out.put((r[0] + "/" + r[1]).toLowerCase(Locale.ROOT), r);
        for (String[] pk : Db.rows(c, "SELECT k.owner, k.apps_list FROM package k JOIN distribution d ON d.kind = 'PACKAGE'"
                + " AND d.owner = k.owner AND d.item_name = k.package_name WHERE d.user_id = ? ORDER BY k.created", uid)) {
            List<String[]> ownerPages = directPages(c, pk[0]);
            for (String app : split(pk[1])) {
                String[] hit = null; // the package owner's own page first, else one distributed to the owner
                for (String[] r : ownerPages) {
                    if (r[1].equalsIgnoreCase(app) && (hit == null || r[0].equalsIgnoreCase(pk[0]))) hit = r;
                }
                if (hit != null) out.putIfAbsent((hit[0] + "/" + hit[1]).toLowerCase(Locale.ROOT), hit);
            }
        }
        return new ArrayList<>(out.values());
    }

    private static final String PAGE_COLS_P = PAGE_COLS.replaceAll("(\\w+)", "p.$1");

    private static List<String[]> directPages(Connection c, String uid) throws SQLException {
        return Db.rows(c, "SELECT " + PAGE_COLS_P + " FROM page p JOIN distribution d ON d.kind = 'PAGE' AND d.owner = p.owner"
                + " AND d.item_name = p.page_name WHERE d.user_id = ? ORDER BY p.created, p.page_name", uid);
    }

    private static List<String> split(String commaList) {
        List<String> l = new ArrayList<>();
        if (commaList != null) for (String s : commaList.split(",")) if (!s.isBlank()) l.add(s.trim());
        return l;
    }

    /** A page by name (case-insensitive): the user's own first, else one distributed to the user. */
    private static String[] findPage(Connection c, String uid, String name) throws SQLException {
        List<String[]> own = Db.rows(c, "SELECT " + PAGE_COLS + " FROM page WHERE owner = ? AND LOWER(page_name) = LOWER(?)", uid, name);
        if (!own.isEmpty()) return own.get(0);
        for (String[] r : pagesFor(c, uid)) if (r[1].equalsIgnoreCase(name)) return r;
        return null;
    }

    private static Db.Table names(List<String[]> pages, String col) {
        Db.Table t = new Db.Table(col, "Version", "CreatedBy");
        for (String[] r : pages) t.add(r[1], r[3], r[0]);
        return t;
    }

    private static Db.Table packageNames(Connection c, String uid) throws SQLException {
        Db.Table t = new Db.Table("PackageName", "Version", "CreatedBy");
        for (String[] r : Db.rows(c, "SELECT k.package_name, k.version, k.owner FROM package k JOIN distribution d"
                + " ON d.kind = 'PACKAGE' AND d.owner = k.owner AND d.item_name = k.package_name WHERE d.user_id = ?"
                + " ORDER BY k.created, k.package_name", uid)) t.add(r);
        return t;
    }

    private static Db.Table listOf(Connection c, String sql, Object... args) throws SQLException {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) { return Db.table(rs); }
        }
    }

    /** The user's own pages of a type; withTable: only forms whose data table exists. */
    private static Db.Table ownPages(Connection c, String uid, String appType, String type, boolean withTable) throws SQLException {
        Db.Table t = new Db.Table("PageName", "Version");
        for (String[] r : Db.rows(c, "SELECT page_name, version, table_name FROM page WHERE owner = ? AND page_type = ?"
                + " AND (? = '' OR app_type IS NULL OR app_type = ?) ORDER BY created, page_name", uid, type, appType, appType)) {
            if (!withTable || Db.tableName(c, r[2]) != null) t.add(r[0], r[1]);
        }
        return t;
    }

    private static Db.Table designDetails(Connection c, String uid, String name) throws SQLException {
        Db.Table t = new Db.Table("DesignFormat", "ReportName", "TableName", "ReportView", "Version", "PageName");
        String[] r = findPage(c, uid, name);
        if (r != null) t.add(r[5], r[7], r[6], r[8], r[3], r[1]);
        return t;
    }

    /** DesignMobileString: userid is the page's creator; first column is the stored design, as sent. */
    private static Db.Table designString(Connection c, String owner, String name) throws SQLException {
        Db.Table t = new Db.Table("DesignFormat", "Version");
        List<String[]> r = Db.rows(c, "SELECT design, version FROM page WHERE owner = ? AND LOWER(page_name) = LOWER(?)", owner, name);
        if (r.isEmpty()) r = Db.rows(c, "SELECT design, version FROM page WHERE LOWER(page_name) = LOWER(?) ORDER BY created", name);
        if (!r.isEmpty()) t.add(r.get(0));
        return t;
    }

    private static Db.Table tableData(Connection c, String table) throws SQLException {
        String t = Db.tableName(c, table);
        if (t == null || Db.one(c, "SELECT COUNT(*) FROM page WHERE LOWER(table_name) = LOWER(?)", t).equals("0")) {
            return new Db.Table("Result");
        }
        return Db.query(c, "SELECT * FROM " + Db.q(t));
    }

    private static Db.Table oneColumn(String col, List<String> values) {
        Db.Table t = new Db.Table(col);
        for (String v : values) t.add(v);
        return t;
    }

    /** Data lists a form needs: data sources of its controls marked "-offline" (field 20), else DLNA. */
    private static String dataLists(String design) {
        Set<String> names = new LinkedHashSet<>();
        if (design != null) {
            for (String entry : design.split("\\$")) {
                String[] f = entry.split("\\^", -1);
                if (f.length > 20 && f[20].toLowerCase(Locale.ROOT).endsWith("-offline")) {
                    String n = f[20].substring(0, f[20].lastIndexOf('-')).trim();
                    if (!n.isEmpty()) names.add(n);
                }
            }
        }
        return names.isEmpty() ? "DLNA" : String.join("$", names);
    }

    private static String day(String timestamp) { // "2024-05-01 10:11:12" -> "01/05/2024 10:11"
        if (timestamp == null || timestamp.length() < 16) return "NA";
        return timestamp.substring(8, 10) + "/" + timestamp.substring(5, 7) + "/" + timestamp.substring(0, 4)
                + " " + timestamp.substring(11, 16);
    }

    /** Rows FORM_ID^VERSION^CREATED_BY^CREATED_ON^DATA_LISTS^TypeOfForm (InputForm, QUERY, CHILD); IFNA when there is none. */
    private static Db.Table distributedPages(Connection c, String uid) throws SQLException {
        List<String> rows = new ArrayList<>();
        for (String[] r : pagesFor(c, uid)) {
            rows.add(String.join("^", r[1], r[3], r[0], day(r[4]), dataLists(r[5]), r[2].equals("FORM") ? "InputForm" : r[2]));
        }
        return oneColumn("DistributedPages", rows.isEmpty() ? List.of("IFNA") : rows);
    }

    /** Rows PACKAGE^VERSION^CREATED_BY^CREATED_ON^APPS (comma list as stored); IFNA when there is none. */
    private static Db.Table distributedPackages(Connection c, String uid) throws SQLException {
        List<String> rows = new ArrayList<>();
        for (String[] r : Db.rows(c, "SELECT k.package_name, k.version, k.owner, k.created, k.apps_list FROM package k"
                + " JOIN distribution d ON d.kind = 'PACKAGE' AND d.owner = k.owner AND d.item_name = k.package_name"
                + " WHERE d.user_id = ? ORDER BY k.created", uid)) {
            rows.add(String.join("^", r[0], r[1], r[2], day(r[3]), r[4] == null ? "NA" : r[4]));
        }
        return oneColumn("DistributedPackages", rows.isEmpty() ? List.of("IFNA") : rows);
    }

    private static void distribute(Connection c, String kind, String owner, String name, String uid) throws SQLException {
        Db.update(c, "MERGE INTO distribution (kind, owner, item_name, user_id) KEY (kind, owner, item_name, user_id)"
                + " VALUES (?, ?, ?, ?)", kind, owner, name, uid);
    }

    private static boolean knownUser(Connection c, String uid) throws SQLException {
        return Db.one(c, "SELECT user_id FROM app_user WHERE user_id = ?", uid) != null;
    }

    private static String createPackage(Connection c, Map<String, String> p) throws SQLException {
        String name = arg(p, "PackageName"), owner = arg(p, "CreateBy"), apps = arg(p, "AppsList");
        boolean first = arg(p, "HitMode").equalsIgnoreCase("first");
        if (!knownUser(c, owner)) return "$100-Unknown user " + owner;
        if (name.isEmpty()) return "$100-Package name is required";
        for (String app : split(apps)) if (findPage(c, owner, app) == null) return "$100-App " + app + " not found";
        boolean exists = Db.one(c, "SELECT package_name FROM package WHERE owner = ? AND LOWER(package_name) = LOWER(?)",
                owner, name) != null;
        if (first && exists) return "$100-Package " + name + " already exists";
        String version = arg(p, "Version").matches("\\d+") ? arg(p, "Version") : "1";
        if (exists) {
            Db.update(c, "UPDATE package SET apps_list = ?, update_date = ?, version = ?, is_active = ? WHERE owner = ?"
                    + " AND LOWER(package_name) = LOWER(?)", String.join(",", split(apps)), arg(p, "UpdateDate"), version,
                    arg(p, "IsActive"), owner, name);
        } else {
            Db.update(c, "INSERT INTO package (owner, package_name, apps_list, create_date, update_date, version, is_active)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?)", owner, name, String.join(",", split(apps)), arg(p, "CreateDate"),
                    arg(p, "UpdateDate"), version, arg(p, "IsActive"));
            distribute(c, "PACKAGE", owner, name, owner);
        }
        return first ? "$200-Package Created Successfully" : "$400-Package Updated Successfully";
    }

    // ------------------------------------------------------------------ CreateDynamicPage and form tables

    private static String pageType(String design, String newRow) {
        String d = design.trim().toUpperCase(Locale.ROOT);
        if (d.startsWith("CHILDFORM")) return "CHILD";
        if (d.startsWith("QUERY1") || d.startsWith("QUERY2") || newRow.equalsIgnoreCase("QUERY")) return "QUERY";
        return "FORM";
    }

    private static String createDynamicPage(Connection c, Map<String, String> p) throws SQLException {
        String owner = arg(p, "UserId"), name = arg(p, "PageName"), design = arg(p, "DesignFormat");
        String tableName = arg(p, "TableName"), columns = arg(p, "TableColumns");
        boolean first = arg(p, "HitMode").equalsIgnoreCase("first");
        if (!knownUser(c, owner)) return "$100-Unknown user " + owner;
        if (name.isEmpty() || design.isEmpty()) return "$100-PageName and DesignFormat are required";
        String type = pageType(design, arg(p, "NewRow"));
        boolean needsTable = !type.equals("QUERY") && !columns.isEmpty(); // forms and child forms keep their data
        if (needsTable && !tableName.toLowerCase(Locale.ROOT).startsWith(owner.toLowerCase(Locale.ROOT) + "_")) {
            return "$100-TableName must be " + owner + "_<PageName>";
        }
        List<String[]> old = Db.rows(c, "SELECT page_name, version FROM page WHERE owner = ? AND LOWER(page_name) = LOWER(?)", owner, name);
        String existingTable = needsTable ? Db.tableName(c, tableName) : null;
        long records = existingTable == null ? 0 : Db.count(c, existingTable);
        String reply;
        if (first) {
            if (!old.isEmpty() || existingTable != null) {
                if (existingTable == null || records > 0) return "$100-App " + name + " already exists";
                Db.exec(c, "DROP TABLE " + Db.q(existingTable)); // exists with zero records: made again from this design
                existingTable = null;
                reply = "$800-Table Exists with zero records, created again";
            } else {
                reply = "$200-App Created Successfully";
            }
        } else {
            if (old.isEmpty()) return "$100-App " + name + " not found";
            if (existingTable != null && records == 0) { Db.exec(c, "DROP TABLE " + Db.q(existingTable)); existingTable = null; }
            reply = "$400-App Updated Successfully";
        }
        if (needsTable) {
            if (existingTable == null) createFormTable(c, tableName, columns);
            else addMissingColumns(c, existingTable, columns);
        }
        String version = arg(p, "Version").matches("\\d+") ? arg(p, "Version")
                : old.isEmpty() ? "1" : String.valueOf(parseIntOr(old.get(0)[1], 0) + 1);
        Object[] values = {name, type, arg(p, "ReportName"), design, arg(p, "Desing_Date"), tableName,
                columns, arg(p, "ReportView"), version, arg(p, "Form_Validation"), arg(p, "LastUpdatedDate"), arg(p, "NewRow"),
                arg(p, "App_Type"), arg(p, "ISCompositeKeys"), arg(p, "Primarykeys"), owner};
        if (old.isEmpty()) {
            Db.update(c, "INSERT INTO page (page_name, page_type, report_name, design, design_date, table_name, table_columns,"
                    + " report_view, version, form_validation, last_updated, new_row, app_type, composite_keys, primary_keys, owner)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
        } else {
            values[0] = old.get(0)[0]; // keep the stored spelling (key)
            Db.update(c, "UPDATE page SET page_name = ?, page_type = ?, report_name = ?, design = ?, design_date = ?,"
                    + " table_name = ?, table_columns = ?, report_view = ?, version = ?, form_validation = ?, last_updated = ?,"
                    + " new_row = ?, app_type = ?, composite_keys = ?, primary_keys = ? WHERE owner = ? AND page_name = ?",
                    append(values, old.get(0)[0]));
        }
        distribute(c, "PAGE", owner, old.isEmpty() ? name : old.get(0)[0], owner);
        return reply;
    }

    private static Object[] append(Object[] a, Object x) {
        Object[] b = java.util.Arrays.copyOf(a, a.length + 1);
        b[a.length] = x;
        return b;
    }

    private static int parseIntOr(String s, int d) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return d; }
    }

    /** System columns after the app's own: <table>_trans_id, _trans_emp_id, _trans_date, _GPS, _did (IMEI), _Image_Path1..10. */
    private static void createFormTable(Connection c, String t, String columns) throws SQLException {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(Db.q(t)).append(" (")
                .append(Db.q(t + "_trans_id")).append(" BIGINT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY, ")
                .append(columns) // the column list the app sends, run as given
                .append(", ").append(Db.q(t + "_trans_emp_id")).append(" VARCHAR(50), ")
                .append(Db.q(t + "_trans_date")).append(" TIMESTAMP(0) DEFAULT CURRENT_TIMESTAMP, ")
                .append(Db.q(t + "_GPS")).append(" VARCHAR(4000), ").append(Db.q(t + "_did")).append(" VARCHAR(100)");
        for (int i = 1; i <= 10; i++) sql.append(", ").append(Db.q(t + "_Image_Path" + i)).append(" VARCHAR(300)");
        Db.exec(c, sql.append(')').toString());
    }

    private static void addMissingColumns(Connection c, String t, String columns) throws SQLException {
        Set<String> have = new LinkedHashSet<>();
        for (String col : Db.columns(c, t)) have.add(col.toLowerCase(Locale.ROOT));
        for (String def : splitTopLevel(columns)) {
            String col = def.trim().split("\\s+")[0].replaceAll("[\\[\\]\"]", "");
            if (!col.isEmpty() && !have.contains(col.toLowerCase(Locale.ROOT))) {
                Db.exec(c, "ALTER TABLE " + Db.q(t) + " ADD COLUMN " + def.trim());
            }
        }
    }

    private static List<String> splitTopLevel(String s) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '(') depth++;
            else if (ch == ')') depth--;
            else if (ch == ',' && depth == 0) { out.add(s.substring(start, i)); start = i + 1; }
        }
        out.add(s.substring(start));
        return out;
    }

    /** Own page with its data table, or null. Returns {page_name, stored table name}. */
    private static String[] ownForm(Connection c, String uid, String name) throws SQLException {
        List<String[]> r = Db.rows(c, "SELECT page_name, table_name FROM page WHERE owner = ? AND LOWER(page_name) = LOWER(?)", uid, name);
        return r.isEmpty() ? null : new String[]{r.get(0)[0], Db.tableName(c, r.get(0)[1])};
    }

    private static String clearFormData(Connection c, String uid, String name) throws SQLException {
        String[] f = ownForm(c, uid, name);
        if (f == null || f[1] == null) return "$100-Form " + name + " not found";
        int n = Db.update(c, "DELETE FROM " + Db.q(f[1]));
        return "$200-" + n + " records cleared from " + f[0];
    }

    private static String deleteForm(Connection c, String uid, String name) throws SQLException {
        String[] f = ownForm(c, uid, name);
        if (f == null) return "$100-Form " + name + " not found";
        if (f[1] != null) Db.exec(c, "DROP TABLE " + Db.q(f[1]));
        Db.update(c, "DELETE FROM page WHERE owner = ? AND page_name = ?", uid, f[0]);
        Db.update(c, "DELETE FROM distribution WHERE kind = 'PAGE' AND owner = ? AND item_name = ?", uid, f[0]);
        return "$200-Form " + f[0] + " deleted";
    }

    private static String dataManipulation(Connection c, String uid, String source, String type) throws SQLException {
        if (type.equalsIgnoreCase("Datalist")) {
            List<String[]> tables = Db.rows(c, "SELECT table_name FROM data_list WHERE owner = ? AND LOWER(list_name) = LOWER(?)", uid, source);
            if (tables.isEmpty()) return "$100-Data list " + source + " not found";
            for (String[] t : tables) {
                String stored = Db.tableName(c, t[0]);
                if (stored != null) Db.exec(c, "DROP TABLE " + Db.q(stored));
            }
            Db.update(c, "DELETE FROM data_list WHERE owner = ? AND LOWER(list_name) = LOWER(?)", uid, source);
            return "$200-Data list " + source + " deleted";
        }
        if (type.equalsIgnoreCase("DataSorce") || type.equalsIgnoreCase("DataSource")) {
            int n = Db.update(c, "DELETE FROM data_source WHERE owner = ? AND LOWER(source_name) = LOWER(?)", uid, source);
            return n == 0 ? "$100-Data source " + source + " not found" : "$200-Data source " + source + " deleted";
        }
        return "$100-Unknown SourceType " + type;
    }

    // ------------------------------------------------------------------ SubmitData

    /**
     * formdata: records joined by '#', each FORM_ID@CREATED_BY-UID@tag^value$tag^value...@lat$lng|GNA@IMEI@img|INA@data|INA.
     * One reply code per record, joined: $200 inserted, $103 updated (update keys), $100 refused, $102 unknown form.
     * The 12-parameter variant (ImagePath1..10, GPS) only knows $200 and $100, so it gets those.
     */
    private static Db.Table submitData(Connection c, Map<String, String> p) throws SQLException {
        boolean twelve = p.containsKey("GPS") || p.containsKey("ImagePath1");
        StringBuilder reply = new StringBuilder();
        for (String record : arg(p, "formdata").split("#")) {
            if (record.isBlank()) continue;
            String r;
            try {
                r = submitRecord(c, record.trim(), p, twelve);
            } catch (SQLException e) {
                r = "$100-" + e.getMessage().split("\n")[0].replace("$", " ");
            }
            reply.append(r);
        }
        return new Db.Table("Result").add(reply.length() == 0 ? "$100-No data received" : reply.toString());
    }

    private static String submitRecord(Connection c, String record, Map<String, String> p, boolean twelve) throws SQLException {
        String[] f = record.split("@", -1);
        int dash = f.length > 1 ? f[1].indexOf('-') : -1;
        if (f.length < 3 || dash < 0) return "$100-Invalid data format";
        String formId = f[0].trim(), createdBy = f[1].substring(0, dash).trim(), uid = f[1].substring(dash + 1).trim();
        List<String[]> pg = Db.rows(c, "SELECT table_name, primary_keys FROM page WHERE owner = ? AND LOWER(page_name) = LOWER(?)",
                createdBy, formId);
        if (pg.isEmpty()) {
            String[] v = findPage(c, uid, formId);
            if (v != null) pg = Db.rows(c, "SELECT table_name, primary_keys FROM page WHERE owner = ? AND page_name = ?", v[0], v[1]);
        }
        String table = pg.isEmpty() ? null : Db.tableName(c, pg.get(0)[0]);
        if (table == null) return (twelve ? "$100-" : "$102-") + "This form " + formId + " is not available on server";

        Map<String, String> cols = new LinkedHashMap<>();
        for (String col : Db.columns(c, table)) cols.put(col.toLowerCase(Locale.ROOT), col);
        Map<String, String> row = new LinkedHashMap<>(); // stored column -> value
        for (String pair : f[2].split("\\$")) {
            int i = pair.indexOf('^');
            if (i <= 0) continue;
            String tag = pair.substring(0, i).trim(), value = pair.substring(i + 1).trim();
            if (value.equals("NULL")) value = null;
            String col = cols.get(tag.toLowerCase(Locale.ROOT)), idCol = cols.get((tag + "ID").toLowerCase(Locale.ROOT));
            if (col == null) { log("SubmitData: " + table + " has no column " + tag + ", value dropped"); continue; }
            if (idCol != null && value != null && value.indexOf('-') > 0) { // spinner "<id>-<text>"
                String id = value.substring(0, value.indexOf('-'));
                boolean none = id.equalsIgnoreCase("Not selected");
                row.put(idCol, none ? null : id);
                value = none ? null : value.substring(value.indexOf('-') + 1);
            }
            row.put(col, value);
        }
        String gps = f.length > 3 ? f[3].trim() : "GNA";
        if ((gps.isEmpty() || gps.equalsIgnoreCase("GNA")) && !arg(p, "GPS").isEmpty() && !arg(p, "GPS").matches("(?i)G?NA")) gps = arg(p, "GPS");
        row.put(cols.get((table + "_trans_emp_id").toLowerCase(Locale.ROOT)), uid);
        row.put(cols.get((table + "_gps").toLowerCase(Locale.ROOT)), gps.matches("(?i)G?NA|") ? null : gps.replace('$', ','));
        row.put(cols.get((table + "_did").toLowerCase(Locale.ROOT)), f.length > 4 && !f[4].isBlank() ? f[4].trim() : null);

        Map<Integer, String[]> images = new LinkedHashMap<>(); // slot -> {file name, data}
        if (f.length > 6 && !f[5].isBlank() && !f[5].trim().equals("INA")) images.put(1, new String[]{f[5].trim(), f[6]});
        for (int k = 1; k <= 10; k++) {
            String v = arg(p, "ImagePath" + k);
            if (v.isEmpty() || v.matches("(?i)I?NA")) continue;
            int slot = k;
            while (images.containsKey(slot) && slot < 10) slot++;
            if (!images.containsKey(slot)) images.put(slot, new String[]{v.length() <= 255 ? v : "ImagePath" + k + ".jpg", v});
        }
        images.forEach((slot, img) -> row.put(cols.get((table + "_image_path" + slot).toLowerCase(Locale.ROOT)), img[0]));
        row.remove(null);

        // Primarykeys from the design: none^^, update^c1,c2^ or exception^c1,c2^message
        String[] pk = (pg.get(0)[1] == null ? "none^^" : pg.get(0)[1]).split("\\^", -1);
        Long existing = null;
        if (pk.length > 1 && (pk[0].equalsIgnoreCase("update") || pk[0].equalsIgnoreCase("exception")) && !pk[1].isBlank()) {
            StringBuilder where = new StringBuilder();
            List<Object> args = new ArrayList<>();
            for (String k : split(pk[1])) {
                String col = cols.get(k.toLowerCase(Locale.ROOT));
                if (col == null) continue;
                where.append(where.length() == 0 ? "" : " AND ");
                if (row.get(col) == null) where.append(Db.q(col)).append(" IS NULL");
                else { where.append(Db.q(col)).append(" = ?"); args.add(row.get(col)); }
            }
            if (where.length() > 0) {
                String id = Db.one(c, "SELECT " + Db.q(table + "_trans_id") + " FROM " + Db.q(table) + " WHERE " + where, args.toArray());
                if (id != null) existing = Long.parseLong(id);
            }
            if (existing != null && pk[0].equalsIgnoreCase("exception")) {
                return "$100-" + (pk.length > 2 && !pk[2].isBlank() ? pk[2] : "Duplicate record");
            }
        }
        long id;
        String idCol = Db.q(table + "_trans_id");
        if (existing != null) {
            id = existing;
            StringBuilder set = new StringBuilder();
            for (String col : row.keySet()) set.append(set.length() == 0 ? "" : ", ").append(Db.q(col)).append(" = ?");
            set.append(", ").append(Db.q(table + "_trans_date")).append(" = CURRENT_TIMESTAMP");
            Db.update(c, "UPDATE " + Db.q(table) + " SET " + set + " WHERE " + idCol + " = ?", append(row.values().toArray(), id));
            Db.update(c, "DELETE FROM upload WHERE table_name = ? AND trans_id = ?", table, id);
        } else {
            StringBuilder names = new StringBuilder(), marks = new StringBuilder();
            for (String col : row.keySet()) {
                names.append(names.length() == 0 ? "" : ", ").append(Db.q(col));
                marks.append(marks.length() == 0 ? "?" : ", ?");
            }
            try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + Db.q(table) + " (" + names + ") VALUES (" + marks + ")",
                    Statement.RETURN_GENERATED_KEYS)) {
                int i = 1;
                for (String v : row.values()) ps.setString(i++, v);
                ps.executeUpdate();
                try (ResultSet keys = ps.getGeneratedKeys()) { keys.next(); id = keys.getLong(1); }
            }
        }
        for (Map.Entry<Integer, String[]> img : images.entrySet()) {
            Db.update(c, "INSERT INTO upload (table_name, trans_id, slot, file_name, data) VALUES (?, ?, ?, ?, ?)",
                    table, id, img.getKey(), img.getValue()[0], img.getValue()[1]);
        }
        if (existing != null) return (twelve ? "$200-" : "$103-") + "This form data updated (record " + id + ")";
        return "$200-Data Submitted Successfully (record " + id + ")";
    }

    // ------------------------------------------------------------------ queries

    private static Db.Table retrieveQuery(Connection c, String query, String dataSource) throws SQLException {
        if (!dataSource.isEmpty() && Db.one(c, "SELECT source_name FROM data_source WHERE LOWER(source_name) = LOWER(?)", dataSource) == null) {
            log("MobileBackEnd_RetriveQueryData: data source " + dataSource + " not registered, running on the stand-in DB");
        }
        return Db.query(c, query).keepEmptyNewDataSet(); // col0 value, col1 label; no rows gives "-- No data --"
    }

    private static final Pattern FROM_TABLE = Pattern.compile("(?i)\\bfrom\\s+[\\[\"]?([A-Za-z0-9_]+)");
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*[-,$]\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

    /**
     * GetGPSQueryData: "sql#gps#date", gps NA or lat-lng@radiusMetres, date NA, Day@M/D/YYYY or Between@from,to.
     * The filters apply to the form table named after FROM: the query runs as sent, against a copy of that
     * table holding only the records taken within the radius / on those days.
     */
    private static Db.Table gpsQuery(Connection c, String query) throws SQLException {
        int b = query.lastIndexOf('#'), a = b < 0 ? -1 : query.lastIndexOf('#', b - 1);
        if (a < 0) return Db.query(c, query);
        String sql = query.substring(0, a), gps = query.substring(a + 1, b).trim(), date = query.substring(b + 1).trim();
        Matcher m = FROM_TABLE.matcher(sql);
        String table = m.find() ? Db.tableName(c, m.group(1)) : null;
        boolean noGps = gps.isEmpty() || gps.equalsIgnoreCase("NA"), noDate = date.isEmpty() || date.equalsIgnoreCase("NA");
        if (table == null || (noGps && noDate) || !Db.columns(c, table).contains(table + "_trans_id")) return Db.query(c, sql);

        double[] centre = null;
        double radius = 0;
        if (!noGps && gps.lastIndexOf('@') > 0) {
            Matcher ll = LAT_LNG.matcher(gps.substring(0, gps.lastIndexOf('@')));
            if (ll.matches()) centre = new double[]{Double.parseDouble(ll.group(1)), Double.parseDouble(ll.group(2))};
            radius = Double.parseDouble(gps.substring(gps.lastIndexOf('@') + 1).trim());
        }
        LocalDate from = null, to = null;
        if (!noDate) {
            String[] kind = date.split("@", 2);
            String[] range = (kind.length > 1 ? kind[1] : "").split(",", -1);
            from = parseDay(range[0]);
            to = kind[0].equalsIgnoreCase("Day") ? from : range.length > 1 ? parseDay(range[1]) : null;
        }
        List<String> keep = new ArrayList<>();
        for (String[] r : Db.rows(c, "SELECT " + Db.q(table + "_trans_id") + ", " + Db.q(table + "_GPS") + ", "
                + "CAST(" + Db.q(table + "_trans_date") + " AS DATE) FROM " + Db.q(table))) {
            if (centre != null) {
                Matcher ll = r[1] == null ? null : LAT_LNG.matcher(r[1]);
                if (ll == null || !ll.matches() || metres(centre[0], centre[1], Double.parseDouble(ll.group(1)),
                        Double.parseDouble(ll.group(2))) > radius) continue;
            }
            LocalDate d = r[2] == null ? null : LocalDate.parse(r[2]);
            if ((from != null || to != null) && d == null) continue;
            if (from != null && d.isBefore(from)) continue;
            if (to != null && d.isAfter(to)) continue;
            keep.add(r[0]);
        }
        String schema = "GPSF" + SCRATCH.incrementAndGet();
        try {
            Db.exec(c, "CREATE SCHEMA " + schema);
            Db.exec(c, "CREATE TABLE " + schema + "." + Db.q(table) + " AS SELECT * FROM PUBLIC." + Db.q(table) + " WHERE "
                    + (keep.isEmpty() ? "1 = 0" : Db.q(table + "_trans_id") + " IN (" + String.join(",", keep) + ")"));
            Db.exec(c, "SET SCHEMA " + schema);
            Db.exec(c, "SET SCHEMA_SEARCH_PATH " + schema + ", PUBLIC");
            return Db.query(c, sql);
        } finally {
            Db.exec(c, "SET SCHEMA PUBLIC");
            Db.exec(c, "SET SCHEMA_SEARCH_PATH PUBLIC");
            Db.exec(c, "DROP SCHEMA IF EXISTS " + schema + " CASCADE");
        }
    }

    private static LocalDate parseDay(String s) {
        try { return s == null || s.isBlank() ? null : LocalDate.parse(s.trim(), APP_DAY); } catch (RuntimeException e) { return null; }
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ------------------------------------------------------------------ custom controls, data lists

    private static String textFileName(String control) { return control + ".txt"; }

    /** GetControlsData / getDCDownload rows, all 10 columns the callers read by name. */
    private static Db.Table controls(Connection c, String base, String where, String arg) throws SQLException {
        Db.Table t = new Db.Table("Control_Name", "Control_Type", "Control_Status", "Dependent_Control", "Reference_Colomns",
                "DataControl_Type", "Created_DateTime", "Version", "TextFile_name", "TextFile_Path");
        for (String[] r : Db.rows(c, "SELECT control_name, control_type, control_status, COALESCE(dependent_control, ''), COALESCE(reference_columns, ''),"
                + " datacontrol_type, created, version FROM custom_control WHERE " + where + " ORDER BY created, control_name", arg)) {
            boolean full = r[5].equalsIgnoreCase("Full");
            String file = full ? textFileName(r[0]) : "NA";
            String path = full ? base + "/files/" + URLEncoder.encode(file, StandardCharsets.UTF_8).replace("+", "%20") : "NA";
            t.add(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], file, path);
        }
        return t;
    }

    /** Items of a custom control ("DC_" + name): id, name; with a parent id only that parent's children. */
    private static Db.Table controlItems(Connection c, String controlName, String parentId) throws SQLException {
        String name = controlName.startsWith("DC_") ? controlName.substring(3) : controlName;
        Db.Table t = new Db.Table("ID", "Name").keepEmptyNewDataSet();
        String sql = "SELECT item_id, item_name FROM custom_control_item WHERE LOWER(control_name) = LOWER(?)"
                + (parentId == null ? "" : " AND (parent_id = ? OR (parent_id IS NULL AND item_id LIKE ? || '%'))") + " ORDER BY seq";
        for (String[] r : parentId == null ? Db.rows(c, sql, name) : Db.rows(c, sql, name, parentId, parentId)) t.add(r);
        return t;
    }

    /** The text file of a Full custom control: id,name|id,name|... */
    private static String textFile(Connection c, String file) throws SQLException {
        for (String[] r : Db.rows(c, "SELECT control_name FROM custom_control WHERE datacontrol_type = 'Full'")) {
            if (textFileName(r[0]).equalsIgnoreCase(file)) {
                StringBuilder sb = new StringBuilder();
                for (String[] it : Db.rows(c, "SELECT item_id, item_name FROM custom_control_item WHERE control_name = ? ORDER BY seq", r[0])) {
                    sb.append(sb.length() == 0 ? "" : "|").append(it[0]).append(',').append(it[1].replace("|", " "));
                }
                return sb.toString();
            }
        }
        return null;
    }

    /** One row per table of the list: table@col1^col2@r1c1^r1c2$r2c1^r2c2 (empty cells NA; empty table @NA@NA). */
    private static Db.Table fetchTableData(Connection c, String owner, String list) throws SQLException {
        List<String[]> tables = Db.rows(c, "SELECT table_name FROM data_list WHERE owner = ? AND LOWER(list_name) = LOWER(?)", owner, list);
        if (tables.isEmpty()) tables = Db.rows(c, "SELECT table_name FROM data_list WHERE LOWER(list_name) = LOWER(?)", list);
        List<String> dumps = new ArrayList<>();
        for (String[] t : tables) {
            String stored = Db.tableName(c, t[0]);
            if (stored == null) continue;
            Db.Table data = Db.query(c, "SELECT * FROM " + Db.q(stored));
            if (data.rows.isEmpty()) { dumps.add(t[0] + "@NA@NA"); continue; }
            List<String> rows = new ArrayList<>();
            for (String[] r : data.rows) {
                List<String> cells = new ArrayList<>();
                for (String v : r) cells.add(v == null || v.isBlank() ? "NA" : v.replaceAll("[\\^$@#]", " "));
                rows.add(String.join("^", cells));
            }
            dumps.add(t[0] + "@" + String.join("^", data.cols) + "@" + String.join("$", rows));
        }
        return oneColumn("TableData", dumps);
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }
}
