/*
 * Runs one local API server process per JVM and gives tests the server-side steps they need
 * without going through the UI. These steps register users, verify names, pay through the Alipay
 * SDK class with its paid flag, add cards with valid check digits, and read SMS codes from the
 * server's log. Requests made with toBlocking().first() complete on the calling thread. start()
 * must run before any request, and login() calls it itself.
 */
package com.peldevia.withdraw;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.a26c.android.frame.util.CommonUtils;
import com.alipay.sdk.app.PayTask;
import com.peldevia.withdraw.base.BaseHttpData;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.network.NetWorkApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * One server stand-in (stubs/server/ApiServer.java) for the whole test JVM, at the address the
 * build gives in the withdraw.url property, and the waits that network answers on the main looper
 * need. The server's console goes to target/server.log, where the SMS codes it "sends" are read.
 */
public final class TestServer {
    private static final File LOG = new File("target/server.log");

    private TestServer() {
    }

    /**
     * Synchronized so that two callers cannot both find the port closed and launch two servers.
     */
    public static synchronized void start() throws Exception {
        URL url = new URL(Constants.URL);
        // An open port means an earlier call already started the server, so it is reused for the
        // whole JVM.
        if (listening(url.getPort())) {
            return;
        }
        // Launches the server's single Java source file with the port taken from the configured
        // URL. Output is appended, so lines from earlier runs stay in the log.
        Process process = new ProcessBuilder("java", "stubs/server/ApiServer.java", String.valueOf(url.getPort()))
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(LOG))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!listening(url.getPort())) {
            // Gives up after 60 s of polling every 200 ms, or at once if the process has already
            // exited.
            if (System.currentTimeMillis() > end || !process.isAlive()) {
                throw new IllegalStateException("server stand-in did not start, see " + LOG);
            }
            Thread.sleep(200);
        }
    }

    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A phone number no earlier test has used. */
    public static String newPhone() {
        // Numbers are 139 followed by eight zero-padded random digits; for example, a draw of 42
        // gives 13900000042.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** The last SMS code the server printed for this phone. */
    public static String smsCode(String phone) throws Exception {
        String[] code = new String[1];
        waitFor(() -> {
            List<String> lines = Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                // Each matching line overwrites the code, so the last one printed wins. The
                // trailing space keeps a longer phone number with the same start from matching.
                // For the line "SMS 13900000042 654321" the code is 654321.
                if (line.startsWith("SMS " + phone + " ")) {
                    code[0] = line.substring(("SMS " + phone + " ").length()).trim();
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Runs the main looper until the condition holds: network answers arrive there. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked after each idle and before the deadline test, so it always gets
        // at least one check. It raises an AssertionError only when still false after 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    public static final String PASSWORD = "123456";

    /** Registers a new user through the app's own Api and stores the login as the app does. */
    public static String login() throws Exception {
        start();
        String phone = newPhone();
        // The server must first print a code for this phone; smsCode then waits until that line is
        // in the log.
        NetWorkApi.getApi().getSmsCode(phone, "").toBlocking().first();
        BaseHttpData<UserInfoData> answer = NetWorkApi.getApi()
                .register(phone, smsCode(phone), CommonUtils.MD5(PASSWORD), "").toBlocking().first();
        AppConfig.setLoginData(answer.getData());
        return phone;
    }

    /**
     * Verifies the logged-in user's real name on the server and stores the new user data. Each call
     * takes a fresh ID number: the server refuses one that another user has verified with.
     */
    public static void verifyRealName() {
        NetWorkApi.getApi().verifyRealName(newIdNumber(), "张三").toBlocking().first();
        // User data is fetched again after verifying, so the stored login reflects the verified
        // state.
        AppConfig.setLoginData(NetWorkApi.getApi().getUserInfo().toBlocking().first().getData());
    }

    /** A valid ID number (with its check digit) that no earlier test has used, most likely. */
    public static String newIdNumber() {
        Random random = new Random();
        // Builds 17 digits: the fixed six-digit prefix, a birth year of 1970 plus up to 29, a
        // month, a day of at most 28 so that every month accepts it, and a three-digit sequence.
        String id = String.format("110101%d%02d%02d%03d", 1970 + random.nextInt(30), 1 + random.nextInt(12),
                1 + random.nextInt(28), random.nextInt(1000));
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The check character is the weighted digit sum modulo 11, used as an index into the
        // string; for example, a remainder of 2 picks X and a remainder of 0 picks 1.
        return id + "10X98765432".charAt(sum % 11);
    }

    /** Registers a new user invited by the given phone; the stored login stays as it is. */
    public static void invite(String inviter) throws Exception {
        String phone = newPhone();
        NetWorkApi.getApi().getSmsCode(phone, "").toBlocking().first();
        NetWorkApi.getApi().register(phone, smsCode(phone), CommonUtils.MD5(PASSWORD), inviter).toBlocking().first();
    }

    /** Fetches the server's config and stores it, as the home tab does. */
    public static void loadConfig() {
        AppConfig.setMyConfigData(NetWorkApi.getApi().getConfig().toBlocking().first().getData());
    }

    /** Makes the logged-in user an agent: a deposit order paid through the Alipay stand-in, paid for this call only. */
    public static void becomeAgent() {
        String order = NetWorkApi.getApi().makeAlipayOrder("1000").toBlocking().first().getData();
        // The flag is set only around the payment; the finally block clears it even when a request
        // fails, so later app payments end unpaid again.
        PayTask.setPaidForTest(true);
        try {
            // The result entry of the SDK's answer is handed to the server to confirm the agent
            // deposit.
            String result = new PayTask(null).payV2(order, false).get("result");
            NetWorkApi.getApi().makeSureDailishang(result).toBlocking().first();
        } finally {
            PayTask.setPaidForTest(false);
        }
    }

    /** The text of the last toast: ToastUtil shows it in a TextView of its own. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; the cast assumes the toast's view is a
        // TextView.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** Recharges the logged-in user through the app's Api, the Alipay stand-in set paid for this call only; stores the new user data. */
    public static void recharge(String amount) {
        String order = NetWorkApi.getApi().makeAlipayOrder(amount).toBlocking().first().getData();
        PayTask.setPaidForTest(true);
        try {
            String result = new PayTask(null).payV2(order, false).get("result");
            NetWorkApi.getApi().confirmOrder("alipay", result).toBlocking().first();
        } finally {
            PayTask.setPaidForTest(false);
        }
        AppConfig.setLoginData(NetWorkApi.getApi().getUserInfo().toBlocking().first().getData());
    }

    /** Adds a debit card no other test has added (an ICBC prefix and a Luhn check digit) and returns its number. */
    public static String addDebitCard() {
        // Builds a 19-digit number on the 622202 prefix; the expiry, CVV2 and phone are sent
        // empty.
        String number = newCardNumber("622202", 19);
        NetWorkApi.getApi().addCard(number, "", "", "").toBlocking().first();
        return number;
    }

    /** Adds a credit card (China Merchants Bank, expiry December five years on, CVV2 123) whose bank SMS goes to phone; returns its number. */
    public static String addCreditCard(String phone) {
        String number = newCardNumber("622588", 16);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 5).substring(2);
        NetWorkApi.getApi().addCard(number, "12" + year, "123", phone).toBlocking().first();
        return number;
    }

    /** A card number of that length and bank prefix, with its Luhn check digit, that no other test has added. */
    public static String newCardNumber(String prefix, int length) {
        StringBuilder number = new StringBuilder(prefix);
        Random random = new Random();
        // Random digits fill the number up to one short of the length, leaving the last place for
        // the check digit.
        while (number.length() < length - 1) {
            number.append(random.nextInt(10));
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            // Starting at the rightmost digit, every second digit is doubled, beginning with that
            // one, and 9 is taken off a double above 9. For prefix 1 and a random digit 2, the
            // reversed digits 2 and 1 give 4 + 1 = 5, so the check digit is 5 and the number is
            // 125.
            sum += i % 2 == 0 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        // The outer modulo turns a sum already divisible by 10 into check digit 0 rather than 10.
        return number.append((10 - sum % 10) % 10).toString();
    }

    /**
     * Picks a photo for the screen's image layout as a user does: taps the layout, takes the gallery,
     * and hands back a PNG showing the lines in large black text on white (ID-card shaped).
     */
    public static void pickPhoto(Activity screen, int layoutId, String... lines) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tap opens a choice dialog. Picking its entry at position 1 makes the screen start
        // the activity that the result below answers.
        click(screen.findViewById(layoutId));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        BufferedImage image = new BufferedImage(954, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 954, 600);
        g.setColor(Color.BLACK);
        g.setFont(new Font("DejaVu Sans", Font.BOLD, 56));
        for (int i = 0; i < lines.length; i++) {
            // Lines start 30 px from the left with baselines 120 px apart, from 150: 150, 270, 390
            // and 510, so four lines fit the 600 px height.
            g.drawString(lines[i], 30, 150 + 120 * i);
        }
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        // Delivers the PNG's file URI as a successful result for the intent the pick started, as
        // the system does when the picked activity returns.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** The message of the last dialog shown. */
    public static String lastDialogMessage() {
        // Reads the standard message view, so a dialog that uses that view must have been shown.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Clicks as a user does, then idles: ButterKnife takes the next click only after that. */
    public static void click(View view) {
        view.performClick();
        // Idling runs the task ButterKnife posts to accept clicks again, so an immediate second
        // click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
