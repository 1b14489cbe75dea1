/*
 * Stand-in for Mylyn's task attribute: an id, values, the options it may take, and how the
 * editor shows it (type and label; attributes without a type are not shown). Attributes nest
 * under the task data's root.
 */
package org.eclipse.mylyn.tasks.core.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskAttribute
{
  public static final String SUMMARY = "task.common.summary"; //$NON-NLS-1$
  public static final String TASK_KEY = "task.common.key"; //$NON-NLS-1$

  public static final String TYPE_SHORT_TEXT = "shortText"; //$NON-NLS-1$
  public static final String TYPE_LONG_TEXT = "longText"; //$NON-NLS-1$
  public static final String TYPE_SINGLE_SELECT = "singleSelect"; //$NON-NLS-1$
  public static final String TYPE_MULTI_SELECT = "multiSelect"; //$NON-NLS-1$
  public static final String TYPE_BOOLEAN = "boolean"; //$NON-NLS-1$

  private final TaskData taskData;

  private final String id;

  private final Map<String, TaskAttribute> attributes = new LinkedHashMap<String, TaskAttribute>();

  private final List<String> values = new ArrayList<String>();

  private final Map<String, String> options = new LinkedHashMap<String, String>();

  private String type;

  private String label;

  private boolean readOnly;

  TaskAttribute(TaskData taskData, String id)
  {
    this.taskData = taskData;
    this.id = id;
  }

  public String getId()
  {
    return id;
  }

  public TaskData getTaskData()
  {
    return taskData;
  }

  /** Adds, or replaces, the child attribute of that id. */
  public TaskAttribute createAttribute(String attributeId)
  {
    TaskAttribute attribute = new TaskAttribute(taskData, attributeId);
    attributes.put(attributeId, attribute);
    return attribute;
  }

  public TaskAttribute getAttribute(String attributeId)
  {
    return attributes.get(attributeId);
  }

  public Map<String, TaskAttribute> getAttributes()
  {
    return Collections.unmodifiableMap(attributes);
  }

  /** The first value, or "" when there is none. */
  public String getValue()
  {
    return values.isEmpty() ? "" : values.get(0); //$NON-NLS-1$
  }

  public void setValue(String value)
  {
    values.clear();
    values.add(value);
  }

  public List<String> getValues()
  {
    return Collections.unmodifiableList(values);
  }

  public void setValues(List<String> newValues)
  {
    values.clear();
    values.addAll(newValues);
  }

  /** The options by key, with their labels. */
  public Map<String, String> getOptions()
  {
    return Collections.unmodifiableMap(options);
  }

  public void putOption(String key, String value)
  {
    options.put(key, value);
  }

  public void clearOptions()
  {
    options.clear();
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public String getLabel()
  {
    return label != null ? label : id;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
  }
}
