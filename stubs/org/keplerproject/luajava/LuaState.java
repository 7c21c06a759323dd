// Stand-in for LuaJava's LuaState (the LuaJava library is not served): the script runs for real
// in LuaJ (org.luaj:luaj-jse), and Java objects pushed into it are called through LuaJ's coercion.
package org.keplerproject.luajava;

import java.util.ArrayDeque;
import java.util.Deque;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LoadState;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.compiler.LuaC;
import org.luaj.vm2.lib.Bit32Lib;
import org.luaj.vm2.lib.CoroutineLib;
import org.luaj.vm2.lib.PackageLib;
import org.luaj.vm2.lib.StringLib;
import org.luaj.vm2.lib.TableLib;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JseBaseLib;
import org.luaj.vm2.lib.jse.JseMathLib;
import org.luaj.vm2.lib.jse.JseOsLib;
import org.luaj.vm2.lib.jse.LuajavaLib;

public class LuaState {

	private final Globals globals = new Globals();
	private final Deque<LuaValue> stack = new ArrayDeque<LuaValue>();

	LuaState() {
		LoadState.install(globals);
		LuaC.install(globals);
	}

	public void openLibs() {
		globals.load(new JseBaseLib());
		globals.load(new PackageLib());
		globals.load(new Bit32Lib());
		globals.load(new TableLib());
		globals.load(new StringLib());
		globals.load(new CoroutineLib());
		globals.load(new JseMathLib());
		globals.load(new JseOsLib());
		globals.load(new LuajavaLib());
	}

	public void pushObjectValue(Object obj) throws LuaException {
		stack.push(CoerceJavaToLua.coerce(obj));
	}

	/**
	 * Pops the top of the stack into the global of that name.
	 */
	public void setGlobal(String name) {
		globals.set(name, stack.isEmpty() ? LuaValue.NIL : stack.pop());
	}

	/**
	 * Releases the state: the stack and every global are dropped.
	 */
	public void close() {
		stack.clear();
		for (LuaValue name : globals.keys()) {
			globals.set(name, LuaValue.NIL);
		}
	}

	/**
	 * Runs the chunk: 0 when it ran, 1 when it failed to compile or raised an error.
	 */
	public int LdoString(String str) {
		try {
			globals.load(str).call();
			return 0;
		} catch (LuaError e) {
			e.printStackTrace();
			return 1;
		}
	}
}
