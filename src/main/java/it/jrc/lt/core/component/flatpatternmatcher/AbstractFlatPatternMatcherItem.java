package it.jrc.lt.core.component.flatpatternmatcher;

/**
 * One match of a pattern: its TYPE, its SUBTYPE and the first and last positions of its span.
 */
public class AbstractFlatPatternMatcherItem {

  private String type;
  private String subType;
  private int start;
  private int end;

  public AbstractFlatPatternMatcherItem(String type, String subType, int start, int end) {
    this.type = type;
    this.subType = subType;
    this.start = start;
    this.end = end;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }

  public String getTypeAsString() {
    return type;
  }

  public String getSubTypeAsString() {
    return subType;
  }

}
