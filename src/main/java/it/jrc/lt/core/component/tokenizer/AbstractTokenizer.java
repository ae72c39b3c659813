package it.jrc.lt.core.component.tokenizer;

import java.util.ArrayList;

/**
 * A tokenizer, created by name. This base is the null component: it reads no file and gives no
 * token list. BasicTokenizer is the one tokenizer.
 */
public abstract class AbstractTokenizer {

  protected boolean initialized = false;
  protected boolean whitespaceTokens = false;

  public static AbstractTokenizer createInstance(String name) {
    return "basicTokenizer".equals(name) ? new BasicTokenizer() : new AbstractTokenizer() { };
  }

  public boolean readFromFile(String file) {
    return false;
  }

  public ArrayList<AbstractTokenItem> tokenize(char[] text) {
    return null;
  }

  public void produceWhitespaceTokens() {
    whitespaceTokens = true;
  }

  public boolean isNullComponent() {
    return true;
  }

  public boolean hasBeenInitialized() {
    return initialized;
  }

}
