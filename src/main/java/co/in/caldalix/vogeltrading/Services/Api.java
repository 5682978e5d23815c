/*
 * Declares the Retrofit endpoints of the ordering backend: a form-encoded login, a form-encoded
 * order placement, and several GETs that take their whole address from the caller. Each method
 * returns an unstarted Call, so nothing is sent until the caller runs execute or enqueue, and a
 * single Call runs only once.
 */
package co.in.caldalix.vogeltrading.Services;

import co.in.caldalix.vogeltrading.Model.AddonsMain;
import co.in.caldalix.vogeltrading.Model.FabricsArray;
import co.in.caldalix.vogeltrading.Model.LoginVogel;
import co.in.caldalix.vogeltrading.Model.MainCategory;
import co.in.caldalix.vogeltrading.Model.MainFabrics;
import co.in.caldalix.vogeltrading.Model.MainModel;
import co.in.caldalix.vogeltrading.Model.VColors;
import co.in.caldalix.vogeltrading.Model.VogelResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Api {


    /**
     * The leading slash makes this path resolve from the host root of the base URL and drops any
     * path the base URL has; phone and password are sent as form fields in the body.
     */
    @FormUrlEncoded
    @POST("/android2/vogel_user_login.php")
    Call<LoginVogel> LOGIN_VOGEL_CALL(@Field("phone") String phone,
                                      @Field("password") String password);


    @GET
    Call<MainModel> MAIN_MODEL_CALL(@Url String url);

    @GET
    Call<MainCategory> VOGEL_CATEGORY_CALL(@Url String url);

    @GET
    Call<VColors> V_COLORS_CALL(@Url String url);

    @GET
    Call<MainFabrics> MAIN_FABRICS_CALL(@Url String url);

    @GET
    Call<AddonsMain> ADDONS_MAIN_CALL(@Url String url);



    /**
     * Every field is a String, so the caller must format prices, totals, quantities and dates;
     * Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("/android2/vogel_place_order.php")
    Call<VogelResponse> VOGEL_RESPONSE_CALL(@Field("user_id") String user_id,
                                            @Field("addon_id") String addon_id,
                                            @Field("fid") String fid,
                                            @Field("type_of_design") String type_of_design,
                                            @Field("price") String price,
                                            @Field("quantity") String quantity,
                                            @Field("total") String total,
                                            @Field("name") String name,
                                            @Field("color") String color,
                                            @Field("client") String client,
                                            @Field("pnumber") String pnumber,
                                            @Field("orderdate") String orderdate,
                                            @Field("delidate") String delidate);


    @GET
    Call<FabricsArray> getFabrics(@Url String url);
}
