package com.talvibex.api.core;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

/**
 * The one mapper every model type is written and read with. The Jdk8Module writes an Optional as
 * its value, and NON_ABSENT leaves empty ones out. It judges the property alone, so a null inside
 * a map is kept.
 */
public final class ObjectMappers {
  public static final ObjectMapper JSON_MAPPER = new ObjectMapper()
      .registerModule(new Jdk8Module())
      .setDefaultPropertyInclusion(JsonInclude.Value.construct(
          JsonInclude.Include.NON_ABSENT, JsonInclude.Include.USE_DEFAULTS));

  private ObjectMappers() {
  }

  public static String stringify(Object o) {
    try {
      return JSON_MAPPER.writeValueAsString(o);
    } catch (JsonProcessingException e) {
      throw new RuntimeException(e);
    }
  }
}
