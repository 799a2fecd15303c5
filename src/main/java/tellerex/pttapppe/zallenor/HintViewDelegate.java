/*
 * Supplies the page count and current page to a hint callback on request.
 */
package tellerex.pttapppe.zallenor;

public interface HintViewDelegate  {

  void requestCount(int widthRatio, int marginLeft, HintViewCallback hintView);

  void requestCurrentPage(int position, HintViewCallback hintView);
}
