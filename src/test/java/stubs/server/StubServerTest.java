package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The back end's stand-in, reached by the code's own host names through the JVM's proxy settings (plain JUnit). */
public class StubServerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    @Test
    public void httpAndHttpsHostsReachTheServer() throws Exception {
        assertEquals(404, status("http://api.orderapp.example/x", "a=1"));
        String page = post("https://www.company.example/y", null);
        assertTrue(page, page.contains("www.company.example/y"));
        StubServer.Request last = server.requests().get(server.requests().size() - 1);
        assertEquals("www.company.example", last.host);
        assertEquals("y", last.path);
    }

    @Test
    public void okHttpReachesTheServerWhenOnTheClassPath() throws Exception {
        Class<?> client;
        try { client = Class.forName("okhttp3.OkHttpClient"); } catch (ClassNotFoundException e) { Assume.assumeNoException(e); return; }
        Object builder = Class.forName("okhttp3.Request$Builder").getConstructor().newInstance();
        builder.getClass().getMethod("url", String.class).invoke(builder, "https://api.orderapp.example/shop/detail?shop=1000001");
        Object request = builder.getClass().getMethod("build").invoke(builder);
        Object call = client.getMethod("newCall", request.getClass()).invoke(client.getConstructor().newInstance(), request);
        Object response = Class.forName("okhttp3.Call").getMethod("execute").invoke(call);
        assertEquals(200, Class.forName("okhttp3.Response").getMethod("code").invoke(response));
        assertEquals("1000001", server.requests("shop/detail").get(0).param("shop"));
    }

    @Test
    public void shopListIsFilteredByCategoryAndPaged() throws Exception {
        String chicken = post("http://api.orderapp.example/shop/list_normal", "offset=0&limit=10&ct=1&lat=37.5&lng=127.04&distance=3&sort=pnt");
        assertTrue(chicken, chicken.contains("Golden Chicken") && !chicken.contains("Night Chicken") && !chicken.contains("Pizza"));
        String second = post("http://api.orderapp.example/shop/list_normal", "offset=1&limit=1&ct=0&lat=37.5&lng=127.04");
        assertEquals(1, second.split("\"Shop_No\"").length - 1);
        assertEquals("1", server.requests("shop/list_normal").get(0).param("ct"));
    }

    @Test
    public void postedReviewIsListedAndLoginChecksThePassword() throws Exception {
        String wrote = post("https://www.company.example/", "command=detail_reviewWrite_&write_key=1000004&write_grade=4"
                + "&write_content=Good%20noodles&write_id=kim@example.com&write_nick=kim");
        assertTrue(wrote, wrote.contains("\"i_result\":1"));
        String list = post("http://api.orderapp.example/shop/review_list", "shop=1000004&order=&offset=0&limit=10");
        assertTrue(list, list.contains("Good noodles") && list.contains("\"Total_Cnt\":1"));

        assertTrue(post("https://www.company.example/", "command=user_login_&user_id=kim@example.com&user_pw=pass1234").contains("\"i_result\":1"));
        assertTrue(post("https://www.company.example/", "command=user_login_&user_id=kim@example.com&user_pw=wrong").contains("errMessage"));
    }

    @Test
    public void favouriteAddedThenRemoved() throws Exception {
        post("http://www.company.example/", "command=log_bookmark_&key=1000003&mem=9002&type=P");
        assertTrue(post("http://api.orderapp.example/mem/preferableshop", "mem=9002&listfavorite=&listcall=&ord=").contains("Han River Jokbal"));
        post("http://www.company.example/", "command=log_bookmark_&key=1000003&mem=9002&type=M");
        assertTrue(!post("http://api.orderapp.example/mem/preferableshop", "mem=9002&listfavorite=&listcall=&ord=").contains("Han River Jokbal"));
    }

    private static int status(String url, String form) throws Exception {
        return open(url, form).getResponseCode();
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = open(url, form);
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString(StandardCharsets.UTF_8);
        }
    }

    private static HttpURLConnection open(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        }
        return c;
    }
}
