/*
 * A list of annotations, the form a module's converted result takes.
 */
package it.jrc.lt.regexpfs;

import java.util.ArrayList;

public class InputFSArrayList extends ArrayList<InputFeatureStructure> {

  public InputFSArrayList(int initialCapacity) {
    super(initialCapacity);
  }

}
