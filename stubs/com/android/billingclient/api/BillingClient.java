// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 4.x, not served here).
// A plain billing service that answers unpaid: it connects, serves SKU details from the product list in
// stubs/data/products.json, reports no purchases and ends every purchase flow with USER_CANCELED.
// Only a test's own call, recordPurchaseForTest, can put a purchase on the account.
// Every answer arrives on the main thread, as the Play service's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    static final String PRODUCTS_FILE = "stubs/data/products.json";

    // The purchases of the Play account, per application (each Robolectric test has its own).
    private static final Map<Context, List<Purchase>> ACCOUNTS = new WeakHashMap<>();
    private static List<SkuDetails> products;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: the account buys sku; the next purchase flow for it ends paid. */
    public static synchronized Purchase recordPurchaseForTest(Context context, String sku) {
        SkuDetails details = product(sku);
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA.TEST-" + System.nanoTime())
                    .put("packageName", context.getPackageName())
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", "token-" + sku + "-" + System.nanoTime())
                    .put("autoRenewing", details != null && "subs".equals(details.getType()))
                    .put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString(), "");
            account(context.getApplicationContext()).add(purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always succeeds here, so onBillingServiceDisconnected is never called, while Play
        // Billing reports a failed or lost service connection.
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    /**
     * Neither the queries nor launchBillingFlow check ready here, while Play Billing answers
     * SERVICE_DISCONNECTED when the client is not connected.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : products()) {
            if (details.getType().equals(params.type) && params.skus.contains(details.getSku())) {
                found.add(details);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : account(context)) {
                SkuDetails details = product(purchase.getSkus().get(0));
                if (details != null && details.getType().equals(skuType)) {
                    found.add(purchase);
                }
            }
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase owned = owned(context, params.skuDetails.getSku());
        int code = owned == null ? BillingResponseCode.USER_CANCELED
                : owned.isAcknowledged() ? BillingResponseCode.ITEM_ALREADY_OWNED : BillingResponseCode.OK;
        List<Purchase> purchases = code == BillingResponseCode.OK ? Collections.singletonList(owned) : null;
        main.post(() -> listener.onPurchasesUpdated(result(code), purchases));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            List<Purchase> account = account(context);
            for (int i = 0; i < account.size(); i++) {
                Purchase purchase = account.get(i);
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    account.set(i, purchase.acknowledged());
                    code = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = result(code);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    private static synchronized Purchase owned(Context context, String sku) {
        for (Purchase purchase : account(context)) {
            if (purchase.getSkus().contains(sku)) {
                return purchase;
            }
        }
        return null;
    }

    private static List<Purchase> account(Context appContext) {
        List<Purchase> account = ACCOUNTS.get(appContext);
        if (account == null) {
            account = new ArrayList<>();
            ACCOUNTS.put(appContext, account);
        }
        return account;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static SkuDetails product(String sku) {
        for (SkuDetails details : products()) {
            if (details.getSku().equals(sku)) {
                return details;
            }
        }
        return null;
    }

    private static synchronized List<SkuDetails> products() {
        if (products == null) {
            try {
                JSONArray list = new JSONArray(new String(Files.readAllBytes(Paths.get(PRODUCTS_FILE)), StandardCharsets.UTF_8));
                List<SkuDetails> loaded = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    loaded.add(new SkuDetails(list.getJSONObject(i).toString()));
                }
                products = loaded;
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Billing stand-in cannot read " + PRODUCTS_FILE, e);
            }
        }
        return products;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This only returns the builder, while Play Billing records the setting and its build
         * throws if it was never called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This builds even with a null listener, while Play Billing's build throws
         * IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
