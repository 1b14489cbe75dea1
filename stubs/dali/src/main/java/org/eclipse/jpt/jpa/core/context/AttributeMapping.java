/*
 * Stand-in for Dali's attribute mapping (org.eclipse.jpt.jpa.core): how an attribute is
 * mapped, keyed by its mapping annotation's name (Id, Basic, OneToMany, ...).
 */
package org.eclipse.jpt.jpa.core.context;

public class AttributeMapping
{
  private final PersistentAttribute attribute;

  private final String key;

  public AttributeMapping(PersistentAttribute attribute, String key)
  {
    this.attribute = attribute;
    this.key = key;
  }

  public PersistentAttribute getPersistentAttribute()
  {
    return attribute;
  }

  public String getKey()
  {
    return key;
  }
}
