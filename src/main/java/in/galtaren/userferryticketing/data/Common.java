/*
 * Holds app-wide constants: a version number, the base API path, and the server URLs for ticket
 * download, the payment redirect and the payment success and failure responses.
 */
package in.galtaren.userferryticketing.data;

public class Common {

    public static final int VERSION = 10;

    public static final String BASE_PATH = "https://ferry-api.example/app/api/";

    /**
     * A ticket number is appended straight after "ticket_no=" to form the download URL.
     */
    public static final String DOWNLOAD_TICKET = BASE_PATH + "downloadTicket?ticket_no=";

    public static final String PAYMENT_URL = "https://ferry-api.example/app/api/paymentRedirect";

    public static final String PAYMENT_PAYUMONEY_SUCCESS_URL = "https://ferry-api.example/app/api/responseSuccess";

    // ------------Payment Paytm-------------

    public static final String PAYMENT_PAYTM_SUCCESS_URL = "https://ferry-api.example/app/api/ferry/payment_paytm/response/success";

    public static final String PAYMENT_PAYTM_FAILURE_URL = "https://ferry-api.example/app/api/ferry/payment_paytm/response/cancel";

}
