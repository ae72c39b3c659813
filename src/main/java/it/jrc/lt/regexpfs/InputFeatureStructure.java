package it.jrc.lt.regexpfs;

/**
 * An annotation: its type number, the positions of its first and last characters and the values
 * of its type's attributes, in the order of their names.
 */
public class InputFeatureStructure {

  private short type;
  private int start;
  private int end;
  private String[] attributes;

  public void setType(short type) {
    this.type = type;
  }

  public short getType() {
    return type;
  }

  public void setPosition(int start, int end) {
    this.start = start;
    this.end = end;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }

  public void initializeAttributes(byte numberOfAttributes) {
    attributes = new String[numberOfAttributes];
  }

  public void setAttribute(short index, String value) {
    attributes[index] = value;
  }

  public String getAttribute(int index) {
    return attributes[index];
  }

}
