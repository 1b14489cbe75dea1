/*
 * Stand-in for a custom task field of the cloud task server (Tasktop Code2Cloud): its name,
 * description, kind and, for selections, its values.
 */
package com.tasktop.c2c.server.tasks.domain;

import java.util.List;

public class FieldDescriptor
{
  private final String name;

  private final String description;

  private final FieldType fieldType;

  private final List<String> valueStrings;

  public FieldDescriptor(String name, String description, FieldType fieldType, List<String> valueStrings)
  {
    this.name = name;
    this.description = description;
    this.fieldType = fieldType;
    this.valueStrings = valueStrings;
  }

  public String getName()
  {
    return name;
  }

  public String getDescription()
  {
    return description;
  }

  public FieldType getFieldType()
  {
    return fieldType;
  }

  public List<String> getValueStrings()
  {
    return valueStrings;
  }
}
