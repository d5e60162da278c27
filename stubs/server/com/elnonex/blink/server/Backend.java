// A small replacement of the app's backend, written from the app's calls; not the real one.
package com.elnonex.blink.server;

import com.elnonex.blink.server.Store.Account;
import com.elnonex.blink.server.Store.Deposit;
import com.elnonex.blink.server.Store.Entry;
import com.elnonex.blink.server.Store.Link;
import com.elnonex.blink.server.Store.Note;
import com.elnonex.blink.server.Store.Part;
import com.elnonex.blink.server.Store.Task;
import com.elnonex.blink.server.Store.Txn;
import com.elnonex.blink.server.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.elnonex.blink.server.Store.obj;

/** One method per endpoint name of Api; each answers the envelope {status_code, message, response_data}. */
final class Backend {
    /** A finished answer: status_code, message, response_data. */
    record Reply(int code, String message, Object data) {}

    /** A refused request: answered with HTTP 200 and this status_code and message. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Refusal(int code, String message) { super(message); this.code = code; }
    }

    interface Endpoint { Reply handle(Req r); }

    /** The parsed request: lenient JSON body, query, path segments after the endpoint name, caller. */
    static final class Req {
        final JsonObject body; final Map<String, String> query; final List<String> path; User caller;
        Req(JsonObject body, Map<String, String> query, List<String> path) { this.body = body; this.query = query; this.path = path; }

        /** The field as text; null when absent, JSON null or the text "null". */
        String str(String k) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull()) return null;
            String s = (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
            return s.equalsIgnoreCase("null") ? null : s;
        }
        Double num(String k) {
            String s = str(k);
            if (s == null || s.isEmpty()) return null;
            try { return Double.valueOf(s.replace(",", "")); } catch (NumberFormatException e) { throw new Refusal(400, "Invalid value for " + k); }
        }
        Integer integer(String k) { Double d = num(k); return d == null ? null : d.intValue(); }
        Boolean bool(String k) {
            String s = str(k);
            if (s == null) return null;
            if (s.equalsIgnoreCase("true") || s.equals("1")) return true;
            if (s.equalsIgnoreCase("false") || s.equals("0")) return false;
            return null;
        }
        String need(String k, String what) {
            String s = str(k);
            if (s == null || s.isEmpty()) throw new Refusal(400, what + " is required");
            return s;
        }
        int needInt(String k, String what) {
            Integer i = integer(k);
            if (i == null) throw new Refusal(400, what + " is required");
            return i;
        }
    }

    static final Set<String> OPEN = Set.of("Login", "RegisterGuardian", "ForgotPassword", "GetTransactionCharge");
    final Store store = new Store();
    final Map<String, Endpoint> routes = new LinkedHashMap<>();
    boolean selfRegistered = true; // is_self_registered given to new guardians
    private final SecureRandom random = new SecureRandom();

    Backend() {
        routes.put("Login", this::login);
        routes.put("RegisterGuardian", this::registerGuardian);
        routes.put("ForgotPassword", this::forgotPassword);
        routes.put("ChangePassword", this::changePassword);
        routes.put("GetAccount", this::getAccount);
        routes.put("AddSubAccount", this::addSubAccount);
        routes.put("RegisterBlinker", this::registerBlinker);
        routes.put("EditSubAccount", this::editSubAccount);
        routes.put("Action", this::action);
        routes.put("FreezeAccount", this::freezeAccount);
        routes.put("ActivateAccount", this::activateAccount);
        routes.put("SetAccountRestrictions", this::setAccountRestrictions);
        routes.put("SetAccountLimit", this::setAccountLimit);
        routes.put("GetAccountEntries", this::getAccountEntries);
        routes.put("GetTransactions", this::getAccountEntries);
        routes.put("GetNotifications", this::getNotifications);
        routes.put("MarkNotificationAsRead", this::markNotificationAsRead);
        routes.put("GetTransactionCharge", this::getTransactionCharge);
        routes.put("InitiateDepositTransaction", this::initiateDeposit);
        routes.put("GetReceipt", this::getReceipt);
        routes.put("AddTask", this::addTask);
        routes.put("GetTasks", this::getTasks);
        routes.put("CloseTask", this::closeTask);
        routes.put("UpdateProfilePic", this::updateProfilePic);
    }

    /** Runs one endpoint: identifies the caller by its bearer token, maps refusals to the envelope. */
    Reply dispatch(String name, String authorization, Req r) {
        Endpoint e = routes.get(name);
        if (e == null) return new Reply(404, "Unknown endpoint " + name, null);
        try {
            if (!OPEN.contains(name)) {
                String token = authorization == null ? "" : authorization.replaceFirst("(?i)^Bearer\\s+", "").trim();
                Integer id = store.tokens.get(token);
                if (id == null || !store.users.containsKey(id)) return new Reply(401, "Your session has expired. Please log in again.", null);
                r.caller = store.users.get(id);
            }
            return e.handle(r);
        } catch (Refusal x) {
            return new Reply(x.code, x.getMessage(), null);
        }
    }

    static Reply ok(String message, Object data) { return new Reply(200, message, data); }

    // ---- identity ----

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Accepts the hex MD5 in any case, also with its leading zeros dropped (BigInteger.toString(16)). */
    static boolean sameHash(String stored, String sent) {
        if (stored == null || sent == null) return false;
        String s = sent.trim().toLowerCase(Locale.ROOT);
        return s.equals(stored) || s.equals(stored.replaceFirst("^0+", ""));
    }

    void issuePin(User u) {
        String pin = String.format("%04d", random.nextInt(10000));
        u.pinHash = md5(pin);
        u.firstLogin = true;
        store.pins.put(u.id, pin);
        System.out.println("PIN for " + u.email + ": " + pin);
    }

    Reply login(Req r) {
        User u = store.userByLogin(r.str("username"));
        if (u == null || !u.guardian || !sameHash(u.pinHash, r.str("password"))) throw new Refusal(401, "Wrong user name or PIN");
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, u.id);
        return ok("Login successful", obj("user_id", u.id, "token", token, "full_name", u.fullName(), "first_login", u.firstLogin));
    }

    /** Checks names, phone and e-mail of a new or edited user; refuses a phone or e-mail in use by someone else. */
    void checkPerson(Req r, User self, boolean emailRequired) {
        String first = r.need("first_name", "First name"), last = r.need("last_name", "Last name");
        if (first.length() < 2 || last.length() < 2) throw new Refusal(400, "Names must have at least 2 letters");
        String phone = r.need("phone_number", "Phone number"), email = r.str("email");
        String digits = phone.replaceAll("[\\s+]", "");
        if (!digits.matches("\\d{10,12}")) throw new Refusal(400, "Invalid phone number");
        if (emailRequired && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw new Refusal(400, "Invalid email");
        for (User u : store.users.values()) {
            if (u == self) continue;
            if (email != null && !email.isEmpty() && email.equalsIgnoreCase(u.email)) throw new Refusal(409, "The email " + email + " is already registered");
            if (Store.normPhone(phone).equals(Store.normPhone(u.phone))) throw new Refusal(409, "The phone number " + phone + " is already registered");
        }
    }

    static int gender(String g) { return "0".equals(g) ? 0 : "1".equals(g) ? 1 : 2; }

    Reply registerGuardian(Req r) {
        checkPerson(r, null, true);
        User u = new User();
        u.id = ++store.userSeq;
        u.first = r.str("first_name"); u.last = r.str("last_name"); u.phone = r.str("phone_number");
        u.email = r.str("email"); u.nationalId = r.str("national_id") == null ? "" : r.str("national_id");
        u.guardian = true; u.selfRegistered = selfRegistered;
        store.users.put(u.id, u);
        store.newAccount(u, true, u.id);
        issuePin(u);
        return ok("Registration successful. Your PIN has been sent to " + u.email, null);
    }

    Reply forgotPassword(Req r) {
        String email = r.str("email");
        User u = null;
        for (User x : store.users.values()) if (x.guardian && email != null && email.equalsIgnoreCase(x.email)) u = x;
        if (u == null) throw new Refusal(404, "No account with that e-mail");
        issuePin(u);
        return ok("A new PIN has been sent to " + u.email, null);
    }

    Reply changePassword(Req r) {
        Integer id = r.integer("user_id");
        if (id != null && id != r.caller.id) throw new Refusal(403, "You can only change your own PIN");
        if (!sameHash(r.caller.pinHash, r.str("old_password"))) throw new Refusal(401, "Wrong current PIN");
        String hash = r.need("new_password", "New PIN").toLowerCase(Locale.ROOT);
        r.caller.pinHash = hash;
        r.caller.firstLogin = false;
        return ok("PIN changed successfully", null);
    }

    // ---- accounts ----

    Reply getAccount(Req r) {
        int criteria = r.needInt("search_criteria", "Search criteria");
        String value = r.str("search_value") == null ? "" : r.str("search_value");
        List<Object> list = new ArrayList<>();
        switch (criteria) {
            case 2: {
                for (Account a : store.linked(r.caller.id)) list.add(store.accountJson(a, r.caller));
                Account w = store.walletOf(r.caller.id);
                if (w != null) list.add(store.accountJson(w, r.caller));
                return ok("Success", obj("user_account", store.userJson(r.caller), "blink_accounts", list));
            }
            case 1: case 5: {
                Account a = store.byNumber(value);
                if (a == null) throw new Refusal(404, "No account with number " + value);
                if (criteria == 5 && a.ownerId == r.caller.id) throw new Refusal(400, "That is your own account");
                if (criteria == 5 && store.link(r.caller.id, a.blinkId) != null) throw new Refusal(409, "This account is already linked to you");
                if (criteria == 1 && !store.canSee(r.caller, a)) throw new Refusal(403, "This account is not linked to you");
                list.add(store.accountJson(a, r.caller));
                return ok("Account found", obj("user_account", store.userJson(store.users.get(a.ownerId)), "blink_accounts", list));
            }
            case 0: {
                User u;
                try { u = store.users.get(Integer.parseInt(value)); } catch (NumberFormatException e) { u = null; }
                if (u == null) throw new Refusal(404, "No user with id " + value);
                for (Account a : store.accounts.values()) if (a.ownerId == u.id && store.canSee(r.caller, a)) list.add(store.accountJson(a, r.caller));
                return ok("Success", obj("user_account", store.userJson(u), "blink_accounts", list));
            }
            default:
                throw new Refusal(400, "Unknown search criteria " + criteria);
        }
    }

    Reply addSubAccount(Req r) {
        String number = r.need("blink_account_no", "Account number");
        Account a = store.byNumber(number);
        if (a == null) throw new Refusal(404, "No account with number " + number);
        if (a.ownerId == r.caller.id) throw new Refusal(400, "That is your own account");
        if (store.link(r.caller.id, a.blinkId) != null) throw new Refusal(409, "This account is already linked to you");
        Link l = new Link();
        l.guardianId = r.caller.id; l.blinkId = a.blinkId;
        store.links.add(l);
        store.notify(r.caller.id, a.name + " has been linked to your account", a);
        return ok("Blinker account linked successfully", null);
    }

    Reply registerBlinker(Req r) {
        checkPerson(r, null, false);
        User u = new User();
        u.id = ++store.userSeq;
        u.first = r.str("first_name"); u.last = r.str("last_name"); u.phone = r.str("phone_number");
        u.email = r.str("email") == null ? "" : r.str("email"); u.nationalId = "";
        u.gender = gender(r.str("gender")); u.createdBy = r.caller.id;
        store.users.put(u.id, u);
        Account a = store.newAccount(u, false, r.caller.id);
        Link l = new Link();
        l.guardianId = r.caller.id; l.blinkId = a.blinkId;
        store.links.add(l);
        store.notify(r.caller.id, a.name + " has been registered as your blinker (account " + a.number + ")", a);
        return ok("Blinker registered successfully", null);
    }

    /** The blinker user the caller is a guardian of (through any of that user's accounts). */
    User linkedUser(Req r, int userId) {
        User u = store.users.get(userId);
        if (u == null) throw new Refusal(404, "No user with id " + userId);
        for (Account a : store.linked(r.caller.id)) if (a.ownerId == userId) return u;
        throw new Refusal(403, "This blinker is not linked to you");
    }

    Reply editSubAccount(Req r) {
        User u = linkedUser(r, r.needInt("id", "Blinker id"));
        checkPerson(r, u, false);
        u.first = r.str("first_name"); u.last = r.str("last_name"); u.phone = r.str("phone_number");
        if (r.str("email") != null) u.email = r.str("email");
        u.gender = gender(r.str("gender"));
        for (Account a : store.accounts.values()) if (a.ownerId == u.id && !a.wallet) a.name = u.first + " " + u.last;
        return ok("Blinker details updated successfully", null);
    }

    Reply action(Req r) {
        if (!"BLINKACCOUNT".equalsIgnoreCase(r.str("entity")) || !"DELETE".equalsIgnoreCase(r.str("action")))
            throw new Refusal(400, "Unsupported action");
        int id = r.needInt("id", "Account id");
        Account a = store.accounts.get(id);
        if (a == null) throw new Refusal(404, "No account with id " + id);
        Link l = store.link(r.caller.id, id);
        if (l == null) throw new Refusal(a.ownerId == r.caller.id ? 400 : 403, a.ownerId == r.caller.id ? "Your own wallet cannot be deleted" : "This account is not linked to you");
        store.links.remove(l);
        if (a.createdBy != null && a.createdBy == r.caller.id && !a.wallet) {
            store.accounts.remove(id);
            store.links.removeIf(x -> x.blinkId == id);
            boolean other = store.accounts.values().stream().anyMatch(x -> x.ownerId == a.ownerId);
            if (!other) store.users.remove(a.ownerId);
        }
        store.notify(r.caller.id, a.name + " has been removed from your blinkers", null);
        return ok("Blinker account deleted successfully", null);
    }

    List<Account> linkedAccountsOf(Req r, int userId) {
        List<Account> out = new ArrayList<>();
        for (Account a : store.linked(r.caller.id)) if (a.ownerId == userId) out.add(a);
        if (out.isEmpty()) throw new Refusal(404, "No linked account for user " + userId);
        return out;
    }

    Reply freezeAccount(Req r) {
        List<Account> list = linkedAccountsOf(r, r.needInt("user_id", "User id"));
        Integer period = r.integer("freeze_period");
        if (period == null || period < 1 || period > 3) throw new Refusal(400, "Choose a freeze period");
        String[] names = {"a week", "a month", "a year"};
        LocalDateTime now = LocalDateTime.now();
        for (Account a : list) {
            a.status = "Inactive";
            a.frozenUntil = period == 1 ? now.plusWeeks(1) : period == 2 ? now.plusMonths(1) : now.plusYears(1);
            a.freezeReason = r.str("reason");
            store.notify(r.caller.id, a.name + "'s account has been frozen for " + names[period - 1], a);
        }
        return ok("Account frozen successfully", null);
    }

    Reply activateAccount(Req r) {
        for (Account a : linkedAccountsOf(r, r.needInt("user_id", "User id"))) {
            a.status = "Active"; a.frozenUntil = null; a.freezeReason = null;
            store.notify(r.caller.id, a.name + "'s account has been activated", a);
        }
        return ok("Account activated successfully", null);
    }

    Account visibleAccount(Req r, Integer blinkId) {
        if (blinkId == null) throw new Refusal(400, "Account is required");
        Account a = store.accounts.get(blinkId);
        if (a == null) throw new Refusal(404, "No account with id " + blinkId);
        if (!store.canSee(r.caller, a)) throw new Refusal(403, "This account is not linked to you");
        return a;
    }

    Reply setAccountRestrictions(Req r) {
        Account a = visibleAccount(r, r.integer("blink_id"));
        Boolean v = r.bool("value");
        Integer type = r.integer("restriction_type");
        if (v == null || type == null || type < 0 || type > 2) throw new Refusal(400, "Invalid restriction");
        if (type == 0) a.canSend = v; else if (type == 1) a.canRecvBlinker = v; else a.canRecvGuardian = v;
        return ok("Restriction updated successfully", null);
    }

    Reply setAccountLimit(Req r) {
        Account a = visibleAccount(r, r.integer("blink_id"));
        Integer period = r.integer("limit_period");
        Double amount = r.num("amount");
        if (period == null || period < 0 || period > 2) throw new Refusal(400, "Invalid limit period");
        if (amount == null || amount < 0) throw new Refusal(400, "Invalid limit amount");
        int v = amount.intValue();
        if (period == 0) a.daily = v; else if (period == 1) a.weekly = v; else a.monthly = v;
        String which = new String[]{"Daily", "Weekly", "Monthly"}[period];
        return ok(v == 0 ? which + " limit reset" : which + " limit set to KES " + v, null);
    }

    // ---- history and notifications ----

    static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static LocalDate filterDate(String s) {
        if (s == null || s.isEmpty()) return null;
        try { return LocalDate.parse(s, FILTER_DATE); } catch (Exception e) { throw new Refusal(400, "Invalid date " + s); }
    }

    /** GetAccountEntries (and GetTransactions): one account's entries, or all the caller's when blink_id is absent or 0. */
    Reply getAccountEntries(Req r) {
        Integer blinkId = r.integer("blink_id");
        List<Integer> ids = new ArrayList<>();
        if (blinkId == null || blinkId == 0) {
            for (Account a : store.accounts.values()) if (store.canSee(r.caller, a)) ids.add(a.blinkId);
        } else ids.add(visibleAccount(r, blinkId).blinkId);
        int criteria = r.integer("search_criteria") == null ? 0 : r.integer("search_criteria");
        String search = r.str("search_value") == null ? "" : r.str("search_value").toLowerCase(Locale.ROOT);
        Integer period = r.integer("filter_period") != null ? r.integer("filter_period") : r.integer("FilterPeriod");
        LocalDate from = filterDate(r.str("date_from")), to = filterDate(r.str("date_to")), today = LocalDate.now();
        List<Txn> found = new ArrayList<>();
        for (Txn t : store.txns) {
            LocalDate d = t.date.toLocalDate();
            if (!ids.contains(t.blinkId)) continue;
            if (criteria == 1 && t.amount >= 0 || criteria == 2 && t.amount <= 0) continue;
            if (!search.isEmpty() && !(t.description + " " + t.ref + " " + t.accountName + " " + t.doc).toLowerCase(Locale.ROOT).contains(search)) continue;
            if (period != null && (period == 1 && d.isBefore(today.minusDays(90))
                    || period == 2 && (d.getYear() != today.getYear() || d.getMonth() != today.getMonth())
                    || period == 3 && d.getYear() != today.getYear()
                    || period == 4 && d.getYear() != today.getYear() - 1)) continue;
            if (from != null && d.isBefore(from) || to != null && d.isAfter(to)) continue;
            found.add(t);
        }
        found.sort(Comparator.comparing((Txn t) -> t.date).thenComparingInt(t -> t.id).reversed());
        List<Object> list = new ArrayList<>();
        for (Txn t : found) list.add(Store.txnJson(t));
        return ok(list.isEmpty() ? "No transactions" : "Success", obj("transactions", list));
    }

    Reply getNotifications(Req r) {
        List<Object> list = new ArrayList<>();
        int unread = 0;
        for (int i = store.notes.size() - 1; i >= 0; i--) {
            Note n = store.notes.get(i);
            if (n.userId != r.caller.id) continue;
            list.add(Store.noteJson(n));
            if ("Active".equals(n.status)) unread++;
        }
        return ok("Success", obj("notifications", list, "unread", unread));
    }

    Reply markNotificationAsRead(Req r) {
        int id = r.needInt("notification_id", "Notification id");
        for (Note n : store.notes)
            if (n.id == id && n.userId == r.caller.id) { n.status = "Read"; return ok("Notification marked as read", null); }
        throw new Refusal(404, "No notification with id " + id);
    }

    // ---- money ----

    /** Deposit fee: up to 100 free, up to 1,000 KES 10, up to 5,000 KES 25, above KES 50. */
    static double charge(double amount) {
        return amount <= 100 ? 0 : amount <= 1000 ? 10 : amount <= 5000 ? 25 : 50;
    }

    Reply getTransactionCharge(Req r) {
        double amount;
        try { amount = Double.parseDouble(r.query.getOrDefault("amount", "0")); } catch (NumberFormatException e) { amount = 0; }
        return ok("Success", obj("amount", amount, "charge", charge(amount),
                "transaction_type", r.path.size() > 1 ? r.path.get(1) : "DEPOSIT"));
    }

    Reply initiateDeposit(Req r) {
        String phone = r.need("phone_number", "Phone number");
        if (!phone.replace("+", "").matches("\\d{10}|\\d{12}")) throw new Refusal(400, "Invalid phone number");
        JsonElement e = r.body.get("entries");
        if (e != null && e.isJsonPrimitive()) e = BlinkServer.parse(e.getAsString());
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().isEmpty()) throw new Refusal(400, "Add at least one payment");
        Deposit d = new Deposit();
        for (JsonElement x : (JsonArray) e) {
            Req item = new Req(x.isJsonObject() ? x.getAsJsonObject() : new JsonObject(), Map.of(), List.of());
            Entry en = new Entry();
            Account a = visibleAccount(r, item.integer("to_blink_id"));
            store.thaw(a);
            if ("Inactive".equals(a.status)) throw new Refusal(400, a.name + "'s account is frozen");
            en.blinkId = a.blinkId;
            en.type = item.needInt("transaction_type_id", "Transaction type");
            if (!a.parts.containsKey(en.type)) throw new Refusal(400, "Account " + a.name + " has no transaction type " + en.type);
            Double amt = item.num("amount");
            if (amt == null || amt <= 0) throw new Refusal(400, "Enter an amount above 0");
            en.amount = amt;
            d.entries.add(en);
            d.total += amt;
        }
        int n = ++store.depositSeq;
        d.doc = String.format("DOC%06d", n);
        d.ref = String.format("BLK%06d", n);
        d.phone = phone; d.callerId = r.caller.id; d.created = LocalDateTime.now();
        store.deposits.put(d.ref, d);
        return ok("Deposit initiated", obj("document_number", d.doc, "entries_count", d.entries.size(),
                "transaction_amount", d.total, "transaction_ref", d.ref));
    }

    /** Credits a deposit once (payment PAID): breakdown value, balance, a transaction per entry, a notification. */
    void applyDeposit(Deposit d) {
        if (!"PENDING".equals(d.state)) return;
        d.state = "PAID"; d.paidAt = LocalDateTime.now();
        d.mpesaCode = String.format("QB%08d", store.depositSeq * 7919 % 100000000);
        for (Entry en : d.entries) {
            Account a = store.accounts.get(en.blinkId);
            if (a == null) continue;
            Part p = a.parts.get(en.type);
            p.value += en.amount; a.balance += en.amount; a.available += en.amount;
            store.addTxn(a, en.amount, d.phone, "Deposit-" + p.key + "-" + d.ref, p.key, d.doc);
            store.notify(d.callerId, "KES " + BlinkServer.plain(en.amount) + " has been sent to " + a.name + " (" + p.key + ")", a);
        }
    }

    Reply getReceipt(Req r) {
        String doc = r.query.getOrDefault("document_no", "").trim();
        for (Deposit d : store.deposits.values()) {
            if (!d.doc.equals(doc) || d.callerId != r.caller.id) continue;
            List<Object> items = new ArrayList<>();
            for (Entry en : d.entries) {
                Account a = store.accounts.get(en.blinkId);
                String key = a == null ? "Deposit" : a.parts.get(en.type).key;
                items.add(obj("description", a == null || a.wallet ? key : key + " - " + a.name, "units", 1, "total_amount", en.amount));
            }
            return new Reply(0, "Success", obj("document_no", d.doc, "transaction_ref", d.ref, "status", d.state,
                    "total_amount", d.total, "items", items));
        }
        for (Txn t : store.txns) {
            Account a = store.accounts.get(t.blinkId);
            if (t.doc.equals(doc) && a != null && store.canSee(r.caller, a)) return new Reply(0, "Success", null);
        }
        return new Reply(404, "No receipt for " + doc, null);
    }

    // ---- tasks ----

    static final DateTimeFormatter DISPLAY_DUE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd MMM yyyy hh:mma").toFormatter(Locale.ENGLISH);

    Reply addTask(Req r) {
        Task t = new Task();
        t.name = r.need("name", "Task name");
        t.desc = r.str("description") == null ? "" : r.str("description");
        Double amount = r.num("amount");
        t.amount = amount == null ? 0 : amount;
        if (t.amount < 0) throw new Refusal(400, "Invalid amount");
        Boolean daily = r.bool("is_daily");
        t.daily = daily != null && daily;
        Integer parentId = r.integer("parent_task_id");
        Task parent = null;
        if (parentId != null && parentId != 0) {
            parent = store.tasks.get(parentId);
            if (parent == null || parent.creatorId != r.caller.id) throw new Refusal(404, "No task with id " + parentId);
            t.parentId = parent.id; t.assigneeId = parent.assigneeId; t.blinkId = parent.blinkId; t.daily = parent.daily;
        } else {
            int userId = r.needInt("assigned_to_id", "Assignee");
            for (Account a : store.linked(r.caller.id)) if (a.ownerId == userId) { t.blinkId = a.blinkId; break; }
            if (t.blinkId == 0) throw new Refusal(404, "Choose one of your blinkers for this task");
            t.assigneeId = userId;
        }
        String date = r.str("due_date"), time = r.str("due_time");
        LocalTime timeFromDate = null;
        if (date == null || date.isEmpty()) t.dueDate = parent != null ? parent.dueDate : LocalDate.now();
        else {
            try {
                if (date.matches("\\d{4}-\\d{2}-\\d{2}")) t.dueDate = LocalDate.parse(date);
                else if (date.matches("\\d{2}[-/]\\d{2}[-/]\\d{4}")) t.dueDate = LocalDate.parse(date.replace('/', '-'), Store.TASK_DATE);
                else { LocalDateTime dt = LocalDateTime.parse(date, DISPLAY_DUE); t.dueDate = dt.toLocalDate(); timeFromDate = dt.toLocalTime(); }
            } catch (Exception e) { throw new Refusal(400, "Invalid due date " + date); }
        }
        if (time != null && !time.isEmpty()) {
            try { t.dueTime = LocalTime.parse(time.length() == 4 ? "0" + time : time).toString().substring(0, 5); }
            catch (Exception e) { throw new Refusal(400, "Invalid due time " + time); }
        } else t.dueTime = timeFromDate != null ? timeFromDate.toString().substring(0, 5) : parent != null ? parent.dueTime : "23:59";
        t.id = ++store.taskSeq; t.creatorId = r.caller.id; t.created = LocalDateTime.now();
        store.tasks.put(t.id, t);
        Account a = store.accounts.get(t.blinkId);
        store.notify(r.caller.id, (parent == null ? "New task \"" : "New sub-task \"") + t.name + "\" for " + (a == null ? "" : a.name), a);
        return ok(parent == null ? "Task created successfully" : "Sub-task added successfully", null);
    }

    Reply getTasks(Req r) {
        String id = r.query.get("taskId");
        List<Object> list = new ArrayList<>();
        if (id != null && !id.isBlank()) {
            Task t;
            try { t = store.tasks.get(Integer.parseInt(id.trim())); } catch (NumberFormatException e) { t = null; }
            if (t == null || t.creatorId != r.caller.id) throw new Refusal(404, "No task with id " + id);
            list.add(store.taskJson(t));
            return ok("Success", list);
        }
        List<Task> mine = new ArrayList<>();
        for (Task t : store.tasks.values()) if (t.creatorId == r.caller.id && t.parentId == 0) mine.add(t);
        for (int i = mine.size() - 1; i >= 0; i--) list.add(store.taskJson(mine.get(i)));
        return ok(list.isEmpty() ? "No tasks" : "Success", list);
    }

    /** CloseTask: 11 Completed (pays amount_to_pay from the caller's wallet to the assignee), 12 Undone. */
    Reply closeTask(Req r) {
        int id = r.needInt("task_id", "Task id");
        Task t = store.tasks.get(id);
        if (t == null || t.creatorId != r.caller.id) throw new Refusal(404, "No task with id " + id);
        if (!"Active".equals(t.status) && !"ChildCompleted".equals(t.status)) throw new Refusal(409, "This task is already closed");
        int status = r.needInt("status", "Status");
        if (status != 11 && status != 12) throw new Refusal(400, "Invalid task status " + status);
        Double score = r.num("score"), pay = r.num("amount_to_pay");
        double amount = status == 11 && pay != null ? pay : 0;
        if (amount < 0) throw new Refusal(400, "Invalid amount");
        Account to = store.accounts.get(t.blinkId);
        if (amount > 0) {
            Account from = store.walletOf(r.caller.id);
            if (to == null) throw new Refusal(404, "The blinker's account no longer exists");
            if (from == null || from.available < amount)
                throw new Refusal(402, "Insufficient balance in your wallet to pay KES " + BlinkServer.plain(amount));
            String doc = String.format("RWD%06d", ++store.rewardSeq), what = t.name.replace("-", " ");
            Part out = from.parts.get(Store.WALLET_TYPE);
            out.value -= amount; from.balance -= amount; from.available -= amount;
            store.addTxn(from, -amount, to.number, "Reward-" + what + "-" + doc, to.name, doc);
            Part in = to.parts.containsKey(1) ? to.parts.get(1) : to.parts.values().iterator().next();
            in.value += amount; to.balance += amount; to.available += amount;
            store.addTxn(to, amount, from.number, "Reward-" + what + "-" + doc, in.key, doc);
        }
        t.status = status == 11 ? "Completed" : "Undone";
        t.score = score == null ? 0 : score; t.paid = amount;
        t.remarks = r.str("remarks") == null ? "" : r.str("remarks");
        store.notify(r.caller.id, "Task \"" + t.name + "\" was marked " + t.status
                + (amount > 0 ? "; KES " + BlinkServer.plain(amount) + " was paid" : ""), to);
        return ok(status == 11 ? "Task completed" + (amount > 0 ? " and KES " + BlinkServer.plain(amount) + " paid" : "") : "Task marked as undone", null);
    }

    // ---- profile ----

    Reply updateProfilePic(Req r) {
        Integer id = r.integer("user_id");
        if (id != null && id != r.caller.id) throw new Refusal(403, "You can only change your own picture");
        String image = r.need("image", "Image").replaceAll("\\s", "").replaceFirst("^data:[^,]*,", "");
        byte[] bytes;
        try { bytes = Base64.getDecoder().decode(image); } catch (IllegalArgumentException e) { throw new Refusal(400, "Invalid image"); }
        if (bytes.length == 0) throw new Refusal(400, "Invalid image");
        String file = "user" + r.caller.id + "_" + (++store.photoSeq) + ".jpg";
        store.photos.put(file, bytes);
        r.caller.pic = store.base + "/Photos/" + file;
        return ok("Profile picture updated", null);
    }
}
