package com.pridelor.paylibrary.net.data;

/**
 * An answer that carries no data.
 */
public class EmptyData {
}
