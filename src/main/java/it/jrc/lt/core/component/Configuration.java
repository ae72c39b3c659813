/*
 * Wraps the Properties a component gets from its module's configuration; isNull() tells whether
 * none was given.
 */
package it.jrc.lt.core.component;

import java.util.Properties;

/**
 * The settings of a component, taken from its module's configuration.
 */
public class Configuration {

  private Properties settings;

  private Configuration(Properties settings) {
    this.settings = settings;
  }

  public static Configuration initializeFrom(Properties settings) {
    return new Configuration(settings);
  }

  public boolean isNull() {
    return settings == null;
  }

  /**
   * An absent name gives defaultValue, but isNull() must be false first, because the call reads
   * the wrapped object.
   */
  public String getSetting(String name, String defaultValue) {
    return settings.getProperty(name, defaultValue);
  }

}
