/*
 * Stand-in for Dali's embedded id mapping (org.eclipse.jpt.jpa.core): an EmbeddedId attribute,
 * the entity's primary key held in an embeddable class.
 */
package org.eclipse.jpt.jpa.core.context;

public class EmbeddedIdMapping extends BaseEmbeddedMapping
{
  public EmbeddedIdMapping(PersistentAttribute attribute, String key)
  {
    super(attribute, key);
  }
}
