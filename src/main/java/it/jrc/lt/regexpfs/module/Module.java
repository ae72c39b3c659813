package it.jrc.lt.regexpfs.module;

import it.jrc.lt.regexpfs.InputFSArrayList;
import it.jrc.lt.regexpfs.InputFeatureStructure;
import it.jrc.lt.regexpfs.results.ResultPool;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Properties;

/**
 * The base of the modules. A module is created by its class name from a configuration, then run
 * on texts; its results are feature structures of the types that getTypes() lists.
 */
public abstract class Module {

  // one array of attribute names for each type, indexed like getTypes()
  protected String[][] attributes;
  private String componentName;
  private Properties modulesConfiguration;

  public static void loggerMessage(String message) {
    System.err.println(message);
  }

  public String getComponentName() {
    return componentName;
  }

  public Properties getModulesConfiguration() {
    return modulesConfiguration;
  }

  protected abstract boolean initialize();

  protected abstract ArrayList<String> getTypes();

  protected abstract ArrayList<String> getAttributeNames(String type);

  protected abstract Object performTask(char[] text, ResultPool myResult) throws ProcessingException;

  protected abstract InputFSArrayList convertResult(Object o, char[] inputText);

  /**
   * Creates and initializes the module of this package named className with the given
   * configuration; gives null when any step fails.
   */
  public static Module createModule(String className, Properties configuration) {
    try {
      Module module = (Module) Class.forName(Module.class.getPackage().getName() + "." + className)
        .getDeclaredConstructor().newInstance();
      module.componentName = className;
      module.modulesConfiguration = configuration;
      ArrayList<String> types = module.getTypes();
      module.attributes = new String[types.size()][];
      for (int i=0; i<types.size(); i++) {
        module.attributes[i] = module.getAttributeNames(types.get(i)).toArray(new String[0]);
      }
      return module.initialize() ? module : null;
    } catch (Exception e) {
      loggerMessage("Could not create the module: " + className + " (" + e + ")");
      return null;
    }
  }

  /**
   * Runs the module on the text and puts its result into the pool under the module's name.
   */
  public InputFSArrayList run(char[] text, ResultPool myResult) throws ProcessingException {
    InputFSArrayList result = convertResult(performTask(text, myResult), text);
    myResult.put(componentName, result);
    return result;
  }

  /**
   * Usage: Module MODULE_CLASS CONFIGURATION_FILE TEXT_FILE; prints the module's annotations.
   */
  public static void main(String[] args) throws Exception {
    Properties configuration = new Properties();
    try (Reader reader = Files.newBufferedReader(Paths.get(args[1]))) {
      configuration.load(reader);
    }
    Module module = createModule(args[0], configuration);
    if (module == null) {
      System.exit(1);
    }
    char[] text = new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8).toCharArray();
    InputFSArrayList result = module.run(text, new ResultPool());
    for (int i=0; result != null && i<result.size(); i++) {
      InputFeatureStructure fs = result.get(i);
      String[] names = module.attributes[fs.getType()];
      StringBuilder line = new StringBuilder(module.getTypes().get(fs.getType()));
      line.append(" " + fs.getStart() + "-" + fs.getEnd());
      for (int j=0; j<names.length; j++) {
        line.append(" " + names[j] + "=" + fs.getAttribute(j));
      }
      System.out.println(line);
    }
  }

}
