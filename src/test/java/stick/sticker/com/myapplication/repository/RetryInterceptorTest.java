package stick.sticker.com.myapplication.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import org.junit.Test;

/** The retry rules, with the attempts answered by a scripted interceptor behind RetryInterceptor. */
public class RetryInterceptorTest {
    private final ArrayDeque<Object> script = new ArrayDeque<>();
    private int attempts;
    private BufferedSource lastBody;

    private Response call(int maxRetries, Object... answers) throws IOException {
        script.addAll(Arrays.asList(answers));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(maxRetries, 0L, "Unknown error"))
                .addInterceptor(chain -> {
                    attempts++;
                    Object answer = script.poll();
                    if (answer instanceof IOException) throw (IOException) answer;
                    lastBody = Okio.buffer(Okio.source(new ByteArrayInputStream(new byte[0])));
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code((Integer) answer).message("status").body(ResponseBody.create(null, 0, lastBody)).build();
                })
                .build();
        return client.newCall(new Request.Builder().url("http://127.0.0.1/categories.json").build()).execute();
    }

    @Test
    public void retriesUntilSuccess() throws IOException {
        assertEquals(200, call(3, 500, 503, 200).code());
        assertEquals(3, attempts);
    }

    @Test
    public void givesUpWithTheLastResponse() throws IOException {
        assertEquals(404, call(3, 500, 500, 404, 200).code());
        assertEquals(3, attempts);
    }

    @Test
    public void anEarlierFailureWinsOverALaterResponse() {
        try {
            call(2, new IOException("refused"), 500);
            fail();
        } catch (IOException e) {
            assertEquals("refused", e.getMessage());
            assertEquals(2, attempts);
            assertFalse(lastBody.isOpen()); // the later response is closed, not leaked
        }
    }

    @Test
    public void noAttemptsGivesTheUnknownError() {
        try {
            call(0);
            fail();
        } catch (IOException e) {
            assertEquals("Unknown error", e.getMessage());
            assertEquals(0, attempts);
        }
    }
}
