/*
 * Prices one product order: the product's colours and fabrics are loaded from the server into two
 * spinners, and the bill is worked out from quantity, fabric price and chosen add-ons. The two
 * size fields (edi44, edi46) are summed into ediQuantity, and any change of quantity, fabric or
 * add-ons resets the add-ons and reruns getValues, which picks a unit-price tier and hands it to
 * calculate to fill the bill. btnAddOn opens a dialog that getAddons fills, and btnAdd prices the
 * ticked add-ons. btnOrder moves to the confirmation stage, btnContinue takes the client details
 * and calls placeOrder, and a successful order leads to orderConformed, which shows the summary
 * and loads two message requests. Figures such as addOnSum, unitcost, total and Quantity are kept
 * in fields, so later steps reuse the last calculation.
 */
package co.in.caldalix.vogeltrading;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import co.in.caldalix.vogeltrading.Adapters.AlertListAdapter;
import co.in.caldalix.vogeltrading.Adapters.CustomAdapter;
import co.in.caldalix.vogeltrading.Adapters.FabricAdapter;
import co.in.caldalix.vogeltrading.Model.AddonsMain;
import co.in.caldalix.vogeltrading.Model.AlertChoiceItem;
import co.in.caldalix.vogeltrading.Model.Fabric;
import co.in.caldalix.vogeltrading.Model.FabricsArray;
import co.in.caldalix.vogeltrading.Model.VColors;
import co.in.caldalix.vogeltrading.Model.VogelAddons;
import co.in.caldalix.vogeltrading.Model.VogelColor;
import co.in.caldalix.vogeltrading.Model.VogelResponse;
import co.in.caldalix.vogeltrading.Services.ServiceGenerator;

import com.bumptech.glide.Glide;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemActivity extends AppCompatActivity {

    /**
     * Add-on dialog built in showDialog and kept here so btnAdd can dismiss it.
     */
    AlertDialog dialog;
    /**
     * Used only to load the two message requests in orderConformed; the pages they return are
     * never read.
     */
    WebView web;
    WebView web2;

    /**
     * The three stages of the screen: bill, confirmation and order placed; the stage handlers show
     * one and hide the one before.
     */
    RelativeLayout lytBill,lytConformation,lytPlaced;
    RelativeLayout progress_circular;

    ImageView imgItem;
    /**
     * ediQuantity is a TextView whose text is written by the size watcher and the fabric listener;
     * its own change listener drives recalculation.
     */
    TextView mtxtName, txtPrice1, txtPrice2, txtPrice3, ediQuantity, txtNoOfQuantity, txtUnitCoast, txtAddon,
            txtTotel,
            Itemname,balacenceAmount, AdvAmount,totalAmount, txtDate;
    EditText edi44,edi46;

    /**
     * colorNames and colorCodes are parallel: index i in both describes one colour, and index 0 is
     * the placeholder added in onCreate.
     */
    ArrayList<String> colorNames = new ArrayList<>();
    ArrayList<String> colorCodes = new ArrayList<>();
    CustomAdapter customAdapter;
    String user_name, user_phone,user_id,
            modelName,clientName,clientPhone;

    /**
     * Counts typed into edi44 and edi46, 0 while a field is empty; their sum is the order
     * quantity.
     */
    int xxlQuantity = 0, xxxlQuantity = 0;

    /**
     * Parallel lists of the ticked add-ons, filled by btnAdd, emptied by clearAddOns and joined
     * into strings by placeOrder.
     */
    ArrayList<String> addOnIds = new ArrayList<>();
    ArrayList<String> addOnNames = new ArrayList<>();
    ArrayList<String> addOnTypes = new ArrayList<>();

    /**
     * Parallel lists: fabricPrices holds integer strings, and its placeholder "0" at index 0 means
     * no fabric is chosen.
     */
    ArrayList<String> fabricNames = new ArrayList<>();
    ArrayList<String> fabricPrices = new ArrayList<>();
    FabricAdapter fabricAdapter;


    EditText ediName,ediPhone;
    LinearLayout lytAddon;

   /**
    * Tier prices arrive as strings from the intent and are parsed only when calculate runs.
    */
   String  product_name,product_id,product_price1,product_price2,product_price3,
           addOnPrice,cat_name,category;
    /**
     * Per-item add-on price built up over successive calculate calls; every caller that starts a
     * fresh bill sets it back to 0 first.
     */
    int addOnSum = 0;

    /**
     * Quantity string from the last calculate, sent with the order.
     */
    String Quantity;
    /**
     * Order total from the last calculate, used by placeOrder and orderConformed.
     */
    int total;
    /**
     * Starts equal to the colour placeholder name, so it is sent unchanged if no colour is picked.
     */
    String selectedColor="select your colour";
    /**
     * Stays "0" until a fabric with a non-zero price is picked; the size watcher will not fill the
     * quantity while it is 0.
     */
    String fabricPrice = "0";
    /**
     * Preferences file and key that hold the product category read in onCreate.
     */
    public static final String share = "sharedprefs";
    public static final String TEXT = "text";
    /**
     * Created in showDialog; btnAdd reads the ticked items from it.
     */
    AlertListAdapter mAdapter;
    /**
     * The same list object backs mAdapter, so items that getAddons appends show up in the open
     * dialog.
     */
    ArrayList<AlertChoiceItem> itemList = new ArrayList<>();

    /**
     * Tier price plus addOnSum, without the fabric price; sent with the order.
     */
    int unitcost;
    /**
     * Reference returned by the server for a placed order and included in both messages.
     */
    String refId;


    int sum =0;

    private ServiceGenerator serviceGenerator;

    /**
     * Takes the shared ServiceGenerator instance that every server call below goes through.
     */
    public ItemActivity() {
        this.serviceGenerator =  ServiceGenerator.getInstance();
    }


    /**
     * Shared by both size fields, so typing in either recomputes the quantity from both.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears any earlier error mark on the quantity before checking again.
            ediQuantity.setError(null);

           if (edi44.getText().toString().isEmpty()){
               xxlQuantity=0;
           }else {
               xxlQuantity = Integer.valueOf(edi44.getText().toString());
           }

            if (edi46.getText().toString().isEmpty()){
                xxxlQuantity=0;
            }else {
                xxxlQuantity = Integer.valueOf(edi46.getText().toString());
            }


            // The sum reaches ediQuantity only when the selected fabric has a non-zero price; for
            // example 10 XXL and 5 XXXL give 15. Setting the text fires the ediQuantity listener,
            // which recalculates the bill.
            if (Integer.parseInt(fabricPrice) != 0 ) {
                   sum = xxlQuantity + xxxlQuantity;
                   ediQuantity.setText(String.valueOf(sum));
            } else {
                // With no priced fabric the quantity is left as it was and the user is told to
                // pick fabric and colour first.
                ediQuantity.setError("error");
                Toast.makeText(getApplicationContext(),
                        "select fabic and  colour", Toast.LENGTH_LONG).show();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        web = (WebView)findViewById(R.id.webview);
        web2 = (WebView)findViewById(R.id.webview2);

        progress_circular = (RelativeLayout) findViewById(R.id.progress_circular);


        imgItem = (ImageView) findViewById(R.id.imgItem);
        mtxtName = (TextView) findViewById(R.id.mtxtName);
        txtPrice1 = (TextView) findViewById(R.id.txtPrice1);
        txtPrice2 = (TextView) findViewById(R.id.txtPrice2);
        txtPrice3 = (TextView) findViewById(R.id.txtPrice3);
        ediQuantity = (TextView) findViewById(R.id.ediQuantity);
        txtNoOfQuantity = (TextView) findViewById(R.id.txtNoOfQuantity);
        txtUnitCoast = (TextView) findViewById(R.id.txtUnitCoast);
        txtAddon = (TextView) findViewById(R.id.txtAddon);
        txtTotel = (TextView) findViewById(R.id.txtTotel);
        ediName = (EditText) findViewById(R.id.ediName);
        ediPhone = (EditText) findViewById(R.id.ediPhone);

        edi44= (EditText)findViewById(R.id.edi44);
        edi46= (EditText)findViewById(R.id.edi46);
        TableRow table= (TableRow)findViewById(R.id.table1);

        Itemname = (TextView)findViewById(R.id.Itemname);
        balacenceAmount = (TextView)findViewById(R.id.balacenceAmount);
        AdvAmount = (TextView)findViewById(R.id.AdvAmount);
        totalAmount = (TextView)findViewById(R.id.totalAmount);
        txtDate = (TextView)findViewById(R.id.txtDate);


        lytAddon = (LinearLayout)findViewById(R.id.lytAddon);

        lytBill = (RelativeLayout)findViewById(R.id.lytBill);
        lytConformation= (RelativeLayout)findViewById(R.id.lytConformation);
        lytPlaced= (RelativeLayout)findViewById(R.id.lytPlaced);

        lytAddon.setVisibility(View.GONE);
        lytConformation.setVisibility(View.GONE);
        lytPlaced.setVisibility(View.GONE);

        // Product details come from the launching intent; the tier prices are kept as strings.
        product_id = getIntent().getStringExtra("product_id");
        product_name = getIntent().getStringExtra("product_name");
        String product_image = getIntent().getStringExtra("product_image");
        product_price1 = getIntent().getStringExtra("product_price1");
        product_price2 = getIntent().getStringExtra("product_price2");
        product_price3 = getIntent().getStringExtra("product_price3");
        SharedPreferences s = getSharedPreferences(share, MODE_PRIVATE);
        // Category falls back to "cap" when none is stored; it is trimmed and lowercased below
        // before the comparison.
        category = s.getString(TEXT, "cap");
        SharedPreferences d= getSharedPreferences("dic",MODE_PRIVATE);
        // Model name stored under "dic", used only in the outgoing messages.
        modelName = d.getString("dic_name", "");


        getSupportActionBar().setTitle(product_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        category = category.trim();

        category= category.toLowerCase();

        // For caps and school accessories the size table and both size fields are hidden.
        if (category.equals("cap") || category.equals("school accessories")) {
            table.setVisibility(View.GONE);
            edi44.setVisibility(View.GONE);
            edi46.setVisibility(View.GONE);

        }
        // cat_name stays null when no category name is stored; it is shown as the item name after
        // ordering.
        SharedPreferences mSharedPreference2 = getSharedPreferences("cat_name", MODE_PRIVATE);
        if (mSharedPreference2.getString("cat_name", null) != null) {
            cat_name = mSharedPreference2.getString("cat_name", "");
        }

        // User details are read only when a user name is stored; otherwise user_name, user_id and
        // user_phone stay null.
        SharedPreferences mSharedPreference1 = getSharedPreferences("user_login", MODE_PRIVATE);
        if (mSharedPreference1.getString("user_name", null) != null) {
            user_name = mSharedPreference1.getString("user_name", "");
            user_id = mSharedPreference1.getString("user_id", "No name defined");
            user_phone = mSharedPreference1.getString("user_phone", "No user_uid defined");
            mSharedPreference1.getString("user_password", "No user_type defined");


        }

        // Both loads are asynchronous, so their callbacks run after onCreate returns and append
        // after the placeholder entries added below.
        getColors();
        getFabrics();

        Glide.with(getApplicationContext())
                .load(product_image)
                .into(imgItem);

        mtxtName.setText(product_name);
        // These labels match the thresholds in getValues: up to 12, 13 to 24, and 25 or more.
        txtPrice1.setText("0-12 : ₹ " + product_price1 + " per piece");
        txtPrice2.setText("13-24 : ₹ " + product_price2 + " per piece");
        txtPrice3.setText("25+ : ₹ " + product_price3 + " per piece");

//colour code

        colorNames.add("select your colour");
        // Paired with the placeholder name just added, so both colour lists start with it at index
        // 0.
        colorCodes.add("#000000");

        // The fabric placeholder has price "0", which the fabric listener and the size watcher
        // treat as no fabric chosen.
        fabricNames.add("select fabrics");
        fabricPrices.add("0");


        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // Spinner click listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the placeholder colour, so the quantity is marked with an empty
                // error.
                if (i == 0) {
                    ediQuantity.setError("");
                }
                // The adapter is built on colorNames, so the spinner position indexes that list
                // directly.
                selectedColor = colorNames.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        customAdapter = new CustomAdapter(getApplicationContext(), colorCodes, colorNames);
        spinner.setAdapter(customAdapter);



        //Fabric type

        final Spinner spinner1 = (Spinner) findViewById(R.id.spinner1);
        // Spinner click listener
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i == 0) {
                    ediQuantity.setError("");
                } else {
                    ediQuantity.setError(null);
                }
                // The price is taken from the list parallel to the names shown, so position i
                // gives that fabric's price.
                fabricPrice = fabricPrices.get(i);
                if (Integer.parseInt(fabricPrice) == 0  ) {
                    ediQuantity.setError("error");
                } else {
                   // Once a priced fabric is picked, the sizes already typed become the quantity;
                   // this setText also fires the ediQuantity listener, which repeats the reset
                   // below.
                   sum = xxlQuantity + xxxlQuantity;
                    ediQuantity.setText(String.valueOf(sum));
                }
                // A fabric change drops the add-ons and recalculates the bill without them, since
                // the total depends on the fabric price.
                addOnPrice="0";
                clearAddOns();
                addOnSum=0;
                getValues(ediQuantity.getText().toString(),addOnPrice);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        fabricAdapter = new FabricAdapter(getApplicationContext(), fabricNames, fabricPrices);
        spinner1.setAdapter(fabricAdapter);


        // Any change of quantity drops the add-ons, because add-on prices depend on the quantity
        // tier.
        ediQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                addOnPrice="0";
                clearAddOns();
                addOnSum=0;
                getValues(ediQuantity.getText().toString(),addOnPrice);
            }
        });



        // Tapping the add-on area also clears the add-ons and recalculates the base bill.
        lytAddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addOnPrice="0";
                clearAddOns();
                addOnSum=0;
                getValues(ediQuantity.getText().toString(),addOnPrice);
            }
        });





        // Both size fields feed the same watcher.
        edi44.addTextChangedListener(textWatcher);
        edi46.addTextChangedListener(textWatcher);




        }

    /**
     * Requests the colours for product_id and shows the progress overlay until the reply or
     * failure arrives.
     */
    private void getColors() {
        progress_circular.setVisibility(View.VISIBLE);

        this.serviceGenerator.getApi().V_COLORS_CALL("/android2/get_color.php?fid="
                +product_id)
                .enqueue(new Callback<VColors>() {
                    @Override
                    public void onResponse(Call<VColors> call, Response<VColors> response) {
                        progress_circular.setVisibility(View.GONE);

                        if (response.isSuccessful()) {
                            // The server signals success with the error field set to the string
                            // "false"; anything else shows the retry message.
                            if (response.body().getError().equals("false")) {
                                final ArrayList<VogelColor> colors = response.body().getVogelColor();

                                for (int i = 0; i < colors.size(); i++) {
                                    colorNames.add(colors.get(i).getColour_name());
                                    // Codes are trimmed before storage so the adapter receives
                                    // clean colour strings.
                                    colorCodes.add(colors.get(i).getColor_code().trim());
                                    customAdapter.notifyDataSetChanged();
                                }

                            } else {
                                try {
                                    Toast.makeText(ItemActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            Toast.makeText(ItemActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<VColors> call, Throwable t) {
                        progress_circular.setVisibility(View.GONE);
                        Toast.makeText(ItemActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
                    }
                });

    }



    /**
     * Requests the fabrics for product_id; unlike the colour load it shows no progress overlay and
     * shows nothing when the error flag is not "false".
     */
    private void getFabrics() {

        this.serviceGenerator.getApi().getFabrics("/android2/fabrics.php?fid="
                +product_id)
                .enqueue(new Callback<FabricsArray>() {
                    @Override
                    public void onResponse(Call<FabricsArray> call, Response<FabricsArray> response) {

                        if (response.isSuccessful()) {
                            if (response.body().getError().equals("false")) {
                                final ArrayList<Fabric> fabrics = response.body().getFabrics();

                                for (int i = 0; i < fabrics.size(); i++) {
                                    // Each fabric's getColour_name value becomes the label and its
                                    // getColor_code value becomes the price string that
                                    // fabricPrice later parses.
                                    fabricNames.add(fabrics.get(i).getColour_name());
                                    fabricPrices.add(fabrics.get(i).getColor_code());
                                    fabricAdapter.notifyDataSetChanged();

                                }

                            }

                        } else {
                            Toast.makeText(ItemActivity.this, " Try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<FabricsArray> call, Throwable t) {
                        Toast.makeText(ItemActivity.this, "Try again", Toast.LENGTH_LONG).show();
                    }
                });
    }


    /** Forgets the chosen add-ons, so the order carries only those counted in the price shown. */
    private void clearAddOns() {
        addOnIds.clear();
        addOnNames.clear();
        addOnTypes.clear();
    }

    /**
     * Picks the product price tier from the quantity and passes it to calculate; an empty quantity
     * does nothing. For example "18" selects product_price2 and "30" selects product_price3.
     */
    private void getValues(String eQuantity, String aoprice) {

        try {
            if (!Objects.equals(eQuantity, "")) {
                String price;

               if (Integer.parseInt(eQuantity) <= 12) {
                    price = product_price1;
                }else {

                    // Temporary value for quantities above 12; the two checks below replace it
                    // with the matching tier.
                    price="0";
                }

                if (Integer.parseInt(eQuantity) <= 24 && Integer.parseInt(eQuantity) >= 13) {
                    price = product_price2;
                }

                if (Integer.parseInt(eQuantity) >= 25) {
                    price = product_price3;
                }

                calculate(eQuantity, price,aoprice);

            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds addprice to addOnSum and computes unitcost and total. For example quantity 15, tier
     * price 200, add-on 30 and fabric 50 give unitcost 230 and total 230 × 15 + 50 × 15 = 4200.
     */
    private void calculate(String quantity, String unitPrice, String addprice) {

        int addOn1 = Integer.parseInt(addprice);

        // Accumulates, so several calls in a row add up the prices of several add-ons; callers
        // reset addOnSum to 0 to start over.
        addOnSum=addOnSum+addOn1;

         unitcost = Integer.parseInt(unitPrice) + addOnSum;

        txtNoOfQuantity.setText("No of quantity : " + quantity);
        txtUnitCoast.setText("Price per item : ₹ " + unitcost);
        txtAddon.setText("Add on price : ₹ " + addOnSum+" / item");
        // The fabric price is charged per piece here but not included in the per-item price shown
        // above.
        total = unitcost * Integer.parseInt(quantity)+(Integer.parseInt(fabricPrice)*Integer.parseInt(quantity));
        txtTotel.setText("Total Amount : ₹ " + total);
        Quantity=quantity;
        // The add-on area appears only after a bill has been calculated.
        lytAddon.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Blocks a quantity of exactly "0"; otherwise it recalculates without add-on prices and opens
     * the add-on dialog.
     */
    public void btnAddOn(View view) {
        if (ediQuantity.getText().toString().equals("0")) {
            ediQuantity.setError("");
            Toast.makeText(this, "Please add your quantity", Toast.LENGTH_LONG).show();
        } else {
            addOnPrice="0";
            addOnSum=0;
            getValues(ediQuantity.getText().toString(),addOnPrice);
            showDialog(ItemActivity.this);
        }


    }
    /**
     * Builds a non-cancelable dialog over itemList and starts getAddons to fill it. getAddons is
     * called before mAdapter is assigned, but its reply arrives after this method returns, so the
     * callback finds the adapter.
     */
    private void showDialog(final ItemActivity activity) {
        itemList.clear();
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle("Add Ons");
        dialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_listview, null, false);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        getAddons(product_id);
        mAdapter = new AlertListAdapter(itemList, activity);
        listView.setAdapter(mAdapter);
        dialog.setView(view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final String addPrice1 =  itemList.get(position).getPrice1();
                    final String addPrice2 =  itemList.get(position).getPrice2();
                    final String addPrice3 =  itemList.get(position).getPrice3();
                    // Add-on tiers differ from product tiers: up to 6 uses price1, 7 to 24 price2,
                    // and 25 or more price3; for example 10 pieces use price2.
                    if (Integer.parseInt(String.valueOf(ediQuantity.getText())) <= 6) {
                        addOnPrice=addPrice1;
                    }

                    if (Integer.parseInt(String.valueOf(ediQuantity.getText())) <= 24 && Integer.parseInt(String.valueOf(ediQuantity.getText())) >= 7) {
                        addOnPrice = addPrice2;
                    }

                    if (Integer.parseInt(String.valueOf(ediQuantity.getText())) >= 25) {
                        addOnPrice = addPrice3;
                    }
                Toast.makeText(activity, "" + addOnPrice, Toast.LENGTH_LONG).show();

                // addOnSum is not reset here, so each tap adds the tapped item's price again;
                // tapping an add-on priced 20 twice adds 40 per item.
                getValues(ediQuantity.getText().toString(),addOnPrice);
            }
        });
        dialog.show();
    }

    /**
     * Clears the list, then fetches the product's add-ons and appends each as an unselected
     * AlertChoiceItem whose image path is prefixed with the IMG_BASE_URL string resource.
     */
    private void getAddons(String fid) {
        itemList.clear();

        progress_circular.setVisibility(View.VISIBLE);


        this.serviceGenerator.getApi().ADDONS_MAIN_CALL("/android2/vogel_get_addons.php?fid="
                +fid)
                .enqueue(new Callback<AddonsMain>() {
                    @Override
                    public void onResponse(Call<AddonsMain> call, Response<AddonsMain> response) {
                        progress_circular.setVisibility(View.GONE);
                        if (response.isSuccessful()) {

                            if (response.body().getError().equals("false")) {
                                final ArrayList<VogelAddons> addons = response.body().getVogelAddons();
                                for (int i = 0; i < addons.size(); i++) {
                                    AlertChoiceItem model = new AlertChoiceItem(
                                            addons.get(i).getId(),
                                            addons.get(i).getType_of_design(),
                                            addons.get(i).getName(),
                                            getResources().getString(R.string.IMG_BASE_URL) + addons.get(i).getImage(),
                                            addons.get(i).getPrice1(),
                                            addons.get(i).getPrice2(),
                                            addons.get(i).getPrice3(),

                                            false);
                                    itemList.add(model);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                try {
                                    Toast.makeText(ItemActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(ItemActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<AddonsMain> call, Throwable t) {
                        progress_circular.setVisibility(View.GONE);
                        Toast.makeText(ItemActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
                    }

                });

    }


    /**
     * Starts again from no add-ons, then for each ticked item records its id, name and type, picks
     * its tier price, and lets getValues add it to addOnSum. For example 10 pieces with two ticked
     * add-ons whose price2 values are 15 and 25 give addOnSum 40.
     */
    public void btnAdd(View view) {

        clearAddOns();
        addOnPrice="0";
        addOnSum=0;
        getValues(ediQuantity.getText().toString(),addOnPrice);

        List<AlertChoiceItem> itemlist = mAdapter.getAddOnList();

        for (int j = 0; j < itemlist.size(); j++) {

            AlertChoiceItem singleItem = itemlist.get(j);
            if (singleItem.getSelected()) {
                addOnIds.add(singleItem.getId());
                addOnNames.add(singleItem.getName());
                addOnTypes.add(singleItem.getType());

                    final String addPrice1 =  singleItem.getPrice1();
                    final String addPrice2 =  singleItem.getPrice2();
                    final String addPrice3 =  singleItem.getPrice3();
                    // Same quantity tiers as the dialog's item click: up to 6, 7 to 24, 25 or
                    // more.
                    if (Integer.parseInt(String.valueOf(ediQuantity.getText())) <= 6) {
                        addOnPrice=addPrice1;
                    }

                    if (Integer.parseInt(String.valueOf(ediQuantity.getText())) <= 24 && Integer.parseInt(String.valueOf(ediQuantity.getText())) >= 7) {
                        addOnPrice = addPrice2;
                    }

                    if (Integer.parseInt(String.valueOf(ediQuantity.getText())) >= 25) {
                        addOnPrice = addPrice3;
                    }

                getValues(ediQuantity.getText().toString(), addOnPrice);

            }
        }
        // The dialog closes whether or not any item was ticked.
        dialog.dismiss();
    }


       /**
        * Blocks a quantity of exactly "0"; otherwise it swaps the bill stage for the confirmation
        * stage.
        */
       public void btnOrder(View view) {
          if (ediQuantity.getText().toString().equals("0")) {
              ediQuantity.setError("");
               Toast.makeText(this, "Please select at least One", Toast.LENGTH_LONG).show();
          }else {
              lytBill.setVisibility(View.GONE);
              lytConformation.setVisibility(View.VISIBLE);
          }

       }

    /**
     * Sends the order with the figures from the last calculation and today's date, with delivery
     * set 15 days ahead, both written as dd-MM-yyyy.
     */
    private void placeOrder() {

        progress_circular.setVisibility(View.VISIBLE);


       // Size breakdown read straight from the fields, even when they are hidden; 10 and 5 give
       // "XXL-10,XXXL-5,", and empty fields give "XXL-,XXXL-,".
       String qty="XXL-"+edi44.getText().toString()+",XXXL-"+edi46.getText().toString()+",";

        // The three add-on lists are joined in the same order, so the n-th id, name and type still
        // match.
        String aName = TextUtils.join(", ",addOnNames);
        String aId = TextUtils.join(", ",addOnIds);
        String aType = TextUtils.join(", ",addOnTypes);

        // Delivery is 15 days after the order date
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE,15);
        String deliveryDate = new SimpleDateFormat(
                "dd-MM-yyyy").format(now.getTime());

        Calendar today = Calendar.getInstance();
        String orderDate = new SimpleDateFormat(
                "dd-MM-yyyy").format(today.getTime());

        this.serviceGenerator.getApi().VOGEL_RESPONSE_CALL(user_id,aId,
                product_id,aType,
                String.valueOf(unitcost),
                "total="+Quantity+"("+qty+")",
                String.valueOf(total),
                aName,selectedColor,clientName,clientPhone,orderDate,deliveryDate)
                .enqueue(new Callback<VogelResponse>() {
                    @Override
                    public void onResponse(Call<VogelResponse> call, Response<VogelResponse> response) {
                        progress_circular.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // On success the placed stage is shown, the server's reference is
                            // stored, and orderConformed builds the summary; otherwise the
                            // server's error text is shown.
                            if (response.body().getError().equals("false")) {
                                Toasty.success(getApplicationContext(), "Order Placed",  Toast.LENGTH_LONG).show();

                                lytConformation.setVisibility(View.GONE);
                                lytPlaced.setVisibility(View.VISIBLE);

                                refId=response.body().getFname();

                                orderConformed();


                            } else {
                                try {
                                    Toast.makeText(ItemActivity.this, response.body().getError(), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            Toast.makeText(ItemActivity.this, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<VogelResponse> call, Throwable t) {
                        progress_circular.setVisibility(View.GONE);
                        Toast.makeText(ItemActivity.this, getResources().getString(R.string.nwError), Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Stores the client name and phone and marks each blank field; the order is placed only when
     * both are filled.
     */
    public void btnContinue(View view) {
                clientName=ediName.getText().toString();
                clientPhone=ediPhone.getText().toString();

            if (ediName.getText().toString().equals("")){
                ediName.setError("Don't be blank ");
            }
            if (ediPhone.getText().toString().equals("")){
                ediPhone.setError("Don't be blank");
            }else if (!ediName.getText().toString().equals("")) {
                placeOrder();

            }

    }
    /**
     * Shows the order summary and loads two message requests. The advance is 80 percent of the
     * total: a total of 4200 gives advance 3360.0 and balance "840.00". Only the balance is
     * formatted to two decimals, while the advance is shown as a raw double.
     */
    private void orderConformed(){

        // 80% of the total is taken as advance, the rest is the balance
        double advance=total/100.0*80;
        double balance=total-advance;
        String balanceText = String.format("%.02f", balance);

        Calendar calendar = Calendar.getInstance();
        // The delivery date is worked out again as 15 days from now, apart from the date
        // placeOrder sent.
        calendar.add(Calendar.DATE,15);
        String reqDate = new SimpleDateFormat(
                "dd-MM-yyyy").format(calendar.getTime());


        txtDate.setText("Delivery Date : " +reqDate);
        totalAmount.setText("Total Amount : ₹ " + total);
        AdvAmount.setText("Advance Amount : ₹ " + advance);
        balacenceAmount.setText("Balance Amount : ₹ " + balanceText);

        Itemname.setText("Item Name :"+cat_name);



        // The uppercased user name is the name placed in both messages.
        user_name=user_name.toUpperCase();

        lytBill.setVisibility(View.GONE);
        // The first request is addressed to a fixed recipient list ending with user_phone and
        // carries the client details as well. Text fields are URI-encoded and joined by %0A, an
        // encoded line break.
        web.loadUrl("http://www.metamorphsystems.com/index.php/api/bulk-sms?username=YOUR_SMS_USERNAME&password=YOUR_SMS_PASSWORD&from=YOUR_SENDER_ID&to=5550100000," + user_phone+ "&message="+Uri.encode(clientName)+"%0A"+Uri.encode(clientPhone)+"%0A"+Uri.encode(user_name)+"%0A"+"item:"+Uri.encode(modelName)+"%0A"+"Amount:"+total+"%0A"+"Advance:"+advance+"%0A"+"Balance:"+balanceText+"%0A"+"DeliveryDate:"+reqDate+"%0A"+"refid:"+refId+"&sms_type=2");
        Toast.makeText(getApplicationContext(),"THANK FOR USING VOGAL",Toast.LENGTH_LONG).show();
        // The second request goes to clientPhone with the same details but without the client's
        // name and phone.
        web2.loadUrl("http://www.metamorphsystems.com/index.php/api/bulk-sms?username=YOUR_SMS_USERNAME&password=YOUR_SMS_PASSWORD&from=YOUR_SENDER_ID&to=" + Uri.encode(clientPhone)+ "&message="+Uri.encode(user_name)+"%0A"+"item:"+Uri.encode(modelName)+"%0A"+"Amount:"+total+"%0A"+"Advance:"+advance+"%0A"+"Balance:"+balanceText+"%0A"+"DeliveryDate:"+reqDate+"%0A"+"refid:"+refId+"&sms_type=2");



    }

    /**
     * Returns to MainActivity and finishes this screen, so going back does not reopen the placed
     * order.
     */
    public void btnOk(View view) {
        Intent intmain = new Intent(this, MainActivity.class);
        startActivity(intmain);
        finish();
    }
}
