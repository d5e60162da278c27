// A small replacement of the app's backend, written from the app's calls; not the real one.
package com.elnonex.blink.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The in-memory state of the replacement backend and the JSON shapes the app's models read. */
final class Store {
    static final DateTimeFormatter TXN_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter NOTE_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter TASK_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter TASK_CREATED = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    /** Balance categories: transaction_type_id -> key. 6 is the guardian's own wallet. */
    static final Map<Integer, String> BLINKER_PARTS = Map.of(1, "Pocket Money", 2, "School Fees", 3, "Transport", 4, "Savings");
    static final int WALLET_TYPE = 6;
    static final String WALLET_KEY = "My Wallet";

    static final class User {
        int id, gender = 2;
        String first, middle, last, email, phone, nationalId, pic = "", pinHash;
        boolean guardian, selfRegistered, firstLogin;
        Integer createdBy;
        String fullName() { return first + (middle == null ? "" : " " + middle) + " " + last; }
    }

    static final class Part {
        final int type; final String key; double value;
        Part(int type, String key) { this.type = type; this.key = key; }
    }

    static final class Account {
        int blinkId, ownerId, daily, weekly, monthly;
        Integer createdBy;
        String number, name, status = "Active", freezeReason;
        LocalDateTime frozenUntil, lastTxn;
        boolean wallet, canSend = true, canRecvBlinker = true, canRecvGuardian = true;
        double balance, available;
        final Map<Integer, Part> parts = new LinkedHashMap<>();
    }

    static final class Link { int guardianId, blinkId; String status = "Active"; }

    static final class Txn {
        int id, blinkId; double amount; String ref, description, accountName, doc; LocalDateTime date;
    }

    static final class Entry { int blinkId, type; double amount; }

    static final class Deposit {
        String doc, ref, phone, state = "PENDING", pushAmount, pushPhone, mpesaCode;
        int callerId; double total; LocalDateTime created, paidAt;
        final List<Entry> entries = new ArrayList<>();
    }

    static final class Note { int id, userId; String message, status = "Active", blinker, image; LocalDateTime date; }

    static final class Task {
        int id, parentId, creatorId, assigneeId, blinkId;
        String name, desc, dueTime, status = "Active", remarks = "";
        double amount, score, paid; boolean daily; LocalDate dueDate; LocalDateTime created;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final List<Link> links = new ArrayList<>();
    final Map<String, Integer> tokens = new LinkedHashMap<>();
    final Map<Integer, String> pins = new LinkedHashMap<>();
    final List<Txn> txns = new ArrayList<>();
    final Map<String, Deposit> deposits = new LinkedHashMap<>(); // by transaction_ref
    final List<Note> notes = new ArrayList<>();
    final Map<Integer, Task> tasks = new LinkedHashMap<>();
    final Map<String, byte[]> photos = new LinkedHashMap<>();
    int userSeq, accountSeq, txnSeq, depositSeq, noteSeq, taskSeq, photoSeq, rewardSeq;
    String base = ""; // http://127.0.0.1:<port>

    // ---- look-ups ----

    static String normPhone(String p) {
        if (p == null) return "";
        String d = p.replaceAll("\\D", "");
        if (d.length() == 12 && d.startsWith("254")) return "0" + d.substring(3);
        if (d.length() == 9) return "0" + d;
        return d;
    }

    User userByLogin(String name) {
        if (name == null || name.isBlank()) return null;
        String n = name.trim();
        for (User u : users.values())
            if (n.equalsIgnoreCase(u.email) || (!normPhone(n).isEmpty() && normPhone(n).equals(normPhone(u.phone)))) return u;
        return null;
    }

    Account byNumber(String number) {
        if (number == null) return null;
        for (Account a : accounts.values()) if (a.number.equals(number.trim())) return a;
        return null;
    }

    Account walletOf(int userId) {
        for (Account a : accounts.values()) if (a.wallet && a.ownerId == userId) return a;
        return null;
    }

    Link link(int guardianId, int blinkId) {
        for (Link l : links) if (l.guardianId == guardianId && l.blinkId == blinkId) return l;
        return null;
    }

    /** The caller's linked accounts in linking order (never the caller's own wallet). */
    List<Account> linked(int guardianId) {
        List<Account> out = new ArrayList<>();
        for (Link l : links) if (l.guardianId == guardianId && accounts.containsKey(l.blinkId)) out.add(accounts.get(l.blinkId));
        return out;
    }

    boolean canSee(User caller, Account a) { return a.ownerId == caller.id || link(caller.id, a.blinkId) != null; }

    Account newAccount(User owner, boolean wallet, Integer createdBy) {
        Account a = new Account();
        a.blinkId = ++accountSeq;
        a.number = String.format("8%07d", a.blinkId);
        a.ownerId = owner.id;
        a.name = owner.first + " " + owner.last;
        a.wallet = wallet;
        a.createdBy = createdBy;
        if (wallet) a.parts.put(WALLET_TYPE, new Part(WALLET_TYPE, WALLET_KEY));
        else for (int t = 1; t <= 4; t++) a.parts.put(t, new Part(t, BLINKER_PARTS.get(t)));
        accounts.put(a.blinkId, a);
        return a;
    }

    void notify(int userId, String message, Account about) {
        Note n = new Note();
        n.id = ++noteSeq; n.userId = userId; n.message = message; n.date = LocalDateTime.now();
        n.blinker = about == null ? "" : about.name;
        User owner = about == null ? null : users.get(about.ownerId);
        n.image = owner == null ? "" : owner.pic;
        notes.add(n);
    }

    Txn addTxn(Account a, double amount, String ref, String description, String accountName, String doc) {
        Txn t = new Txn();
        t.id = ++txnSeq; t.blinkId = a.blinkId; t.amount = amount; t.ref = ref; t.description = description;
        t.accountName = accountName; t.doc = doc; t.date = LocalDateTime.now();
        a.lastTxn = t.date;
        txns.add(t);
        return t;
    }

    /** Frozen accounts come back to Active once their period is over. */
    void thaw(Account a) {
        if ("Inactive".equals(a.status) && a.frozenUntil != null && LocalDateTime.now().isAfter(a.frozenUntil)) {
            a.status = "Active"; a.frozenUntil = null;
        }
    }

    // ---- JSON shapes ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Map<String, Object> userJson(User u) {
        return obj("id", u.id, "first_name", u.first, "middle_name", u.middle, "last_name", u.last, "email", u.email,
                "phone_number", u.phone, "national_id", u.nationalId, "gender", u.gender, "profile_pic", u.pic,
                "is_self_registered", u.selfRegistered, "user_type", u.guardian ? "GUARDIAN" : "BLINKER");
    }

    Map<String, Object> accountJson(Account a, User viewer) {
        thaw(a);
        User owner = users.get(a.ownerId);
        Link l = link(viewer.id, a.blinkId);
        List<Object> parts = new ArrayList<>();
        for (Part p : a.parts.values())
            parts.add(obj("key", p.key, "icon", base + "/Photos/icon_" + p.type + ".png", "value", p.value,
                    "transaction_type_id", p.type, "daily_limit", a.daily, "weekly_limit", a.weekly, "monthly_limit", a.monthly));
        int pending = 0;
        for (Deposit d : deposits.values())
            if ("PENDING".equals(d.state)) for (Entry e : d.entries) if (e.blinkId == a.blinkId) pending++;
        return obj("blink_id", a.blinkId, "account_number", a.number, "account_type", a.wallet ? "WALLET" : "BLINKER",
                "user_id", a.ownerId, "account_name", a.name, "institution_name", "", "institution_id", 0,
                "profile_pic", owner == null ? "" : owner.pic, "host", "", "status", a.status,
                "guardianship_status", a.ownerId == viewer.id ? "Active" : l == null ? "None" : l.status,
                "balance", a.balance, "available_balance", a.available, "balance_breakdown", parts,
                "last_transaction_time", a.lastTxn == null ? null : TXN_DATE.format(a.lastTxn),
                "can_send_to_other_blinker", a.canSend, "can_receive_from_other_blinker", a.canRecvBlinker,
                "can_receive_from_other_guardian", a.canRecvGuardian, "pending_transactions", (double) pending, "rating", 0.0);
    }

    static Map<String, Object> txnJson(Txn t) {
        return obj("id", t.id, "blink_id", t.blinkId, "amount", t.amount, "account_ref", t.ref, "description", t.description,
                "account_name", t.accountName, "document_no", t.doc, "transaction_date", TXN_DATE.format(t.date));
    }

    static Map<String, Object> noteJson(Note n) {
        return obj("id", n.id, "message", n.message, "status", n.status, "blinker", n.blinker, "blinker_image", n.image,
                "date", NOTE_DATE.format(n.date));
    }

    Map<String, Object> taskJson(Task t) {
        List<Object> subs = new ArrayList<>();
        for (Task s : tasks.values()) if (s.parentId == t.id) subs.add(taskJson(s));
        User who = users.get(t.assigneeId);
        return obj("task_id", t.id, "parent_task_id", t.parentId, "task_name", t.name, "task_description", t.desc,
                "status", t.status, "task_amount", t.amount, "due_date", TASK_DATE.format(t.dueDate), "due_time", t.dueTime,
                "date_created", TASK_CREATED.format(t.created), "is_daily", t.daily, "blink_id", t.blinkId,
                "assigned_to_user_id", t.assigneeId, "assigned_to_name", who == null ? "" : who.first + " " + who.last,
                "created_by", t.creatorId, "score", t.score, "amount_to_pay", t.paid, "remarks", t.remarks, "sub_tasks", subs);
    }
}
