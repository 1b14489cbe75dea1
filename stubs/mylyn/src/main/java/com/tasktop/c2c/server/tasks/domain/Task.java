/*
 * Stand-in for a task of the cloud task server (Tasktop Code2Cloud): its fields by name, the
 * names that search criteria use as columns. Custom fields go by their own names.
 */
package com.tasktop.c2c.server.tasks.domain;

import java.util.LinkedHashMap;
import java.util.Map;

public class Task
{
  public static final String ID = "id"; //$NON-NLS-1$
  public static final String SUMMARY = "summary"; //$NON-NLS-1$
  public static final String DESCRIPTION = "description"; //$NON-NLS-1$
  public static final String PRODUCT = "product"; //$NON-NLS-1$
  public static final String COMPONENT = "component"; //$NON-NLS-1$
  public static final String RELEASE = "release"; //$NON-NLS-1$
  public static final String ITERATION = "iteration"; //$NON-NLS-1$
  public static final String TYPE = "type"; //$NON-NLS-1$
  public static final String PRIORITY = "priority"; //$NON-NLS-1$
  public static final String SEVERITY = "severity"; //$NON-NLS-1$
  public static final String STATUS = "status"; //$NON-NLS-1$
  public static final String RESOLUTION = "resolution"; //$NON-NLS-1$
  public static final String TAGS = "tags"; //$NON-NLS-1$
  public static final String WATCHERS = "watchers"; //$NON-NLS-1$
  public static final String OWNER = "owner"; //$NON-NLS-1$
  public static final String CREATOR = "creator"; //$NON-NLS-1$
  public static final String CREATION_DATE = "creationDate"; //$NON-NLS-1$
  public static final String MODIFICATION_DATE = "modificationDate"; //$NON-NLS-1$

  private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

  public Integer getId()
  {
    return (Integer) fields.get(ID);
  }

  public Object get(String field)
  {
    return fields.get(field);
  }

  public Task set(String field, Object value)
  {
    fields.put(field, value);
    return this;
  }

  public Task copy()
  {
    Task copy = new Task();
    copy.fields.putAll(fields);
    return copy;
  }
}
