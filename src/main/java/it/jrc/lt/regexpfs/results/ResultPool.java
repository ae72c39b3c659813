package it.jrc.lt.regexpfs.results;

import it.jrc.lt.regexpfs.InputFSArrayList;

import java.util.HashMap;

/**
 * The results of the modules run so far on one text, by module name.
 */
public class ResultPool {

  private HashMap<String, InputFSArrayList> results = new HashMap<String, InputFSArrayList>();

  public void put(String moduleName, InputFSArrayList result) {
    results.put(moduleName, result);
  }

  public InputFSArrayList get(String moduleName) {
    return results.get(moduleName);
  }

}
