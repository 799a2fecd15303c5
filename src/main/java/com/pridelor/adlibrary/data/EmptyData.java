package com.pridelor.adlibrary.data;

/**
 * An answer that carries no data.
 */
public class EmptyData {
}
