/*
 * Walks the ordering path against the back end: category to models to products to the item screen,
 * then the item screen's quantity, price and add-on sums and the placing of an order. Each test
 * begins logged in through the user_login preferences. item() writes the category into two other
 * preference files as the earlier screens do, opens ItemActivity with product extras and waits for
 * the fabric spinner to fill from the server. Prices and totals are checked as the exact strings
 * the screen shows.
 */
package co.in.caldalix.vogeltrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Application context whose preferences the activities under test read.
     */
    Context app = RuntimeEnvironment.getApplication();
    ItemActivity item;

    @Before
    public void logIn() throws Exception {
        Backend.start();
        // commit writes synchronously, so the login exists before any activity is built.
        app.getSharedPreferences("user_login", 0).edit().putString("user_id", "1")
                .putString("user_name", "Asha Traders").putString("user_phone", "9876543210").commit();
    }

    /** Waits for the grid to show its tiles from the back end, then taps one. */
    private Intent tap(Activity activity, int position, int tiles) throws Exception {
        // Shared by the category, model and product grids, which all use this same view id.
        RecyclerView grid = activity.findViewById(R.id.mRecyclerNotificaton);
        // Waits for laid-out children rather than the adapter count, since performClick needs a
        // real child view.
        Backend.await(() -> grid.getChildCount() == tiles);
        grid.getChildAt(position).performClick();
        // Consumes and returns the intent the tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((TextView) item.findViewById(id)).setText(value);
        // Idles after every edit so the work the edit queues on the looper has run before the
        // screen is read.
        shadowOf(item.getMainLooper()).idle();
    }

    /** Opens a product of the given category as FabricActivity's grid does, fabric chosen or not. */
    private void item(String category, String id, String p1, String p2, String p3, int fabric) throws Exception {
        // The category name goes into both files under the keys ModelActivity writes, as
        // categoryListsItsModels confirms.
        app.getSharedPreferences("sharedprefs", 0).edit().putString("text", category).commit();
        app.getSharedPreferences("cat_name", 0).edit().putString("cat_name", category).commit();
        item = Robolectric.buildActivity(ItemActivity.class, new Intent(app, ItemActivity.class)
                .putExtra("product_id", id).putExtra("product_name", "Product " + id)
                .putExtra("product_price1", p1).putExtra("product_price2", p2).putExtra("product_price3", p3))
                .setup().get();
        Spinner fabrics = item.findViewById(R.id.spinner1);
        // More than one entry means the server's fabrics have arrived; entry 0 stands for no
        // fabric chosen, as sizesWithoutFabricGiveTheError relies on.
        Backend.await(() -> fabrics.getCount() > 1);
        // Choosing a fabric is idled through so its price is part of every later sum.
        fabrics.setSelection(fabric);
        shadowOf(item.getMainLooper()).idle();
    }

    private void shirt(int quantity) throws Exception {
        // Uniform product 101 with tier prices 300, 250 and 200, and the first real fabric chosen.
        item("Uniform", "101", "300", "250", "200", 1);
        // Splits the quantity over two size fields, quantity minus 3 and 3; for 8 that gives 5 and
        // 3, which the quantity field sums.
        type(R.id.edi44, String.valueOf(quantity - 3));
        type(R.id.edi46, "3");
    }

    @Test
    public void categoryListsItsModels() throws Exception {
        // Home's first tile is the Uniform category; tapping it opens ModelActivity.
        Intent models = tap(MainActivityTest.home().get(), 0, 3);
        assertEquals(ModelActivity.class.getName(), models.getComponent().getClassName());

        ModelActivity activity = Robolectric.buildActivity(ModelActivity.class, models).setup().get();
        // Tapping the second model stores the category name under both preference keys.
        tap(activity, 1, 2);
        assertEquals("Trousers", activity.notificationModelList.get(1).getName());
        assertEquals("Uniform", app.getSharedPreferences("sharedprefs", 0).getString("text", null));
        assertEquals("Uniform", app.getSharedPreferences("cat_name", 0).getString("cat_name", null));
    }

    @Test
    public void modelListsItsProducts() throws Exception {
        // Opened directly with cat_id 1, as a category tap would, to list that category's two
        // models.
        ModelActivity models = Robolectric.buildActivity(ModelActivity.class,
                new Intent(app, ModelActivity.class).putExtra("cat_id", "1")).setup().get();
        Intent products = tap(models, 0, 2);
        assertEquals(FabricActivity.class.getName(), products.getComponent().getClassName());
        // Tapping the first model stores its name in the dic preferences.
        assertEquals("Shirt", app.getSharedPreferences("dic", 0).getString("dic_name", null));

        FabricActivity activity = Robolectric.buildActivity(FabricActivity.class, products).setup().get();
        // The second product tile's extras come from ProductAdapter3's click handler.
        Intent chosen = tap(activity, 1, 2);
        assertEquals(ItemActivity.class.getName(), chosen.getComponent().getClassName());
        assertEquals("102", chosen.getStringExtra("product_id"));
        assertEquals("Polo shirt", chosen.getStringExtra("product_name"));
        assertEquals("http://localhost:8089/android2/images/shirt.png", chosen.getStringExtra("product_image"));
        assertEquals("260", chosen.getStringExtra("product_price3"));
    }

    @Test
    public void itemSumsSizesAndPricesWithFabric() throws Exception {
        shirt(8);
        // The spinner here holds three entries.
        assertEquals(3, ((Spinner) item.findViewById(R.id.spinner)).getCount());
        assertEquals("8", text(R.id.ediQuantity));
        assertEquals("Price per item : ₹ 300", text(R.id.txtUnitCoast));
        // 8 pieces at tier price 300, plus the chosen fabric's per-piece price: 2720 / 8 = 340, so
        // the fabric adds 40 per piece over the 300 shown.
        assertEquals("Total Amount : ₹ 2720", text(R.id.txtTotel));
    }

    @Test
    public void capTakesQuantityDirectlyAndTierFollowsIt() throws Exception {
        item("Cap", "211", "120", "100", "80", 1);
        // A cap has no size table; its quantity is typed straight into the quantity field.
        assertEquals(View.GONE, item.findViewById(R.id.table1).getVisibility());
        // The tier bounds follow from these rows. Up to 12 pieces uses price1, 13 to 24 use
        // price2, and from 25 price3 applies. The fabric adds 20 per piece, so 12 × 140 = 1680, 13
        // × 120 = 1560, 24 × 120 = 2880 and 25 × 100 = 2500.
        String[][] tiers = {{"12", "120", "1680"}, {"13", "100", "1560"}, {"24", "100", "2880"}, {"25", "80", "2500"}};
        for (String[] tier : tiers) {
            type(R.id.ediQuantity, tier[0]);
            assertEquals("Price per item : ₹ " + tier[1], text(R.id.txtUnitCoast));
            assertEquals("Total Amount : ₹ " + tier[2], text(R.id.txtTotel));
        }
    }

    @Test
    public void sizesWithoutFabricGiveTheError() throws Exception {
        // Fabric entry 0 means no fabric chosen, so typing a size gives the toast and flags the
        // quantity field.
        item("Uniform", "101", "300", "250", "200", 0);
        type(R.id.edi44, "4");
        assertEquals("select fabic and  colour", ShadowToast.getTextOfLatestToast());
        assertEquals("error", ((TextView) item.findViewById(R.id.ediQuantity)).getError());
    }

    private ListView addOns() throws Exception {
        item.findViewById(R.id.btnAddOn).performClick();
        // The dialog is reachable as a field of the activity; the server's two add-on rows must be
        // laid out before any click.
        ListView list = item.dialog.findViewById(R.id.listview);
        Backend.await(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void tickedAddOnIsChargedOnceAndDroppedWhenTheQuantityChanges() throws Exception {
        shirt(8);
        ListView list = addOns();
        // An item click on row 1 and a box click on row 0 leave a single add-on, so only the box
        // tick counts.
        list.performItemClick(list.getChildAt(1), 1, 0);
        list.getChildAt(0).findViewById(R.id.checkBox).performClick();
        ((View) list.getParent()).findViewById(R.id.btnAdd).performClick();
        assertEquals("Add on price : ₹ 25 / item", text(R.id.txtAddon));
        // 2720 for the sizes plus 8 × 25 for the add-on gives 2920.
        assertEquals("Total Amount : ₹ 2920", text(R.id.txtTotel));
        assertEquals("[School logo]", item.addOnNames.toString());

        // Changing a size field makes the quantity 9, which resets the add-on price and empties
        // all three add-on lists.
        type(R.id.edi46, "4");
        assertEquals("Add on price : ₹ 0 / item", text(R.id.txtAddon));
        assertTrue(item.addOnIds.isEmpty() && item.addOnNames.isEmpty() && item.addOnTypes.isEmpty());
    }

    @Test
    public void addOnsNeedAQuantityAndEachTickedOneCountsAtTheQuantitysTier() throws Exception {
        item("Uniform", "101", "300", "250", "200", 0);
        item.findViewById(R.id.btnAddOn).performClick();
        // With no quantity the button only shows a toast, and no dialog is created.
        assertEquals("Please add your quantity", ShadowToast.getTextOfLatestToast());
        assertNull(item.dialog);

        // Builds a fresh item screen with 25 pieces, which puts the order in the third price tier.
        shirt(25);
        ListView list = addOns();
        list.getChildAt(0).findViewById(R.id.checkBox).performClick();
        list.getChildAt(1).findViewById(R.id.checkBox).performClick();
        ((View) list.getParent()).findViewById(R.id.btnAdd).performClick();
        assertEquals("Add on price : ₹ 30 / item", text(R.id.txtAddon));
        // 25 pieces at 200 tier price plus 40 fabric plus 30 add-ons: 25 × 270 = 6750; the two
        // add-ons together cost 30 at this tier.
        assertEquals("Total Amount : ₹ 6750", text(R.id.txtTotel));
    }

    @Test
    public void orderIsRecordedAndThePlacedScreenShowsIt() throws Exception {
        shirt(8);
        item.findViewById(R.id.btnOrder).performClick();
        // Order first shows the customer form, before anything is sent.
        assertEquals(View.VISIBLE, item.findViewById(R.id.lytConformation).getVisibility());
        type(R.id.ediName, "Meena");
        type(R.id.ediPhone, "9000000001");
        item.findViewById(R.id.btnContinue).performClick();
        // The placed layout becomes visible only after the server's reply is handled.
        Backend.await(() -> item.findViewById(R.id.lytPlaced).getVisibility() == View.VISIBLE);

        // The back end appends one line per order, so the last line is this one.
        List<String> orders = Files.readAllLines(Backend.ORDERS.toPath());
        String order = orders.get(orders.size() - 1);
        assertTrue(order, order.contains("\"client\": \"Meena\"") && order.contains("\"total\": \"2720\""));
        // The expected reference is VT plus the count of recorded orders, padded to 5 digits; for
        // example, the third order gives VT00003.
        String ref = String.format("VT%05d", orders.size());
        Calendar delivery = Calendar.getInstance();
        delivery.add(Calendar.DATE, 15);
        assertEquals("Total Amount : ₹ 2720", text(R.id.totalAmount));
        // The advance is 80 percent of the total and the balance 20 percent: 2720 × 0.8 = 2176 and
        // 2720 − 2176 = 544.
        assertEquals("Advance Amount : ₹ 2176.0", text(R.id.AdvAmount));
        assertEquals("Balance Amount : ₹ 544.00", text(R.id.balacenceAmount));
        // The delivery date is today plus 15 days, formatted as dd-MM-yyyy.
        assertEquals("Delivery Date : " + new SimpleDateFormat("dd-MM-yyyy").format(delivery.getTime()), text(R.id.txtDate));
        assertEquals("Item Name :Uniform", text(R.id.Itemname));
        // The first web view's URL carries the order reference; the second's carries the customer
        // phone.
        assertTrue(shadowOf(item.web).getLastLoadedUrl().endsWith("refid:" + ref + "&sms_type=2"));
        assertTrue(shadowOf(item.web2).getLastLoadedUrl().contains("to=9000000001&"));

        item.findViewById(R.id.btnOk).performClick();
        // OK returns to home.
        assertEquals(MainActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankCustomerFieldsAreRefused() throws Exception {
        shirt(8);
        // Counts the recorded orders before the attempt, 0 if the file does not exist yet.
        long before = Backend.ORDERS.exists() ? Files.readAllLines(Backend.ORDERS.toPath()).size() : 0;
        item.findViewById(R.id.btnOrder).performClick();
        type(R.id.ediPhone, "9000000001");
        item.findViewById(R.id.btnContinue).performClick();
        // The name is checked first; the phone was filled so only the name can fail.
        assertEquals("Don't be blank ", ((TextView) item.findViewById(R.id.ediName)).getError());
        type(R.id.ediName, "Meena");
        type(R.id.ediPhone, "");
        item.findViewById(R.id.btnContinue).performClick();
        // With the name now filled, an empty phone gets its own error.
        assertEquals("Don't be blank", ((TextView) item.findViewById(R.id.ediPhone)).getError());
        // Sleeps, then idles, so a request would have had time to arrive had one been sent.
        Thread.sleep(300);
        shadowOf(item.getMainLooper()).idle();
        assertEquals(View.GONE, item.findViewById(R.id.lytPlaced).getVisibility());
        // No placed screen and an unchanged line count show both refused attempts sent nothing.
        assertEquals(before, Backend.ORDERS.exists() ? Files.readAllLines(Backend.ORDERS.toPath()).size() : 0);
    }
}
