/*
 * Checks how Add and Multiply treat arguments that are not numbers.
 */
package it.jrc.lt.regexpfs.funop;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OperatorsTest {

  @Test
  public void addSumsTheIntArguments() {
    // Only int-readable arguments count: 2 + 40 = 42, skipping "x", empty, null and "1.5". A null
    // array gives "".
    assertEquals("42", new Add().computeValue(new String[] {"2", "x", "", null, "1.5", "40"}));
    assertEquals("", new Add().computeValue(null));
  }

  @Test
  public void multiplyMultipliesTheDoubleArguments() {
    assertEquals("7.0", new Multiply().computeValue(new String[] {"2", "x", "3.5"}));
    // With no numeric argument, the result is the starting product 1.0.
    assertEquals("1.0", new Multiply().computeValue(new String[] {"x", "", null}));
  }

}
