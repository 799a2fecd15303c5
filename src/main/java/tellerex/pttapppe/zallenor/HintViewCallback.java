/*
 * Receives the indicator's page count and the index of the highlighted page.
 */
package tellerex.pttapppe.zallenor;

public interface HintViewCallback {

  void setCount(int count, int selectedPosition);

  void setCurrent(int position);
}
