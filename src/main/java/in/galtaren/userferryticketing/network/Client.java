/*
 * Declares the Retrofit endpoints the app calls for sign-in by OTP, profile, master data, ferry
 * search, booking, ticket and payment status, and refunds. Every method returns an unexecuted
 * Call<JsonObject>, so a caller must enqueue or execute it and read the untyped JSON itself, as
 * PaymentActivity does with getPaymentDetails. Relative paths resolve against the base URL of the
 * Retrofit instance that builds this interface, while getDashboardData and getFerryTime take a
 * full @Url instead. Signed-in endpoints take the Authorization header value as a plain string
 * argument, already formatted by the caller.
 */
package in.galtaren.userferryticketing.network;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Client {

    // Login

    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("getOtp")
    Call<JsonObject> login(
            @Field("mobile_no") String mobileNo
    );

    // Post OTP

    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("verifyOtp")
    Call<JsonObject> verifyOtp(
            @Field("mobile_no") String mobileNo,
            @Field("otp") String otp
    );

    /**
     * Sends all six profile fields in one form post. A null argument drops that key from the body
     * rather than sending an empty value.
     */
    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("updateProfile")
    Call<JsonObject> updateProfile(
            @Header("Authorization") String auth_token,
            @Field("f_name") String f_name,
            @Field("l_name") String l_name,
            @Field("email_id") String email_id,
            @Field("city") String city,
            @Field("pin") String pin,
            @Field("v_address") String v_address
    );


    // Get User

    @Headers({"Accept: application/json"})
    @POST("getUser")
    Call<JsonObject> getUser(
            @Header("Authorization") String auth_token
    );


    // Get Master Data

    @Headers({"Accept: application/json"})
    @GET("getMasterData")
    Call<JsonObject> getMasterData();

    /**
     * Unlike most methods here, it declares no Accept header and sends no Authorization header.
     */
    @GET("getUserAppVersion")
    Call<JsonObject> getAppVersion();

    /**
     * The caller supplies the complete request URL, which replaces the base URL and any relative
     * path. Retrofit rejects a null url argument.
     */
    @GET
    Call<JsonObject> getDashboardData(@Url String url, @Header("Authorization") String auth_token);

    // Search Ferry

    @FormUrlEncoded
    @POST
    Call<JsonObject> getFerryTime(@Url String url, @Header("Authorization") String auth_token, @Field("source") String source, @Field("destination") String destination);

    // Get Booking Details

    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("saveData")
    Call<JsonObject> getBookingDetails(
            @Header("Authorization") String auth_token,
            @Field("ferry_service_id") String ferry_service_id,
            @Field("date") String date,
            @Field("passenger_type_id") String passenger_type_id,
            @Field("passenger_name") String passenger_name,
            @Field("mobile_no") String mobile_no,
            @Field("age") String age,
            @Field("gender_id") String gender_id,
            @Field("address") String address,
            @Field("is_ph") String is_ph,
            @Field("vehicle_name") String vehicle_name,
            @Field("vehicle_type_id") String vehicle_type_id,
            @Field("reg_no") String reg_no,
            @Field("other_name") String other_name,
            @Field("other_item_type_id") String other_item_type_id,
            @Field("quantity") String quantity
    );

    // Generate Ticket

    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("generateTicket")
    Call<JsonObject> generateTicket(
            @Header("Authorization") String auth_token,
            @Field("pay_id") Integer payId
    );

    // Get Payment Details

    @Headers({"Accept: application/json"})
    @GET("paymentOnline")
    Call<JsonObject> getPaymentDetails(
            @Header("Authorization") String auth_token,
            @Query("ticket_id") String ticket_id
    );

    // Get Success Ticket List

    @Headers({"Accept: application/json"})
    @GET("getSuccessTicketList")
    Call<JsonObject> getSuccessTickets(
            @Header("Authorization") String auth_token,
            @Query("ferry_date") String ferry_date
    );

    // Get Pending Ticket List

    @Headers({"Accept: application/json"})
    @GET("getPendingTicketList")
    Call<JsonObject> getPendingTickets(
            @Header("Authorization") String auth_token
    );

    // Get Failed Transaction

    @Headers({"Accept: application/json"})
    @GET("myFailedTransaction")
    Call<JsonObject> getFailedTransaction(
            @Header("Authorization") String auth_token
    );

    // Get Ticket Status

    @Headers({"Accept: application/json"})
    @GET("getTicketStatus")
    Call<JsonObject> getTicketStatus(
            @Query("ticket_no") String ticket_no
    );

    // Get Pending Payment Status

    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("getPendingPaymentStatus")
    Call<JsonObject> getPendingPaymentStatus(
            @Header("Authorization") String auth_token,
            @Field("booking_id") Integer booking_id,
            @Field("ticket_no") String ticket_no
    );

    // Get Home Page Data

    @Headers({"Accept: application/json"})
    @GET("getHomePageList")
    Call<JsonObject> getHomePageData(
            @Header("Authorization") String auth_token
    );

    // Get Info

    @Headers({"Accept: application/json"})
    @GET("getInfo")
    Call<JsonObject> getInfo(
            @Header("Authorization") String auth_token
    );


    /**
     * Posts a single form key, id, together with the token. The String argument is sent unchanged.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("checkStatus")
    Call<JsonObject> checkStatus(
            @Header("Authorization") String auth_token,
            @Field("id") String id
    );

    /**
     * sourceGhat is written as the source_ghat query parameter through toString, so 3 gives
     * ?source_ghat=3. Passing null omits the parameter entirely.
     */
    @Headers({"Accept: application/json"})
    @GET("get-ghat-list")
    Call<JsonObject> getGhatList(@Header("Authorization") String auth_token, @Query("source_ghat") Integer sourceGhat);


    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("searchFerryNew")
    Call<JsonObject> getNewFerryTime(@Header("Authorization") String auth_token, @Field("source") String source, @Field("destination") String destination, @Field("ferry_date") String ferryDate);

    /**
     * The argument named ticketNo is sent under form key id, the same key checkStatus uses.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("refundRequest")
    Call<JsonObject> initiateRefund(@Header("Authorization") String auth_token, @Field("id") String ticketNo);
}
