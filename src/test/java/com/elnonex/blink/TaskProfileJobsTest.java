/*
 * Drives the task, sub-task, closing, reward and profile screens end to end against the in-process
 * server, each test starting from a newly signed-up guardian logged in through the base class.
 * Tests chain step helpers: each one taps a control, waits through opened for the next activity,
 * and returns it. loaded and waitFor block until a spinner hides, so later reads see the server's
 * answer. Rows are read as "name|second line" strings after a forced layout. The timeout tests
 * count queued requests with sentTo to show each failure is sent a set number of times.
 */
package com.elnonex.blink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.elnonex.blink.api.Api;
import com.elnonex.blink.models.Const;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** From Login: tasks, task details and sub-tasks, closing and rewarding, profile. */
@RunWith(RobolectricTestRunner.class)
public class TaskProfileJobsTest extends ScreenTestBase {

    /**
     * Three tasks end in three states: the daily one stays Active, one is rewarded and one is
     * marked not done. The Active list then holds only the daily task. Its row shows today's date,
     * formatted with Locale.ENGLISH so the month matches the app's text.
     */
    @Test
    public void tasksListsFilterByStatusAndRowsOpenDetails() {
        Tasks tasks = tasksOf(registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Kevin", "Wanjiru"));
        tasks = newTask(tasks, "Feed the dog", "Morning", "0", true);
        tasks = newTask(tasks, "Tidy the room", "Bed too", "0", false);
        tasks = newTask(tasks, "Read a book", "Ten pages", "0", false);
        close(tasks, "Tidy the room", R.id.btn_task_reward);
        // close leaves TaskDetails finishing. backTo replays pause and resume on Tasks so it
        // reloads, and loaded waits for that reload before the next close reads its rows.
        close(loaded(backTo(tasks)), "Read a book", R.id.btn_mark_not_done);
        tasks = loaded(backTo(tasks));
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
        assertEquals(List.of("Feed the dog|" + today), rows(tasks));
        // All lists every task whatever its status, so only the count of three is checked, not the
        // order.
        assertEquals(3, radio(tasks, R.id.radio_task_all).size());
        assertEquals(List.of("Tidy the room|17 May 2030"), radio(tasks, R.id.radio_tasks_completed));
        // After Completed is tapped, the All radio's label must be back to a normal, not bold,
        // typeface.
        assertEquals(Typeface.NORMAL, ((TextView) tasks.findViewById(R.id.radio_task_all)).getTypeface().getStyle());
        assertEquals(List.of("Read a book|17 May 2030"), radio(tasks, R.id.radio_tasks_unfinished));
        // Row 0 is the only row of the Unfinished list, because that radio was tapped last.
        TaskDetails details = details(tasks, 0);
        assertEquals("Read a book", text(details, R.id.tv_task_name));
        assertEquals("Undone", text(details, R.id.tv_task_status));
        // An undone task offers no reward button on its details.
        assertEquals(View.GONE, details.findViewById(R.id.btn_task_reward).getVisibility());
        // Back on Tasks, the list shown is the one of the radio checked.
        assertEquals(List.of("Feed the dog|" + today), rows(loaded(backTo(tasks))));
        // The radio checked and the list shown must agree: Active is checked and the Active list
        // is the one on screen.
        assertTrue(((RadioButton) tasks.findViewById(R.id.radio_tasks_active)).isChecked());
    }

    /**
     * The first tap has an amount and a due date but no name and no assignee. Both checks fire on
     * the one tap: a toast for the assignee and an error on the name field, and the form stays
     * open.
     */
    @Test
    public void newTaskIsRefusedWithoutNameOrAssigneeThenAppearsInTasks() {
        Tasks tasks = tasksOf(registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Kevin", "Wanjiru"));
        click(tasks, R.id.fab_new_task);
        NewTask form = opened(tasks, NewTask.class);
        dueDate(form);
        type(form, R.id.et_task_value, "150");
        click(form, R.id.btn_new_task);
        assertEquals("Please assign task to blinker", ShadowToast.getTextOfLatestToast());
        assertEquals("Please Fill Here", ((TextView) form.findViewById(R.id.et_task_name)).getError());
        assertFalse(form.isFinishing());
        // newTask opens a new NewTask from Tasks; the refused form is left as it was.
        tasks = newTask(tasks, "Wash the car", "Both sides", "150", false);
        assertEquals("Task created successfully", ShadowToast.getTextOfLatestToast());
        // This guardian had no tasks before, so the list holds the one new row.
        assertEquals(List.of("Wash the car|17 May 2030"), rows(tasks));
    }

    @Test
    public void taskDetailsShowTheTaskItsAssigneeAndTwoNewSubTasks() {
        Tasks tasks = tasksOf(registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Kevin", "Wanjiru"));
        TaskDetails details = details(newTask(tasks, "Wash the car", "Both sides", "150", false), 0);
        assertEquals("Wash the car", text(details, R.id.tv_task_name));
        assertEquals("Both sides", text(details, R.id.tv_task_desc));
        assertEquals("Kevin Wanjiru", text(details, R.id.tv_name));
        // The due date and time picked in dueDate come back in 12-hour form, and the amount gets
        // the KES prefix.
        assertEquals("17 May 2030 04:30PM", text(details, R.id.tv_task_due_date));
        assertEquals("KES 150", text(details, R.id.tv_task_reward));
        assertEquals("Active", text(details, R.id.tv_task_status));
        subTask(details, "Front", "Soap and water");
        subTask(details, "Back", "Rinse");
        // Sub-tasks appear in the order added. rows reads the same two view ids as the task list,
        // which in a sub-task row hold the name and the description.
        assertEquals(List.of("Front|Soap and water", "Back|Rinse"), rows(details, R.id.rv_sub_tasks));
    }

    @Test
    public void rewardMovesToCompletedUndoneToUnfinishedAndTaskRewardCloses() {
        MainActivity home = registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Kevin", "Wanjiru");
        // Funding 500 covers the 150 reward, so the dialog's close is paid. Without it the close
        // is refused, as the short-wallet test shows.
        fundWallet(home, "500");
        Tasks tasks = newTask(tasksOf(home), "Wash the car", "Both sides", "150", false);
        tasks = newTask(tasks, "Sweep", "Kitchen", "80", false);
        tasks = newTask(tasks, "Read a book", "Ten pages", "50", false);
        close(tasks, "Wash the car", R.id.btn_task_reward);
        // Rewarding from the dialog pays the task's full value.
        assertEquals("Task completed and KES 150 paid", ShadowToast.getTextOfLatestToast());
        close(loaded(backTo(tasks)), "Sweep", R.id.btn_mark_not_done);
        assertEquals("Task marked as undone", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Wash the car|17 May 2030"), radio(loaded(backTo(tasks)), R.id.radio_tasks_completed));
        assertEquals(List.of("Sweep|17 May 2030"), radio(tasks, R.id.radio_tasks_unfinished));

        // The reload brings back the Active list, where indexOf finds the one task still active
        // instead of assuming its position.
        TaskDetails details = details(tasks, rows(loaded(backTo(tasks))).indexOf("Read a book|17 May 2030"));
        // TaskReward is started directly with the task's id, not through a button on details.
        TaskReward reward = taskReward(details);
        assertEquals("Read a book", text(reward, R.id.tv_task_name));
        assertEquals("Kevin Wanjiru", text(reward, R.id.tv_name));
        assertEquals("KES 50", text(reward, R.id.tv_reward_amount));
        ((RatingBar) reward.findViewById(R.id.rb_score)).setRating(4f);
        type(reward, R.id.et_amount, "40");
        type(reward, R.id.et_remarks, "Well read");
        click(reward, R.id.btn_task_rating_submit);
        // Submitting finishes TaskReward into a new Tasks, which loaded waits on before the toast
        // and lists are read.
        Tasks after = loaded(opened(reward, Tasks.class));
        assertEquals("Task completed and KES 40 paid", ShadowToast.getTextOfLatestToast());
        // Completed now holds both rewarded tasks, the one closed last first.
        assertEquals(List.of("Read a book|17 May 2030", "Wash the car|17 May 2030"), radio(after, R.id.radio_tasks_completed));
    }

    @Test
    public void profileShowsDetailsTransactionsNewPictureAndChangesPin() throws Exception {
        String email = newEmail();
        MainActivity home = signUpAndLogIn(email, "2468");
        fundWallet(home, "500");
        Profile profile = profileOf(home);
        assertEquals("Grace Wanjiru", text(profile, R.id.tv_profile_name));
        assertEquals(email, text(profile, R.id.tv_email));
        // The history list gets its adapter only once the transactions have loaded. layOut then
        // gives the RecyclerView a size so it binds row 0.
        waitFor("the transactions", () -> profile.rvhistory.getAdapter() != null);
        layOut(profile.getWindow().getDecorView());
        View row = profile.rvhistory.findViewHolderForAdapterPosition(0).itemView;
        // The deposit from fundWallet is row 0. Its label starts with a fixed prefix, and the text
        // after it is not checked.
        assertTrue(((TextView) row.findViewById(R.id.transaction_type)).getText().toString().startsWith("Deposit-My Wallet-"));
        assertEquals("KES 500", ((TextView) row.findViewById(R.id.transaction_amount)).getText().toString());

        pickFromGallery(profile);
        // The upload is done once the cached account response carries a non-empty picture URL.
        waitFor("the uploaded picture", () -> !Const.getInstance().getGetAccountResponse().getResponseData()
                .getUserAccount().getProfilePic().isEmpty());
        Bitmap served;
        // The picture is fetched from that URL so the bitmap on screen can be compared pixel by
        // pixel with sameAs.
        try (InputStream in = new URL(Const.getInstance().getGetAccountResponse().getResponseData()
                .getUserAccount().getProfilePic()).openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        // A new Profile is opened, so the image it shows must come from the server rather than
        // from the picker's result.
        ImageView picture = profileOf(home).findViewById(R.id.cv_profile_image);
        waitFor("the picture from the server", () -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(served));

        // A wrong current PIN puts an error on that field. New and confirm stay filled, so only
        // the current PIN is retyped before the next tap.
        Reset_Password reset = changePin(profile, "1111", "8642", "8642");
        assertEquals("Wrong current PIN", ((TextView) reset.findViewById(R.id.et_current)).getError());
        type(reset, R.id.et_current, "2468");
        click(reset, R.id.btn_change_password);
        waitFor("the PIN change", reset::isFinishing);
        assertEquals("PIN was changed successfully", ShadowToast.getTextOfLatestToast());
        // Logging out and in again shows the server took the change: the old PIN gets the refusal
        // toast and the new one reaches MainActivity.
        Login login = logOut(profile);
        logIn(login, email, "2468");
        waitFor("the old PIN refused", () -> "Wrong user name or PIN".equals(ShadowToast.getTextOfLatestToast()));
        opened(logIn(login, email, "8642"), MainActivity.class);
    }

    // ---- the rules these jobs rest on ----

    @Test
    public void closingRefusedWhenTheWalletIsShortAndTaskRewardNeedsRatingAndAmount() {
        // No fundWallet here, so the wallet is empty and both ways of closing are refused.
        Tasks tasks = tasksOf(registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Kevin", "Wanjiru"));
        tasks = newTask(tasks, "Wash the car", "Both sides", "150", false);
        // The dialog's reward button asks for 150 and is refused. close returns once that button
        // shows again, with TaskDetails still open.
        TaskDetails details = close(tasks, "Wash the car", R.id.btn_task_reward);
        assertEquals("Insufficient balance in your wallet to pay KES 150", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        TaskReward reward = taskReward(details);
        // Submitting with no score and no amount gives a toast for the score and an error on the
        // amount field in the same tap.
        click(reward, R.id.btn_task_rating_submit);
        assertEquals("Please score this task", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter amount", ((TextView) reward.findViewById(R.id.et_amount)).getError());
        ((RatingBar) reward.findViewById(R.id.rb_score)).setRating(3f);
        type(reward, R.id.et_amount, "90");
        click(reward, R.id.btn_task_rating_submit);
        // The label going back to Submit marks the end of the request, so the refusal toast can be
        // read.
        waitFor("the refusal", () -> text(reward, R.id.tv_submit).equals("Submit"));
        assertEquals("Insufficient balance in your wallet to pay KES 90", ShadowToast.getTextOfLatestToast());
        assertFalse(reward.isFinishing());
        // Nothing was closed, so the Active list still shows the task.
        assertEquals(List.of("Wash the car|17 May 2030"), rows(loaded(backTo(tasks))));
    }

    @Test
    public void subTasksNeedTheirFieldsAndStayUnderTheirParent() {
        Tasks tasks = tasksOf(registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Kevin", "Wanjiru"));
        tasks = newTask(tasks, "Wash the car", "Both sides", "150", false);
        tasks = newTask(tasks, "Sweep", "Kitchen", "80", false);
        TaskDetails car = details(tasks, rows(tasks).indexOf("Wash the car|17 May 2030"));
        click(car, R.id.tv_add_task);
        // Tapping add with the sub-task form empty marks all three fields at once.
        click(car, R.id.btn_add_sub_task);
        assertEquals("Please Fill Here", ((TextView) car.findViewById(R.id.et_subtask_name)).getError());
        assertEquals("Please Fill Here", ((TextView) car.findViewById(R.id.et_subtask_desc)).getError());
        assertEquals("Please Fill Here", ((TextView) car.findViewById(R.id.et_subtask_value)).getError());
        subTask(car, "Front", "Soap and water");
        assertEquals(List.of("Front|Soap and water"), rows(car, R.id.rv_sub_tasks));
        // The sub-task does not become a row of its own on Tasks; All still lists only the two
        // tasks.
        assertEquals(List.of("Sweep|17 May 2030", "Wash the car|17 May 2030"), radio(loaded(backTo(tasks)), R.id.radio_task_all));
        // Row 0 of the All list just read is Sweep.
        TaskDetails sweep = details(tasks, 0);
        assertEquals("Sweep", text(sweep, R.id.tv_task_name));
        // A task with no sub-tasks hides the whole sub-task section.
        assertEquals(View.GONE, sweep.findViewById(R.id.ll_sub_tasks).getVisibility());
    }

    @Test
    public void pinChangeNeedsMatchingPinsAndWorksTwiceInOneSession() {
        String email = newEmail();
        Profile profile = profileOf(signUpAndLogIn(email, "2468"));
        // New and confirm differ in their last two digits, so the confirm field gets the mismatch
        // error and the screen stays open.
        Reset_Password reset = changePin(profile, "2468", "1357", "1375");
        assertEquals("PIN mismatch", ((TextView) reset.findViewById(R.id.et_confirm)).getError());
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_confirm, "1357");
        click(reset, R.id.btn_change_password);
        waitFor("the first PIN change", reset::isFinishing);
        // The second change uses the PIN set by the first as its current PIN, and it must be
        // accepted: the current field has no error.
        Reset_Password again = changePin(profile, "1357", "8642", "8642");
        assertNull(((TextView) again.findViewById(R.id.et_current)).getError());
        waitFor("the second PIN change", again::isFinishing);
        assertEquals("PIN was changed successfully", ShadowToast.getTextOfLatestToast());
        // Only the last PIN set logs in.
        opened(logIn(logOut(profile), email, "8642"), MainActivity.class);
    }

    // ---- timeouts, short names and request bodies ----

    @Test
    public void tasksSheetLooksUpByStrictJsonAndTimeoutsEndInAFailure() {
        // A first guardian registers a blinker to get a real account number. A second guardian,
        // with no blinkers, then looks that number up.
        registerBlinker(signUpAndLogIn(newEmail(), "1111"), "Chebet", "Mwangi");
        // The number is read now, while the list holds the first guardian's accounts, before the
        // second sign-up.
        String number = MyGetAccountsClass.list.get(0).AccountNumber;
        Tasks tasks = tasksOf(signUpAndLogIn(newEmail(), "2222"));
        // Counts are taken first, because sign-up and login have already queued requests to these
        // URLs.
        int loads = sentTo(Api.GetTasks), lookups = sentTo(Api.GetAccount);
        // Each of the next three GetTasks requests times out. Once loaded sees the spinner hidden,
        // exactly three more were queued, so the load ends in a failure rather than trying again.
        timeOut(Api.GetTasks, 3);
        tap(tasks.findViewById(R.id.radio_task_all));
        loaded(tasks);
        assertEquals(loads + 3, sentTo(Api.GetTasks));
        click(tasks, R.id.btn_existing_account);
        type(tasks, R.id.etAccount_number, number);
        // The lookup gets three timeouts too. After three sends it ends in the generic failure
        // toast, and its button reads Continue again so it can be tapped.
        timeOut(Api.GetAccount, 3);
        click(tasks, R.id.rl_add_new_member);
        waitFor("the failure", () -> "Sorry, Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(lookups + 3, sentTo(Api.GetAccount));
        assertEquals("Continue", text(tasks, R.id.tv_add_member));
        // The next lookup is no longer timed out and finds the blinker.
        click(tasks, R.id.rl_add_new_member);
        waitFor("the found blinker", () -> tasks.findViewById(R.id.ll_bottom_sheet_search_results).getVisibility() == View.VISIBLE);
        // lastBody parses the lookup's body with strict Gson, so a malformed body fails here.
        // search_value must carry the number typed.
        assertEquals(number, lastBody(Api.GetAccount).getAsJsonObject().get("search_value").getAsString());
        // With one timeout on linking, the label returns to Add Blinker after one send and no
        // retry.
        timeOut(Api.AddSubAccount, 1);
        click(tasks, R.id.rl_add_found_blinker);
        waitFor("the failure", () -> "Add Blinker".equals(text(tasks, R.id.tv_add_found_blinker)));
        assertEquals(1, sentTo(Api.AddSubAccount));
        // The second tap links the blinker and returns to MainActivity, and that blinker heads
        // this guardian's account list.
        click(tasks, R.id.rl_add_found_blinker);
        opened(tasks, MainActivity.class);
        assertEquals("Chebet Mwangi", MyGetAccountsClass.list.get(0).AccountName);
        assertEquals(2, sentTo(Api.AddSubAccount));
    }

    @Test
    public void newTaskForAOneLetterBlinkerAndATimeoutIsNotResent() {
        Tasks tasks = tasksOf(registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Kevin", "Wanjiru"));
        // A server that takes one-letter names would list such a blinker; this one asks for two.
        MyGetAccountsClass.list.get(0).AccountName = "K";
        click(tasks, R.id.fab_new_task);
        NewTask form = opened(tasks, NewTask.class);
        type(form, R.id.et_task_name, "Feed the dog");
        type(form, R.id.et_task_value, "20");
        // The assign dialog lists the accounts now in MyGetAccountsClass.list. layOut gives its
        // RecyclerView a size so child 0, the renamed account, exists to tap.
        click(form, R.id.ll_assign_tasks);
        Dialog assign = ShadowDialog.getLatestDialog();
        layOut(assign.getWindow().getDecorView());
        tap(((RecyclerView) assign.findViewById(R.id.rv_viable_assignee)).getChildAt(0));
        // The one-letter name is shown whole in the label.
        assertEquals("Assigned to K", text(form, R.id.tv_assigned));
        dueDate(form);
        // With one AddTask timeout, the count stays at 1, so a new task is not resent. The button
        // label returns to Done and the form stays open.
        timeOut(Api.AddTask, 1);
        click(form, R.id.btn_new_task);
        waitFor("the failure", () -> "Sorry, Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, sentTo(Api.AddTask));
        assertEquals("Done", text(form, R.id.tv_done));
        assertFalse(form.isFinishing());
        // The retap is no longer timed out, so the task is created and the form finishes.
        click(form, R.id.btn_new_task);
        waitFor("the new task", form::isFinishing);
        assertEquals(List.of("Feed the dog|17 May 2030"), rows(loaded(backTo(tasks))));
    }

    @Test
    public void subTaskTakesItsTaskDueAndTimeoutsAreNotResentOrEnd() {
        Tasks tasks = newTask(tasksOf(registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Kevin", "Wanjiru")),
                "Wash the car", "Both sides", "150", false);
        TaskDetails details = details(tasks, 0);
        subTask(details, "Front", "Soap and water");
        // A sub-task goes to the same AddTask URL and carries its parent's due date and time, as
        // day-month-year and 24-hour time.
        JsonObject body = lastBody(Api.AddTask).getAsJsonObject();
        assertEquals("17-05-2030", body.get("due_date").getAsString());
        assertEquals("16:30", body.get("due_time").getAsString());
        // The count is taken before the timed-out sub-task, so the rise by one below shows a
        // single send with no retry.
        int adds = sentTo(Api.AddTask);
        timeOut(Api.AddTask, 1);
        click(details, R.id.tv_add_task);
        type(details, R.id.et_subtask_name, "Back");
        type(details, R.id.et_subtask_desc, "Rinse");
        type(details, R.id.et_subtask_value, "0");
        click(details, R.id.btn_add_sub_task);
        waitFor("the failure", () -> "Sorry, Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(adds + 1, sentTo(Api.AddTask));
        // After the failure the label is back to its idle text and the typed fields are kept, so a
        // plain retap sends the sub-task again.
        assertEquals("Add Sub-task", text(details, R.id.tv_done));
        click(details, R.id.btn_add_sub_task);
        // Success shows as the name field cleared and the spinner hidden.
        waitFor("the sub-task", () -> text(details, R.id.et_subtask_name).isEmpty() && details.Progress.getVisibility() == View.GONE);
        assertEquals(List.of("Front|Soap and water", "Back|Rinse"), rows(details, R.id.rv_sub_tasks));

        int lookups = sentTo(Api.GetAccount);
        // Opening details again looks up the assignee's account. After three timeouts the failure
        // toast shows, but the task itself is still displayed.
        timeOut(Api.GetAccount, 3);
        TaskDetails again = details(loaded(backTo(tasks)), 0);
        waitFor("the failure", () -> "Sorry, Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(lookups + 3, sentTo(Api.GetAccount));
        assertEquals("Wash the car", text(again, R.id.tv_task_name));
    }

    @Test
    public void closingTimeoutIsNotResentByTheDialogNorByTaskReward() {
        Tasks tasks = newTask(tasksOf(registerBlinker(signUpAndLogIn(newEmail(), "2468"), "Kevin", "Wanjiru")),
                "Sweep", "Kitchen", "80", false);
        // One timeout on the dialog's not-done button: one send, the failure toast, and details
        // stay open.
        timeOut(Api.CloseTask, 1);
        TaskDetails details = close(tasks, "Sweep", R.id.btn_mark_not_done);
        assertEquals(1, sentTo(Api.CloseTask));
        assertEquals("Sorry, Something went wrong.", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        TaskReward reward = taskReward(details);
        ((RatingBar) reward.findViewById(R.id.rb_score)).setRating(4f);
        // A score with amount 0 passes TaskReward's checks. With another single timeout the label
        // returns to Submit after exactly one more send.
        type(reward, R.id.et_amount, "0");
        timeOut(Api.CloseTask, 1);
        click(reward, R.id.btn_task_rating_submit);
        waitFor("the failure", () -> text(reward, R.id.tv_submit).equals("Submit"));
        assertEquals(2, sentTo(Api.CloseTask));
        assertFalse(reward.isFinishing());
        // The third send is served. With nothing paid, the toast has no amount.
        click(reward, R.id.btn_task_rating_submit);
        opened(reward, Tasks.class);
        assertEquals("Task completed", ShadowToast.getTextOfLatestToast());
        assertEquals(3, sentTo(Api.CloseTask));
    }

    // ---- steps of the jobs, as a user runs them ----

    /** Money into the guardian's own wallet through Breakdown and TopUpDial, paid. */
    private static void fundWallet(MainActivity home, String amount) {
        // Payments count as paid only during this flow. finally resets the flag even if a step
        // fails, so later flows are not paid.
        server.setPaymentsPaid(true);
        try {
            click(home, R.id.ll_send_blinker_money);
            Breakdown breakdown = opened(home, Breakdown.class);
            type(breakdown, R.id.et_amount, amount);
            click(breakdown, R.id.btnaddpayment);
            TopUpDial dial = opened(breakdown, TopUpDial.class);
            // In this flow EditTextAmt takes the paying phone number.
            type(dial, R.id.EditTextAmt, "0712345678");
            click(dial, R.id.dialNext);
            // Reaching Receipt marks the deposit as done.
            opened(dial, Receipt.class);
        } finally {
            server.setPaymentsPaid(false);
        }
    }

    private static Tasks tasksOf(MainActivity home) {
        click(home, R.id.tvadd_funds);
        return loaded(opened(home, Tasks.class));
    }

    private static Tasks loaded(Tasks tasks) {
        // pb_dialog going GONE marks the end of a load, whether it succeeded or failed, as the
        // timeout tests rely on.
        waitFor("the tasks", () -> tasks.pb_dialog.getVisibility() == View.GONE);
        return tasks;
    }

    /** NewTask for the first blinker, daily or due 17 May 2030 16:30; returns Tasks reloaded. */
    private static Tasks newTask(Tasks tasks, String name, String desc, String amount, boolean daily) {
        click(tasks, R.id.fab_new_task);
        NewTask form = opened(tasks, NewTask.class);
        type(form, R.id.et_task_name, name);
        type(form, R.id.et_task_desc, desc);
        type(form, R.id.et_task_value, amount);
        // The assign dialog's list needs a layout pass before its first child exists to tap.
        click(form, R.id.ll_assign_tasks);
        Dialog assign = ShadowDialog.getLatestDialog();
        layOut(assign.getWindow().getDecorView());
        tap(((RecyclerView) assign.findViewById(R.id.rv_viable_assignee)).getChildAt(0));
        // The label confirms the tap reached the dialog's row.
        assertEquals("Assigned to Kevin Wanjiru", text(form, R.id.tv_assigned));
        // A daily task ticks the check box instead of picking a due date.
        if (daily) {
            click(form, R.id.check_daily);
        } else {
            dueDate(form);
        }
        click(form, R.id.btn_new_task);
        // NewTask finishing is the sign of success. backTo then makes Tasks reload.
        waitFor("the new task", form::isFinishing);
        return loaded(backTo(tasks));
    }

    private static void dueDate(NewTask form) {
        click(form, R.id.ll_due_date);
        // The date dialog opens first and its OK opens the time dialog, so the latest dialog is
        // read again after each tap.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, Calendar.MAY, 17);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(16, 30);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // The label reads back the picked date with its weekday, in the app's own format.
        assertEquals("Fri, 17 May 2030 at 16:30", text(form, R.id.tv_due_date));
    }

    /** A row of the list shown opens TaskDetails, here once its assignee has loaded. */
    private static TaskDetails details(Tasks tasks, int row) {
        // Layout first, so the RecyclerView has bound the holder for the row asked for.
        layOut(tasks.getWindow().getDecorView());
        tap(((RecyclerView) tasks.findViewById(R.id.rv_tasks)).findViewHolderForAdapterPosition(row).itemView);
        TaskDetails details = opened(tasks, TaskDetails.class);
        // Progress hidden means the assignee lookup has answered.
        waitFor("the task details", () -> details.Progress.getVisibility() == View.GONE);
        return details;
    }

    private static void subTask(TaskDetails details, String name, String desc) {
        click(details, R.id.tv_add_task);
        type(details, R.id.et_subtask_name, name);
        type(details, R.id.et_subtask_desc, desc);
        type(details, R.id.et_subtask_value, "0");
        click(details, R.id.btn_add_sub_task);
        // After an add is served the form clears the name field. A failure keeps the field filled,
        // which tells the two apart.
        waitFor("the sub-task", () -> text(details, R.id.et_subtask_name).isEmpty()
                && details.Progress.getVisibility() == View.GONE);
    }

    /** The Active row with this name, TaskDetails, CloseTaskDialog and one of its buttons. */
    private static TaskDetails close(Tasks tasks, String name, int button) {
        // If the name is missing from the list shown, indexOf gives -1. The holder lookup then
        // returns null, and the tap fails with a NullPointerException.
        TaskDetails details = details(tasks, rows(tasks).indexOf(name + "|17 May 2030"));
        click(details, R.id.btn_task_reward);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(button));
        // Either TaskDetails finishes on success, or the tapped button shows again after a refusal
        // or failure. Callers tell these apart by the toast.
        waitFor("the answer to the close", () -> details.isFinishing()
                || dialog.findViewById(button).getVisibility() == View.VISIBLE);
        return details;
    }

    /** TaskReward started with the "TaskID" of the TaskDetails open. */
    private static TaskReward taskReward(TaskDetails details) {
        // TaskReward reads the task from the TaskID extra, taken from the open details' taskID
        // field.
        Intent intent = new Intent(details, TaskReward.class).putExtra("TaskID", details.taskID);
        return Robolectric.buildActivity(TaskReward.class, intent).setup().get();
    }

    /** A radio of Tasks, and the rows its list then shows. */
    private static List<String> radio(Tasks tasks, int id) {
        tap(tasks.findViewById(id));
        return rows(loaded(tasks));
    }

    /** The Profile tab of the bottom bar. */
    private static Profile profileOf(MainActivity home) {
        ViewGroup bar = home.findViewById(R.id.space);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView label = bar.getChildAt(i).findViewById(R.id.space_text);
            // The tab is found by its label text, and items without a space_text view are passed
            // over.
            if (label != null && label.getText().toString().equals("Profile")) tap(bar.getChildAt(i));
        }
        return opened(home, Profile.class);
    }

    /** The camera button, "Choose from gallery", ImagePickerActivity and the gallery's answer. */
    private static void pickFromGallery(Profile profile) throws Exception {
        // Both permissions are granted first, so the picker does not stop to ask.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.civ_camera);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = startedForResult(profile);
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult gallery = startedForResult(picker);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File file = new File(picker.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answers with a file URI to a PNG written in the picker's cache. The picker's
        // own result is then passed on to Profile, which starts the upload.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The next activity started for a result (plain starts are passed over). */
    private static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult next;
        // Entries with a negative request code are passed over, as plain starts are. The assertion
        // fails if none is left.
        do {
            next = shadowOf(from).getNextStartedActivityForResult();
            assertNotNull(next);
        } while (next.requestCode < 0);
        return next;
    }

    /** Profile's "Change PIN", the three PINs typed, "Confirm Changes". */
    private static Reset_Password changePin(Profile profile, String current, String pin, String confirm) {
        click(profile, R.id.tv_profile_password);
        Reset_Password reset = opened(profile, Reset_Password.class);
        type(reset, R.id.et_current, current);
        type(reset, R.id.et_new, pin);
        type(reset, R.id.et_confirm, confirm);
        click(reset, R.id.btn_change_password);
        return reset;
    }

    private static Login logOut(Profile profile) {
        click(profile, R.id.tv_profile_logout);
        assertEquals("Logged out!", ShadowToast.getTextOfLatestToast());
        return opened(profile, Login.class);
    }

    /** The screen comes back to the front after the one it started has finished. */
    private static <T extends Activity> T backTo(T a) {
        // Replaying pause then resume runs the screen's onResume; the screen it started is not
        // touched.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
        return a;
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- reading the screen ----

    private static void layOut(View root) {
        // A fixed 1080 by 4000 frame, tall enough that RecyclerView binds every row these tests
        // create, so each position has a holder.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    private static List<String> rows(Tasks tasks) {
        return rows(tasks, R.id.rv_tasks);
    }

    /** The rows a task list shows, each as "name|second line"; none while the list is hidden. */
    private static List<String> rows(Activity a, int listId) {
        layOut(a.getWindow().getDecorView());
        RecyclerView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        // A hidden or unshown list gives an empty result, so a test can assert that a status list
        // is empty.
        if (list.getVisibility() != View.VISIBLE || !list.isShown()) return out;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            out.add(((TextView) row.findViewById(R.id.tv_task_name)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tv_task_due_date)).getText());
        }
        return out;
    }

    /** On Profile, the account lookup and the picture upload send bodies that a strict JSON parser reads. */
    @Test
    public void profileLookupAndPictureUploadSendStrictJson() throws Exception {
        registerBlinker(signUpAndLogIn(newEmail(), "1111"), "Chebet", "Mwangi");
        String number = MyGetAccountsClass.list.get(0).AccountNumber;
        Profile profile = profileOf(signUpAndLogIn(newEmail(), "2222"));
        // The centre button opens the same sheet on Profile as on home. The lookup then fills in
        // the found blinker's name.
        centreButton(profile);
        click(profile, R.id.btn_existing_account);
        type(profile, R.id.etAccount_number, number);
        click(profile, R.id.rl_add_new_member);
        waitFor("the found blinker", () -> "Chebet Mwangi".equals(text(profile, R.id.tvnew_blinker_name)));
        assertEquals(number, lastBody(Api.GetAccount).getAsJsonObject().get("search_value").getAsString());
        pickFromGallery(profile);
        waitFor("the uploaded picture", () -> !Const.getInstance().getGetAccountResponse().getResponseData()
                .getUserAccount().getProfilePic().isEmpty());
        // The image field must be a string longer than 76 characters in a body that strict parsing
        // accepts.
        assertTrue(lastBody(Api.UpdateProfilePic).getAsJsonObject().get("image").getAsString().length() > 76);
    }
}
