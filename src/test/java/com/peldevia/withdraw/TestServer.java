package com.peldevia.withdraw;

import android.os.Looper;

import com.a26c.android.frame.util.CommonUtils;
import com.peldevia.withdraw.base.BaseHttpData;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.network.NetWorkApi;

import java.io.File;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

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

    public static synchronized void start() throws Exception {
        URL url = new URL(Constants.URL);
        if (listening(url.getPort())) {
            return;
        }
        Process process = new ProcessBuilder("java", "stubs/server/ApiServer.java", String.valueOf(url.getPort()))
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(LOG))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.currentTimeMillis() + 60000;
        while (!listening(url.getPort())) {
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
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** The last SMS code the server printed for this phone. */
    public static String smsCode(String phone) throws Exception {
        String[] code = new String[1];
        waitFor(() -> {
            List<String> lines = Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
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
        NetWorkApi.getApi().getSmsCode(phone, "").toBlocking().first();
        BaseHttpData<UserInfoData> answer = NetWorkApi.getApi()
                .register(phone, smsCode(phone), CommonUtils.MD5(PASSWORD), "").toBlocking().first();
        AppConfig.setLoginData(answer.getData());
        return phone;
    }

    /** Verifies the logged-in user's real name on the server and stores the new user data. */
    public static void verifyRealName() {
        NetWorkApi.getApi().verifyRealName("110101199003071233", "张三").toBlocking().first();
        AppConfig.setLoginData(NetWorkApi.getApi().getUserInfo().toBlocking().first().getData());
    }
}
