package it.jrc.lt.regexpfs.funop;

/**
 * An operator that grammar code calls by its name on the values of its arguments.
 */
public abstract class FunctionalOperator {

  public abstract String computeValue(String[] arguments);

  public abstract String getName();

}
