/*
 * The checked exception that Module.performTask and Module.run declare.
 */
package it.jrc.lt.regexpfs.module;

public class ProcessingException extends Exception {

  public ProcessingException(String message) {
    super(message);
  }

}
