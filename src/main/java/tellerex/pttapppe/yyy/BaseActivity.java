/*
 * Base activity that loads its layout by resource name and wraps intent launches and extra reads
 * in small helpers. onCreate asks the subclass for a layout name, resolves it to an id through
 * getIdentifier, sets it as content, then calls initViews so subclasses can bind views once the
 * layout exists. The start helpers build an explicit or action intent, optionally with extras, and
 * launch it. The extra getters read from getIntent and fall back to a default, zero, false or null
 * when there is no intent or no such key.
 */
package tellerex.pttapppe.yyy;

import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Subclasses return the layout resource's name, not its id; it is resolved at runtime in this
     * app's package.
     */
    public abstract String getLayoutName();

    /**
     * Hook run after the content view is set; empty by default, so subclasses override it to find
     * and bind views.
     */
    public void initViews(){

    }

    private int getLayoutResId(){
        return getLayoutIdentifier(getLayoutName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews so that view lookups there find the inflated
        // views.
        setContentView(getLayoutResId());

        initViews();


    }

    /**
     * Resolves a name of type layout in this app's package through getIdentifier, which yields 0
     * when no such resource exists; the next three methods do the same for id, string and drawable
     * resources.
     */
    public int getLayoutIdentifier(String layoutName){
        return getResources().getIdentifier(layoutName,"layout",getPackageName());
    }

    public int getIdIdentifier(String idName){
        return getResources().getIdentifier(idName,"id",getPackageName());
    }
    public int getStringIdentifier(String stringName){
        return getResources().getIdentifier(stringName,"string",getPackageName());
    }

    public int getDrawableId(String stringName){
        return getResources().getIdentifier(stringName,"drawable",getPackageName());
    }


    /**
     * The home/up item closes this activity, but the call still falls through, so the returned
     * value comes from the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts an explicit intent to the given class; the overloads below add one Serializable or
     * Parcelable extra, or copy in a whole Bundle.
     */
    public void startActivity(@NonNull Class<?> cls){
        Intent intent = new Intent(this,cls);
        startActivity(intent);
    }
    /**
     * Builds an implicit intent from an action and data URI, so the system picks the component
     * that handles it.
     */
    public void startActivity(@NonNull String action,@NonNull Uri uri){
        Intent intent = new Intent(action,uri);
        startActivity(intent);
    }
    public void startActivityForResult(@NonNull Class<?> cls, int requestCode){
        Intent intent = new Intent(this,cls);
        startActivityForResult(intent,requestCode);
    }
    public void startActivity(@NonNull Class<?> cls,@NonNull String key,Serializable serializable){
        Intent intent = new Intent(this,cls);
        intent.putExtra(key,serializable);
        startActivity(intent);
    }
    public void startActivity(@NonNull Class<?> cls, @NonNull String key, Parcelable value){
        Intent intent = new Intent(this,cls);
        intent.putExtra(key,value);
        startActivity(intent);
    }

    public void startActivity(@NonNull Class<?> cls,Bundle bundle){
        Intent intent = new Intent(this,cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returns int although it reads a short extra; the short widens without loss, and a missing
     * intent or key gives defaultValue.
     */
    public final int getShortExtraOr(@NonNull String key, short defaultValue){
        Intent intent = getIntent();
        if(intent == null) return defaultValue;
        return intent.getShortExtra(key,defaultValue);
    }

    /**
     * Every getter below follows one rule: a null intent gives the same fallback as a missing key,
     * that is zero, false, null or the caller's default.
     */
    public final int getIntExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return 0;
        return intent.getIntExtra(key,0);
    }

    public final int getIntExtraOr(@NonNull String key,int defaultValue){
        Intent intent = getIntent();
        if(intent == null) return defaultValue;
        return intent.getIntExtra(key,defaultValue);
    }

    public final ArrayList<Parcelable> getParcelableArrayListExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return null;
        return intent.getParcelableArrayListExtra(key);
    }

    public final double getDoubleExtraOr(@NonNull String key,double defaultValue){
        Intent intent = getIntent();
        if(intent == null) return defaultValue;
        return intent.getDoubleExtra(key,defaultValue);
    }

    public final boolean getBooleanExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return false;
        return intent.getBooleanExtra(key,false);
    }

    public final boolean getBooleanExtraOr(@NonNull String key,boolean defaultValue){
        Intent intent = getIntent();
        if(intent == null) return defaultValue;
        return intent.getBooleanExtra(key,defaultValue);
    }

    public final Parcelable[] getParcelableArrayExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return null;
        return intent.getParcelableArrayExtra(key);
    }

    public final long getLongExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return 0L;
        return intent.getLongExtra(key,0L);
    }

    public final long getLongExtraOr(@NonNull String key,long defaultValue){
        Intent intent = getIntent();
        if(intent == null) return defaultValue;
        return intent.getLongExtra(key,defaultValue);
    }

    public final String getStringExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return null;
        return intent.getStringExtra(key);
    }

    /**
     * Checks the intent itself, then delegates to getFloatExtraOr with 0, which checks it again.
     */
    public final float getFloatExtra(@NonNull String key){
        if(getIntent() == null) return 0;
        return getFloatExtraOr(key,0);
    }

    public final float getFloatExtraOr(@NonNull String key, float defaultValue){
        Intent intent = getIntent();
        if(intent == null) return defaultValue;
        return intent.getFloatExtra(key,defaultValue);
    }

    /**
     * Built on getStringExtra, so a missing intent, a missing key or a null stored value all give
     * defaultValue.
     */
    public final String getStringExtraOr(@NonNull String key,String defaultValue){
        String stringExtra = getStringExtra(key);
        if(stringExtra == null) return defaultValue;
        return stringExtra;
    }

    public final short getShortExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return 0;
        return intent.getShortExtra(key,(short)0);
    }

    public final double getDoubleExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return 0;
        return intent.getDoubleExtra(key,0);
    }

    public final ArrayList<String> getStringArrayListExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return null;
        return intent.getStringArrayListExtra(key);
    }

    /**
     * T is inferred at the call site; a stored value of another Parcelable type fails with
     * ClassCastException where the result is assigned.
     */
    public final <T extends Parcelable> T getParcelableExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return null;
        return intent.getParcelableExtra(key);
    }


    /**
     * The cast is unchecked because of erasure, so a wrong T surfaces as ClassCastException at the
     * caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public final <T extends Serializable> T getSerializableExtra(@NonNull String key){
        Intent intent = getIntent();
        if(intent == null) return null;
        return (T)intent.getSerializableExtra(key);
    }

    /**
     * Shows the text in a short-duration toast with this activity as context.
     */
    public void showToast(String text){

        Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
    }


}
