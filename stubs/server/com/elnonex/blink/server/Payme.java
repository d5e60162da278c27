// A small replacement of the app's payment service (API3.checkPaymentVerification), written from the app's calls;
// not the real one. It is a billing stand-in: verification answers UNPAID unless a test
// called BlinkServer.setPaymentsPaid(true).
package com.elnonex.blink.server;

import com.elnonex.blink.server.Store.Deposit;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.elnonex.blink.server.Store.obj;

/** Dispatches on the form field "function": CustomerPayBillOnlinePush and checkPaymentVerification. */
final class Payme {
    final Backend backend;
    final Map<String, Map<String, String>> pushes = new LinkedHashMap<>(); // by AccountReference
    volatile boolean paid;

    Payme(Backend backend) { this.backend = backend; }

    Map<String, Object> handle(Map<String, String> f) {
        String function = f.getOrDefault("function", "");
        if (function.equals("CustomerPayBillOnlinePush")) return push(f);
        if (function.equals("checkPaymentVerification")) return verify(f.get("account_reference"));
        return obj("success", false, "message", "Unknown function " + function);
    }

    Map<String, Object> push(Map<String, String> f) {
        String ref = f.get("AccountReference"), amount = f.get("Amount"), phone = f.get("PhoneNumber");
        if (ref == null || ref.isBlank() || amount == null || amount.isBlank() || phone == null || phone.isBlank())
            return obj("success", false, "message", "AccountReference, Amount and PhoneNumber are required");
        pushes.put(ref, f);
        Deposit d = backend.store.deposits.get(ref);
        if (d != null && "PENDING".equals(d.state)) { d.pushAmount = amount; d.pushPhone = phone; }
        return obj("success", true, "message", "Success. Request accepted for processing");
    }

    Map<String, Object> verify(String ref) {
        Deposit d = ref == null ? null : backend.store.deposits.get(ref);
        String state, message;
        if (d == null) { state = "UNPAID"; message = "No payment request for reference " + ref; }
        else if ("PAID".equals(d.state)) { state = "PAID"; message = "The payment was received"; }
        else if (paid) { backend.applyDeposit(d); state = "PAID"; message = "The payment was received"; }
        else { state = "UNPAID"; message = "The payment was not completed: the request was cancelled by the user"; }
        Map<String, String> p = ref == null ? null : pushes.get(ref);
        LocalDateTime when = d != null && d.paidAt != null ? d.paidAt : LocalDateTime.now();
        String amount = d == null ? "0" : d.pushAmount != null ? d.pushAmount : BlinkServer.plain(d.total);
        Map<String, Object> data = obj("id", d == null ? "" : d.doc, "code", "PAID".equals(state) ? "0" : "1032",
                "amount", amount, "phone", d == null ? "" : d.pushPhone != null ? d.pushPhone : d.phone,
                "date", Store.TXN_DATE.format(when), "message", message,
                "transaction_code", d != null && d.mpesaCode != null ? d.mpesaCode : "", "mode", "MPESA",
                "paybill_number", p == null ? "" : p.getOrDefault("PayBillNumber", ""),
                "merchant_request_id", d == null ? "" : "MR-" + d.ref, "account_reference", ref == null ? "" : ref,
                "callback_returned", state, "TransactionDesc", p == null ? "" : p.getOrDefault("TransactionDesc", ""),
                "mobileNotification", message);
        return obj("success", true, "message", message, "data", data);
    }
}
