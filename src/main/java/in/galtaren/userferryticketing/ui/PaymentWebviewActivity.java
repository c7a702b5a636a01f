/*
 * Loads a payment page in a WebView built in code and watches every navigation the page starts.
 * When a URL begins with one of two success prefixes or the failure prefix, it shows a toast and
 * restarts HomeActivity in a cleared task. Any other URL keeps loading inside the WebView.
 */
package in.galtaren.userferryticketing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import in.galtaren.userferryticketing.data.Common;

/**
 * Shows the payment gateway page given as the "url" extra; when the gateway sends the user to the
 * success or failure page it says so and returns home.
 */
public class PaymentWebviewActivity extends NetworkAwareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        getSupportActionBar().setTitle("Payment");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Matching is by URL prefix at page start, so the result page is never rendered
                // here. The success check runs before the failure check.
                if (url.startsWith(Common.PAYMENT_PAYUMONEY_SUCCESS_URL) || url.startsWith(Common.PAYMENT_PAYTM_SUCCESS_URL)) {
                    finishPayment("Payment successful");
                } else if (url.startsWith(Common.PAYMENT_PAYTM_FAILURE_URL)) {
                    finishPayment("Payment failed");
                }
            }
        });
        // PendingFragment supplies this extra from the payment details response.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private void finishPayment(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, HomeActivity.class);
        // Clearing the task drops this screen and any earlier screens, so Back from home cannot
        // reopen the gateway page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
