package oracle.eclipse.tools.application.common.services.variables;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Describes when an entity known to JSF that is external to an application may be
 * accessed by an application.  For example, variables such as #{param1} or #{value1}, which
 * are defined in the faces-config file only at runtime, are assigned
 * {@link #PAGE_RUN}, whereas #{page1} or #{model1} are {@link #PAGE_COMPILE}
 * because they are present in the Page foo.jsp at compile time but not at runtime.
 */
public enum ResolutionTime {
	/**
	 * An item that can be accessed at compile time but not at run time
	 */
	PAGE_COMPILE,
	
	/**
	 * An item that can be accessed only at run time
	 */
	PAGE_RUN,
	
	/** 
	 * An item that is not available, either at run time or compile time
	 */
	NOT_AVAILABLE,
	
	/**
	 *  An item that can be accessed either at compile time or run time.
	 */
	PAGE_RUN_OR_COMPILE;
	
	/**
	 * The set of resolution types that may available at run time
	 */
	public final static Set<ResolutionTime> RUNTIME_VISIBLE_TYPES;
	static {
		// Sized for exactly two entries with load factor 1.0, matching the two values added below.
		Set<ResolutionTime> types = new HashSet<ResolutionTime>(2, 1.0f);
		types.add(PAGE_RUN);
		types.add(PAGE_RUN_OR_COMPILE);
		RUNTIME_VISIBLE_TYPES = Collections.unmodifiableSet(types);
	}
	
	/**
	 * The set of resolution types that may available at compile time
	 */
	public final static Set<ResolutionTime> COMPILETIME_VISIBLE_TYPES;
	static {
		Set<ResolutionTime> types = new HashSet<ResolutionTime>();
		types.add(PAGE_COMPILE);
		types.add(PAGE_RUN_OR_COMPILE);
		COMPILETIME_VISIBLE_TYPES = Collections.unmodifiableSet(types);
	}
	
	/**
	 * Determines whether the resolution type may be run time visible
	 * @return true if the type may be visible at run time, false otherwise.
	 */
	public boolean isRuntimeVisible() {
		// Only PAGE_RUN and PAGE_RUN_OR_COMPILE are run-time visible.
		return RUNTIME_VISIBLE_TYPES.contains(this);
	}
	
	/**
	 * Determines whether the resolution type may be compile time visible
	 * @return true if the type may be visible at compile time, false otherwise.
	 */
	public boolean isCompileTimeVisible() {
		// Only PAGE_COMPILE and PAGE_RUN_OR_COMPILE are compile-time visible; NOT_AVAILABLE is in
		// neither set.
		return COMPILETIME_VISIBLE_TYPES.contains(this);
	}
	
	
}
