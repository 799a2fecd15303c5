/*
 * Groups two sets of int constants, alignment values 0 to 2 and count values 1 to 3, inside
 * source-retained annotations.
 */
package tellerex.pttapppe.zallenor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class IndicatorConstants {

  @Retention(RetentionPolicy.SOURCE)
  public @interface IndicatorAlignment {

    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface IndicatorCount {

    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
  }
}
