/*
 * Starts refreshes of the pay config, the go-pay data and the banner data, each through its own
 * new PayRepository. loadAll fires the three calls in that order.
 */
package pay.sdk.core;

public class PayLoader {

    private static void fetchAdConfig(){
        PayRepository repository = new PayRepository();
        repository.refreshPayConfig();
    }

    private static void fetchBanner(){
        PayRepository repository = new PayRepository();
        repository.loadBanner();
    }

    private static void fetchGoPay(){
        PayRepository repository = new PayRepository();
        repository.refreshGoPay();
    }

    public static void loadAll(LoadCallback callback){
        fetchAdConfig();
        fetchGoPay();
        fetchBanner();
    }

    public interface LoadCallback{

        void onLoaded();
    }
}
