// Stand-in for the OkGo HTTP library, which no registry serves: form params, in order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, String> {
}
