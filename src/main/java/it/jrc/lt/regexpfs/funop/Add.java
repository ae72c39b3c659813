/*
 * Sums integer-valued string arguments and returns the total as a decimal string.
 */
package it.jrc.lt.regexpfs.funop;

public class Add extends FunctionalOperator {
  
  public Add() {
    
  }
  
  public String computeValue(String[] arguments) {
    if (arguments == null) {
      return "";
    }
    int len = arguments.length;
    int sum = 0;
    for (int i = 0; i < len; i++) {
      // Null, empty or unparsable entries are skipped, so {"3", "x", "4"} yields "7".
      if (arguments[i] != null && arguments[i].length() > 0) {
        try {
          sum += Integer.parseInt(arguments[i]);
        } catch (NumberFormatException err) {
          // ignored
        }
      }
    }
    return Integer.toString(sum);
  }

  public String getName() {
    return "Add";
  }

}
