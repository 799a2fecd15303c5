/*
 * Fetches pay configuration, order and product data, a banner and user comments over HTTP through
 * ApiClient, and posts pay-error feedback. Each load builds a request, and its ApiListener logs
 * the outcome, writes usable data into the PayDataStore singleton and then tells an optional
 * PayFlowListener. loadPayFlow chains three requests: goPay starts only after the config is
 * stored, and the banner only after goPay succeeds. The refresh methods reuse the single-request
 * loaders with a null listener.
 */
package pay.sdk.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pridelor.paylibrary.net.data.BannerData;
import com.pridelor.adlibrary.data.EmptyData;
import com.pridelor.paylibrary.net.data.GoPayData;
import com.pridelor.paylibrary.net.data.PayConfigData;
import com.pridelor.paylibrary.net.data.UserCommentsData;

import java.util.ArrayList;

import app.log.QLog;
import network.http.core.ApiClient;
import network.http.core.callback.ApiCallback;
import network.http.core.callback.ApiListener;
import network.http.core.error.ApiException;
import logging.core.log.AdLogger;

import network.http.core.model.QApiResult;

/**
 * Wraps the pay HTTP endpoints. Every request is queued and answered asynchronously. Results are
 * written into the PayDataStore singleton before any listener is told, so a listener called on
 * success finds the new data already stored.
 */
public class PayRepository {
    private PayFlowListener listener;

    /**
     * Fire-and-forget: there is no listener, so the results only reach PayDataStore.
     */
    public void refreshPayConfig() {
        loadPayConfig(null);
    }

    /**
     * Like refreshPayConfig, passes a null listener, so the order, price and goPay data land only
     * in PayDataStore and no caller is told of success or failure.
     */
    public void refreshGoPay() {
        loadGoPay(null);
    }


    public void setListener(PayFlowListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the other loaders, writes nothing to PayDataStore: the list goes straight to the
     * caller's listener. If that listener is null, the response is only logged. On error the
     * listener is told before the stack trace is printed.
     */
    public void loadUserComments(final ApiListener<ArrayList<UserCommentsData>> listener) {
        ApiClient.get("/vip/userComments")
                .enqueue(new ApiCallback<QApiResult<ArrayList<UserCommentsData>>, ArrayList<UserCommentsData>>(new ApiListener<ArrayList<UserCommentsData>>() {
                    @Override
                    public void onError(ApiException exception) {
                        AdLogger.info("loadUserComments onError : " + exception.getMessage());
                        if (listener != null) {
                            listener.onError(exception);
                        }
                        exception.printStackTrace();
                    }

                    @Override
                    public void onSuccess(ArrayList<UserCommentsData> userCommentsData) {
                        QLog.debug("loadUserComments onSuccess : " + userCommentsData);
                        if (listener != null) {
                            listener.onSuccess(userCommentsData);
                        }
                    }

                }
                ) {
                });
    }


    /**
     * Has no listener, so callers see a new banner only by reading PayDataStore later. The request
     * asks for position banner_04, with connect, read and write timeouts of 3000 each.
     */
    public  void loadBanner(){
        AdLogger.info("获取Banner");
        ApiClient.get("vip/getBannerInfo")
                .setConnectTimeout(3000)
                .setReadTimeout(3000)
                .setWriteTimeout(3000)
                .addParam("pos", "banner_04")
                .enqueue(new ApiCallback<QApiResult<BannerData>, BannerData>(new ApiListener<BannerData>() {
                    @Override
                    public void onError(ApiException exception) {
                        AdLogger.info("获取Banner失败");
                        exception.printStackTrace();
                    }

                    @Override
                    public void onSuccess(BannerData bannerData) {
                        AdLogger.info("获取Banner成功");
                        AdLogger.info("bannerData:" + bannerData);
                        // A null body is ignored, leaving the stored banner unchanged.
                        if (bannerData != null) {
                            String adLink = bannerData.adLink;
                            String imageUrl = bannerData.imageUrl;
                            // The banner is stored only when both adLink and imageUrl are
                            // non-empty. Otherwise, and on error, PayDataStore keeps whatever banner
                            // it already had.
                            if (!TextUtils.isEmpty(adLink) && !TextUtils.isEmpty(imageUrl)) {
                                PayDataStore.getInstance().setBannerData(bannerData);
                            }
                        }
                    }
                })
                {
                });
    }



    /**
     * Posts a feedback entry describing a pay error; the outcome is only logged and never reaches
     * the caller. For code "E1" and message "timeout" the content sent is
     * 支付错误：code:E1;message:timeout. The request uses submit rather than enqueue, request type 0, a
     * fixed tel parameter and timeouts of 100 each, far shorter than the 3000 used by the load
     * requests.
     */
    public void reportPayError(String code,String message){
        String content = "支付错误：code:" + code + ";message:" + message;
        ApiClient.post("feedback/save")
                .setWriteTimeout(100)
                .setConnectTimeout(100)
                .setReadTimeout(100)
                .setRequestType(0)
                .addParam("content",content)
                .addParam("tel", "100000000")
                .submit(new ApiCallback<QApiResult<EmptyData>, EmptyData>(new ApiListener<EmptyData>() {
                    @Override
                    public void onError(ApiException exception) {
                        AdLogger.info(
                                "支付错误反馈失败"
                        );
                        exception.printStackTrace();
                    }

                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        AdLogger.info("支付错误反馈成功");
                    }
                })
                {
                });
    }




    /**
     * listener may be null. On error only onPayFlowFailure fires and PayDataStore is left unchanged.
     * On success the config is stored first, then onPayFlowSuccess fires.
     */
    public void loadPayConfig(PayFlowListener listener) {
        AdLogger.info("获取payConfig");
        ApiClient.get("pay/getConfig")
                .setConnectTimeout(3000)
                .setReadTimeout(3000)
                .setWriteTimeout(3000)
                .enqueue(new ApiCallback<QApiResult<PayConfigData>, PayConfigData>(new ApiListener<PayConfigData>() {
                    @Override
                    public void onError(ApiException exception) {
                        AdLogger.info("获取payConfig失败");
                        exception.printStackTrace();
                        if (listener != null) {
                            listener.onPayFlowFailure();
                        }
                    }

                    @Override
                    public void onSuccess(PayConfigData payConfigData) {
                        AdLogger.info("获取payConfig成功");
                        AdLogger.info("payConfigData:" + payConfigData);
                        // Unlike loadGoPay, the body is handed to the store without a null check,
                        // so a null config is passed on as well.
                        PayDataStore.getInstance().setPayConfig(payConfigData);
                        if (listener != null) {
                            listener.onPayFlowSuccess();
                        }
                    }
                })
                {
                });
    }

    /**
     * listener may be null. On error only onPayFlowFailure fires. On success onPayFlowSuccess
     * fires even when the body is null, in which case nothing is stored.
     */
    public void loadGoPay(PayFlowListener listener) {
        AdLogger.info("获取payGoPay");
        ApiClient.get("pay/goPay")
                .setConnectTimeout(3000)
                .setReadTimeout(3000)
                .setWriteTimeout(3000)
                .addParam("productType", "1")
                .enqueue(new ApiCallback<QApiResult<GoPayData>, GoPayData>(new ApiListener<GoPayData>() {
                    @Override
                    public void onError(ApiException exception) {
                        AdLogger.info("获取payGoPay失败");
                        exception.printStackTrace();
                        if (listener != null) {
                            listener.onPayFlowFailure();
                        }
                    }

                    @Override
                    public void onSuccess(GoPayData goPayData) {
                        AdLogger.info("获取payGoPay成功");
                        // Gson serialization is used only for this log line; a null body logs as
                        // the JSON literal null.
                        AdLogger.info("goPayData:" + new Gson().toJson(goPayData));
                        if (goPayData != null) {
                            PayDataStore.getInstance().setGoPayData(goPayData);
                            GoPayData.Order order1 = goPayData.getPreOrder();
                            GoPayData.Order order2 = goPayData.getOrder();
                            // A placed order takes precedence over a pre-order. HAS_PAY becomes
                            // "1" with the order's number, or "0" with the pre-order's number when
                            // only a pre-order exists. With neither, HAS_PAY and ORDER_NUM are not
                            // written and keep whatever the store held before.
                            if (order2 != null) {
                                PayDataStore.getInstance().putString("HAS_PAY", "1");
                                PayDataStore.getInstance().putString("ORDER_NUM", order2.getOrderNum());
                            } else if (order1 != null) {
                                PayDataStore.getInstance().putString("HAS_PAY", "0");
                                PayDataStore.getInstance().putString("ORDER_NUM", order1.getOrderNum());
                            }
                            // Product keys are written only when a product is present, so a
                            // response without one leaves the earlier ALI_PRICE, WX_PRICE,
                            // buy-info and KEY_PAY_NAME values in place. The buy-info key is
                            // "BUY_INFO " with a trailing space, and a reader must use that exact
                            // string.
                            if (goPayData.getProduct() != null) {
                                PayDataStore.getInstance().putString("ALI_PRICE", goPayData.getProduct().getAliPrice());
                                PayDataStore.getInstance().putString("WX_PRICE", goPayData.getProduct().getWxPrice());
                                PayDataStore.getInstance().putString("BUY_INFO ", goPayData.getProduct().getBuyInfo());
                                PayDataStore.getInstance().putString("KEY_PAY_NAME", goPayData.getProduct().getName());
                            }
                        }
                        if (listener != null) {
                            listener.onPayFlowSuccess();
                        }
                    }
                })
                {
                });
    }

    /**
     * Runs the config, goPay and banner requests in sequence, each started from the previous one's
     * success callback. Unlike loadPayConfig and loadGoPay, it never calls onPayFlowFailure: an
     * error in the config or goPay request only logs and ends the chain, and the listener is never
     * called.
     */
    public void loadPayFlow(PayFlowListener listener) {
        AdLogger.info("获取payConfig");
        ApiClient.get("pay/getConfig")
                .setConnectTimeout(3000)
                .setReadTimeout(3000)
                .setWriteTimeout(3000)
                .enqueue(new ApiCallback<QApiResult<PayConfigData>, PayConfigData>(new ApiListener<PayConfigData>() {
                    @Override
                    public void onError(ApiException exception) {
                        AdLogger.info("获取payConfig失败");
                        exception.printStackTrace();
                    }

                    @Override
                    public void onSuccess(PayConfigData payConfigData) {
                        AdLogger.info("获取payConfig成功");
                        AdLogger.info("payConfigData:" + payConfigData);
                        // The config is stored before goPay is requested. If the config request
                        // fails, goPay and the banner are never fetched.
                        PayDataStore.getInstance().setPayConfig(payConfigData);
                        AdLogger.info("获取payGoPay");
                        ApiClient.get("pay/goPay")
                                .setConnectTimeout(3000)
                                .setReadTimeout(3000)
                                .setWriteTimeout(3000)
                                .addParam("productType", "1")
                                .enqueue(new ApiCallback<QApiResult<GoPayData>, GoPayData>(new ApiListener<GoPayData>() {
                                    @Override
                                    public void onError(ApiException exception) {
                                        AdLogger.info("获取payGoPay失败");
                                        exception.printStackTrace();
                                    }

                                    @Override
                                    public void onSuccess(GoPayData goPayData) {
                                        AdLogger.info("获取payGoPay成功");
                                        AdLogger.info("goPayData:" + new Gson().toJson(goPayData));
                                        if (goPayData != null) {
                                            PayDataStore.getInstance().setGoPayData(goPayData);
                                            GoPayData.Order order = goPayData.getPreOrder();
                                            GoPayData.Order order2 = goPayData.getOrder();
                                            if (order2 != null) {
                                                PayDataStore.getInstance().putString("HAS_PAY", "1");
                                                PayDataStore.getInstance().putString("ORDER_NUM", order2.getOrderNum());
                                            } else if (order != null) {
                                                PayDataStore.getInstance().putString("HAS_PAY", "0");
                                                PayDataStore.getInstance().putString("ORDER_NUM", order.getOrderNum());
                                            }
                                            if (goPayData.getProduct() != null) {
                                                PayDataStore.getInstance().putString("ALI_PRICE", goPayData.getProduct().getAliPrice());
                                                PayDataStore.getInstance().putString("WX_PRICE", goPayData.getProduct().getWxPrice());
                                                PayDataStore.getInstance().putString("BUY_INFO ", goPayData.getProduct().getBuyInfo());
                                                PayDataStore.getInstance().putString("KEY_PAY_NAME", goPayData.getProduct().getName());
                                            }

                                            // Success fires here only for a non-null goPay body,
                                            // unlike loadGoPay. It fires before the banner request
                                            // starts, so the listener cannot rely on the banner
                                            // being stored yet.
                                            if (listener != null) {
                                                listener.onPayFlowSuccess();
                                            }

                                        }

                                        // The banner is requested after every successful goPay
                                        // response, even one with a null body.
                                        AdLogger.info("获取Banner");
                                        ApiClient.get("vip/getBannerInfo")
                                                .setConnectTimeout(3000)
                                                .setReadTimeout(3000)
                                                .setWriteTimeout(3000)
                                                .addParam("pos", "banner_04")
                                                .enqueue(new ApiCallback<QApiResult<BannerData>, BannerData>(new ApiListener<BannerData>() {
                                                    @Override
                                                    public void onError(ApiException exception) {
                                                        AdLogger.info("获取Banner失败");
                                                        exception.printStackTrace();
                                                    }

                                                    @Override
                                                    public void onSuccess(BannerData bannerData) {
                                                        AdLogger.info("获取Banner成功");
                                                        AdLogger.info("bannerData:" + bannerData);
                                                        // Unlike loadBanner, any non-null banner is stored,
                                                        // even one with an empty adLink or imageUrl.
                                                        if (bannerData != null) {
                                                            PayDataStore.getInstance().setBannerData(bannerData);
                                                        }

                                                    }
                                                })
                                                {
                                                });

                                    }
                                })
                                {
                                });


                    }
                })
                {
                });

    }


    /**
     * For each completed request, loadPayConfig and loadGoPay call one of these methods on a
     * non-null listener. loadPayFlow only ever calls onPayFlowSuccess, and at most once per call.
     */
    public interface PayFlowListener {
        void onPayFlowSuccess();

        void onPayFlowFailure();
    }
}
