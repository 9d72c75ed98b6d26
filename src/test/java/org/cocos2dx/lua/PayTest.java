/*
 * Tests `SdkHelper`'s product query and payment flow against a logged-in activity. `PaidStore`
 * switches whether a purchase goes through, and it is reset after every test because it is static.
 * Reflection empties the private product id list and replaces the private catalogue, forcing the
 * paths where pay must wait for a query or where the query fails.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wa.sdk.pay.PaidStore;
import com.wa.sdk.pay.WAPayProxy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final String GEM60 = "com.gamehollywood.bombertank.gem60";

    private ActivityController<AppActivity> startLoggedIn() {
        ActivityController<AppActivity> controller = LuaPlayer.start();
        int login = LuaPlayer.handle();
        SdkHelper.login(login, "{}");
        // Draining the login reply here keeps it from mixing with the replies the tests read
        // afterwards.
        LuaPlayer.replies(login);
        return controller;
    }

    private static JSONObject pay(String itemId) throws Exception {
        int handle = LuaPlayer.handle();
        // The `appTransID` sent here comes back in a paid reply as `extInfo`.
        SdkHelper.pay(handle, "{\"itemID\":\"" + itemId + "\",\"appTransID\":\"trans-7\"}");
        return LuaPlayer.reply(handle);
    }

    @After
    public void unpaid() {
        PaidStore.setPaid(false);
    }

    @Test
    public void queryProductShowsTheCatalogue() {
        startLoggedIn();
        int handle = LuaPlayer.handle();
        SdkHelper.queryProduct(handle, "{}");
        // The query itself sends nothing to Lua; its result is read through the product getters.
        assertEquals(List.of(), LuaPlayer.replies(handle));

        assertEquals(3, SdkHelper.getProductNum());
        assertEquals("[" + GEM60 + ", com.gamehollywood.bombertank.gem330, com.gamehollywood.bombertank.gem700]",
                SdkHelper.getProductInfo());
        assertTrue(SdkHelper.getProductsPrice().contains("{productId=" + GEM60 + ", price=0.99, currency=USD}"));
    }

    @Test
    public void payAnswersNoProductUnpaidOrPaid() throws Exception {
        startLoggedIn();
        JSONObject unknown = pay("no.such.item");
        assertEquals(2, unknown.getInt("status"));
        assertEquals("NoProduct", unknown.getString("msg"));

        JSONObject unpaid = pay(GEM60);
        assertEquals(2, unpaid.getInt("status"));
        assertTrue(unpaid.getString("msg").contains("not paid"));

        PaidStore.setPaid(true);
        JSONObject paid = pay(GEM60);
        assertEquals(0, paid.getInt("status"));
        assertEquals(GEM60, paid.getString("sku"));
        assertEquals("trans-7", paid.getString("extInfo"));
        // A price of 0.99 becomes 990000 in micros, that is 0.99 × 1,000,000.
        assertEquals(990000, paid.getLong("priceAmountMicros"));
    }

    @Test
    public void payBeforeTheProductListWaitsForTheQuery() throws Exception {
        startLoggedIn();
        // With the product list emptied, pay has to wait for a fresh query; after it, the list
        // holds the 3 products again.
        Field list = SdkHelper.class.getDeclaredField("waProductIdList");
        list.setAccessible(true);
        ((List<?>) list.get(null)).clear();

        assertTrue(pay(GEM60).getString("msg").contains("not paid"));
        assertEquals(3, SdkHelper.getProductNum());

        // A failed inventory query answers the waiting request, and the next pay queries again.
        ((List<?>) list.get(null)).clear();
        Field catalogue = WAPayProxy.class.getDeclaredField("sCatalogue");
        catalogue.setAccessible(true);
        // An empty catalogue makes the inventory query fail, and the waiting pay answers
        // "NoProduct". Setting it back to null lets the next query succeed.
        catalogue.set(null, new JSONObject());
        assertEquals("NoProduct", pay(GEM60).getString("msg"));
        catalogue.set(null, null);
        assertTrue(pay(GEM60).getString("msg").contains("not paid"));
    }

    @Test
    public void payAfterDestroyFindsTheServiceUnavailable() throws Exception {
        // After the activity is driven through pause, stop and destroy, pay reports
        // "PayServiceUnavailable".
        startLoggedIn().pause().stop().destroy();
        assertEquals("PayServiceUnavailable", pay(GEM60).getString("msg"));
    }
}
