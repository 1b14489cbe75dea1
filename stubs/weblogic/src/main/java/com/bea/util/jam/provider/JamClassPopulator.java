/* Stand-in for the WebLogic server library (JamClassPopulator): only what the project's callers use. */
package com.bea.util.jam.provider;

public interface JamClassPopulator {
}
