/*
 * Builds the CorleoneFlatPatternMatcher module through Module.createModule, using the example
 * configuration with single properties replaced. It then checks the chunks the module annotates,
 * the configurations it rejects and its failure on text that cannot be tokenized.
 */
package it.jrc.lt.regexpfs.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import it.jrc.lt.regexpfs.InputFSArrayList;
import it.jrc.lt.regexpfs.InputFeatureStructure;
import it.jrc.lt.regexpfs.results.ResultPool;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CorleoneFlatPatternMatcherTest {

  private static final String MODULE = "CorleoneFlatPatternMatcher";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The path is relative to the working directory, so the tests must run from the project root.
   */
  private Properties example() throws IOException {
    Properties configuration = new Properties();
    try (Reader reader = Files.newBufferedReader(Paths.get("example/module.properties"))) {
      configuration.load(reader);
    }
    return configuration;
  }

  private String file(String content) throws IOException {
    // The temporary folder removes the file after each test; its path serves as a property value.
    File file = folder.newFile();
    Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    return file.getPath();
  }

  // START-END SURFACE TYPE:SUBTYPE of each token_chunk
  private List<String> run(Properties configuration, String text) throws ProcessingException {
    ResultPool pool = new ResultPool();
    InputFSArrayList result = Module.createModule(MODULE, configuration).run(text.toCharArray(), pool);
    // run must store the very list it returns in the pool, under the module's class name.
    assertSame(result, pool.get(MODULE));
    List<String> chunks = new ArrayList<String>();
    for (InputFeatureStructure fs : result) {
      chunks.add(fs.getStart() + "-" + fs.getEnd() + " " + fs.getAttribute(0) + " "
        + fs.getAttribute(1) + ":" + fs.getAttribute(2));
    }
    return chunks;
  }

  private void assertRejected(String property, String value) throws IOException {
    Properties configuration = example();
    if (value == null) {
      configuration.remove(property);
    } else {
      configuration.setProperty(property, value);
    }
    assertNull(Module.createModule(MODULE, configuration));
  }

  @Test
  public void annotatesTheExample() throws Exception {
    String text = new String(Files.readAllBytes(Paths.get("example/text.txt")), StandardCharsets.UTF_8);
    // Spans are inclusive character positions, and one span can carry several chunks: 35-38 is
    // both a number and a date.
    assertEquals(Arrays.asList("0-14 Mr. John Smith person:title", "25-30 London location:city",
      "35-38 2026 number:integer", "35-38 2026 date:year"), run(example(), text));
  }

  @Test
  public void rejectsBadConfigurations() throws Exception {
    assertRejected("TokenizerResourceFile", null);
    assertRejected("TokenTagger", "unknownTagger");
    assertRejected("ResourceFile", null);
    // A grammar line without the TYPE:SUBTYPE form must make createModule give null.
    assertRejected("ResourceFile", file("person = CAPWORD\n"));
  }

  @Test(expected = ProcessingException.class)
  public void failsOnATextThatNoTokenizerRuleMatches() throws Exception {
    Properties configuration = example();
    // Neither rule matches the digit at position 4, so run must throw.
    configuration.setProperty("TokenizerResourceFile", file("WORD [a-z]+\nWS \\s+\n"));
    run(configuration, "abc 1");
  }

  @Test
  public void longestPatternWinsAndWhitespaceTokensCanBeDropped() throws Exception {
    Properties configuration = example();
    configuration.setProperty("ResourceFile",
      file("name:first = CAPWORD\nname:full = CAPWORD WS CAPWORD\nname:john = \"John\"\n"));
    // With whitespace tokens kept, CAPWORD WS CAPWORD is the longest match at John and covers 0-9,
    // so neither one-item pattern there is reported.
    assertEquals(Arrays.asList("0-9 John Smith name:full", "11-14 Anna name:first"),
      run(configuration, "John Smith Anna"));
    configuration.setProperty("TokenizerProducesWhitespaces", "false");
    // Without whitespace tokens, the three-item pattern cannot match, so the two one-item patterns
    // at John tie and both appear.
    assertEquals(Arrays.asList("0-3 John name:first", "0-3 John name:john", "5-9 Smith name:first",
      "11-14 Anna name:first"),
      run(configuration, "John Smith Anna"));
  }

}
