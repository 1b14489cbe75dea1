/*
 * Holds the type names the engine refers to directly as strings. For each type it gives the fully
 * qualified name, the simple name with suffix _S and, where a primitive exists, the keyword with
 * suffix _P. It also lists three package names and the literal word null. As interface fields
 * these are implicitly public, static and final, and the interface itself is visible only within
 * this package.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

interface EngineConstants
{

  /*
   * Names of classes accesed directly by name.
   * By defining the constants here you can find everywhere where we
   * directly access these classes from the engine.
   */
  static final String ARRAYLIST = "java.util.ArrayList";
  /**
   * Simple names without a package, for type names written unqualified.
   */
  static final String ARRAYLIST_S = "ArrayList";
  static final String BOOLEAN = "java.lang.Boolean";
  /**
   * Primitive keywords, for comparing against type strings such as a method's return type.
   */
  static final String BOOLEAN_P = "boolean";
  static final String BOOLEAN_S = "Boolean";
  static final String BYTE = "java.lang.Byte";
  static final String BYTE_P = "byte";
  static final String BYTE_S = "Byte";
  static final String CHAR_P = "char";
  static final String CHARACTER = "java.lang.Character";
  static final String CHARACTER_S = "Character";
  static final String COLLECTION = "java.util.Collection";
  static final String COLLECTION_S = "Collection";
  /**
   * DATE is java.sql.Date rather than java.util.Date, and TIMESTAMP is likewise the java.sql type.
   */
  static final String DATE = "java.sql.Date";
  static final String DATE_S = "Date";
  static final String DOUBLE = "java.lang.Double";
  static final String DOUBLE_P = "double";
  static final String DOUBLE_S = "Double";
  static final String ENUMERATION = "java.util.Enumeration";
  static final String ENUMERATION_S = "Enumeration";
  static final String EXCEPTION = "java.lang.Exception";
  static final String EXCEPTION_S = "Exception";
  static final String FLOAT = "java.lang.Float";
  static final String FLOAT_P = "float";
  static final String FLOAT_S = "Float";
  static final String HASHSET = "java.util.HashSet";
  static final String HASHSET_S = "HashSet";
  static final String HASHTABLE = "java.util.Hashtable";
  static final String HASHTABLE_S = "Hashtable";
  /**
   * int has no _S constant; the wrapper's simple name is INTEGER_S.
   */
  static final String INT_P = "int";
  static final String INTEGER = "java.lang.Integer";
  static final String INTEGER_S = "Integer";
  static final String ITERATOR = "java.util.Iterator";
  static final String ITERATOR_S = "Iterator";
  static final String LIST = "java.util.List";
  static final String LIST_S = "List";
  static final String LONG = "java.lang.Long";
  static final String LONG_P = "long";
  static final String LONG_S = "Long";
  static final String MAP = "java.util.Map";
  static final String MAP_S = "Map";
  static final String NUMBER = "java.lang.Number";
  static final String NUMBER_S = "Number";
  static final String OBJECT = "java.lang.Object";
  static final String OBJECT_S = "Object";
  static final String SERIALIZABLE = "java.io.Serializable";
  static final String SERIALIZABLE_S = "Serializable";
  static final String SET = "java.util.Set";
  static final String SET_S = "Set";
  static final String SHORT = "java.lang.Short";
  static final String SHORT_P = "short";
  static final String SHORT_S = "Short";
  static final String STRING = "java.lang.String";
  static final String STRING_S = "String";
  static final String TIMESTAMP = "java.sql.Timestamp";
  static final String TIMESTAMP_S = "Timestamp";
  static final String VECTOR = "java.util.Vector";
  static final String VECTOR_S = "Vector";
  /**
   * Void appears in three forms: the wrapper class name, the keyword "void" and the simple name.
   */
  static final String VOID = "java.lang.Void";
  static final String VOID_P = "void";
  static final String VOID_S = "Void";

  /**
   * Package names, written without a trailing dot.
   */
  static final String JAVALANG = "java.lang";
  static final String JAVAMATH = "java.math";
  static final String JAVAUTIL = "java.util";
  
  /**
   * The word null as a string, not a null reference.
   */
  static final String NULL = "null";
}
