package it.jrc.lt.core.component.flatpatternmatcher;

import it.jrc.lt.core.component.tokenizer.AbstractTokenItem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches the patterns of its grammar file, one a line: TYPE:SUBTYPE = ITEM ITEM ... An item
 * matches one token: its type, the tag that the tagger gives its surface, or its surface in
 * double quotes.
 */
public class BasicFlatPatternMatcher extends AbstractFlatPatternMatcher {

  private static final Pattern PATTERN_LINE = Pattern.compile("([^\\s:]+):(\\S+)\\s*=\\s*(\\S.*)");
  // each pattern: its TYPE, its SUBTYPE, then its items
  private ArrayList<String[]> patterns = new ArrayList<String[]>();

  public boolean readFromFile(String file) {
    try {
      for (String line : Files.readAllLines(Paths.get(file))) {
        if (line.trim().isEmpty() || line.startsWith("#")) {
          continue;
        }
        Matcher matcher = PATTERN_LINE.matcher(line.trim());
        if (! matcher.matches()) {
          return false;
        }
        patterns.add((matcher.group(1) + " " + matcher.group(2) + " " + matcher.group(3)).split("\\s+"));
      }
    } catch (IOException e) {
      return false;
    }
    initialized = ! patterns.isEmpty();
    return initialized;
  }

  /**
   * At each token, the patterns of the most items that match there make one disjunction;
   * matching goes on after its span, or at the next token when none matched.
   */
  public ArrayList<AbstractDisjunctionOfFlatPatternMatcherItems> findMatch(
    ArrayList<AbstractTokenItem> tokens, char[] text, TokenTagger tagger) {
    ArrayList<AbstractDisjunctionOfFlatPatternMatcherItems> matches =
      new ArrayList<AbstractDisjunctionOfFlatPatternMatcherItems>();
    String[] surfaces = new String[tokens.size()];
    for (int i=0; i<surfaces.length; i++) {
      AbstractTokenItem token = tokens.get(i);
      surfaces[i] = new String(text, token.getStart(), token.getEnd() - token.getStart() + 1);
    }
    int first = 0;
    while (first < tokens.size()) {
      int longest = 0;
      AbstractDisjunctionOfFlatPatternMatcherItems disjunction = null;
      for (String[] pattern : patterns) {
        int length = pattern.length - 2;
        int last = first + length - 1;
        if (length < longest || last >= tokens.size() || ! matchesAt(pattern, tokens, surfaces, first, tagger)) {
          continue;
        }
        if (length > longest) {
          longest = length;
          disjunction = new AbstractDisjunctionOfFlatPatternMatcherItems();
        }
        disjunction.add(new AbstractFlatPatternMatcherItem(pattern[0], pattern[1],
          characterPositions ? tokens.get(first).getStart() : first,
          characterPositions ? tokens.get(last).getEnd() : last));
      }
      if (disjunction != null) {
        matches.add(disjunction);
      }
      first += Math.max(longest, 1);
    }
    return matches;
  }

  private boolean matchesAt(String[] pattern, ArrayList<AbstractTokenItem> tokens,
    String[] surfaces, int first, TokenTagger tagger) {
    for (int i=2; i<pattern.length; i++) {
      int index = first + i - 2;
      String surface = surfaces[index];
      String item = pattern[i];
      if (! item.equals(tokens.get(index).getType()) && ! item.equals(tagger.getTag(surface))
          && ! item.equals("\"" + surface + "\"")) {
        return false;
      }
    }
    return true;
  }

  public boolean isNullComponent() {
    return false;
  }

}
