/* Stand-in for the WebLogic server library (JAM MConstructor): a constructor. */
package com.bea.util.jam.mutable;

public class MConstructor extends MInvokable {
}
