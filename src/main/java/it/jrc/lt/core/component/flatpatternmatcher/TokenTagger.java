package it.jrc.lt.core.component.flatpatternmatcher;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * A gazetteer tagger: it gives a token's surface the tag that its configuration file maps it to,
 * in lines such as London=CITY.
 */
public class TokenTagger {

  private Properties tags = new Properties();

  public static TokenTagger getInstance(String name) {
    return "basicTokenTagger".equals(name) ? new TokenTagger() : null;
  }

  public boolean initialize(String file) {
    try (Reader reader = Files.newBufferedReader(Paths.get(file))) {
      tags.load(reader);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  // the tag of the surface, or null
  public String getTag(String surface) {
    return tags.getProperty(surface);
  }

}
