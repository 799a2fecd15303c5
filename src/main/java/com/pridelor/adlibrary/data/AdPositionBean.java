package com.pridelor.adlibrary.data;

import java.io.Serializable;

/**
 * Where the round-robin over advertisers and ad types stands.
 */
public class AdPositionBean implements Serializable {
    public int advertiserIndex;
    public int adTypeIndex;
}
