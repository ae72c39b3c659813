package it.jrc.lt.core.component.tokenizer;

/**
 * A token: its type name and the positions of its first and last characters, both inclusive.
 */
public class AbstractTokenItem {

  private String type;
  private int start;
  private int end;

  public AbstractTokenItem(String type, int start, int end) {
    this.type = type;
    this.start = start;
    this.end = end;
  }

  public String getType() {
    return type;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }

}
