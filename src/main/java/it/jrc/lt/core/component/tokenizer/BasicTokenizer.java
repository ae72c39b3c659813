/*
 * Loads ordered rules, each a type name and a regular expression, then cuts a text into tokens
 * from left to right. readFromFile must succeed before tokenize, which tries the rules in file
 * order. produceWhitespaceTokens, called beforehand, keeps tokens whose text is all whitespace.
 */
package it.jrc.lt.core.component.tokenizer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Tokenizes by the rules of its file, one a line: a token type name, a space, a Java regular
 * expression. From each position, the first rule that matches a non-empty text makes the token.
 */
public class BasicTokenizer extends AbstractTokenizer {

  private static final Pattern WHITESPACE = Pattern.compile("\\p{javaWhitespace}+");
  private ArrayList<String> types = new ArrayList<String>();
  private ArrayList<Pattern> rules = new ArrayList<Pattern>();

  public boolean readFromFile(String file) {
    try {
      for (String line : Files.readAllLines(Paths.get(file))) {
        if (line.trim().isEmpty() || line.startsWith("#")) {
          continue;
        }
        int space = line.indexOf(' ');
        // A line with no space, or one that begins with a space, has no type name, and the whole
        // file is rejected.
        if (space < 1) {
          return false;
        }
        types.add(line.substring(0, space));
        rules.add(Pattern.compile(line.substring(space + 1)));
      }
    } catch (IOException | PatternSyntaxException e) {
      return false;
    }
    initialized = ! rules.isEmpty();
    return initialized;
  }

  public ArrayList<AbstractTokenItem> tokenize(char[] text) {
    String input = new String(text);
    ArrayList<AbstractTokenItem> tokens = new ArrayList<AbstractTokenItem>();
    ArrayList<Matcher> matchers = new ArrayList<Matcher>();
    for (Pattern rule : rules) {
      matchers.add(rule.matcher(input));
    }
    Matcher whitespace = WHITESPACE.matcher(input);
    int start = 0;
    while (start < text.length) {
      int end = start;
      // The loop stops at the first rule that moves end. A rule that matches only the empty string
      // is passed over, because it would never advance start.
      for (int i=0; i<rules.size() && end == start; i++) {
        Matcher matcher = matchers.get(i).region(start, text.length);
        if (matcher.lookingAt() && matcher.end() > start) {
          end = matcher.end();
          // A whitespace-only token is dropped unless it was asked for, but start still moves past
          // it. Matcher's end is exclusive, hence end - 1.
          if (whitespaceTokens || ! whitespace.region(start, end).matches()) {
            tokens.add(new AbstractTokenItem(types.get(i), start, end - 1));
          }
        }
      }
      if (end == start) {
        throw new IllegalArgumentException("No tokenizer rule matches at position " + start);
      }
      start = end;
    }
    return tokens;
  }

  public boolean isNullComponent() {
    return false;
  }

}
