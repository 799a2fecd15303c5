package core.base.app.http;

import java.util.TreeMap;

/**
 * Adds params that every request sends. T is the processor's own type.
 */
public abstract class CommonParamsProcessor<T extends CommonParamsProcessor<T>> {
    public abstract TreeMap<String, String> addParams(TreeMap<String, String> params);
}
