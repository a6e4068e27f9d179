/*
 * Tests how a BaseTask routes each outcome of a request to its TaskListener, against the local
 * ApiServer that AppTestCase starts. listen attaches a listener that records every callback as a
 * string in events, so each test checks which callbacks came and in what order once settle()
 * returns. The cases are an accepted token, a refused login, a success the task itself throws on,
 * an unknown token and a stopped server.
 */
package com.belnorex.frame.net;

import com.belnorex.frame.dao.UserDo;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.task.AutoLoginTask;
import com.belnorex.frame.task.LoginMobileTask;
import com.belnorex.meng.AppTestCase;
import com.belnorex.server.ApiServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BaseTaskTest extends AppTestCase {

    /** records what the task hands its listener, in order */
    private final List<String> events = new ArrayList<>();
    /**
     * Result given to the last doFial, kept so tests can check that it reports not ok.
     */
    private ViewResult failed;

    /**
     * Returns the same task so the call chains straight into request.
     */
    private <T extends BaseTask> T listen(T task) {
        task.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String tips) {
                // Records only whether the data contains userId 10001, so the check doesn't depend
                // on the rest of the payload.
                events.add("success " + result.getData().toString().contains("\"userId\":10001"));
            }

            @Override
            public void doFial(ViewResult result, String msg) {
                failed = result;
                events.add("fail " + msg);
            }

            @Override
            public void doAfter() {
                events.add("after");
            }

            @Override
            public void doLogin() {
                events.add("login");
            }
        });
        return task;
    }

    private UserModel user(String token) {
        UserModel user = new UserModel();
        user.setUserId(10001);
        user.setToken(token);
        return user;
    }

    @Test
    public void okGoesToSuccessThenAfter() {
        listen(new AutoLoginTask()).request(user("tk10001"));
        settle();
        // doAfter must follow doSuccess, and nothing else may be called.
        assertEquals("[success true, after]", events.toString());
    }

    @Test
    public void refusedGoesToFailWithTheServerTips() {
        UserDo login = new UserDo();
        login.setPhone("13800000001");
        login.setPassword("wrong");
        listen(new LoginMobileTask()).request(false, login);
        settle();
        // The message handed to doFial is the server's own text for a wrong phone number or
        // password.
        assertEquals("[fail 手机号或密码错误, after]", events.toString());
        assertTrue(!failed.isOk());
    }

    @Test
    public void successTheTaskCannotHandleFails() {
        // An exception thrown in the task's own doSuccess must become a doFial carrying that
        // exception's message, still followed by doAfter.
        listen(new AutoLoginTask() {
            @Override
            public void doSuccess(ViewResult result, String tips) throws Exception {
                throw new IllegalStateException("unreadable data");
            }
        }).request(user("tk10001"));
        settle();
        assertEquals("[fail unreadable data, after]", events.toString());
        assertTrue(!failed.isOk());
    }

    @Test
    public void tokenNotIssuedAsksToLogInAgain() {
        listen(new AutoLoginTask()).request(user("stolen"));
        settle();
        // A token the server never issued leads to doLogin instead of doFial.
        assertEquals("[login, after]", events.toString());
    }

    @Test
    public void serverDownFailsWithAResult() {
        ApiServer.stop();
        try {
            listen(new AutoLoginTask()).request(user("tk10001"));
            // Polls up to 100 times, 50 ms of looper time each, and stops once doAfter has been
            // recorded.
            for (int i = 0; i < 100 && !events.contains("after"); i++) {
                idleFor(50);
            }
            // Exactly one fail and then after; the fail text depends on the connection error, so
            // only its prefix is checked.
            assertEquals(2, events.size());
            assertTrue(events.get(0).startsWith("fail "));
            assertTrue(!failed.isOk());
            assertEquals("after", events.get(1));
        } finally {
            // The new server goes back into the shared field, which settle() reads in later steps.
            server = ApiServer.start();
        }
    }
}
