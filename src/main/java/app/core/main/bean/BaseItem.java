/*
 * Empty class with no fields or methods.
 */
package app.core.main.bean;

public class BaseItem {
}
