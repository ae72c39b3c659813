package it.jrc.lt.core.component.flatpatternmatcher;

import it.jrc.lt.core.component.Configuration;
import it.jrc.lt.core.component.tokenizer.AbstractTokenItem;

import java.util.ArrayList;

/**
 * A flat pattern matcher, created by name. This base is the null component: it reads no file and
 * gives no matches. BasicFlatPatternMatcher is the one matcher.
 */
public abstract class AbstractFlatPatternMatcher {

  protected boolean initialized = false;
  // spans are the positions of characters when true, else the indices of tokens
  protected boolean characterPositions = false;

  public static AbstractFlatPatternMatcher createInstance(String name) {
    return "basicFlatPatternMatcher".equals(name) ? new BasicFlatPatternMatcher()
      : new AbstractFlatPatternMatcher() { };
  }

  public boolean readFromFile(String file) {
    return false;
  }

  public ArrayList<AbstractDisjunctionOfFlatPatternMatcherItems> findMatch(
    ArrayList<AbstractTokenItem> tokens, char[] text, TokenTagger tagger) {
    return null;
  }

  public boolean applySettings(Configuration settings) {
    characterPositions |= "true".equals(settings.getSetting("CharacterPositions", "false"));
    return true;
  }

  public void returnCharacterPositions() {
    characterPositions = true;
  }

  public boolean isNullComponent() {
    return true;
  }

  public boolean hasBeenInitialized() {
    return initialized;
  }

}
