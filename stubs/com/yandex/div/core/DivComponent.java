// Stands in for the DivKit renderer's com.yandex.div.core.DivComponent: holds the functions, configuration and
// data that the factories in com.yandex.div.core read from it.
package com.yandex.div.core;

import data.DivData;
import expressions.DivFunction;
import java.util.List;

public class DivComponent {
  private final List<? extends DivFunction> functions;
  private final DivConfiguration configuration;
  private final DivData divData;

  public DivComponent(List<? extends DivFunction> functions, DivConfiguration configuration, DivData divData) {
    this.functions = functions;
    this.configuration = configuration;
    this.divData = divData;
  }

  public List<? extends DivFunction> getFunctions() {
    return functions;
  }

  public DivConfiguration getConfiguration() {
    return configuration;
  }

  public DivData getDivData() {
    return divData;
  }
}
