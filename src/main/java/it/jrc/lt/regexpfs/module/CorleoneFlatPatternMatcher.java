package it.jrc.lt.regexpfs.module;

import it.jrc.lt.core.component.Configuration;
import it.jrc.lt.core.component.flatpatternmatcher.AbstractDisjunctionOfFlatPatternMatcherItems;
import it.jrc.lt.core.component.flatpatternmatcher.AbstractFlatPatternMatcher;
import it.jrc.lt.core.component.flatpatternmatcher.AbstractFlatPatternMatcherItem;
import it.jrc.lt.core.component.flatpatternmatcher.TokenTagger;
import it.jrc.lt.core.component.tokenizer.AbstractTokenItem;
import it.jrc.lt.core.component.tokenizer.AbstractTokenizer;
import it.jrc.lt.regexpfs.InputFSArrayList;
import it.jrc.lt.regexpfs.InputFeatureStructure;
import it.jrc.lt.regexpfs.results.ResultPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * This class is a module that wraps up the basic flat pattern matcher.
 * It tokenizes the input text, runs the pattern matcher on the tokens
 * and emits "token_chunk" annotations with the attributes
 * SURFACE, TYPE and SUBTYPE.
 */
public class CorleoneFlatPatternMatcher extends Module {

  private static short TOKEN_CHUNK = 0;

  /**
   * Slot indices for setAttribute in convertResult. They must equal each name's position in the
   * token_chunk row of patternMatcherAttributes.
   */
  private static short ATTR_SURFACE = 0;
  private static short ATTR_TYPE = 1;
  private static short ATTR_SUBTYPE = 2;

  private static String[] patternMatcherTypes = {"token_chunk"};
  
  // do not change the order of the attributes!!!
  private static String[][] patternMatcherAttributes = {
    {"SURFACE", "TYPE", "SUBTYPE"}   // token_chunk
  };
    
  private static ArrayList<String> patternMatcherTypesList = new ArrayList<String>();
  private static HashMap<String, ArrayList<String>> patternMatcherAttributeLists = 
    new HashMap<String, ArrayList<String>>();

  static {
    // Row i of patternMatcherAttributes belongs to patternMatcherTypes[i]. Both arrays must stay
    // the same length and order.
    int numTypes = patternMatcherTypes.length;
    for (int i=0; i<numTypes; i++) {
      patternMatcherTypesList.add(patternMatcherTypes[i]);
      ArrayList<String> attributesForType = new ArrayList<String>();
      int numAttributes = patternMatcherAttributes[i].length;
      for (int j=0; j<numAttributes; j++) {
        attributesForType.add(patternMatcherAttributes[i][j]);
      }
      patternMatcherAttributeLists.put(patternMatcherTypes[i], attributesForType);
    }
  }
  
  // named components
  private AbstractFlatPatternMatcher patternMatcher = AbstractFlatPatternMatcher.createInstance("basicFlatPatternMatcher");
  // it is used to identify entities
  // that have been annotated by some external tools/gazetteers  
  private TokenTagger tokenTagger; 
  private AbstractTokenizer tokenizer = null;
  
  // properties
  private static final String RESOURCE_FILE = "ResourceFile";
  private static final String TOKENIZER_RESOURCE_FILE = "TokenizerResourceFile";
  private static final String TOKENIZER_PRODUCES_WHITESPACES = "TokenizerProducesWhitespaces";

  private static final String TOKENTAGGER = "TokenTagger";
  private static final String TOKENTAGGER_CONFIGURATION_FILE = "TokenTaggerConfigurationFile";
  
  /**
   * This method initializes the basic tokenizer, the external tagger
   * and loads the grammar file.
   */
  protected boolean initialize() {
    Properties myProperties = getModulesConfiguration();

    // first tries to build the tokenizer  
    
    tokenizer = AbstractTokenizer.createInstance("basicTokenizer");  
    String tokenizerFile = myProperties.getProperty(TOKENIZER_RESOURCE_FILE, "");
    String producesWhitespaces = myProperties.getProperty(TOKENIZER_PRODUCES_WHITESPACES, "true");
    // An empty or missing tokenizer file always fails initialization.
    if (tokenizerFile.compareTo("") != 0) {
      boolean status = tokenizer.readFromFile(tokenizerFile);
      if (! status) {
          Module.loggerMessage("Could not initialize the tokenizer for module: " + 
                               getComponentName() + " via reading the file: " + tokenizerFile);
          return false;  
      }  
      else {
    	// The match is exact and case-sensitive. Any value other than "true" turns whitespace
    	// tokens off.
    	if (producesWhitespaces.compareTo("true") == 0) {
    	  tokenizer.produceWhitespaceTokens();
    	}
        if (tokenizer.isNullComponent() || (! tokenizer.hasBeenInitialized())) {
          Module.loggerMessage("Problems encountered while initializing the tokenizer for module: " + 
              getComponentName());
          return false;
        } // if
      } // else
    } // if
    else {
      Module.loggerMessage("Missing property: " + TOKENIZER_RESOURCE_FILE + " in configuration file of the module: " + 
          getComponentName());  
      return false;
    
    }
	    
    // initializes the utility tagger here
    String tokenTaggerName = myProperties.getProperty(TOKENTAGGER, ""); 
    String tokenTaggerFile = myProperties.getProperty(TOKENTAGGER_CONFIGURATION_FILE, ""); 
    // A missing TokenTagger property is passed as an empty name, and a null result fails
    // initialization.
    tokenTagger = TokenTagger.getInstance(tokenTaggerName);
    if (tokenTagger == null) {
      Module.loggerMessage("Could not initialize the tagger named: " + tokenTaggerName + 
          " while launching the flat pattern matcher");
      return false;
    }
    if (! tokenTagger.initialize(tokenTaggerFile)) {
      Module.loggerMessage("Could not initialize the tagger named: " + tokenTaggerName + 
          " while reading the configuration file: " + tokenTaggerFile);
      return false;
    } 

    // This property has no default, unlike the ones above, so it needs a null check. An empty
    // value is not rejected here.
    String matcherFile = myProperties.getProperty(RESOURCE_FILE);
    if (matcherFile == null) {
      Module.loggerMessage("Missing property: \"" + RESOURCE_FILE + 
                           "\" in configuration file of the module: " + getComponentName());
      return false;
    }
    
    // builds an empty component and reads the grammar file into it
    patternMatcher = AbstractFlatPatternMatcher.createInstance("basicFlatPatternMatcher");
    boolean status = patternMatcher.readFromFile(matcherFile);
    if (! status) {
      Module.loggerMessage("Could not initialize the module: " + getComponentName() +
                           " via reading the file: " + matcherFile);
      return false;
    }
    // applies the configuration
    Configuration myConfig = Configuration.initializeFrom(myProperties);
    if (myConfig.isNull()) {
      Module.loggerMessage("Could not initialize the configuration for the module: " + 
                           getComponentName());
      return false;  

    }
    
    status = patternMatcher.applySettings(myConfig);
    // force the return of character positions
    patternMatcher.returnCharacterPositions();
    // Success needs the settings to have applied and the matcher to be a real, initialized
    // component.
    return status && (! patternMatcher.isNullComponent()) && patternMatcher.hasBeenInitialized();
  }
  
  protected CorleoneFlatPatternMatcher() {
  	// The tagger stays null until initialize succeeds.
  	tokenTagger = null;
  }

  protected ArrayList<String> getTypes() {
    return patternMatcherTypesList;
  }
  
  protected ArrayList<String> getAttributeNames(String type) {
    // Returns the shared static list, so changes to it affect every instance. An unknown type
    // gives null.
    return patternMatcherAttributeLists.get(type);
  }

  // collapses each run of whitespace in text[start..end] into a single space
  private String extractProperSurfaceForm(char[] text, int start, int end) {
    // start and end are both inclusive. For example, "a \t b" becomes "a b"; leading and trailing
    // whitespace become one space and are not trimmed.
    int len = end-start+1;
    char[] surface = new char[len];
    boolean readWhitespaces = false;
    int count = 0;
    for (int i=0; i<len; i++) {
      char c = text[start+i];
      if (Character.isWhitespace(c)) {
        if (! readWhitespaces) {
          readWhitespaces = true;
          surface[count++] = (' ');
        }
      }
      else {
        readWhitespaces = false;
        surface[count++] = c;
      } // else
    } // for
    return (new String(surface, 0, count));
  }
  
  /**
   * Converts the pattern matcher results to InputFSArrayList
   */
  protected InputFSArrayList convertResult(Object o, char[] inputText) {
    // performTask returns null when the tokenizer yields no token list, and that null is passed on
    // here.
    if (o == null) {
      return null;
    }
    // This is an unchecked cast; o must be the list returned by performTask.
    ArrayList<AbstractDisjunctionOfFlatPatternMatcherItems> tokenChunks = 
      (ArrayList<AbstractDisjunctionOfFlatPatternMatcherItems>) o;
    int numPatternMatcherObjects = tokenChunks.size();
    InputFSArrayList results = new InputFSArrayList(tokenChunks.size());
    for (int i=0; i<numPatternMatcherObjects; i++) {
      AbstractDisjunctionOfFlatPatternMatcherItems singleResult = tokenChunks.get(i);
      int singleResultSize = singleResult.getNumberOfItems();
      // Each alternative in a disjunction becomes its own feature structure, so several chunks may
      // share one span.
      for (int j=0; j<singleResultSize; j++) {
        AbstractFlatPatternMatcherItem res = singleResult.getItem(j);
        InputFeatureStructure fs = new InputFeatureStructure();
        fs.setType(TOKEN_CHUNK);
        int start = res.getStart();
        int end = res.getEnd();
        String surface = extractProperSurfaceForm(inputText, start, end);
        fs.setPosition(start, end);
        // The slot count comes from the inherited attributes entry for TOKEN_CHUNK. It must be at
        // least 3 so the ATTR_* indices below fit.
        fs.initializeAttributes((byte) attributes[TOKEN_CHUNK].length);
        // do not change the order!
        fs.setAttribute(ATTR_SURFACE, surface);
        fs.setAttribute(ATTR_TYPE, res.getTypeAsString());
        fs.setAttribute(ATTR_SUBTYPE, res.getSubTypeAsString());
        results.add(fs);                     
      } // for j
    } // for i
    return results;
  } 

  /**
   * Tokenizes the text and runs the pattern matcher on the tokens.
   * <br/> <br/>
   */
  protected Object performTask(char[] text, ResultPool myResult)
    throws ProcessingException 
  {
    ArrayList<AbstractTokenItem> tokens = null; 
    try {
      // Any tokenizer exception is logged and rethrown without its cause.
      tokens = tokenizer.tokenize(text); 
    } catch (Exception e) {
      Module.loggerMessage(e.getMessage()); 
      throw new ProcessingException("Processing exception while running a tokenizer by: " 
                                    + getComponentName());   
    }
    ArrayList<AbstractDisjunctionOfFlatPatternMatcherItems> matchItems = null;
    if (tokens != null) {
      matchItems = patternMatcher.findMatch(tokens, text, tokenTagger); 
    }    
    return matchItems;
   }  

}
