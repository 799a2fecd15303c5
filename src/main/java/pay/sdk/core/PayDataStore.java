/*
 * Keeps pay state in memory for the process through one shared instance. A string map holds flags
 * such as HAS_PAY. Three single-slot maps hold the pay config, banner data and go-pay data, each
 * under one fixed key. PayAdManager reads it to decide what to show, mostly through derived checks
 * such as isOpen, isMustPay and isPay. Each map is a ConcurrentHashMap, so single gets and puts
 * may come from different threads.
 */
package pay.sdk.core;

import android.text.TextUtils;

import com.pridelor.paylibrary.net.data.BannerData;
import com.pridelor.paylibrary.net.data.GoPayData;
import com.pridelor.paylibrary.net.data.PayConfigData;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PayDataStore {

    private PayDataStore() {
    }

    public static PayDataStore getInstance() {
        return SingletonHolder.get();
    }

    public static final String KEY_PAY_CONFIG="key_pay_config";//集合的键值
    public static final String KEY_BANNER_DATA="key_banner_data";//集合的键值
    public static final String KEY_GO_PAY_DATA="key_go_pay_data";//集合的键值
    public static final String KEY_PAY_NAME ="KEY_PAY_NAME";
    public static final String ORDER_NUM ="ORDER_NUM";//订单号
    public static final String HAS_PAY="HAS_PAY";//是否支付
    /**
     * This key ends with a space, so lookups must use the constant rather than a retyped string.
     */
    public static final String BUY_INFO="BUY_INFO ";//购买信息
    public static final String ALI_PRICE="ALI_PRICE";//支付宝支付金额
    public static final String WX_PRICE="WX_PRICE";//微信支付金额
    /**
     * Flags in the string map hold this value for true; hasPaid and openPayPage compare against
     * it.
     */
    public static final String VALUE_TRUE = "1";//布尔值-true

    /**
     * The instance is built once, when this holder class is first initialized on the first get
     * call, and every caller then shares it.
     */
    public static class SingletonHolder  {
        private static final PayDataStore INSTANCE = new PayDataStore();

        private SingletonHolder() {
        }

        public static PayDataStore get() {
            return INSTANCE;
        }
    }

    private final ConcurrentHashMap<String, String> texts = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, PayConfigData> payConfigs=new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, BannerData> banners=new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, GoPayData> goPayDatas=new ConcurrentHashMap<>();

    /**
     * Null or empty keys and values are dropped silently, so a flag cannot be emptied here;
     * clearAll is the only way to remove one.
     */
    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            texts.put(key, value);
        }
    }

    /**
     * A missing key returns "" instead of null, which is why callers test results with
     * TextUtils.isEmpty.
     */
    public String getString(String key) {
        String value = texts.get(key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * ConcurrentHashMap rejects null values, so passing null throws NullPointerException rather
     * than clearing the slot. The banner and go-pay setters below behave the same way.
     */
    public void setPayConfig(PayConfigData config){
        payConfigs.put(KEY_PAY_CONFIG,config);
    }

    public PayConfigData getPayConfig(){
        return payConfigs.get(KEY_PAY_CONFIG);
    }

    public void setBannerData(BannerData bannerData){
        banners.put(KEY_BANNER_DATA,bannerData);
    }

    public BannerData getBannerData(){
        return banners.get(KEY_BANNER_DATA);
    }

    public void setGoPayData(GoPayData goPayData){
        goPayDatas.put(KEY_GO_PAY_DATA,goPayData);
    }

    public GoPayData getGoPayData(){
        return goPayDatas.get(KEY_GO_PAY_DATA);
    }

    /**
     * Clears strings, config and go-pay data but leaves the banner data in place.
     */
    public void clearAll() {
        texts.clear();
        payConfigs.clear();
        goPayDatas.clear();
    }

    /**
     * Null when no go-pay data or no product is stored; otherwise returns whatever list the
     * product holds.
     */
    public List<GoPayData.VipTypeInfo>getVipTypeInfos(){
        GoPayData goPayData = getGoPayData();
        if(goPayData!=null){
            GoPayData.Product product = goPayData.getProduct();
            if(product!=null){
                return product.getVipTypeInfo();
            }
        }
        return null;
    }

    public GoPayData.Order getOrder(){
        GoPayData goPayData = getGoPayData();
        if(goPayData!=null){
            GoPayData.Order order = goPayData.getOrder();
            // The order is preferred, and the pre-order is used only when the order is null.
            return order==null?goPayData.getPreOrder():order;
        }
        return null;
    }

    public boolean isOpen(){
        PayConfigData config = getPayConfig();
        return config!=null&&config.isOpen();
    }

    /**
     * Defaults to true without a config, the opposite of isOpen. So before any config arrives, pay
     * counts as closed yet required.
     */
    public boolean isMustPay(){
        PayConfigData config = getPayConfig();
        return config==null||config.isMustPay();
    }

    public boolean isPay(){
        GoPayData goPayData=getGoPayData();
        // False when no go-pay data has been stored yet.
        return goPayData!=null&&goPayData.isPay();
    }
}
