/*
 * Defines an EMF enumerator of action options, each with an int code, a constant-style name and a
 * short literal that toString returns. Entries can be looked up by literal, by name or by int
 * code, and all three lookups return null when nothing matches. The codes are sparse: 0–3, 10–15,
 * 20, 30, 40–43, 95–102 with 97 skipped, and 999.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ActionOptions implements Enumerator {
	/**
	 * Constructor arguments are value, name and literal, in that order. Each value must equal the
	 * matching *_VALUE constant below, or get(getValue()) will no longer return the same entry.
	 */
	ACTION_BINDING_CONTAINER_EXECUTE(
			0, "ACTION_BINDING_CONTAINER_EXECUTE", "execute"),

	ACTION_BINDING_CONTAINER_FIND(
			1, "ACTION_BINDING_CONTAINER_FIND", "find"),

	ACTION_ITERATOR_BINDING_EXECUTE(
			2, "ACTION_ITERATOR_BINDING_EXECUTE", "iteratorExecute"),

	ACTION_ITERATOR_BINDING_FIND(
			3, "ACTION_ITERATOR_BINDING_FIND", "iteratorFind"),

	ACTION_NEXT(10, "ACTION_NEXT", "next"),

	ACTION_PREVIOUS(11, "ACTION_PREVIOUS", "previous"),

	ACTION_FIRST(12, "ACTION_FIRST", "first"),

	ACTION_LAST(13, "ACTION_LAST", "last"),

	ACTION_NEXT_SET(14, "ACTION_NEXT_SET", "nextSet"),

	ACTION_PREVIOUS_SET(15, "ACTION_PREVIOUS_SET", "previousSet"),

	ACTION_RESET(20, "ACTION_RESET", "reset"),

	ACTION_REMOVE_CURRENT_ROW(30, "ACTION_REMOVE_CURRENT_ROW", "removeCurrentRow"),

	ACTION_CREATE_INSERT_ROW(40, "ACTION_CREATE_INSERT_ROW", "createInsertRow"),

	ACTION_CREATE_ROW(41, "ACTION_CREATE_ROW", "createRow"),

	ACTION_CREATE_WITH_PARAMS(42, "ACTION_CREATE_WITH_PARAMS", "createWithParams"),

	ACTION_CREATE_TEMP_WITH_PARAMS(43, "ACTION_CREATE_TEMP_WITH_PARAMS", "createTempWithParams"),

	ACTION_EXECUTE_WITH_PARAMS(95, "ACTION_EXECUTE_WITH_PARAMS", "executeWithParams"),

	ACTION_SETCURRENTROW_WITH_KEY(96, "ACTION_SETCURRENTROW_WITH_KEY", "setCurrentRowWithKey"),

	ACTION_SETCURRENTROW_WITH_KEYVALUE(98, "ACTION_SETCURRENTROW_WITH_KEYVALUE", "setCurrentRowWithKeyValue"),

	ACTION_REMOVEROW_WITH_KEY(99, "ACTION_REMOVEROW_WITH_KEY", "removeRowWithKey"),

	ACTION_COMMIT_TRANSACTION(100, "ACTION_COMMIT_TRANSACTION", "commitTransaction"),

	ACTION_ROLLBACK_TRANSACTION(101, "ACTION_ROLLBACK_TRANSACTION", "rollbackTransaction"),

	ACTION_RESET_STATE(102, "ACTION_RESET_STATE", "resetState"),

	ACTION_INVOKE_METHOD(999, "ACTION_INVOKE_METHOD", "invokeMethod");

	/**
	 * Compile-time copies of the codes, needed because the case labels in get(int) must be
	 * constants.
	 */
	public static final int ACTION_BINDING_CONTAINER_EXECUTE_VALUE = 0;

	public static final int ACTION_BINDING_CONTAINER_FIND_VALUE = 1;

	public static final int ACTION_ITERATOR_BINDING_EXECUTE_VALUE = 2;

	public static final int ACTION_ITERATOR_BINDING_FIND_VALUE = 3;

	public static final int ACTION_NEXT_VALUE = 10;

	public static final int ACTION_PREVIOUS_VALUE = 11;

	public static final int ACTION_FIRST_VALUE = 12;

	public static final int ACTION_LAST_VALUE = 13;

	public static final int ACTION_NEXT_SET_VALUE = 14;

	public static final int ACTION_PREVIOUS_SET_VALUE = 15;

	public static final int ACTION_RESET_VALUE = 20;

	public static final int ACTION_REMOVE_CURRENT_ROW_VALUE = 30;

	public static final int ACTION_CREATE_INSERT_ROW_VALUE = 40;

	public static final int ACTION_CREATE_ROW_VALUE = 41;

	public static final int ACTION_CREATE_WITH_PARAMS_VALUE = 42;

	public static final int ACTION_CREATE_TEMP_WITH_PARAMS_VALUE = 43;

	public static final int ACTION_EXECUTE_WITH_PARAMS_VALUE = 95;

	public static final int ACTION_SETCURRENTROW_WITH_KEY_VALUE = 96;

	public static final int ACTION_SETCURRENTROW_WITH_KEYVALUE_VALUE = 98;

	public static final int ACTION_REMOVEROW_WITH_KEY_VALUE = 99;

	public static final int ACTION_COMMIT_TRANSACTION_VALUE = 100;

	public static final int ACTION_ROLLBACK_TRANSACTION_VALUE = 101;

	public static final int ACTION_RESET_STATE_VALUE = 102;

	public static final int ACTION_INVOKE_METHOD_VALUE = 999;

	/**
	 * Lists all 24 entries in declaration order. A new entry must be added here too, or the two
	 * string lookups and VALUES will not see it.
	 */
	private static final ActionOptions[] VALUES_ARRAY =
		new ActionOptions[] {
			ACTION_BINDING_CONTAINER_EXECUTE,
			ACTION_BINDING_CONTAINER_FIND,
			ACTION_ITERATOR_BINDING_EXECUTE,
			ACTION_ITERATOR_BINDING_FIND,
			ACTION_NEXT,
			ACTION_PREVIOUS,
			ACTION_FIRST,
			ACTION_LAST,
			ACTION_NEXT_SET,
			ACTION_PREVIOUS_SET,
			ACTION_RESET,
			ACTION_REMOVE_CURRENT_ROW,
			ACTION_CREATE_INSERT_ROW,
			ACTION_CREATE_ROW,
			ACTION_CREATE_WITH_PARAMS,
			ACTION_CREATE_TEMP_WITH_PARAMS,
			ACTION_EXECUTE_WITH_PARAMS,
			ACTION_SETCURRENTROW_WITH_KEY,
			ACTION_SETCURRENTROW_WITH_KEYVALUE,
			ACTION_REMOVEROW_WITH_KEY,
			ACTION_COMMIT_TRANSACTION,
			ACTION_ROLLBACK_TRANSACTION,
			ACTION_RESET_STATE,
			ACTION_INVOKE_METHOD,
		};

	/**
	 * Read-only list over the private array, so callers cannot reorder or replace the entries that
	 * the lookups scan.
	 */
	public static final List<ActionOptions> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on the literal via toString. For example, "nextSet" gives ACTION_NEXT_SET, while
	 * "ACTION_NEXT_SET" gives null. This is a linear scan of the 24 entries.
	 */
	public static ActionOptions get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ActionOptions result = VALUES_ARRAY[i];
			// Calling equals on the entry's string means a null argument simply fails to match and
			// yields null rather than throwing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches the upper-case name instead; for example, "ACTION_RESET" gives ACTION_RESET.
	 */
	public static ActionOptions getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ActionOptions result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps a code straight to its entry. Codes in the gaps, such as 5 or 97, fall out of the
	 * switch.
	 */
	public static ActionOptions get(int value) {
		switch (value) {
			case ACTION_BINDING_CONTAINER_EXECUTE_VALUE: return ACTION_BINDING_CONTAINER_EXECUTE;
			case ACTION_BINDING_CONTAINER_FIND_VALUE: return ACTION_BINDING_CONTAINER_FIND;
			case ACTION_ITERATOR_BINDING_EXECUTE_VALUE: return ACTION_ITERATOR_BINDING_EXECUTE;
			case ACTION_ITERATOR_BINDING_FIND_VALUE: return ACTION_ITERATOR_BINDING_FIND;
			case ACTION_NEXT_VALUE: return ACTION_NEXT;
			case ACTION_PREVIOUS_VALUE: return ACTION_PREVIOUS;
			case ACTION_FIRST_VALUE: return ACTION_FIRST;
			case ACTION_LAST_VALUE: return ACTION_LAST;
			case ACTION_NEXT_SET_VALUE: return ACTION_NEXT_SET;
			case ACTION_PREVIOUS_SET_VALUE: return ACTION_PREVIOUS_SET;
			case ACTION_RESET_VALUE: return ACTION_RESET;
			case ACTION_REMOVE_CURRENT_ROW_VALUE: return ACTION_REMOVE_CURRENT_ROW;
			case ACTION_CREATE_INSERT_ROW_VALUE: return ACTION_CREATE_INSERT_ROW;
			case ACTION_CREATE_ROW_VALUE: return ACTION_CREATE_ROW;
			case ACTION_CREATE_WITH_PARAMS_VALUE: return ACTION_CREATE_WITH_PARAMS;
			case ACTION_CREATE_TEMP_WITH_PARAMS_VALUE: return ACTION_CREATE_TEMP_WITH_PARAMS;
			case ACTION_EXECUTE_WITH_PARAMS_VALUE: return ACTION_EXECUTE_WITH_PARAMS;
			case ACTION_SETCURRENTROW_WITH_KEY_VALUE: return ACTION_SETCURRENTROW_WITH_KEY;
			case ACTION_SETCURRENTROW_WITH_KEYVALUE_VALUE: return ACTION_SETCURRENTROW_WITH_KEYVALUE;
			case ACTION_REMOVEROW_WITH_KEY_VALUE: return ACTION_REMOVEROW_WITH_KEY;
			case ACTION_COMMIT_TRANSACTION_VALUE: return ACTION_COMMIT_TRANSACTION;
			case ACTION_ROLLBACK_TRANSACTION_VALUE: return ACTION_ROLLBACK_TRANSACTION;
			case ACTION_RESET_STATE_VALUE: return ACTION_RESET_STATE;
			case ACTION_INVOKE_METHOD_VALUE: return ACTION_INVOKE_METHOD;
		}
		// Null, not an exception, signals an unknown code, so callers must check the result.
		return null;
	}

	/**
	 * Numeric code that get(int) keys on. It is not the position in VALUES: for example,
	 * ACTION_NEXT has code 10 but index 4.
	 */
	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Private, as every enum constructor is; only the constant list above creates instances.
	 */
	private ActionOptions(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue() {
	  return value;
	}

	public String getName() {
	  return name;
	}

	@Override
	public String getLiteral() {
	  return literal;
	}

	/**
	 * Returns the literal rather than the constant name, which is what get(String) compares
	 * against.
	 */
	@Override
	public String toString() {
		return literal;
	}
	
}
