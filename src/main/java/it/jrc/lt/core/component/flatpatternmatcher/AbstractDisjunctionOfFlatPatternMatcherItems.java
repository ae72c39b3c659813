package it.jrc.lt.core.component.flatpatternmatcher;

import java.util.ArrayList;

/**
 * The matches of several patterns over one span, in grammar order.
 */
public class AbstractDisjunctionOfFlatPatternMatcherItems extends ArrayList<AbstractFlatPatternMatcherItem> {

  public int getNumberOfItems() {
    return size();
  }

  public AbstractFlatPatternMatcherItem getItem(int i) {
    return get(i);
  }

}
