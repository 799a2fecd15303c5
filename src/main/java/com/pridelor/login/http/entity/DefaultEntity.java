/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.pridelor.login.http.entity;

public class DefaultEntity {}
