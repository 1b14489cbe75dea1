/* Stand-in for the WebLogic server library (JAM JamClassLoader): finds classes through the builders it was given, builds each once. */
package com.bea.util.jam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bea.util.jam.internal.elements.ElementContext;
import com.bea.util.jam.mutable.MClass;
import com.bea.util.jam.provider.JamClassBuilder;

public class JamClassLoader {
	private final List<JamClassBuilder> builders;
	private final Map<String, MClass> classes = new HashMap<>();

	JamClassLoader(List<JamClassBuilder> builders) {
		this.builders = builders;
		ElementContext ctx = new ElementContext(this);
		for (JamClassBuilder b : builders)
			b.init(ctx);
	}

	public JClass loadClass(String name) {
		MClass c = classes.get(name);
		if (c != null) return c;
		// Unlike JAM, which resolves primitive, array and $-inner names itself, this stub only
		// splits at the last dot.
		int dot = name.lastIndexOf('.');
		String pkg = dot < 0 ? "" : name.substring(0, dot), simple = name.substring(dot + 1);
		for (JamClassBuilder b : builders)
			if ((c = b.build(pkg, simple)) != null) break;
		if (c == null) c = new MClass(pkg, simple, null);
		classes.put(name, c);
		c.populate();
		return c;
	}
}
