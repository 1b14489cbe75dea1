/*
 * Stand-in for the kinds of custom task fields of the cloud task server (Tasktop Code2Cloud).
 */
package com.tasktop.c2c.server.tasks.domain;

public enum FieldType
{
  TEXT, LONG_TEXT, SINGLE_SELECT, MULTI_SELECT, CHECKBOX, TIMESTAMP
}
