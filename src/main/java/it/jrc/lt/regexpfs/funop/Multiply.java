/*
 * Multiplies numeric string arguments as doubles and returns the product as a string.
 */
package it.jrc.lt.regexpfs.funop;

public class Multiply extends FunctionalOperator {
  
  public Multiply() {
    
  }
  
  public String computeValue(String[] arguments) {
    if (arguments == null) {
      return "";
    }
    int len = arguments.length;
    // Starting at 1.0 lets skipped entries leave the product unchanged: {"2", "", "3.5"} gives
    // "7.0", and an empty array gives "1.0".
    double product = 1.0;
    for (int i = 0; i < len; i++) {
      if (arguments[i] != null && arguments[i].length() > 0) {
        try {
          product *= Double.parseDouble(arguments[i]);
        } catch (NumberFormatException err) {
          // ignored
        }
      }
    }
    return Double.toString(product);
  }

  public String getName() {
    return "Multiply";
  }

}
