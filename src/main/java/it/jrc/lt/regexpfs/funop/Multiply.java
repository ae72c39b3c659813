package it.jrc.lt.regexpfs.funop;

public class Multiply extends FunctionalOperator {
  
  public Multiply() {
    
  }
  
  /**
   * Multiplies only arguments that parse as double, skipping the rest. With nothing usable it
   * returns "1.0", and {"2","3"} gives "6.0".
   */
  public String computeValue(String[] arguments) {
    if (arguments == null) {
      return "";
    }
    int len = arguments.length;
    double sum = 1.0;
    for (int i = 0; i < len; i++) {
      if (arguments[i] != null && arguments[i].length() > 0) {
        try {
          double current = Double.valueOf(arguments[i]).doubleValue();
          sum *= current;
        } catch (NumberFormatException err) {
          // ignored
        }
      }
    }
    return (new Double(sum)).toString();
  }

  public String getName() {
    return "Multiply";
  }

}
