// Stand-in for the bank's server, used by the app's start command and by the tests.
// It is not part of the app: the app only ever talks to it over HTTP.
//
// Bank holds the in-memory state (seeded from stub-data.json) and computes every reply from it.
// Each public-facing operation takes the request's parameters and returns a Reply (HTTP status
// plus a JSON-ready body made of maps and lists). All operations are synchronized.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Bank {

    static final List<String> ENTITIES = List.of("pigmy", "rd", "chit", "saving");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter YMD_HMS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern CREATED =
            Pattern.compile("(\\d{4}-\\d{2}-\\d{2})(?:[ T](\\d{1,2}):(\\d{2}):(\\d{2}))?\\s*([AaPp][Mm])?.*");
    private static final Pattern MOBILE = Pattern.compile("\\d{10}");

    /** Shapes of stub-data.json (read by Gson). */
    static final class Seed {
        Auth auth;
        BankInfo bank;
        List<Instance> instances = new ArrayList<>();
        List<Agent> agents = new ArrayList<>();
        List<Customer> customers = new ArrayList<>();
        List<ChitGroup> chitGroups = new ArrayList<>();
        List<Referral> referrals = new ArrayList<>();
    }
    static final class Auth { String user; String password; }
    static final class BankInfo {
        String name; String licenceEndDate; boolean offline;
        Map<String, Map<String, String>> entities = new LinkedHashMap<>(); // code -> {char, short, title}
    }
    static final class Instance { String instanceId; String verificationKey; }
    static final class Agent {
        String userId, empId, password, fullName, mobile, branchId, branchName, referId;
        String role, userType, employeeType;
    }
    static final class Customer {
        String account, name, entity, empId, branch, openingDate, mobile;
        long balance;
    }
    static final class ChitGroup {
        String id, name, shortName, value, dueAmount, totalChits, maxNum, startDate, status, empId;
        List<Member> members = new ArrayList<>();
    }
    static final class Member { String id, account, noOfChit; }
    static final class Referral {
        String id, fullName, mobile, email, referredBy, referralId, status, createdDate;
    }

    /** One recorded collection. */
    private static final class Record {
        int id; String transactionId, type, mode, optionalKey; boolean sendMsg;
        long amount, prevBal, total; LocalDateTime at; Customer customer; Agent agent;
    }

    record Reply(int status, Object body) { }

    private final Seed seed;
    private final LocalDate licenceEnd;
    private final List<Record> records = new ArrayList<>();
    private final Map<String, Record> byTransactionId = new HashMap<>();
    private int nextRecordId = 1;

    Bank(Seed seed) {
        this.seed = seed;
        if (seed.auth == null || seed.bank == null) throw new IllegalArgumentException("stub data needs auth and bank");
        this.licenceEnd = LocalDate.parse(seed.bank.licenceEndDate, DMY);
        for (Customer c : seed.customers) {
            Agent a = agent(c.empId);
            if (a == null) throw new IllegalArgumentException("customer " + c.account + " has unknown empId " + c.empId);
            if (!ENTITIES.contains(c.entity)) throw new IllegalArgumentException("customer " + c.account + " has unknown entity " + c.entity);
            if (c.branch == null) c.branch = a.branchId;
            if (c.mobile == null || c.mobile.isEmpty()) c.mobile = "0";
        }
    }

    Seed seed() { return seed; }

    boolean authorized(String user, String password) {
        return seed.auth.user.equals(user) && seed.auth.password.equals(password);
    }

    // ---- api/user/verify ----
    synchronized Reply verify(Map<String, String> p, String baseUrl) {
        String id = p.getOrDefault("instanceId", ""), key = p.getOrDefault("verificationKey", "");
        for (Instance i : seed.instances) {
            if (i.instanceId.equals(id) && i.verificationKey.equals(key)) {
                return ok("Device verified successfully",
                        obj("apiUri", baseUrl, "verified", 1, "name", seed.bank.name));
            }
        }
        return new Reply(200, obj("error", 1, "message", "Invalid instance id or verification key", "response", null));
    }

    // ---- api/user/login ----
    synchronized Reply login(Map<String, String> p) {
        String user = p.getOrDefault("username", "").trim(), pass = p.getOrDefault("password", "");
        Agent a = null;
        for (Agent x : seed.agents) if (x.empId.equals(user) || x.userId.equals(user)) a = x;
        if (user.isEmpty() || a == null || !a.password.equals(pass)) {
            String why = user.isEmpty() ? "Username is required" : "Invalid username or password";
            return new Reply(401, obj("error", 1, "errors", List.of(why),
                    "message", "Invalid username or password", "response", List.of()));
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), licenceEnd);
        String note = days >= 0 ? days + " days left" : "expired " + (-days) + " days ago";
        Map<String, Object> entities = new LinkedHashMap<>();
        for (String e : ENTITIES) {
            if (!seed.bank.entities.containsKey(e)) continue; // a bank that does not run it does not name it
            Map<String, String> info = seed.bank.entities.get(e);
            entities.put(e, obj("char", info.getOrDefault("char", e.substring(0, 1).toUpperCase()),
                    "short", info.getOrDefault("short", e.toUpperCase()),
                    "title", info.getOrDefault("title", e.toUpperCase())));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("loggedUserId", a.userId);
        r.put("loggedBranchId", a.branchId);
        r.put("loggedBranchName", a.branchName);
        r.put("loggedEmpId", a.empId);
        r.put("loggedUserFullName", a.fullName);
        r.put("loggedUserMobile", a.mobile);
        r.put("loggedUserRole", a.role);
        r.put("loggedEmployeeType", a.employeeType);
        r.put("loggedUserType", a.userType);
        r.put("licenceStatus", days >= 0 ? "active" : "expired");
        r.put("licenceValidity", licenceEnd.format(DMY) + " (" + note + ")");
        r.put("licenceExpiry", (int) days);
        r.put("referId", a.referId);
        r.put("entities", entities);
        r.put("offline", seed.bank.offline);
        return ok("Logged in successfully", r);
    }

    // ---- api/account/index ----
    synchronized Reply customers(Map<String, String> p) {
        String empId = p.getOrDefault("empId", ""), entity = p.getOrDefault("entity", ""), branch = p.getOrDefault("branch", "");
        Agent a = agent(empId);
        if (a == null) return error(404, "Unknown agent " + empId);
        if (!ENTITIES.contains(entity)) return error(400, "Unknown entity '" + entity + "'");
        List<Object> rows = new ArrayList<>();
        for (Customer c : seed.customers) {
            if (c.empId.equals(empId) && c.entity.equals(entity) && (branch.isEmpty() || c.branch.equals(branch))) {
                rows.add(obj("id", c.account, "text", c.name, "currentBal", String.valueOf(c.balance),
                        "customerMobile", c.mobile, "accountOpeningDate", c.openingDate,
                        "branch", c.branch, "empId", c.empId, "entity", c.entity));
            }
        }
        return ok(rows.isEmpty() ? "No customers found" : "Customers found", rows);
    }

    // ---- api/account/collect ----
    synchronized Reply collect(Map<String, String> p) {
        String txId = p.getOrDefault("transactionId", "").trim();
        String optionalKey = p.getOrDefault("optionalKey", "");
        if (txId.isEmpty()) return error(400, "transactionId is required");
        Record earlier = byTransactionId.get(txId);
        if (earlier != null) {
            return new Reply(200, obj("error", 0, "message", "Transaction already recorded",
                    "optionalKey", optionalKey, "response", obj("recordId", earlier.id)));
        }
        String empId = p.getOrDefault("empId", ""), entity = p.getOrDefault("entity", "");
        String account = p.getOrDefault("entityId", ""), branch = p.getOrDefault("branch", "");
        Agent a = agent(empId);
        Customer c = a == null ? null : customer(empId, entity, account);
        if (c == null || (!branch.isEmpty() && !c.branch.equals(branch))) {
            return error(404, "No " + entity + " account " + account + " for agent " + empId);
        }
        long amount;
        try {
            amount = Long.parseLong(p.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            return error(400, "amount must be a whole number");
        }
        if (amount <= 0) return error(400, "amount must be greater than zero");
        String type = p.getOrDefault("type", ""), mode = p.getOrDefault("mode", "");
        if (!type.equals("cr") && !type.equals("db")) return error(400, "type must be cr or db");
        if (!mode.equals("online") && !mode.equals("offline")) return error(400, "mode must be online or offline");
        if (type.equals("db") && amount > c.balance) return error(400, "Insufficient balance in account " + account);

        Record r = new Record();
        r.id = nextRecordId++;
        r.transactionId = txId;
        r.type = type;
        r.mode = mode;
        r.optionalKey = optionalKey;
        r.sendMsg = Boolean.parseBoolean(p.getOrDefault("SendMsg", "false"));
        r.amount = amount;
        r.prevBal = c.balance;
        r.total = type.equals("cr") ? c.balance + amount : c.balance - amount;
        r.at = parseCreated(p.getOrDefault("createdDate", ""));
        r.customer = c;
        r.agent = a;
        c.balance = r.total;
        String mobile = p.getOrDefault("mobile", "").trim();
        if (MOBILE.matcher(mobile).matches() && "0".equals(c.mobile)) c.mobile = mobile;
        records.add(r);
        byTransactionId.put(txId, r);
        return new Reply(200, obj("error", 0,
                "message", type.equals("cr") ? "Amount collected successfully" : "Amount debited successfully",
                "optionalKey", optionalKey, "response", obj("recordId", r.id)));
    }

    // ---- api/account/collection ----
    synchronized Reply collections(Map<String, String> p) {
        String empId = p.getOrDefault("empId", ""), entity = p.getOrDefault("entity", "");
        String date = p.getOrDefault("date", ""), account = p.getOrDefault("entityId", "");
        String branch = p.getOrDefault("branch", "");
        if (agent(empId) == null) return error(404, "Unknown agent " + empId);
        List<Record> rows = new ArrayList<>();
        for (Record r : records) {
            if (!r.agent.empId.equals(empId)) continue;
            if (!branch.isEmpty() && !r.customer.branch.equals(branch)) continue;
            if (!entity.isEmpty() && !r.customer.entity.equals(entity)) continue;
            if (!date.isEmpty() && !r.at.format(DMY).equals(date)) continue;
            if (!account.isEmpty() && !r.customer.account.equals(account)) continue;
            rows.add(r);
        }
        rows.sort(Comparator.comparing((Record r) -> r.at).thenComparingInt(r -> r.id).reversed());
        List<Object> out = new ArrayList<>();
        for (Record r : rows) out.add(row(r));
        return ok(out.isEmpty() ? "No transactions found" : "Transactions found", out);
    }

    private static Map<String, Object> row(Record r) {
        Customer c = r.customer;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(r.id));
        m.put("transactionId", r.transactionId);
        m.put("collectionType", r.mode);
        m.put("collectionDateTime", r.at.format(YMD_HMS));
        m.put("accountOpeningDate", c.openingDate);
        m.put("perPayment", String.valueOf(r.amount));
        m.put("collectedDate", r.at.format(YMD));
        m.put("customerName", c.name);
        m.put("customerEmail", "");
        m.put("customerStatus", "1");
        m.put("customerId", c.account);
        m.put("customerMobile", c.mobile);
        m.put("collectedAmount", String.valueOf(r.amount));
        m.put("collectedById", r.agent.userId);
        m.put("entity", c.entity);
        m.put("entityId", c.account);
        m.put("type", r.type);
        m.put("status", "1");
        m.put("prevBal", String.valueOf(r.prevBal));
        m.put("total", String.valueOf(r.total));
        m.put("currentBal", String.valueOf(r.prevBal));
        m.put("pigmyMasterStatus", "1");
        m.put("agentEmpId", r.agent.empId);
        m.put("agentUserId", r.agent.userId);
        m.put("agentName", r.agent.fullName);
        m.put("customerExternalAccount", "");
        return m;
    }

    // ---- api/user/stats ----
    synchronized Reply stats(Map<String, String> p) {
        String empId = p.getOrDefault("agentId", "");
        if (agent(empId) == null) return error(404, "Unknown agent " + empId);
        LocalDate today = LocalDate.now();
        LocalDate thisMonth = today.withDayOfMonth(1), lastMonth = thisMonth.minusMonths(1);
        long[] t = new long[2], y = new long[2], tm = new long[2], lm = new long[2];
        // date (newest first), then entity in ENTITIES order -> {amount, count}
        TreeMap<LocalDate, Map<String, long[]>> table = new TreeMap<>(Comparator.reverseOrder());
        long amountTotal = 0, countTotal = 0;
        for (Record r : records) {
            if (!r.agent.empId.equals(empId)) continue;
            // "collection" is the money taken in (credits); a debit counts as a transaction only.
            long in = r.type.equals("cr") ? r.amount : 0;
            LocalDate d = r.at.toLocalDate();
            if (d.equals(today)) add(t, in);
            if (d.equals(today.minusDays(1))) add(y, in);
            if (d.withDayOfMonth(1).equals(thisMonth)) add(tm, in);
            if (d.withDayOfMonth(1).equals(lastMonth)) add(lm, in);
            Map<String, long[]> perEntity = table.computeIfAbsent(d, k -> new TreeMap<>(
                    Comparator.comparingInt(ENTITIES::indexOf)));
            add(perEntity.computeIfAbsent(r.customer.entity, k -> new long[2]), in);
            amountTotal += in;
            countTotal++;
        }
        List<Object> data = new ArrayList<>();
        table.forEach((d, perEntity) -> perEntity.forEach((e, v) -> data.add(obj(
                "amount", String.valueOf(v[0]), "date", d.format(DMY), "entity", e, "noOfTrans", String.valueOf(v[1])))));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("today", obj("collection", String.valueOf(t[0]), "date", today.format(DMY), "transactions", String.valueOf(t[1])));
        r.put("lastDay", obj("collection", String.valueOf(y[0]), "date", today.minusDays(1).format(DMY),
                "transactions", String.valueOf(y[1])));
        r.put("thisMonth", month(thisMonth, tm));
        r.put("lastMonth", month(lastMonth, lm));
        r.put("exportable", obj("count", obj("amountTotal", (int) amountTotal, "noOfTransTotal", (int) countTotal),
                "data", data));
        return ok("Stats fetched successfully", r);
    }

    private static void add(long[] acc, long amount) { acc[0] += amount; acc[1]++; }

    private static Map<String, Object> month(LocalDate first, long[] v) {
        return obj("collection", String.valueOf(v[0]),
                "monthName", first.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                "transactions", String.valueOf(v[1]), "yearNum", String.valueOf(first.getYear()));
    }

    // ---- api/user/referred ----
    synchronized Reply referrals(Map<String, String> p) {
        String refId = p.getOrDefault("refId", ""), status = p.getOrDefault("status", "");
        if (refId.isEmpty()) return error(400, "refId is required");
        if (!status.isEmpty() && !status.equals("1") && !status.equals("2")) {
            return error(400, "status must be empty, 1 (redeemed) or 2 (pending)");
        }
        List<Object> rows = new ArrayList<>();
        for (Referral r : seed.referrals) {
            if (!r.referredBy.equals(refId) || (!status.isEmpty() && !r.status.equals(status))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("createdDate", r.createdDate);
            m.put("email", r.email);
            m.put("fullName", r.fullName);
            m.put("id", r.id);
            m.put("mobile", r.mobile);
            m.put("modifiedDate", r.createdDate);
            m.put("password", null);
            m.put("referralId", r.referralId);
            m.put("referredBy", r.referredBy);
            m.put("status", r.status);
            rows.add(m);
        }
        return ok(rows.isEmpty() ? "No referrals found" : "Referrals found", rows);
    }

    // ---- api/chit/index and api/chit/dues ----
    synchronized Reply chitGroups(Map<String, String> p) {
        String empId = p.getOrDefault("empId", ""), branch = p.getOrDefault("branch", "");
        Agent a = agent(empId);
        if (a == null) return error(404, "Unknown agent " + empId);
        List<Object> rows = new ArrayList<>();
        if (branch.isEmpty() || branch.equals(a.branchId)) {
            for (ChitGroup g : seed.chitGroups) {
                if (!g.empId.equals(empId)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("branch", a.branchId);
                m.put("dueAmount", g.dueAmount);
                m.put("employee", a.fullName);
                m.put("employeeId", a.empId);
                m.put("id", g.id);
                m.put("maxNum", g.maxNum);
                m.put("name", g.name);
                m.put("shortName", g.shortName);
                m.put("startDate", g.startDate);
                m.put("status", g.status);
                m.put("totalChits", g.totalChits);
                m.put("value", g.value);
                rows.add(m);
            }
        }
        return ok(rows.isEmpty() ? "No chit groups found" : "Chit groups found", rows);
    }

    synchronized Reply chitDues(Map<String, String> p) {
        String empId = p.getOrDefault("empId", ""), branch = p.getOrDefault("branch", ""), grpId = p.getOrDefault("grpId", "");
        Agent a = agent(empId);
        if (a == null) return error(404, "Unknown agent " + empId);
        ChitGroup g = null;
        for (ChitGroup x : seed.chitGroups) if (x.id.equals(grpId) && x.empId.equals(empId)) g = x;
        if (g == null || (!branch.isEmpty() && !branch.equals(a.branchId))) {
            return error(404, "No chit group " + grpId + " for agent " + empId);
        }
        List<Object> rows = new ArrayList<>();
        for (Member mem : g.members) {
            Customer c = customer(empId, "chit", mem.account);
            if (c == null) continue;
            String[] n = c.name.split(" ", 3);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accId", c.account);
            m.put("accountNumber", c.account);
            m.put("accountOpeningDate", c.openingDate);
            m.put("branch", c.branch);
            m.put("createdBy", a.userId);
            m.put("currentBal", String.valueOf(c.balance));
            m.put("customer", c.account);
            m.put("customerFname", n[0]);
            m.put("customerLname", n.length > 1 ? n[n.length - 1] : "");
            m.put("customerMname", n.length > 2 ? n[1] : "");
            m.put("customerMobile", c.mobile);
            m.put("empId", a.empId);
            m.put("employee", a.fullName);
            m.put("entity", "chit");
            m.put("entityId", c.account);
            m.put("groupId", g.id);
            m.put("id", mem.id);
            m.put("memberStatus", "1");
            m.put("modifiedBy", null);
            m.put("modifiedDate", c.openingDate);
            m.put("noOfChit", mem.noOfChit);
            m.put("status", "1");
            rows.add(m);
        }
        return ok(rows.isEmpty() ? "No members found" : "Chit group dues found", rows);
    }

    // ---- api/customer/confirm and api/customer/add ----
    synchronized Reply confirmCustomer(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "").trim(), empId = p.getOrDefault("empId", "");
        String entity = p.getOrDefault("entityType", "").trim();
        if (agent(empId) == null) return error(404, "Unknown agent " + empId);
        if (!MOBILE.matcher(mobile).matches()) return error(400, "Enter a valid 10 digit mobile number");
        if (!ENTITIES.contains(entity)) return error(400, "Unknown entity type '" + p.getOrDefault("entityType", "") + "'");
        Customer found = null; // prefer an account of the same entity, else any of this agent's
        for (Customer c : seed.customers) {
            if (!c.empId.equals(empId) || !c.mobile.equals(mobile)) continue;
            if (found == null || (c.entity.equals(entity) && !found.entity.equals(entity))) found = c;
        }
        Map<String, Object> r = obj("id", found == null ? "0" : found.account,
                "name", found == null ? "" : found.name, "nextAccountNum", nextAccount());
        return new Reply(200, obj("error", "0",
                "message", found == null ? "New customer" : "Customer already exists", "response", r));
    }

    synchronized Reply addCustomer(Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim(), mobile = p.getOrDefault("mobile", "").trim();
        String empId = p.getOrDefault("empId", ""), branch = p.getOrDefault("branch", "");
        String entity = p.getOrDefault("entityType", "").trim();
        if (name.isEmpty()) return error(400, "Name is required");
        Agent a = agent(empId);
        if (a == null) return error(404, "Unknown agent " + empId);
        if (!branch.isEmpty() && !branch.equals(a.branchId)) return error(400, "Agent " + empId + " is not in branch " + branch);
        if (!MOBILE.matcher(mobile).matches()) return error(400, "Enter a valid 10 digit mobile number");
        if (!ENTITIES.contains(entity)) return error(400, "Unknown entity type '" + p.getOrDefault("entityType", "") + "'");
        Customer c = new Customer();
        c.account = nextAccount();
        c.name = name;
        c.entity = entity;
        c.empId = empId;
        c.branch = a.branchId;
        c.openingDate = LocalDateTime.now().format(YMD_HMS);
        c.mobile = mobile;
        c.balance = 0;
        seed.customers.add(c);
        return new Reply(200, obj("error", 0, "message", "Customer added successfully", "response", List.of()));
    }

    // ---- helpers ----
    private Agent agent(String empId) {
        for (Agent a : seed.agents) if (a.empId.equals(empId)) return a;
        return null;
    }

    private Customer customer(String empId, String entity, String account) {
        for (Customer c : seed.customers) {
            if (c.empId.equals(empId) && c.entity.equals(entity) && c.account.equals(account)) return c;
        }
        return null;
    }

    private String nextAccount() {
        long max = 0;
        for (Customer c : seed.customers) {
            try { max = Math.max(max, Long.parseLong(c.account)); } catch (NumberFormatException ignored) { }
        }
        return String.valueOf(max + 1);
    }

    /** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm:ss" with or without " AM"/" PM"; else now. */
    static LocalDateTime parseCreated(String s) {
        Matcher m = CREATED.matcher(s.trim());
        if (!m.matches()) return LocalDateTime.now().withNano(0);
        LocalDate d;
        try {
            d = LocalDate.parse(m.group(1), YMD);
        } catch (RuntimeException e) {
            return LocalDateTime.now().withNano(0);
        }
        if (m.group(2) == null) return LocalDateTime.of(d, LocalTime.now().withNano(0));
        int h = Integer.parseInt(m.group(2)), min = Integer.parseInt(m.group(3)), sec = Integer.parseInt(m.group(4));
        if (m.group(5) != null) {
            boolean pm = m.group(5).equalsIgnoreCase("pm");
            if (h == 12) h = pm ? 12 : 0;
            else if (pm) h += 12;
        }
        if (h > 23 || min > 59 || sec > 59) return LocalDateTime.of(d, LocalTime.now().withNano(0));
        return LocalDateTime.of(d, LocalTime.of(h, min, sec));
    }

    static Reply ok(String message, Object response) {
        return new Reply(200, obj("error", 0, "message", message, "response", response));
    }

    static Reply error(int status, String message) {
        return new Reply(status, obj("error", 1, "message", message, "response", List.of()));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
